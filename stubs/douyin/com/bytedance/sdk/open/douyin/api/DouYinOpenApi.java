// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.douyin.ShareToContact;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/** The Douyin open API bound to one activity. */
public interface DouYinOpenApi {
    /**
     * Reads a Douyin request or response from the intent and hands it to the handler; returns
     * false and reports the intent as an error when it holds none.
     */
    boolean handleIntent(Intent intent, IApiEventHandler eventHandler);

    /** Opens Douyin to send the request's web page card to a contact; false when it can't be sent. */
    boolean shareToContacts(ShareToContact.Request request);
}
