package com.jalnedor.staff.jpush;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalnedor.staff_module.StaffMainActivity;

import app.staff.push.PushMessageHelper;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

// 极光推送消息接收：点击通知带着消息打开主页面，自定义消息交给主页面的顶部横幅显示
public class PushMessageReceiver extends JPushMessageReceiver {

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
