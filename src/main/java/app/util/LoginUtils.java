/*
 * Tells callers whether a user counts as logged in, judged by a non-empty token under USER_TOKEN
 * in the shared preferences file, and whether a network connection is up now; isLogin and
 * isNetworkAvailable give the same answers as isLoggedIn and isEnabled.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.jalnedor.baselibrary.base.BaseApplication;

public class LoginUtils {

    /**
     * Logged in while a token is stored.
     */
    public static boolean isLoggedIn() {
        // A missing key reads as the empty default, so no stored token means logged out.
        return !TextUtils.isEmpty(PreferenceUtils.getInstance().getString("USER_TOKEN", ""));
    }

    public static boolean isLogin() {
        return isLoggedIn();
    }

    public static boolean isNetworkAvailable() {
        return isEnabled();
    }

    /**
     * Server calls are possible while a network is connected.
     */
    public static boolean isEnabled() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
