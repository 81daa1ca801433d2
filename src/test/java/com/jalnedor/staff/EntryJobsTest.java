/*
 * Starts the WeChat and Douyin entry activities with the intents those SDKs deliver, and checks
 * the toast, callback and finishing that each response produces. fromWeChat builds a response
 * intent through the WeChat SDK's own message channel and reads it back from the shadow
 * application, so the entries parse a bundle in the SDK's real format.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.jalnedor.staff.douyinapi.DouYinEntryActivity;
import com.jalnedor.staff.wxapi.WXEntryActivity;
import com.jalnedor.staff.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.callback2.TaskCallback;
import app.common.AppConstants;

/**
 * The entries the outside SDKs start: WeChat share (X1) and pay (X2) results, Douyin's response (X3).
 */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest {

    /** The intent WeChat sends back with a response, built by the SDK's own channel. */
    private static Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle in the SDK's format.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        // The content carries the app's WeChat app id from AppConstants.
        args.content = "weixin://sendresp?appid=" + AppConstants.wechatAppId;
        args.bundle = bundle;
        // send returns true once it has started the activity. The intent is then read back here
        // instead of being run.
        assertTrue(MMessageActV2.send(app, args));
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aSharedMessageShowsSuccessAndClosesAsAGrantedAuthorizationDoes() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;

        // setup runs the activity through create, start and resume, so the entry handles the
        // intent before the assertions.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).setup().get();

        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "an authorization code";
        // An authorization response with a code also finishes the entry.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth)).setup().get().isFinishing());
    }

    @Test
    public void aPayResultReachesThePayCallbackAndCloses() {
        List<String> outcomes = new ArrayList<>();
        // The callback is set statically before the entry starts, because the entry reports the
        // pay result through it.
        WXPayEntryActivity.setPayCallback(new TaskCallback() {
            public void onSuccess() {
                outcomes.add("success");
            }

            public void onFailure() {
                outcomes.add("failure");
            }

            public void onCancel() {
                outcomes.add("cancel");
            }
        });
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).setup().get();

        // A user-cancel code reaches onCancel only.
        assertEquals(List.of("cancel"), outcomes);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void douyinsShareResponseShowsItsCodeAndClosesAndAnUnknownIntentIsAnError() {
        // Douyin's response arrives as extras giving the response type, error code and message.
        Intent response = new Intent().putExtra("douyin_resp_type", "share_to_contact")
                .putExtra("douyin_error_code", -2).putExtra("douyin_error_msg", "用户取消");

        Activity entry = Robolectric.buildActivity(DouYinEntryActivity.class, response).setup().get();

        // The toast joins the error code and message.
        assertEquals("error code:-2 error Msg:用户取消", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        // An intent without Douyin's extras shows the error toast and leaves the entry open.
        entry = Robolectric.buildActivity(DouYinEntryActivity.class, new Intent()).setup().get();
        assertEquals("Intent出错", ShadowToast.getTextOfLatestToast());
        assertFalse(entry.isFinishing());
    }
}
