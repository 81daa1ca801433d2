// Stand-in for the JPush Android SDK (cn.jiguang.sdk:jpush, not served here), written for this app.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * The base of the app's push receiver, which the app declares for the action RECEIVE_MESSAGE.
 * The push service (PushDelivery) broadcasts to it: the install's registration id once it has
 * one, a custom message as it arrives, a notification when the user taps it.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OPENED = "cn.jpush.android.OPENED";
    static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_REGISTRATION_ID)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (intent.getBooleanExtra(EXTRA_OPENED, false)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            onNotifyMessageOpened(context, message);
        } else {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        }
    }

    /** This install got its registration id. */
    public void onRegister(Context context, String registrationId) {
    }

    /** The user tapped a notification of this app. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    /** A custom message arrived. */
    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
