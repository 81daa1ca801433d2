/*
 * Drives the data centre screen through AppDriver under Robolectric and checks the tabs, charts
 * and ranking tables it builds from the server's answers. Each test calls open with a logged-in
 * driver first, because open sets the driver and centre fields that every helper reads. page taps
 * a tab and waits until the pager shows that category with its table fragment. rows then reads
 * that table's cells. chooseWith1970 walks the time screen to a range that starts at the earliest
 * date the wheels offer, and swipeToFirst performs the wheel swipe it needs.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.datacenter.DataCenterActivity;
import com.jalnedor.datacenter.R;
import com.jalnedor.datacenter.code.view.DataCenterFragment;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The data centre (grid 数据中心): the categories the server allows, each with its chart (D1); the
 * time range, which reloads chart and table (D2); each category's ranking table (D3); the
 * department filter (D4) and the team / supervision filter (D5).
 */
@RunWith(RobolectricTestRunner.class)
public class DataCenterJobsTest {

    /**
     * Tab titles in the order the default login's account is granted them. The first test compares
     * tabs() to this whole list, so both the order and the count of 13 matter.
     */
    private static final List<String> ALL_TABS = Arrays.asList("助教业绩", "助教业绩详情", "销售经理业绩", "讲师业绩",
            "讲师业绩详情", "主持人业绩", "联系人业绩", "运营中心业绩", "场次业绩", "分公司业绩", "分公司营业额", "员工签到", "分享数据");
    /**
     * An expected table row as rows() renders it, with cells joined by "|". The time-range test
     * and the supervision test expect it as the first of two rows.
     */
    private static final String ZHANG = "张老师|东湖校区|10|5|4|2|66|4|100|36575.00|33016.00|1680.00|1879.00|50";
    /**
     * The second expected row, and the only one left once the supervision filter picks this staff
     * member.
     */
    private static final String LI = "李老师|西山校区|1|1|2|0|100|0|0|3970.00|1500.00|2470.00|0.00|0";

    /**
     * Set by open and shared by every helper, so a test that skips open fails on the first helper
     * call.
     */
    private AppDriver driver;
    private DataCenterActivity centre;

    private void open(AppDriver loggedIn) {
        driver = loggedIn;
        // openFunction returns the activity the named function opens. The cast fails at once if
        // that activity is not the data centre.
        centre = (DataCenterActivity) driver.openFunction("数据中心");
    }

