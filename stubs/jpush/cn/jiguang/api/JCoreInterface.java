// Stand-in for the JCore Android SDK (cn.jiguang.sdk:jcore, not served here), written for this app.
package cn.jiguang.api;

import android.content.Context;

/** Push core settings. There is no push core here that could wake other apps, so this does nothing. */
public class JCoreInterface {
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
