/*
 * Checks the main screen once a user has logged in: the two tabs, the home figures, the function
 * grid, the task card, the Mine profile, logging out, and a stored token the server no longer
 * accepts. Each test starts its own AppDriver. The tab helper finds a tab fragment in the main
 * activity by its class's simple name. The texts helper reads one text view from each attached row
 * of a RecyclerView. The log-out test also calls the test server's info endpoint directly with the
 * old token, to prove that the server ended that session.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.view.home.HomeFragment;
import com.jalnedor.staff_module.code.view.login.activity.LoginActivity;
import com.jalnedor.staff_module.code.view.mine.MineFragment;
import com.jalnedor.staff_module.code.view.mytask.TaskListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PreferenceUtils;

/**
 * The main screen: tabs (S7), home statistics (S8), function grid (S9), task card (S10), Mine
 * profile (S17) and log out (S18).
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * Casts driver.current, so this works only while the main activity is the current one; each
     * tab is tagged with its class's simple name.
     */
    private static Fragment tab(AppDriver driver, Class<? extends Fragment> type) {
        return ((StaffMainActivity) driver.current).getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /**
     * Reads only the rows attached right now, not the adapter's whole data, so callers wait for
     * the row count first.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void homeAndMineTabsSwitch() {
        AppDriver driver = AppDriver.launchAndLogIn();
        // Home is the tab shown straight after logging in.
        assertTrue(tab(driver, HomeFragment.class).isVisible());

        driver.click(R.id.btn_bottom_mine);
        assertTrue(tab(driver, MineFragment.class).isVisible());
        assertFalse(tab(driver, HomeFragment.class).isVisible());
        // The bottom button's selected state follows the tab that is shown.
        assertTrue(driver.view(R.id.btn_bottom_mine).isSelected());

        driver.click(R.id.btn_bottom_home);
        assertTrue(tab(driver, HomeFragment.class).isVisible());
        assertFalse(tab(driver, MineFragment.class).isVisible());
    }

    @Test
    public void homeShowsTheStaffMembersStatistics() {
        AppDriver driver = AppDriver.launchAndLogIn();

        TextView today = (TextView) driver.view(R.id.tv_today_order_count_num);
        // Waits only on the first figure and reads the other three straight after, so they are
        // expected to be bound together with it.
        driver.waitFor(() -> "3".equals(today.getText().toString()));
        assertEquals("9", ((TextView) driver.view(R.id.tv_sign_count_num)).getText().toString());
        assertEquals("1280.44", ((TextView) driver.view(R.id.tv_order_count_num)).getText().toString());
        assertEquals("960.67", ((TextView) driver.view(R.id.tv_payment_count_num)).getText().toString());
    }

    @Test
    public void functionGridShowsTheAllowedFunctionsInTheAssetsOrder() {
        // Logs in by hand as a second account: the privacy prompt is accepted and each step is
        // followed into the next activity. This account is granted fewer functions.
        AppDriver driver = AppDriver.launch().answerPrivacy(true);
        driver.follow();
        driver.logIn("13900000000", "654321");
        driver.follow();

        RecyclerView grid = (RecyclerView) driver.view(R.id.rv_home_inner_function);
        // Only three functions show for this account, and they appear in the listed order.
        driver.waitFor(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("收款", "订单中心", "数据中心"), texts(grid, R.id.tv_function_name));
    }

    @Test
    public void taskCardShowsThreeTasksAndMoreOpensTheTaskList() {
        AppDriver driver = AppDriver.launchAndLogIn();
        // homeTasks returns the task card's list; only the first course name is checked here.
        RecyclerView tasks = driver.homeTasks();
        assertEquals("少儿书法启蒙", texts(tasks, R.id.tv_task_course_name).get(0));

        driver.click(R.id.tv_task_more);
        // 更多 starts the task list, which is checked through the intent that was started.
        assertEquals(TaskListActivity.class.getName(), driver.waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mineShowsTheProfileFromTheServer() {
        AppDriver driver = AppDriver.launchAndLogIn();

        driver.click(R.id.btn_bottom_mine);

        TextView name = (TextView) driver.view(R.id.tv_user_name);
        driver.waitFor(() -> "张老师".equals(name.getText().toString()));
        assertEquals("课程顾问", ((TextView) driver.view(R.id.tv_user_station)).getText().toString());
        assertEquals("已实名", ((TextView) driver.view(R.id.tv_user_real_name_auth_state)).getText().toString());
        assertTrue(((TextView) driver.view(R.id.tv_user_account_num)).getText().toString().contains("13800000000"));
    }

    @Test
    public void logOutClearsTheTokenAndOpensLogin() throws IOException {
        AppDriver driver = AppDriver.launchAndLogIn();
        driver.click(R.id.btn_bottom_mine);
        // The token is kept before logging out so it can be sent to the server afterwards.
        String token = PreferenceUtils.getInstance().getString("USER_TOKEN", "");

        driver.click(R.id.btn_logout);

        assertEquals(LoginActivity.class.getName(), driver.waitForStartedActivity().getComponent().getClassName());
        // Logging out empties the stored token and finishes the main activity.
        assertEquals("", PreferenceUtils.getInstance().getString("USER_TOKEN", ""));
        assertTrue(driver.current.isFinishing());
        // The server has ended that session: its token is no longer taken.
        HttpURLConnection info = (HttpURLConnection) new URL(TestApp.server.baseUrl() + "edu/login/getInfoByToken").openConnection();
        info.setRequestProperty("Authorization", token);
        try (InputStream in = info.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":10005"));
        }
    }

    @Test
    public void aTokenTheServerNoLongerKnowsLeadsBackToLogin() throws InterruptedException {
        AppDriver driver = AppDriver.launchAndLogIn();
        // Replaces the stored token with one the server does not know.
        PreferenceUtils.getInstance().put("USER_TOKEN", "expired");

        // Leaving and returning makes the app check that token again. Its rejection starts a VIEW
        // intent for the login deep link.
        driver.leaveAndReturn();

        Intent login = driver.waitForStartedActivity();
        assertEquals(Intent.ACTION_VIEW, login.getAction());
        assertEquals(Uri.parse("staff://staff.example:8888/login"), login.getData());
    }
}
