/*
 * Drives the message flows of the staff app: it pushes notifications and custom messages through
 * the PushDelivery hook and follows what the app starts. extras builds the payload the receiver
 * reads. tapNotification fires the tray notification and hands the resulting main-screen intent to
 * the running activity. openCentreFromBanner taps the in-app banner to reach the message centre.
 * Tests then read unread badges, message lists and detail screens, and check that a message for
 * another user id is not opened.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.jalnedor.education_center.code.view.customer.detail.OfflineAssignmentDetailActivity;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.view.message.ExamMessageDetailActivity;
import com.jalnedor.staff_module.code.view.message.MessageCenterActivity;
import com.jalnedor.staff_module.code.view.message.MessageDetailActivity;
import com.jalnedor.staff_module.code.view.message.QuestionMsgDetailActivity;
import com.jalnedor.staff_module.code.view.message.TaskMsgDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.config2.UserSession;
import app.util.PreferenceUtils;
import cn.jpush.android.service.PushDelivery;

/**
 * Messages: the message centre (S14), the push notification's target by jump type (S15), the
 * exam detail (S16) and the push receiver (X4). The seed gives 张老师 five unread system messages
 * (104-108) and one unread task message (103).
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

    /** The notification extras the backend pushes for a message: {"message": MessageBean JSON}. */
    private static String extras(String id, String userId, int msgType, int jumpType, String jumpId) {
        // The bean is built as a JSON string and then nested as a string value, so the payload is
        // encoded twice, as {"message":"{\"id\":...}"}.
        String bean = String.format("{\"id\":\"%s\",\"userId\":\"%s\",\"msgType\":%d,\"jumpType\":%d,\"jumpId\":\"%s\"}",
                id, userId, msgType, jumpType, jumpId);
        return new Gson().toJson(Collections.singletonMap("message", bean));
    }

    /**
     * The push service shows a notification; the user taps it. Answers the intent the app starts
     * for it, once the running main screen has received it.
     */
    private static Intent tapNotification(AppDriver driver, String extras) throws PendingIntent.CanceledException {
        // Home loads the profile: then the app knows who is logged in.
        driver.waitFor(() -> UserSession.userInfo != null);
        // Posts the notification as the push service would; sending its content intent below
        // stands for the tap.
        PushDelivery.notification(RuntimeEnvironment.getApplication(), "新消息", "您有一条新消息", extras);
        NotificationManager tray = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        shadowOf(tray).getAllNotifications().get(0).contentIntent.send();
        // Auto-cancel: the tapped notification leaves the tray.
        tray.cancelAll();
        // The tap starts the main screen again.
        Intent main = driver.waitForStartedActivity();
        // newIntent delivers that intent to the running main activity rather than creating a
        // second one, and idle lets it act on it before returning.
        driver.controller.newIntent(main);
        driver.idle();
        return main;
    }

    /** A custom message arrives, the main screen shows its banner and the user taps it. */
    private static MessageCenterActivity openCentreFromBanner(AppDriver driver) {
        StaffMainActivity main = (StaffMainActivity) driver.current;
        // Empty extras: only the title and text reach the banner.
        PushDelivery.customMessage(RuntimeEnvironment.getApplication(), "新消息提醒", "您有新的学员问题", "");
        driver.waitFor(() -> main.mPopupWindow != null && main.mPopupWindow.isShowing());
        assertEquals("新消息提醒", main.mTitleTextView.getText().toString());
        main.mContentRootLayout.performClick();
        // The centre is started for a result, so what it returns comes back to main under this
        // request code.
        assertEquals(2153, shadowOf(main).peekNextStartedActivityForResult().requestCode);
        MessageCenterActivity centre = (MessageCenterActivity) driver.follow();
        // Two category rows mean the centre has loaded.
        driver.waitFor(() -> centre.messageList.getChildCount() == 2);
        return centre;
    }

    /** Each category row of the centre as "title:unread" ("title" when its badge is hidden). */
    private static List<String> categories(MessageCenterActivity centre) {
        // For example, a system row with five unread reads 系统消息:5, and 系统消息 once its badge is
        // hidden.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < centre.messageList.getChildCount(); i++) {
            View row = centre.messageList.getChildAt(i);
            TextView count = row.findViewById(R.id.tv_message_count);
            String title = ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString();
            rows.add(count.getVisibility() == View.VISIBLE ? title + ":" + count.getText() : title);
        }
        return rows;
    }

    private static String content(MessageDetailActivity list, int row) {
        // The content text of one row of the detail list, by attached child index.
        return ((TextView) list.messageList.getChildAt(row).findViewById(R.id.tv_message_content)).getText().toString();
    }

    @Test
    public void bannerOpensTheCentreWithTheServersUnreadCountsAndClearAllReadsEverything() {
        AppDriver driver = AppDriver.launchAndLogIn();
        Activity main = driver.current;
        MessageCenterActivity centre = openCentreFromBanner(driver);
        driver.waitFor(() -> centre.noReadCountView.getVisibility() == View.VISIBLE);
        assertEquals("您有6条未读消息", centre.noReadCountView.getText().toString());
        // The total in the header equals the two category badges added up.
        assertEquals(Arrays.asList("系统消息:5", "任务消息:1"), categories(centre));

        // The title's right text marks everything read; the badges hide once the answer arrives.
        driver.click(R.id.tv_title_right_text);
        driver.waitFor(() -> categories(centre).equals(Arrays.asList("系统消息", "任务消息")));
        assertEquals(View.GONE, centre.noReadCountView.getVisibility());

        // The centre is closed by hand and current is reset to main, so the banner can be used
        // again.
        centre.finish();
        driver.current = main;
        MessageCenterActivity again = openCentreFromBanner(driver);
        // A freshly opened centre reads the counts again and still shows none unread.
        assertEquals(Arrays.asList("系统消息", "任务消息"), categories(again));
    }

    @Test
    public void examMessageInTheSystemListShowsTheSubmissionAndIsCountedAsRead() {
        AppDriver driver = AppDriver.launchAndLogIn();
        MessageCenterActivity centre = openCentreFromBanner(driver);
        // Row 0 is the system category.
        centre.messageList.getChildAt(0).performClick();
        MessageDetailActivity list = (MessageDetailActivity) driver.follow();
        // Newest first.
        driver.waitFor(() -> list.messageList.getChildCount() >= 2);
        assertEquals("您的学员陈佳怡提交了试卷《演讲基础测评》", content(list, 0));
        assertEquals("学员王小明提交了试卷《书法等级测评》", content(list, 1));

        // Row 1 is the older exam message.
        list.messageList.getChildAt(1).performClick();
        driver.follow();
        assertEquals(ExamMessageDetailActivity.class, driver.current.getClass());
        TextView examName = (TextView) driver.view(R.id.tv_exam_name);
        driver.waitFor(() -> examName.getText().toString().equals("考试名称：书法等级测评"));
        assertEquals(Arrays.asList("学员姓名：王小明", "手机号：13700000001", "组别：3组", "提交时间：2026-04-06 16:03:27"),
                Arrays.asList(((TextView) driver.view(R.id.tv_name)).getText().toString(),
                        ((TextView) driver.view(R.id.tv_mobile)).getText().toString(),
                        ((TextView) driver.view(R.id.tv_group)).getText().toString(),
                        ((TextView) driver.view(R.id.tv_push_time)).getText().toString()));

        // Back from the detail and from the list: the centre gets the list's result and recounts.
        driver.current.finish();
        // The list sets RESULT_OK once its detail has closed.
        driver.waitFor(() -> shadowOf(list).getResultCode() == Activity.RESULT_OK);
        list.finish();
        // The list's result is handed to the centre explicitly with receiveResult.
        shadowOf(centre).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), null);
        driver.current = centre;
        // Opening one system message takes its badge from five to four.
        driver.waitFor(() -> categories(centre).equals(Arrays.asList("系统消息:4", "任务消息:1")));
    }

    @Test
    public void notificationTapBringsBackTheMainScreenWhichOpensTheMessageAndMarksItRead() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();
        final boolean[] refreshed = new boolean[1];
        // Records whether the app broadcasts locally that the unread count should be refreshed.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshed[0] = true;
            }
        }, new IntentFilter("com.jalnedor.online.NOTIFICATION_MESSAGE_REFRESH_NOT_READ_NUM"));

        Intent main = tapNotification(driver, extras("104", "1001", 2, 202, "5004"));

        assertEquals(StaffMainActivity.class.getName(), main.getComponent().getClassName());
        // The tap brings back the main screen with CLEAR_TOP, not the target screen directly.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The main screen then starts the target screen, which follow moves onto.
        driver.follow();
        TextView course = (TextView) driver.view(R.id.tv_task_course_name);
        driver.waitFor(() -> course.getText().toString().equals("课程名称：少儿书法启蒙"));
        assertEquals("签到状态：待签到", ((TextView) driver.view(R.id.tv_task_check_in_state)).getText().toString());
        driver.waitFor(() -> refreshed[0]);
        // The stored push bean is emptied once the message has been handled.
        assertEquals("", PreferenceUtils.getInstance().getString("KEY_PUSH_MESSAGE_BEAN", ""));
    }

    @Test
    public void notificationOpensTheScreenOfItsJumpType() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();
        // Each case holds the extras, the activity the tap must end on, and a text that screen
        // must show.
        Object[][] cases = {
                {extras("104", "1001", 2, 202, "5004"), TaskMsgDetailActivity.class, "场次时间：2026-04-06 09:00 - 2026-04-06 11:30"},
                {extras("105", "1001", 2, 205, "6001"), QuestionMsgDetailActivity.class, "组别：未分组"},
                {extras("106", "1001", 2, 206, "6002"), QuestionMsgDetailActivity.class, "学员姓名：陈佳怡"},
                {extras("107", "1001", 2, 207, "7001"), ExamMessageDetailActivity.class, "考试名称：书法等级测评"},
                {extras("108", "1001", 2, 208, "7002"), ExamMessageDetailActivity.class, "组别：组"},
                {extras("110", "1001", 2, 209, "8001"), OfflineAssignmentDetailActivity.class, "陈佳怡"},
                {extras("103", "1001", 1, 5, "5005"), TaskMsgDetailActivity.class, "课程名称：亲子阅读训练营"},
                // A cancelled task has nothing to show: the centre opens instead.
                {extras("102", "1001", 1, 6, "5006"), MessageCenterActivity.class, "系统消息"},
        };
        // The main activity and its controller are saved and restored after each case, so the next
        // tap is handed to main rather than to the detail just closed.
        Activity main = driver.current;
        ActivityController<? extends Activity> mainController = driver.controller;
        for (Object[] c : cases) {
            tapNotification(driver, (String) c[0]);
            Activity opened = driver.follow();
            assertEquals(c[1], opened.getClass());
            driver.waitFor(() -> driver.visibleTexts().contains((String) c[2]));
            opened.finish();
            driver.current = main;
            driver.controller = mainController;
        }
    }

    @Test
    public void notificationOfAnotherStaffMemberIsIgnored() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();

        // The same payload shape, but with user id 1002 in place of 1001.
        tapNotification(driver, extras("109", "1002", 2, 205, "6001"));

        assertNull(shadowOf(driver.current).getNextStartedActivity());
        // The stored push bean stays, unlike the handled case where it is emptied.
        assertFalse(PreferenceUtils.getInstance().getString("KEY_PUSH_MESSAGE_BEAN", "").isEmpty());
    }
}
