package com.jalnedor.staff.jpush;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnedor.staff_module.StaffMainActivity;

import app.common.AppConstants;
import app.staff.push.PushMessageHelper;
import app.util.PreferenceUtils;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

// The JPush receiver: keeps the registration id for the login's bindDevice, opens the main screen
// with a tapped notification's message, and hands a custom message to the main screen's banner.
public class PushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String registrationId) {
        PreferenceUtils.getInstance().put(AppConstants.KEY_JPUSH_REGISTER_ID, registrationId);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        PushMessageHelper.onNotificationOpened(context, message);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Intent intent = new Intent(StaffMainActivity.ACTION_MESSAGE_RECEIVED);
        intent.putExtra(StaffMainActivity.TITLE_KEY, customMessage.title);
        intent.putExtra(StaffMainActivity.MESSAGE_KEY, customMessage.message);
        intent.putExtra(StaffMainActivity.EXTRAS_KEY, customMessage.extra);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
