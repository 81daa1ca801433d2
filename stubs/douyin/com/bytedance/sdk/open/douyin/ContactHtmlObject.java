// Stand-in for the Douyin open SDK (com.bytedance.ies.ugc.aweme:opensdk, not served here), written for this app.
package com.bytedance.sdk.open.douyin;

/** A web page shared to a Douyin contact as a card: its address, title, description and thumbnail. */
public class ContactHtmlObject {
    public String html;
    public String title;
    public String discription;
    public String thumbUrl;
}
