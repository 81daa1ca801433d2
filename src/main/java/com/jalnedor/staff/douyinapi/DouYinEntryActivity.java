/*
 * Receives callbacks from the Douyin open SDK. onCreate builds a DouYinOpenApi client for this
 * activity and hands it the launching intent, with this same object as the handler, so the SDK
 * reports back through onErrorIntent, onResp or onReq. A ShareToContact response is shown as a
 * toast with its error code and message, and then the activity finishes; requests are ignored.
 */
package com.jalnedor.staff.douyinapi;

import android.content.Intent;
import android.os.Bundle;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import app.util.ToastUtils;

import org.jetbrains.annotations.Nullable;

// 自定义的抖音API回调Activity，用于接收回调事件
public class DouYinEntryActivity extends BaseActivity implements IApiEventHandler {

    public DouYinOpenApi client;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created per activity instance; because this activity is passed as the handler, parsed
        // responses arrive at onResp below.
        this.client = DouYinOpenApiFactory.create(this);

        //用来处理抖音开放平台请求和响应bundle
        this.client.handleIntent(getIntent(), this);
    }

    /**
     * Opening and error cases show a toast; only error responses of type ShareToContact.Response also close the
     * activity.
     */
    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        ToastUtils.show(currentContext, "Intent出错");
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only share-to-contact responses are handled; any other response type shows nothing and
        // leaves the activity open.
        if (baseResp instanceof ShareToContact.Response) {
            ShareToContact.Response resp2 = (ShareToContact.Response) baseResp;
            ToastUtils.show(currentContext, "error code:" + resp2.errorCode + " error Msg:" + resp2.errorMsg);
            finish();
        }
    }

    @Override
    public void onReq(BaseReq payload) {
    }

}
