/*
 * Exercises the 打卡管理 screens through AppDriver: the campaign hub with its name and start-day
 * filter, a campaign's task list, its assistants, adding an assistant, and the detail page started
 * by hand. openHub stores the driver that root() and the other helpers read, so every test begins
 * with it, directly or through openFromCampaign. openedPage follows into the web view and strips
 * the login suffix, so the tests compare the bare task URL built from ApiConstants.addTaskUrl.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.WebViewActivity;
import com.jalnedor.staff_module.code.view.timeclock.TimeClockAddTutorActivity;
import com.jalnedor.staff_module.code.view.timeclock.TimeClockDetailActivity;
import com.jalnedor.staff_module.code.view.timeclock.TimeClockManagerActivity;
import com.jalnedor.staff_module.code.view.timeclock.TimeClockTaskActivity;
import com.jalnedor.staff_module.code.view.timeclock.TimeClockTutorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.network.ApiConstants;
import app.util.PreferenceUtils;

/**
 * Time clock: the campaigns (打卡管理) with their filter, a campaign's tasks (T1), its teaching
 * assistants (T2, T3) and the detail page, which nothing opens (T4).
 */
// A tall screen lays out every row of these lists without scrolling.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class TimeClockJobsTest {

    private AppDriver driver;

    private TimeClockManagerActivity openHub() {
        driver = AppDriver.launchAndLogIn();
        return (TimeClockManagerActivity) driver.openFunction("打卡管理");
    }

    /** From the hub: a campaign's button (tv_add_task: its tasks, tv_more: its assistants). */
    private Activity openFromCampaign(String name, int button) {
        openHub();
        // The button id picks the screen: tv_add_task leads to the tasks, tv_more to the
        // assistants.
        driver.rowWith(root(), name).findViewById(button).performClick();
        return driver.follow();
    }

    private View root() {
        return driver.current.getWindow().getDecorView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The page the web view was last given, after WebNavigator added the login. */
    private String openedPage() {
        // The suffix is rebuilt from the token saved in preferences; if the loaded URL carries it
        // in any other form, replace leaves the URL unchanged and the assertion fails.
        WebViewActivity web = (WebViewActivity) driver.follow();
        return shadowOf((WebView) web.getWebView().getView()).getLastLoadedUrl()
                .replace("&type=APP&token=" + PreferenceUtils.getInstance().getString("USER_TOKEN", ""), "");
    }

    @Test
    public void campaignsFilteredByNameAndByWholeStartDays() {
        TimeClockManagerActivity hub = openHub();
        List<String> texts = new ArrayList<>();
        AppDriver.collectTexts(driver.rowWith(root(), "21天亲子阅读打卡"), texts);
        assertEquals(List.of("21天亲子阅读打卡", "打卡开始时间：2026-12-01", "打卡结束时间：2026-12-21", "未开始",
                "参与条件：所有人可参与", "助教", "打卡任务"), texts);
        // Both campaigns are listed before any filter is applied.
        assertEquals(2, hub.punches.size());

        ((EditText) driver.view(R.id.et_input_value)).setText("书法");
        // The name filter keeps only campaigns matching the typed text, one here.
        driver.click(R.id.btn_confirm);
        driver.waitFor(() -> hub.punches.size() == 1);
        assertEquals("书法练习打卡", hub.punches.get(0).punchName);

        driver.click(R.id.btn_reset);
        // Reset clears the filter and reloads both campaigns.
        driver.waitFor(() -> hub.punches.size() == 2);
        JsmSelectTimeView time = (JsmSelectTimeView) driver.view(R.id.input_select_time);
        // Start and end set to the same day keep only the campaign that starts on that day.
        time.startTimeView.setText("2026-12-01");
        time.endTimeView.setText("2026-12-01");
        driver.click(R.id.btn_confirm);
        driver.waitFor(() -> hub.punches.size() == 1);
        assertEquals("21天亲子阅读打卡", hub.punches.get(0).punchName);
    }

    @Test
    public void aDailyCampaignsTasksByDateAndDeletingOneOnce() {
        TimeClockTaskActivity tasks = (TimeClockTaskActivity) openFromCampaign("21天亲子阅读打卡", R.id.tv_add_task);
        View first = driver.rowWith(root(), "第1天：读绘本");
        // A daily campaign shows each task's date in the tv_start_time field.
        assertEquals("日期：2026-12-01", text(first, R.id.tv_start_time));
        // The second task is confirmed on screen before the delete, so its staying afterwards
        // shows only one row was removed.
        driver.rowWith(root(), "第2天：讲故事");

        // A second tap before the list reloads asks again for the task just deleted.
        first.findViewById(R.id.tv_delete).performClick();
        first.findViewById(R.id.tv_delete).performClick();

        // Both taps send a request: the first deletes the task, the second is answered with the
        // task-missing message.
        driver.waitFor(() -> ShadowToast.showedToast("删除成功") && ShadowToast.showedToast("打卡任务不存在"));
        driver.waitFor(() -> !driver.visibleTexts().contains("第1天：读绘本"));
        assertTrue(driver.visibleTexts().contains("第2天：讲故事"));
        // Neither outcome leaves the task list.
        assertEquals(tasks, driver.current);
    }

    @Test
    public void aLevelCampaignsTasksOpenTheWebTaskPageToChangeOrAdd() {
        openFromCampaign("书法练习打卡", R.id.tv_add_task);
        View task = driver.rowWith(root(), "基本笔画");
        // A level campaign puts the level, not a date, in the same field.
        assertEquals("第1关", text(task, R.id.tv_start_time));

        task.findViewById(R.id.tv_modify).performClick();
        // Changing a task passes the campaign type, campaign id and task id.
        assertEquals(ApiConstants.addTaskUrl + "&punchType=2&punchId=302&punchTaskId=3021", openedPage());
        // finish() closes the web page and back() returns to the task list, where the add button
        // is clicked next.
        driver.current.finish();
        driver.back();

        driver.click(R.id.tv_reserve_course);
        // Adding a task passes the same campaign parameters without a task id.
        assertEquals(ApiConstants.addTaskUrl + "&punchType=2&punchId=302", openedPage());
    }

    @Test
    public void aCampaignsAssistantsAndRemovingOne() {
        TimeClockTutorActivity tutors = (TimeClockTutorActivity) openFromCampaign("21天亲子阅读打卡", R.id.tv_more);

        driver.rowWith(root(), "张老师（13800000000）").findViewById(R.id.tv_delete).performClick();

        // The removed assistant was the campaign's only one, so the list becomes empty once
        // removal completes.
        driver.waitFor(() -> tutors.tutorFragment.dataList.isEmpty());
    }

    @Test
    public void addAnAssistantFromTheStaffNotYetAssistants() {
        TimeClockTutorActivity tutors = (TimeClockTutorActivity) openFromCampaign("21天亲子阅读打卡", R.id.tv_more);
        // Waits until the existing assistant is listed before opening the add screen.
        driver.rowWith(root(), "张老师（13800000000）");
        driver.click(R.id.tv_add_tutor);
        TimeClockAddTutorActivity add = (TimeClockAddTutorActivity) driver.follow();
        driver.rowWith(root(), "李老师（13900000000）");
        driver.rowWith(root(), "周老师（13600000000）");
        // Only the two staff who are not assistants yet are offered.
        assertEquals(2, add.persons.size());
        driver.rowWith(root(), "李老师（13900000000）").performClick();
        // 张老师 is one already: searching finds no one to add, and the choice goes with the list.
        EditText search = (EditText) driver.view(R.id.et_input_search);
        search.setText("张");
        // The search runs on the keyboard's search action, not on each text change.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.waitFor(() -> add.persons.isEmpty());
        driver.click(R.id.tv_confirm);
        // With the filtered list empty, confirming does nothing and the screen stays open.
        assertFalse(add.isFinishing());
        search.setText("");
        // Clearing the search text brings both staff back.
        driver.waitFor(() -> add.persons.size() == 2);
        // Nothing chosen: confirming sends nothing.
        driver.click(R.id.tv_confirm);
        assertFalse(add.isFinishing());

        // The earlier choice went with the filtered list, so the row is chosen again.
        driver.rowWith(root(), "李老师（13900000000）").performClick();
        driver.click(R.id.tv_confirm);
        // Finishing the add screen is the sign that the new assistant was sent.
        driver.waitFor(add::isFinishing);
        driver.back();

        // The assistants list reloads on return, now with two entries.
        driver.waitFor(() -> tutors.tutorFragment.dataList.size() == 2);
        driver.rowWith(root(), "李老师（13900000000）");
    }

    @Test
    public void theDetailPageShowsACampaignWhenStarted() {
        TimeClockManagerActivity hub = openHub();
        driver.rowWith(root(), "21天亲子阅读打卡");

        // Nothing opens the detail screen, so the test calls its static start with the first
        // campaign the hub loaded.
        TimeClockDetailActivity.start(hub, hub.punches.get(0));
        driver.follow();

        // The page shows its title, the campaign name, the full time range, the campaign length,
        // two counts, the state and who may join.
        assertTrue(driver.visibleTexts().containsAll(List.of("打卡详情", "21天亲子阅读打卡",
                "2026-12-01 00:00:00 至 2026-12-21 23:59:59", "21天", "12", "30", "未开始", "所有人可参与")));
    }
}
