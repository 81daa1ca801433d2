// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Sharing to a Douyin contact; only its response type is used by the app. */
public class ShareToContact {
    public static class Response extends BaseResp {
    }
}
