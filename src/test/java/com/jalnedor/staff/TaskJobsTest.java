/*
 * Tests the staff task list and the QR scanner that a task opens, running under Robolectric
 * against the stub server. openTaskList and homeTasks reach a list of tasks. scan chains
 * openScanner, showCamera and returnResult, which share the scannerRequest and scanner fields, so
 * the scanner must be opened before a frame is shown and its result handed back. showCamera paints
 * a QR code into a fake camera frame; the scanner decodes it, and the outcome reaches the opening
 * screen as an activity result. Tests read that outcome from toasts, lists, tab labels and the
 * gift screen. checkInElsewhere and pullToRefresh change server state and reload a list.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnedor.common_module.code.CaptureActivity;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.view.CheckGiftAuditActivity;
import com.jalnedor.staff_module.code.view.home.adapter.HomeTaskItemRecyclerViewAdapter;
import com.jalnedor.staff_module.code.view.mytask.TaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PreferenceUtils;

/**
 * Task list (S11), scanning a session's code to check in (S12) and a member's gift code (S13).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * A session code: JSON whose type is session and whose info is the session id.
     */
    private static final String SESSION_5004 = "{\"type\":\"session\",\"info\":\"5004\"}";

    /**
     * Set by openScanner and read by returnResult; each scan overwrites both fields.
     */
    private Intent scannerRequest;
    private CaptureActivity scanner;

    private static AppDriver openTaskList() {
        AppDriver driver = AppDriver.launchAndLogIn();
        // The home screen's task section has a more button that opens the task list. The list is
        // ready once its four state tabs exist.
        driver.homeTasks();
        driver.click(R.id.tv_task_more);
        driver.follow();
        ViewGroup tabs = (ViewGroup) driver.view(R.id.tab_layout_in_task);
        driver.waitFor(() -> tabs.getChildCount() == 4);
        return driver;
    }

    /** The shown tab's list, once it holds that many tasks. */
    private static RecyclerView shownList(AppDriver driver, int count) {
        // The pager's primary fragment is the tab now shown. Each tab has its own list, so the
        // list is looked up again after every tab switch.
        View page = ((TaskListActivity) driver.current).pagerAdapter.getPrimaryFragment().getView();
        RecyclerView list = page.findViewById(R.id.rv_task_pager);
        driver.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getItemCount() == count);
        return list;
    }

    /** The session of each task in a list (the screen shows only the first few). */
    private static List<String> sessions(RecyclerView list) {
        List<String> sessions = new ArrayList<>();
        // Reads the adapter's tasks instead of row views, because only the rows in view are laid
        // out.
        for (TaskItemBean task : ((HomeTaskItemRecyclerViewAdapter) list.getAdapter()).tasks) {
            sessions.add(task.getCourseSessionName());
        }
        return sessions;
    }

    private static List<String> texts(ViewGroup group, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // An id of 0 means each child is itself the TextView, as with the tab labels.
            // Otherwise the TextView with that id is found inside each child.
            texts.add(((TextView) (id == 0 ? child : child.findViewById(id))).getText().toString());
        }
        return texts;
    }

    /** Taps the first task (camera allowed) and starts the scanner it opens, with its preview. */
    private void openScanner(AppDriver driver, RecyclerView tasks) {
        // With the camera already granted, tapping a task starts the scanner directly. The test
        // expects the task screen to start it for a result with request code 1001.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tasks.getChildAt(0).performClick();
        scannerRequest = driver.waitForStartedActivity();
        assertEquals(1001, shadowOf(driver.current).getNextStartedActivityForResult().requestCode);
        // setup drives the scanner through create, start and resume, using the same intent the
        // task screen sent.
        scanner = Robolectric.buildActivity(CaptureActivity.class, scannerRequest).setup().get();
        // A device creates the preview surface once the screen shows.
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) scanner.findViewById(R.id.sv_capture_preview)).getFakeSurfaceHolder();
        // Loops over a copy of the callback list, so a callback that registers or removes
        // callbacks does not disturb the iteration.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
    }

    /** The camera delivers a preview frame (NV21, its default 640x480) showing this QR code, or none. */
    private void showCamera(String code) throws WriterException {
        int width = 640;
        int height = 480;
        // An NV21 frame holds width*height luma bytes followed by half as many interleaved chroma
        // bytes: 640*480*3/2 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        // Chroma 128 carries no colour and luma 255 is white, so the frame starts out plain white.
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, width * height, (byte) 255);
        if (code != null) {
            // A 360x360 code drawn at x offset 140 and y offset 60 sits centred, since (640-360)/2
            // = 140 and (480-360)/2 = 60. Each dark module sets its luma byte to 0.
            BitMatrix qr = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 360, 360);
            for (int y = 0; y < qr.getHeight(); y++) {
                for (int x = 0; x < qr.getWidth(); x++) {
                    if (qr.get(x, y)) {
                        frame[(y + 60) * width + x + 140] = 0;
                    }
                }
            }
        }
        // Hands the frame to the preview callback registered on the scanner's camera, as the
        // hardware would.
        shadowOf(scanner.camera).invokePreviewCallback(frame);
    }

    /** The scanner has read a code: Android hands its result to the screen that opened it. */
    private void returnResult(AppDriver driver) {
        assertTrue(scanner.isFinishing());
        // receiveResult gives the opening screen the scanner's result code and intent, as Android
        // does when the scanner closes.
        shadowOf(driver.current).receiveResult(scannerRequest, shadowOf(scanner).getResultCode(),
                shadowOf(scanner).getResultIntent());
        driver.idle();
    }

    /** Scans the code from the first task. */
    private void scan(AppDriver driver, RecyclerView tasks, String code) throws WriterException {
        openScanner(driver, tasks);
        showCamera(code);
        returnResult(driver);
    }

    /** Pulls the list's refresh frame down as a finger would. */
    private static void pullToRefresh(AppDriver driver, RecyclerView list) throws ReflectiveOperationException {
        // The list's parent is the SwipeRefreshLayout that the gesture is sent to.
        ViewGroup frame = (ViewGroup) list.getParent();
        long t = SystemClock.uptimeMillis();
        float x = frame.getWidth() / 2f;
        // The finger goes down at y 10, moves ten times by 80 px, and lifts at y 810: an 800 px
        // pull over 110 ms.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 80, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(((SwipeRefreshLayout) frame).isRefreshing());
        // The refresh starts when the spinner's move into place ends; Robolectric does not end that
        // view animation, so end it as a device's drawing would.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // Every child other than the list is the refresh spinner. Calling its onAnimationEnd runs
        // the end-of-move step that starts the refresh.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) != list) {
                animationEnd.invoke(frame.getChildAt(i));
            }
        }
        driver.idle();
    }

    /** Another device of the same staff checks in at a session. */
    private static void checkInElsewhere(String sessionId) throws IOException {
        URL url = new URL(TestApp.server.baseUrl() + "edu/system/user/checkIn?sessionId=" + sessionId);
        HttpURLConnection http = (HttpURLConnection) url.openConnection();
        http.setRequestMethod("POST");
        // Uses the token saved at login, so the check-in counts for the same staff member as the
        // app.
        http.setRequestProperty("Authorization", PreferenceUtils.getInstance().getString("USER_TOKEN", ""));
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    @Test
    public void taskListShowsTheFourStatesWithCountsAndRefreshesOnPull() throws Exception {
        AppDriver driver = openTaskList();

        // Each tab label carries its count, and the totals agree: 6 = 3 + 2 + 1.
        assertEquals(Arrays.asList("全部（6）", "待签到（3）", "已签到（2）", "未签到（1）"),
                texts((ViewGroup) driver.view(R.id.tab_layout_in_task), 0));
        shownList(driver, 6);

        ((ViewGroup) driver.view(R.id.tab_layout_in_task)).getChildAt(1).performClick();
        driver.idle();
        RecyclerView toCheckIn = shownList(driver, 3);
        assertEquals(Arrays.asList("少儿书法启蒙 第13期", "亲子阅读训练营 第3期", "青少年演讲与口才 第9期"), sessions(toCheckIn));
        assertEquals("待签到", texts(toCheckIn, R.id.tv_task_check_in_state).get(0));

        // Once session 5005 is checked in from outside, the pull reloads the list, and that
        // session's task drops out.
        checkInElsewhere("5005");
        pullToRefresh(driver, toCheckIn);
        assertEquals(Arrays.asList("少儿书法启蒙 第13期", "青少年演讲与口才 第9期"), sessions(shownList(driver, 2)));
    }

    @Test
    public void scanningASessionCodeChecksInAndTheListsRefresh() throws WriterException {
        AppDriver driver = openTaskList();
        ((ViewGroup) driver.view(R.id.tab_layout_in_task)).getChildAt(1).performClick();
        driver.idle();

        // Session 5004 is the first task in the waiting list, so scanning its code checks that
        // task in.
        scan(driver, shownList(driver, 3), SESSION_5004);

        // A toast with empty text marks this successful check-in. The wait passes only once such a
        // toast has appeared.
        driver.waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("亲子阅读训练营 第3期", "青少年演讲与口才 第9期"), sessions(shownList(driver, 2)));
        ((ViewGroup) driver.view(R.id.tab_layout_in_task)).getChildAt(2).performClick();
        driver.idle();
        assertTrue(sessions(shownList(driver, 3)).contains("少儿书法启蒙 第13期"));
    }

    @Test
    public void aFrameWithoutACodeKeepsScanningAndACodeThatIsNoTaskCodeIsRefused() throws WriterException {
        AppDriver driver = AppDriver.launchAndLogIn();
        RecyclerView tasks = driver.homeTasks();

        openScanner(driver, tasks);
        // A frame without a readable code leaves the scanner open, waiting for another frame.
        showCamera(null);
        assertFalse(scanner.isFinishing());
        // Any decodable text ends the scan, even one that is not a task code; the task screen then
        // shows only an empty toast.
        showCamera("hello");
        returnResult(driver);
        assertEquals("", ShadowToast.getTextOfLatestToast());

        // Clearing the recorded toasts makes the next check see only what the second scan shows.
        ShadowToast.reset();
        // Valid JSON without a type field gets the same empty toast as non-JSON text.
        scan(driver, tasks, "{\"info\":\"5004\"}");
        assertEquals("", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theServerRefusesASecondCheckInAndASessionOfAnotherStaff() throws WriterException {
        AppDriver driver = AppDriver.launchAndLogIn();
        RecyclerView tasks = driver.homeTasks();

        scan(driver, tasks, SESSION_5004);
        driver.waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
        scan(driver, tasks, SESSION_5004);
        // A repeat scan of the same session is refused, and the server's message is shown as the
        // toast.
        driver.waitFor(() -> "您已签到，请勿重复签到".equals(ShadowToast.getTextOfLatestToast()));
        scan(driver, tasks, "{\"type\":\"session\",\"info\":\"9999\"}");
        // An unknown session is refused with the server's not-your-session message.
        driver.waitFor(() -> "您不是该场次的工作人员".equals(ShadowToast.getTextOfLatestToast()));
        scan(driver, tasks, "{\"type\":\"session\",\"info\":\"5003\"}");
        // A different session of this staff member still checks in, so the refusals above did not
        // block later scans.
        driver.waitFor(() -> "".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanningAMembersGiftCodeShowsTheGiftAndConfirmsItsReceipt() throws WriterException {
        AppDriver driver = AppDriver.launchAndLogIn();
        RecyclerView tasks = driver.homeTasks();
        // In this gift code, info carries the member number and session id as a JSON string nested
        // inside the outer JSON, hence the escaped quotes.
        String giftCode = "{\"type\":\"giftAudit\",\"info\":\"{\\\"memberNo\\\":\\\"M0001\\\",\\\"courseSessionId\\\":\\\"5002\\\"}\"}";

        // Keeps the screen that opens the scanner, so the driver can be pointed back at it later.
        Activity main = driver.current;
        scan(driver, tasks, giftCode);
        // The scan's result starts the gift screen, and follow moves the driver onto it.
        driver.follow();

        assertEquals(CheckGiftAuditActivity.class, driver.current.getClass());
        TextView name = (TextView) driver.view(R.id.tv_name);
        driver.waitFor(() -> "王小明".equals(name.getText().toString()));
        assertEquals("课程：家庭教育公开课", ((TextView) driver.view(R.id.tv_course)).getText().toString());
        assertEquals("组号：3", ((TextView) driver.view(R.id.tv_group_num)).getText().toString());
        TextView button = (TextView) driver.view(R.id.btn_confirm);
        assertEquals("确认赠送礼品", button.getText().toString());

        driver.click(R.id.fl_confirm_content);
        // The button's text changes only after the confirmation has been recorded.
        driver.waitFor(() -> "已赠送礼品".equals(button.getText().toString()));

        // A second look at the same member's code finds the gift handed out.
        driver.current.finish();
        driver.current = main;
        scan(driver, tasks, giftCode);
        driver.follow();
        TextView again = (TextView) driver.view(R.id.btn_confirm);
        driver.waitFor(() -> "已赠送礼品".equals(again.getText().toString()));
    }

    @Test
    public void aGiftCodeTheServerDoesNotKnowShowsItsMessage() throws WriterException {
        AppDriver driver = AppDriver.launchAndLogIn();

        // Here info is a nested JSON object, not a string, and the member is unknown to the
        // server. The gift screen still opens, shows the server's message and keeps its confirm
        // label.
        scan(driver, driver.homeTasks(), "{\"type\":\"giftAudit\",\"info\":{\"memberNo\":\"M1\",\"courseSessionId\":\"5002\"}}");
        driver.follow();

        driver.waitFor(() -> "未找到该学员的礼品信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("确认赠送礼品", ((TextView) driver.view(R.id.btn_confirm)).getText().toString());
    }
}
