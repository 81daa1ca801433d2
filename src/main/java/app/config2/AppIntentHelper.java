package app.config2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.message.MessageBean;
import com.jalnedor.staff_module.code.bean.message.MessageHelper;
import com.jalnedor.staff_module.code.bean.message.NotificationExtrasMsgBean;
import com.jalnedor.staff_module.code.view.CheckGiftAuditActivity;
import com.jalnedor.staff_module.code.view.message.MessageCenterActivity;

import app.activity.DataCallback;
import app.course.api.MessageApiClient;
import app.router2.RouterNavigator;
import app.util.CryptoUtils;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.util.StringUtil;
import app.util.ToastUtils;
import permission.PermissionCallback;
import permission.PermissionHelper;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.json.JSONObject;

public class AppIntentHelper {
    public static String buildSign(Context context, String clientType, Long timeStamp) {
        String aesKey = leastCommonMultiple(1793, 5) + "" + context.getString(R.string.AES_KEY_PART3) + "";
        String signValue;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            signValue = context.getResources().getString(R.string.SIGN_VALUE_28);
        } else {
            signValue = context.getString(R.string.SIGN_VALUE);
        }
        String aes = CryptoUtils.encrypt(aesKey, signValue);

        return StringUtil.sign(clientType + timeStamp + aes);
    }

    // 计算两个数的最小公倍数
    public static int leastCommonMultiple(int a, int b) {
        int commonNum = 1;
        int multiple = a * b;
        while (commonNum <= multiple) {
            if (commonNum % a == 0 && commonNum % b == 0) {
                return commonNum;
            }
            commonNum++;
        }

        return multiple;
    }

    public static void openScanner(Activity activity) {
        PermissionHelper.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                new PermissionCallback() {

                    @Override
                    public void onAllGranted() {
                        Bundle bundle = new Bundle();
                        RouterNavigator.getInstance().navigateForResult(activity, "/common_module/CaptureActivity", bundle, 1001);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(activity, "没有相机权限，无法打开扫一扫");
                    }
                });
    }

    public static void handlePushMessage(Context context) {
        String msgJson = PreferenceUtils.getInstance().getString("KEY_PUSH_MESSAGE_BEAN", "");
        Logger.getInstance().logDebug("handlePushMessage:  msgJson:-->" + msgJson);
        try {
            if (!TextUtils.isEmpty(msgJson)) {
                Gson gson = new Gson();
                NotificationExtrasMsgBean notificationExtrasMsgBean = gson.fromJson(msgJson, NotificationExtrasMsgBean.class);
                if (notificationExtrasMsgBean != null && notificationExtrasMsgBean.getMessage() != null) {
                    Logger.getInstance().logDebug("msgBean-->" + notificationExtrasMsgBean.toString());
                    MessageBean messageBean = gson.fromJson(notificationExtrasMsgBean.getMessage(), MessageBean.class);
                    // 当前是否已经登录
                    UserInfoBean loginUserBean = UserSession.userInfo;
                    if (loginUserBean == null) {

                        return;
                    }

                    // 通知推送的人 是否是当前登录的人
                    String loginUserId = loginUserBean.getId();
                    if (!TextUtils.equals(messageBean.getUserId(), loginUserId)) {

                        return;
                    }

                    // 处理消息的页面跳转，无法跳转时打开消息中心
                    if (!MessageHelper.jump(context, messageBean)) {
                        MessageCenterActivity.start(context);
                    }

                    PreferenceUtils.getInstance().remove("KEY_PUSH_MESSAGE_BEAN");

                    // 刷新未读消息个数
                    refreshUnreadCount(context, messageBean.getId());
                }
            }
        } catch (JsonSyntaxException e) {
            // 数据无法解析时清除缓存的推送消息
            PreferenceUtils.getInstance().remove("KEY_PUSH_MESSAGE_BEAN");
            return;
        }

    }


    public static void handleIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }

        String data = intent.getStringExtra("key_data");

        if (TextUtils.isEmpty(data)) {
            ToastUtils.show(context, "无法识别的二维码");
            return;
        }

        try {
            // 去掉 #，网址则取出 params 参数并解码
            if (data.contains("#")) {
                data = data.replace("#", "");
            }

            if (data.contains("http://") || data.contains("https://")) {
                Uri uri = Uri.parse(data);
                data = uri.getQueryParameter("params");
                data = URLDecoder.decode(data, "UTF-8");
            }

            if (!TextUtils.isEmpty(data)) {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.optString("type");
                String info = jsonObject.optString("info");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("session")) {// 员工签到
                        if (!TextUtils.isEmpty(info)) {
                            StaffCheckInManager.checkIn(info);
                        }
                    } else if (type.equals("giftAudit")) {// 赠品审核
                        if (!TextUtils.isEmpty(info)) {
                            JSONObject jObj = new JSONObject(info);
                            String memberNo = jObj.optString("memberNo");
                            String courseSessionId = jObj.optString("courseSessionId");
                            CheckGiftAuditActivity.start(context, courseSessionId, memberNo);
                        }
                    }
                } else {
                    ToastUtils.show(context, "无法识别的二维码");
                }
            } else {
                ToastUtils.show(context, "无法识别的二维码");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(context, "无法识别的二维码");
        }
    }

    public static void refreshUnreadCount(Context context, String messageId) {
        // 消息 取消未读
        MessageApiClient mMessageApiClient = new MessageApiClient();

        WeakReference<Context> contextRef = new WeakReference<Context>(context);
        mMessageApiClient.deleteMessage(messageId, new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public void onSuccess(BaseJsonBean<Boolean> data) {
                Intent intent = new Intent("com.jalnedor.online.NOTIFICATION_MESSAGE_REFRESH_NOT_READ_NUM");
                LocalBroadcastManager.getInstance(contextRef.get()).sendBroadcast(intent);
            }
        });
    }

}
