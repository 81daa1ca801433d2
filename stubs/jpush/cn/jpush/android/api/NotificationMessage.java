// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served here), written for this app.
package cn.jpush.android.api;

/** A notification the user opened; the app reads its extras (a JSON string). */
public class NotificationMessage {
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
