/*
 * Opens a page in the web view screen: the title and URL go into a Bundle under ENTER_PARAMS_TITLE
 * and ENTER_PARAMS_URL, and RouterNavigator routes to /staff_module/WebViewActivity with it.
 * openUrlWithToken first adds type=APP and the stored USER_TOKEN preference as query parameters,
 * then builds the same Bundle.
 */
package app.router;

import android.content.Context;
import android.os.Bundle;

import app.util.PreferenceUtils;
import app.router2.RouterNavigator;

public class WebNavigator {

    public static final String TAG = "c";

    public static void openUrl(Context context, String url, String title) {
        String log = "openUrl:" + url;
        Bundle bundle = new Bundle();
        bundle.putString("ENTER_PARAMS_TITLE", title);
        bundle.putString("ENTER_PARAMS_URL", url);
        RouterNavigator.getInstance().navigateWithBundle(context, "/staff_module/WebViewActivity", bundle);
    }

    /**
     * Example with token T: a url p becomes p?type=APP&token=T, and p?a=1 becomes
     * p?a=1&type=APP&token=T; a null url throws at contains.
     */
    public static void openUrlWithToken(Context context, String url, String title) {
        String token = PreferenceUtils.getInstance().getString("USER_TOKEN", "");
        // Appends with "&" onto an existing query string, else starts one with "?". The token goes
        // in unencoded and is empty when none is stored.
        url = url + (url.contains("?") ? "&" : "?") + "type=APP&token=" + token;
        String log = "openUrl:" + url;
        Bundle bundle = new Bundle();
        bundle.putString("ENTER_PARAMS_TITLE", title);
        bundle.putString("ENTER_PARAMS_URL", url);
        RouterNavigator.getInstance().navigateWithBundle(context, "/staff_module/WebViewActivity", bundle);
    }
}
