/*
 * Receives WeChat Pay results and forwards them to one static TaskCallback. That callback must be
 * set through setPayCallback before a result arrives, or the result reaches no one. onCreate and
 * onNewIntent both hand the intent to an IWXAPI built with the app's WeChat id. The SDK then calls
 * onResp, which logs the response fields and, for pay responses only, maps the code to onSuccess,
 * onFailure or onCancel before finishing.
 */
package com.jalnedor.staff.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.AppConstants;
import app.util.Logger;
import app.callback2.TaskCallback;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Holds one callback at a time: a later setPayCallback replaces the earlier one. Nothing here
     * clears it, so the same callback also receives later payment results.
     */
    public static TaskCallback payCallback;
    public static void setPayCallback(TaskCallback taskCallback) {
        payCallback = taskCallback;
    }

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId);
        api.handleIntent(getIntent(), this);
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }
    @Override
    public void onResp(BaseResp resp) {
        Logger.getInstance().logError("onPayFinish, errCode = " + resp.errCode);
        Logger.getInstance().logError("onPayFinish, errStr = " + resp.errStr);
        Logger.getInstance().logError("onPayFinish, transaction = " + resp.transaction);
        Logger.getInstance().logError("onPayFinish, openId = " + resp.openId);

        // Responses that are not pay results are only logged and do not finish the activity. A pay
        // error code other than the three handled cases reaches no callback, but the activity
        // still finishes.
        if(resp.getType()== ConstantsAPI.COMMAND_PAY_BY_WX){
            // errCode == 0 支付成功
            // errCode == -1 支付失败
            // errCode == -2 支付取消
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    if (payCallback != null) {
                        payCallback.onSuccess();
                    }
                    break;
                }
                case BaseResp.ErrCode.ERR_COMM: {
                    if (payCallback != null) {
                        payCallback.onFailure();
                    }
                    break;
                }
                case BaseResp.ErrCode.ERR_USER_CANCEL: {
                    if (payCallback != null) {
                        payCallback.onCancel();
                    }
                    break;
                }
            }

            finish();
        }
    }
}
