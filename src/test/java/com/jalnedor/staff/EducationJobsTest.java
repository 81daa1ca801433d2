/*
 * End-to-end tests of the education centre. They check which tabs it shows for the logged-in staff
 * and which of three buttons each tab shows. Tab titles and button visibility are read from the
 * views by id, openTab taps a tab by its title, and startedBy taps a button and returns the class
 * of the activity it started. The second test logs in with another account to show that the tab
 * list depends on the account.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedor.education_center.EducationCenterActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.course.offline.ModifyStudentOfflineCourseActivity;
import com.jalnedor.education_center.code.view.reserve.ReserveCourseActivity;
import com.jalnedor.education_center.code.view.sign.ManualSignInActivity;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The education centre (grid 教务中心): the tabs the server's children of the function allow and
 * the buttons each tab shows (ED1).
 */
@RunWith(RobolectricTestRunner.class)
public class EducationJobsTest {

    private static List<String> tabs(AppDriver driver) {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.education_center_tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Compares the tab's CharSequence with contentEquals. A title that matches no tab clicks
     * nothing and throws nothing.
     */
    private static void openTab(AppDriver driver, String title) {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.education_center_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
                driver.idle();
            }
        }
    }

    /** Which of 预约, 新增, 手动签到 the current tab shows. */
    private static List<Boolean> buttons(AppDriver driver) {
        // Always in the fixed order 预约, 新增, 手动签到, so tests compare against a three-item list.
        return Arrays.asList(shown(driver, R.id.rl_reserve_course_outer_content),
                shown(driver, R.id.rl_new_add_outer_content), shown(driver, R.id.rl_manual_sign_in_outer_content));
    }

    private static boolean shown(AppDriver driver, int id) {
        return driver.view(id).getVisibility() == View.VISIBLE;
    }

    private static String startedBy(AppDriver driver, int id) {
        driver.click(id);
        return driver.waitForStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theCentreShowsTheServersTabsAndEachTabsButtons() {
        AppDriver driver = AppDriver.launchAndLogIn();
        assertTrue(driver.openFunction("教务中心") instanceof EducationCenterActivity);

        assertEquals(Arrays.asList("预约管理", "场次管理", "签到管理", "优惠券管理", "学员课程线上", "学员课程线下", "学员报名表"), tabs(driver));
        // The first tab shows only 预约, which starts the reservation screen.
        assertEquals(Arrays.asList(true, false, false), buttons(driver));
        assertEquals(ReserveCourseActivity.class.getName(), startedBy(driver, R.id.rl_reserve_course_outer_content));

        openTab(driver, "签到管理");
        assertEquals(Arrays.asList(false, false, true), buttons(driver));
        assertEquals(ManualSignInActivity.class.getName(), startedBy(driver, R.id.rl_manual_sign_in_outer_content));

        openTab(driver, "学员课程线下");
        assertEquals(Arrays.asList(false, true, false), buttons(driver));
        driver.click(R.id.rl_new_add_outer_content);
        Intent add = driver.waitForStartedActivity();
        assertEquals(ModifyStudentOfflineCourseActivity.class.getName(), add.getComponent().getClassName());
        // The add button passes key_enter_params_type as 2.
        assertEquals(2, add.getIntExtra("key_enter_params_type", 0));
    }

    @Test
    public void aStaffGrantedFewerOfTheFunctionsChildrenSeesFewerTabs() {
        // Logs in step by step instead of launchAndLogIn, accepting the privacy prompt and signing
        // in with another staff account.
        AppDriver driver = AppDriver.launch().answerPrivacy(true);
        driver.follow();
        driver.logIn("13600000000", "112233");
        driver.follow();

        driver.openFunction("教务中心");

        // This account gets two tabs, and its first tab, 场次管理, shows none of the three buttons.
        assertEquals(Arrays.asList("场次管理", "签到管理"), tabs(driver));
        assertEquals(Arrays.asList(false, false, false), buttons(driver));
    }
}
