/*
 * Copies ShareParams into a Douyin contact HTML card and asks the Douyin API to share it; a false
 * return shows a toast.
 */
package app.module.share.core;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.ContactHtmlObject;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;

import app.util.ToastUtils;

/**
 * Shares a web page to a Douyin contact as a card; Douyin's answer comes back to DouYinEntryActivity.
 */
public class ShareManager {

    /**
     * One shared instance. It keeps no state, and every share builds a fresh request.
     */
    private static final ShareManager INSTANCE = new ShareManager();

    public static ShareManager getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, ShareParams params) {
        ContactHtmlObject html = new ContactHtmlObject();
        html.html = params.url;
        html.discription = params.description;
        html.title = params.title;
        // image is passed as the card's thumbnail URL, not as bitmap data.
        html.thumbUrl = params.image;
        ShareToContact.Request request = new ShareToContact.Request();
        request.htmlObject = html;
        // A new API client is made for each share from the given activity; only a false return is
        // handled here.
        if (!DouYinOpenApiFactory.create(activity).shareToContacts(request)) {
            ToastUtils.show(activity, "分享失败");
        }
    }

    /** What is shared: the page's address, description, title and thumbnail. */
    public static class ShareParams {
        public String url;
        public String description;
        public String title;
        public String image;

        public ShareParams(String url, String description, String title, String image) {
            this.url = url;
            this.description = description;
            this.title = title;
            this.image = image;
        }
    }
}
