// Stand-in for the JPush push service (not served here), written for this app.
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * What the push service does on the device when something arrives for this install. There is
 * no push server here: whoever plays the backend's part (a test) calls these.
 */
public final class PushDelivery {
    private static final String CHANNEL = "push";
    private static int lastId;

    private PushDelivery() {
    }

    /**
     * Shows a notification; tapping it hands its extras (a JSON string) to the app's receiver,
     * onNotifyMessageOpened.
     */
    public static void notification(Context context, String title, String content, String extras) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
        int id = ++lastId;
        Intent opened = toReceiver(context)
                .putExtra(JPushMessageReceiver.EXTRA_OPENED, true)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extras);
        PendingIntent tap = PendingIntent.getBroadcast(context, id, opened,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, CHANNEL)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }

    /** Hands a custom message straight to the app's receiver, onMessage. */
    public static void customMessage(Context context, String title, String message, String extra) {
        context.sendBroadcast(toReceiver(context)
                .putExtra(JPushMessageReceiver.EXTRA_TITLE, title)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, message)
                .putExtra(JPushMessageReceiver.EXTRA_EXTRA, extra));
    }

    /** Tells the app's receiver the registration id that init gave this install, onRegister. */
    public static void registration(Context context, String registrationId) {
        context.sendBroadcast(toReceiver(context).putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, registrationId));
    }

    private static Intent toReceiver(Context context) {
        return new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .addCategory(context.getPackageName())
                .setPackage(context.getPackageName());
    }
}