    /**
     * Reads each child of the tab layout as a TextView, so every tab child must be one. The list
     * keeps on-screen order, which page() relies on when it turns a title into a child index.
     */
    private List<String> tabs() {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.tab_layout_in_data_center);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Taps the tab and returns its page once its chart has the server's rows. */
    private DataCenterFragment page(String title) {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.tab_layout_in_data_center);
        // An unknown title gives indexOf -1. getChildAt(-1) returns null, so the click throws
        // instead of tapping a wrong tab.
        tabs.getChildAt(tabs().indexOf(title)).performClick();
        // A one-element array lets the lambda store the fragment it found, because a lambda may
        // only capture effectively final locals.
        DataCenterFragment[] page = new DataCenterFragment[1];
        // Checking the category name keeps the wait from accepting the previous tab's page. The
        // tableFragment check is there because rows() reads that fragment.
        driver.waitFor(() -> (page[0] = (DataCenterFragment) centre.pagerAdapter.getCurrentFragment()) != null
                && page[0].chartsType.getName().equals(title) && page[0].tableFragment != null);
        return page[0];
    }

    /** The rows the page's table shows, each as its cells joined by "|", once it shows some. */
    @SuppressWarnings("unchecked")
    private List<String> rows(DataCenterFragment page) {
        // Waits for a non-empty table, so this never returns an empty list. A test that expects no
        // rows must check some other way, as the operation-centre test does with the no-data text.
        driver.waitFor(() -> !page.tableFragment.table.rows.isEmpty());
        List<String> rows = new ArrayList<>();
        for (Object row : page.tableFragment.table.rows) {
            // Each table row holds its cells as strings. The cast is unchecked, which is why the
            // warning is suppressed.
            rows.add(String.join("|", (List<String>) row));
        }
        return rows;
    }

    /**
     * Adds in float, the type the chart lists hold. The tests compare the sums with == or a zero
     * delta, so they rely on the sums being exact.
     */
    private static float sum(List<Float> values) {
        float sum = 0;
        for (float value : values) {
            sum += value;
        }
        return sum;
    }

    /**
     * On the time screen of the page's 近7日 button: the given time (start or end) turned to 1970-01-01
     * (wheels turned to the top), the other one today.
     */
    private void chooseWith1970(DataCenterFragment page, int timeField) {
        // Opens the time screen from the page's range button. follow moves the driver to the
        // screen this starts, which is then read from driver.current.
        page.screenView.performClick();
        driver.follow();
        FragmentActivity screen = (FragmentActivity) driver.current;
        String tag = TimePickerDialogFragment.class.getSimpleName();
        // Both pickers are opened and confirmed in turn. Only the one matching timeField is
        // swiped, so the other keeps the date its picker opens with.
        for (int time : new int[]{R.id.tv_select_screen_start_time, R.id.tv_select_screen_end_time}) {
            driver.click(time);
            // Finds the time picker through its simple-class-name tag in the time screen's own
            // fragment manager, not the centre's.
            View picker = driver.shownDialog(screen.getSupportFragmentManager(), tag);
            if (time == timeField) {
                for (int wheel : new int[]{R.id.select_year_picker, R.id.select_month_picker, R.id.select_day_picker}) {
                    // Each of the year, month and day wheels goes to its first row, which gives
                    // the earliest date the picker allows; the assertion below checks the field
                    // shows it.
                    swipeToFirst(picker, picker.findViewById(wheel));
                }
            }
            picker.findViewById(R.id.btn_dialog_confirm).performClick();
        }
        assertEquals("1970-01-01", ((TextView) driver.view(timeField)).getText().toString());
        // Confirming applies the range, and back returns to the centre, where the page reloads
        // with it.
        driver.click(R.id.btn_confirm_screen);
        driver.back();
    }

    /** The user swipes the wheel down to its first row; then the dialog draws the settling frames. */
    private static void swipeToFirst(View dialog, WheelPicker wheel) {
        // Every event uses t as its down time, with event times 10 ms apart, so the wheel sees one
        // gesture.
        long t = SystemClock.uptimeMillis();
        // The top, middle and bottom of the wheel, in its own coordinates. Together they make a
        // downward drag across its full height at x 10.
        int[] ys = {0, wheel.getHeight() / 2, wheel.getHeight()};
        for (int i = 0; i < ys.length; i++) {
            // The first point is DOWN, the last is UP and any between are MOVE. With three points
            // that gives DOWN at 0, MOVE at half height and UP at full height.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, action, 10, ys[i], 0));
        }
        // An off-screen bitmap the size of the dialog, used only as a target to draw into.
        Canvas canvas = new Canvas(Bitmap.createBitmap(dialog.getWidth(), dialog.getHeight(), Bitmap.Config.ARGB_8888));
        // Each of the two rounds advances the main looper by one second and then draws the dialog.
        // This gives the wheel frames to settle on its first row before the caller confirms.
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            dialog.draw(canvas);
        }
    }

    @Test
    public void theCentreShowsTheServersCategoriesEachWithItsChart() {
        // The default login, whose account is granted all the categories in ALL_TABS.
        open(AppDriver.launchAndLogIn());
        assertEquals(ALL_TABS, tabs());

        DataCenterFragment page = page("助教业绩");
        // Waits for the chart's eight points. All eight order amounts are 0, so the default range
        // holds no orders.
        driver.waitFor(() -> page.rows.size() == 8);
        assertEquals(View.VISIBLE, page.chartsContent.getVisibility());
        assertEquals("助教业绩统计", page.titleView.getText().toString());
        assertEquals(Collections.nCopies(8, 0f), page.orderAmounts);
        // The table's first child is a load-result view instead of rows, because the default range
        // has no ranking data.
        driver.waitFor(() -> page.tableFragment.tableContainer.getChildAt(0) instanceof JsmLoadResultView);

        DataCenterFragment sessions = page("场次业绩");
        driver.waitFor(() -> sessions.rows.size() == 8);
        assertEquals(View.VISIBLE, sessions.chartsContent.getVisibility());
        // The sign-in category keeps its chart content hidden, unlike the two categories above.
        assertEquals(View.GONE, page("员工签到").chartsContent.getVisibility());
    }

    @Test
    public void aTimeRangeReloadsTheChartAndTheTableWithItsFigures() {
        open(AppDriver.launchAndLogIn());
        DataCenterFragment page = page("助教业绩");
        driver.waitFor(() -> page.rows.size() == 8);

        // The start moves to the earliest date and the end stays on today, so the range covers
        // every figure the server returns.
        chooseWith1970(page, R.id.tv_select_screen_start_time);

        // Waiting on the sum, instead of asserting it once, keeps the test from reading the chart
        // before the reload arrives.
        driver.waitFor(() -> sum(page.orderAmounts) == 40545f);
        assertEquals(34516f, sum(page.payAmounts), 0f);
        assertEquals("2026-03-06", page.rows.get(0).getTime());
        assertEquals(990f, page.orderAmounts.get(0), 0f);
        // A range chosen by date replaces the preset label on the button.
        assertEquals("自定义时间", page.screenView.getText().toString());
        assertEquals(Arrays.asList(ZHANG, LI), rows(page));

        // An end before the start leaves no rows: the chart drops the last range's dates.
        chooseWith1970(page, R.id.tv_select_screen_end_time);
        driver.waitFor(() -> page.rows.isEmpty());
        // label(0f) gives the label of the first x position, and it is empty once the chart holds
        // no dates.
        assertEquals("", page.lineChart.getXAxis().label(0f));

        // A preset keeps its range when both date pickers are closed without a date.
        page.screenView.performClick();
        FragmentActivity screen = (FragmentActivity) driver.follow();
        // Picks the one-month preset before opening each date picker and closing it without
        // choosing.
        driver.click(R.id.tv_one_month_time);
        for (int time : new int[]{R.id.tv_select_screen_start_time, R.id.tv_select_screen_end_time}) {
            driver.click(time);
            driver.shownDialog(screen.getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName())
                    .findViewById(R.id.iv_close_dialog).performClick();
        }
        driver.click(R.id.btn_confirm_screen);
        driver.back();
        driver.waitFor(() -> !page.rows.isEmpty());
        // The first chart date is one month before today, which shows the preset range survived
        // both closed pickers.
        assertEquals(LocalDate.now().minusMonths(1).toString(), page.rows.get(0).getTime());
        assertEquals("近1个月", page.screenView.getText().toString());
    }

    @Test
    public void eachCategorysTableShowsItsColumnsAndTheServersRanking() {
        // Each entry holds a tab title, the table's first column title, and the first row with its
        // cells joined by "|".
        String[][] expected = {
                {"助教业绩", "助教名字", ZHANG},
                {"助教业绩详情", "销售经理名字", "张老师|张老师|少儿书法启蒙 第12期|东湖校区|示例市东湖路 18 号 3 楼|2026-03-02 09:00:00|3|3|2|1|33|1|100|10080.00|8400.00|0.00|1680.00|100"},
                {"销售经理业绩", "销售经理名字", ZHANG},
                {"讲师业绩", "讲师名字", "周老师|东湖校区|5|13600000000|2025-02-15|4|3|2|66|1|50|21850.00|19380.00|2470.00|0.00|0"},
                {"讲师业绩详情", "场次地区", "西山校区|示例市分公司|周老师|张老师|2026-03-09 09:30:00|青少年演讲与口才 第8期|2|1|1|50|1|100|20860.00|18880.00|1980.00|0.00|0"},
                {"主持人业绩", "主持人名字", "张老师|东湖校区|6|13800000000|7|4|2|33|2|100|21855.00|19676.00|1980.00|199.00|50"},
                {"联系人业绩", "联系人姓名", "赵敏|13700000004|示例市分公司|东湖运营中心|3|10|8|3|100|3|100|38560.00|33220.00|3660.00|1680.00|33"},
                {"运营中心业绩", "运营中心", "东湖运营中心|示例市分公司|10|5|4|66|4|100|36575.00|33016.00|1680.00|1879.00|50"},
                {"场次业绩", "场次地区", "西山校区|示例市分公司|3|2|1|1|50|1|100|20860.00|18880.00|1980.00|0.00|0"},
                {"分公司业绩", "分公司", "示例市分公司|示例市|6|15|10|4|66|3|75|34605.00|28576.00|4150.00|1879.00|50"},
                {"分公司营业额", "公司名称", "示例市分公司|10|15|10|4|66|3|75|34605.00|28576.00|4150.00|1879.00|50"},
                {"员工签到", "场次名称", "少儿书法启蒙 第12期|东湖校区|示例市分公司|2026-03-02 09:00:00|2026-03-02 11:30:00|1|1"},
                {"分享数据", "联系人姓名", "赵敏|13700000004|东湖校区|东湖运营中心|2|57|4"},
        };
        open(AppDriver.launchAndLogIn());
        // The tabs are visited in turn within one session. Each gets its own long range before its
        // table is read, and only the first row is compared.
        for (String[] table : expected) {
            DataCenterFragment page = page(table[0]);
            chooseWith1970(page, R.id.tv_select_screen_start_time);
            List<String> rows = rows(page);
            assertEquals(table[1], page.tableFragment.table.columnTitles.get(0));
            assertEquals(table[2], rows.get(0));
        }
    }

    @Test
    public void aTableFilteredByOperationCentreShowsOnlyThatCentresContacts() {
        open(AppDriver.launchAndLogIn());
        DataCenterFragment page = page("联系人业绩");
        chooseWith1970(page, R.id.tv_select_screen_start_time);
        // With the long range, the contact table has two rows before any filter.
        assertEquals(2, rows(page).size());

        page.tableFragment.screenButton.performClick();
        FragmentActivity screen = (FragmentActivity) driver.follow();
        driver.click(R.id.tv_select_operation_center_info);
        View picker = driver.shownDialog(screen.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        // The picker lists three centres. Confirming without turning the wheel keeps the first
        // one.
        assertEquals(Arrays.asList("东湖运营中心", "西山运营中心", "北城运营中心"),
                ((WheelPicker) picker.findViewById(R.id.single_picker)).getData());
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        // idle lets the chosen centre reach the filter screen's text field before the assertion
        // reads it.
        driver.idle();
        assertEquals("东湖运营中心", ((TextView) driver.view(R.id.tv_select_operation_center_info)).getText().toString());
        driver.click(R.id.btn_department_screen_confirm);
        driver.back();

        // Once the filter is applied, only one contact row is left.
        driver.waitFor(() -> page.tableFragment.table.rows.size() == 1);
        assertTrue(rows(page).get(0).startsWith("赵敏|13700000004|示例市分公司|东湖运营中心|3|"));

        // 孙丽 belongs to 示例市分公司: with 所属校区 邻市分公司 no contact is left.
        page.tableFragment.screenButton.performClick();
        screen = (FragmentActivity) driver.follow();
        driver.pickMember(R.id.tv_select_service_info, "13700000005");
        driver.click(R.id.tv_select_branch_info);
        // pickLast chooses the last branch in the picker that opens for the branch field.
        driver.pickLast(screen.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        assertEquals("孙丽", ((TextView) driver.view(R.id.tv_select_service_info)).getText().toString());
        driver.click(R.id.btn_department_screen_confirm);
        driver.back();
        // An empty table shows the no-data text instead of rows. The wait looks for that text
        // because rows() would wait for rows that never come.
        driver.waitFor(() -> AppDriver.texts(page.tableFragment.tableContainer).contains("当前没有数据."));
    }

    @Test
    public void theSupervisionFilterKeepsOnlyTheStaffPickedInTheStaffSearch() {
        open(AppDriver.launchAndLogIn());
        DataCenterFragment page = page("助教业绩");
        chooseWith1970(page, R.id.tv_select_screen_start_time);
        assertEquals(Arrays.asList(ZHANG, LI), rows(page));

        page.tableFragment.screenButton.performClick();
        driver.follow();
        // For this category the team filter screen titles its staff field with the assistant
        // label.
        assertEquals("助教姓名", ((TextView) driver.view(R.id.tv_select_staff_info_title)).getText().toString());
        driver.click(R.id.tv_select_staff_info);
        driver.follow();
        ((EditText) driver.view(R.id.et_input_search)).setText("李");
        driver.click(R.id.tv_search);
        RecyclerView found = (RecyclerView) driver.view(R.id.rv_search_result);
        // The search for that one character finds exactly one staff member.
        driver.waitFor(() -> found.getChildCount() == 1);
        assertEquals("李老师 13900000000", ((TextView) found.getChildAt(0)).getText().toString());
        // Tapping the result selects that member. back returns to the filter screen, where the
        // name is now filled in.
        found.getChildAt(0).performClick();
        driver.back();
        assertEquals("李老师", ((TextView) driver.view(R.id.tv_select_staff_info)).getText().toString());
        driver.click(R.id.btn_confirm_team_screen);
        driver.back();

        // After the filter, only the picked staff member's row remains.
        driver.waitFor(() -> page.tableFragment.table.rows.size() == 1);
        assertEquals(Collections.singletonList(LI), rows(page));
    }

    @Test
    public void aStaffSeesOnlyTheCategoriesTheServerGrantsIt() {
        // Launches without the shared login and logs in by hand as another account. It accepts the
        // privacy prompt, follows to the login screen, logs in and follows to the next screen
        // before open.
        AppDriver loggedIn = AppDriver.launch().answerPrivacy(true);
        loggedIn.follow();
        loggedIn.logIn("13900000000", "654321");
        loggedIn.follow();
        open(loggedIn);

        // This account is granted just two categories, shown in this order.
        assertEquals(Arrays.asList("场次业绩", "分公司业绩"), tabs());
    }
}
