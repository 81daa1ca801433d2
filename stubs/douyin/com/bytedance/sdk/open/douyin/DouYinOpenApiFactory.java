// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Makes the DouYinOpenApi of an activity. Douyin is not here and its data format is not known to
 * the stand-in, so no intent can carry a request or response it can read: every intent is
 * reported as an error intent.
 */
public class DouYinOpenApiFactory {
    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
                if (eventHandler != null) {
                    eventHandler.onErrorIntent(intent);
                }
                return false;
            }
        };
    }
}
