// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.aweme.common.model;

/** A response Douyin sends back to the app after a request. */
public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;
}
