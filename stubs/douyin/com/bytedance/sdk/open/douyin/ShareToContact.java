// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/** Sharing to a Douyin contact: the app's request (a web page card) and Douyin's response. */
public class ShareToContact {
    public static class Request extends BaseReq {
        public ContactHtmlObject htmlObject;
    }

    public static class Response extends BaseResp {
    }
}
