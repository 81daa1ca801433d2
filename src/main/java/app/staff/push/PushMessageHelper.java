/*
 * Handles a JPush notification that the user opened. onNotificationOpened takes the notification's
 * extras string and passes it to openMainWithMessage. That method first stores the extras in
 * preferences under KEY_PUSH_MESSAGE_BEAN and then starts the staff main screen. Any failure to
 * start the screen is caught and printed.
 */
package app.staff.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;

import com.jalnedor.staff_module.StaffMainActivity;

import app.util.Logger;
import app.util.PreferenceUtils;

/**
 * 极光推送推送信息处理器
 */
public class PushMessageHelper {
    // 保存消息
    public static void saveMessage(String messageExtras) {
        // TextUtils.isEmpty covers both null and "", so a missing payload skips the write and
        // leaves any earlier saved message in place rather than overwriting it.
        if (!TextUtils.isEmpty(messageExtras)) {
            PreferenceUtils.getInstance().putString("KEY_PUSH_MESSAGE_BEAN", messageExtras);
            Logger.getInstance().logDebug("message extras-->" + messageExtras);
        }
    }

    public static void onNotificationOpened(Context context, NotificationMessage message) {
        Logger.getInstance().logError("notificationOpen message-->" + message.toString());
        String messageExtras = message.notificationExtras;
        openMainWithMessage(context, messageExtras);
    }

    public static void openMainWithMessage(Context context, String messageExtras) {
        saveMessage(messageExtras);
        try {
            Intent main = new Intent(context, StaffMainActivity.class);
            // NEW_TASK lets a non-Activity context start the screen. CLEAR_TOP brings an existing
            // main screen in the task to the front and removes the screens above it.
            main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(main);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
