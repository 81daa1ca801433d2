// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.aweme.common.model;

/** A request Douyin sends to the app. */
public abstract class BaseReq {
}
