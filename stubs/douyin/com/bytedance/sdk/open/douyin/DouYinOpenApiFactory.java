// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Makes the DouYinOpenApi of an activity. Douyin is not here, so the stand-in has its own simple
 * intent format for the one response the app reads: extra "douyin_resp_type" = "share_to_contact"
 * with "douyin_error_code" (int) and "douyin_error_msg". Any other intent is reported as an error
 * intent. A share to a contact opens Douyin's package with ACTION_SEND and the card as extras
 * ("douyin_share_url", "douyin_share_title", "douyin_share_desc", "douyin_share_thumb").
 */
public class DouYinOpenApiFactory {
    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
                if (intent != null && "share_to_contact".equals(intent.getStringExtra("douyin_resp_type"))) {
                    ShareToContact.Response resp = new ShareToContact.Response();
                    resp.errorCode = intent.getIntExtra("douyin_error_code", 0);
                    resp.errorMsg = intent.getStringExtra("douyin_error_msg");
                    if (eventHandler != null) {
                        eventHandler.onResp(resp);
                    }
                    return true;
                }
                if (eventHandler != null) {
                    eventHandler.onErrorIntent(intent);
                }
                return false;
            }

            @Override
            public boolean shareToContacts(ShareToContact.Request request) {
                if (request == null || request.htmlObject == null || request.htmlObject.html == null) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.ss.android.ugc.aweme")
                        .putExtra("douyin_share_url", request.htmlObject.html)
                        .putExtra("douyin_share_title", request.htmlObject.title)
                        .putExtra("douyin_share_desc", request.htmlObject.discription)
                        .putExtra("douyin_share_thumb", request.htmlObject.thumbUrl);
                activity.startActivity(intent);
                return true;
            }
        };
    }
}
