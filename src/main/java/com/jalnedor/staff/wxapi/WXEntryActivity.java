/*
 * Handles WeChat open SDK responses for login authorization and message sharing. onCreate builds
 * an IWXAPI with the app's WeChat id, and both the launching intent and any later one from
 * onNewIntent go to handleIntent, after which the SDK reports back through onResp. onResp branches
 * first on the error code and then on the response type. A successful auth logs only whether a
 * code arrived, a successful share shows a toast and notifies every registered listener, and a
 * cancel or denial shows a toast for shares. Every branch finishes the activity except a
 * successful response whose type is neither auth nor send-message.
 */
package com.jalnedor.staff.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConstants;
import app.util.Logger;
import app.callback2.Callback;

import java.util.HashSet;
import java.util.Set;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    /**
     * Static, so the set is shared by all instances and outlives each activity; entries stay until
     * removeListener is called. As a HashSet, adding the same callback twice keeps a single entry.
     */
    public static Set<Callback> listeners = new HashSet<>();
    public static void notifyListeners() {
        for (Callback callback : listeners) {
            callback.run();
        }
    }
    public static void addListener(Callback callback) {
        listeners.add(callback);
    }
    public static void removeListener(Callback callback) {
        listeners.remove(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, false);
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Updating the stored intent keeps getIntent returning the newest one when the running
        // activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq req) {
    }
    @Override
    public void onResp(BaseResp resp) {
        switch ((resp.errCode)) {
            case BaseResp.ErrCode.ERR_OK:
                Logger.getInstance().logError("ERR_OK");
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
                    SendAuth.Resp authResp = (SendAuth.Resp)resp;
                    if (authResp != null) {
                        String code = authResp.code;
                        // 授权码不写入日志，只记录是否收到
                        Logger.getInstance().logError("code：" + (code != null ? "***" : null));
                    }
                    finish();
                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    // 分享
                    Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                    // Listeners run only after a successful share, after the toast and before
                    // finish; a cancelled or failed share notifies no one.
                    notifyListeners();
                    finish();
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                // 分享
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享已取消", Toast.LENGTH_SHORT).show();
                }

                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:

                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                }

                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
