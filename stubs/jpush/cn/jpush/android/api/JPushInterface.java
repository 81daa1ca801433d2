// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served here), written for this app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

import cn.jpush.android.service.PushDelivery;

/**
 * Entry point of the push SDK. There is no push server here (PushDelivery plays its part on the
 * device); init gives this install a registration id of its own (kept in a private preferences
 * file, so it stays the same across launches) that the app can register with its backend like a
 * real one, and hands it to the app's receiver as the push service would.
 */
public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "cn.jpush.android.standin";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;

    public static void init(Context context) {
        SharedPreferences prefs = prefs(context);
        if (prefs.getString(KEY_REGISTRATION_ID, "").isEmpty()) {
            String id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
            PushDelivery.registration(context, id);
        }
        if (debugMode) {
            Log.d(TAG, "init, registration id " + getRegistrationID(context));
        }
    }

    public static void setDebugMode(boolean enable) {
        debugMode = enable;
    }

    /** The id given by init, or "" if init has never run on this install. */
    public static String getRegistrationID(Context context) {
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
