// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served here), written for this app.
package cn.jpush.android.api;

/** A custom (pass-through) message: handed to the app's receiver as it arrives, never shown by the SDK. */
public class CustomMessage {
    public String title;
    public String message;
    public String extra;
}
