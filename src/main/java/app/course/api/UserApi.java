/*
 * Handles account and profile requests: login and payment password changes, verification codes,
 * user info, mobile and profile updates, and real-name submission. Each method sends one request
 * through the ApiManager service on an io thread and returns either the BaseJsonBean envelope or
 * the error message to a DataCallback on the main thread. The two verification code calls also
 * sign the request with a timestamp taken just before sending. updateProfile builds a map holding
 * only the fields given, and submitRealNameAuth posts a JSON body.
 */
package app.course.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.staff_module.code.bean.mine.RealAuthRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import app.common.AppConstants;
import app.config2.AppIntentHelper;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：用户
 */
public class UserApi {

    // 修改登录密码
    public void modifyPassword(String accountNo, String newPwd, DataCallback<BaseJsonBean> callback) {
        // observeOn is listed before subscribeOn, which still runs the request on io and delivers
        // results on main, because the position of subscribeOn in the chain does not change where
        // subscription happens.
        ApiManager.getInstance().getApi()
                .modifyPassword(accountNo, newPwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && null != e) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
                    }
                });
    }

    // 发送验证码
    public void sendVerifyCode(String mobile, DataCallback<BaseJsonBean> callback) {
        // The timestamp is read once and used both inside the sign and as a request argument, so
        // the two always match, while reading the clock twice could give different values.
        long timestamp = System.currentTimeMillis();
        // The sign depends on the application context, the mobile number and this timestamp, so a
        // call made later has a new timestamp and therefore a new sign.
        String sign = AppIntentHelper.buildSign(BaseApplication.getContext(), mobile, timestamp);
        ApiManager.getInstance().getApi()
                .sendVerifyCode(mobile, sign, timestamp)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && null != e) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
                    }
                });

    }

    // 校验验证码
    public void verifyCode(String accountNo, DataCallback<BaseJsonBean> callback) {
        // Uses the same signing as sendVerifyCode, but keyed on accountNo instead of a mobile
        // number.
        long timestamp = System.currentTimeMillis();
        String sign = AppIntentHelper.buildSign(BaseApplication.getContext(), accountNo, timestamp);
        ApiManager.getInstance().getApi()
                .verifyCode(accountNo, sign, timestamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean o) {
                        super.onNext(o);
                        if (callback != null)
                            callback.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && null != e) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 获取个人信息
    public void getUserInfo(DataCallback<BaseJsonBean<UserInfoBean>> callback) {
        // The request carries no user argument from this client, and the typed UserInfoBean
        // envelope is handed to the caller.
        ApiManager.getInstance().getApi()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<UserInfoBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<UserInfoBean> userInfoBeanBaseJsonBean) {
                        super.onNext(userInfoBeanBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(userInfoBeanBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    //修改手机号
    public void updateMobile(String mobile, String code, DataCallback<BaseJsonBean> callback) {
        // The new mobile and the code are both sent unchanged, with no local checks.
        ApiManager.getInstance().getApi().updateMobile(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean o) {
                        super.onNext(o);
                        if (callback != null)
                            callback.onSuccess(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    //修改个人信息
    public void updateProfile(String avatar, String nickName, DataCallback<BaseJsonBean> callback) {
        // Only non-empty fields are sent, so a null or empty argument leaves its key out, and with
        // both empty the map is empty but the request is still made.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(avatar)) {
            // avatar is sent under the key headUrl.
            params.put("headUrl", avatar);
        }
        if (!TextUtils.isEmpty(nickName)) {
            params.put("nickName", nickName);
        }
        ApiManager.getInstance().getApi()
                .updateProfile(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Here the null check on e wraps the callback check, which gives the same
                        // outcome as the combined condition used in the other methods.
                        if (e != null) {
                            if (callback != null)
                                callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 提交实名认证
    public void submitRealNameAuth(RealAuthRequestBean request, DataCallback<BaseJsonBean> callback) {
        // A default Gson omits null fields, so RealAuthRequestBean fields left unset do not appear
        // in the JSON body.
        Gson gson = new Gson();
        String bodyJson = gson.toJson(request);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, bodyJson);
        ApiManager.getInstance().getApi()
                .submitRealNameAuth(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 修改支付密码
    public void resetPaymentPassword(String mobile, String verifyCode, String password, DataCallback<BaseJsonBean> callback) {
        // Mobile, verification code and new password go together in one call, and as in
        // modifyPassword, observeOn comes before subscribeOn without changing the threading.
        ApiManager.getInstance().getApi()
                .resetPaymentPassword(mobile, verifyCode, password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
