/*
 * Robolectric tests for reservation management in the education centre: the paged list and its
 * filter, a reservation's detail, a new reservation and a moved one, each checked afterwards in
 * the list the tab reloads. Each test gets its own logged-in driver from a field initializer and
 * opens the centre, whose current tab is the reservation fragment. Checks read the fragment's
 * dataList by sign number or the rows the RecyclerView currently shows. The static helpers tab,
 * form, row, text and PICKER are also used by SessionJobsTest, so a change to them affects both
 * classes.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.base.loadmore.AutoLoadMoreAdapter;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.EducationCenterActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ReserveItemBean;
import com.jalnedor.education_center.code.view.TabReserveCourseNewFragment;
import com.jalnedor.education_center.code.view.reserve.ModifyReserveActivity;
import com.jalnedor.education_center.code.view.reserve.ReserveCourseActivity;
import com.jalnedor.education_center.code.view.reserve.detail.ReserveCourseDetailActivity;
import com.jalnedor.education_center.code.view.reserve.screen.ReserveScreenFragment;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reservations (教务中心 → 预约管理, ED2-ED5): the paged list and its filter, a reservation's
 * detail, a new reservation and a reservation moved to another session, each then listed as saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ReserveJobsTest {

    /**
     * Tag under which SinglePickerDialogFragment is shown, its simple class name; pickDefault,
     * pickLast and shown find the picker by it.
     */
    static final String PICKER = SinglePickerDialogFragment.class.getSimpleName();

    /**
     * JUnit makes a new test instance per test method, so each test launches and logs in afresh.
     */
    private final AppDriver driver = AppDriver.launchAndLogIn();

    /** The education centre's current tab, once the centre is open. */
    static <T> T tab(AppDriver driver, Class<T> type) {
        // Class.cast throws ClassCastException if another fragment is current, and lets a null
        // current fragment through as null.
        return type.cast(((EducationCenterActivity) driver.current).pagerAdapter.getCurrentFragment());
    }

    /**
     * Relies on the reservation tab being the centre's current tab right after it opens.
     */
    private TabReserveCourseNewFragment openReservations() {
        driver.openFunction("教务中心");
        return tab(driver, TabReserveCourseNewFragment.class);
    }

    /** Waits for the list to hold just these reservations, by number, in this order. */
    private void waitForReservations(TabReserveCourseNewFragment tab, String... signNos) {
        // List equality checks count and order together, so the wait succeeds only when the loaded
        // list is exactly these numbers in this sequence.
        driver.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (ReserveItemBean item : tab.dataList) {
                shown.add(item.getSignNo());
            }
            return shown.equals(Arrays.asList(signNos));
        });
    }

    /** The session picker, over all areas: takes the first session offered, or the last; returns what it offered. */
    private List<?> pickSession(int field, boolean last) {
        // The field opens a separate session picking screen, left with confirm and back once a
        // session is chosen.
        driver.click(field);
        driver.follow();
        driver.click(R.id.ll_select_area_content);
        // The area dialog is confirmed without touching its wheels, so its starting selection is
        // what the session list is filtered by.
        driver.shown(AreaPickerDialogFragment.class.getSimpleName()).findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.click(R.id.ll_select_session_name_content);
        // The offered sessions are read before picking, so the returned list is what the wheel
        // showed, independent of the choice.
        List<?> sessions = ((WheelPicker) driver.shown(PICKER).findViewById(R.id.single_picker)).getData();
        if (last) {
            // pickLast needs the fragment manager that shows the picker; here it is the activity's
            // own, while pickDefault only needs the tag.
            driver.pickLast(((FragmentActivity) driver.current).getSupportFragmentManager(), PICKER);
        } else {
            driver.pickDefault(PICKER);
        }
        driver.click(R.id.btn_confirm);
        driver.back();
        return sessions;
    }

    private void waitForToast(String text) {
        driver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Each row of a form screen's list: its name and the value it shows. */
    static Map<String, Object> form(RecyclerView list) {
        // LinkedHashMap keeps rows in adapter order; a later row with the same name replaces the
        // earlier value but keeps the first position.
        Map<String, Object> rows = new LinkedHashMap<>();
        for (FormBean row : ((FormListAdapter) list.getAdapter()).getItems()) {
            rows.put(row.getName(), row.getValue());
        }
        return rows;
    }

    /** The list's row at this position, scrolled into view, once its view id shows this text. */
    static View row(AppDriver driver, RecyclerView rows, int position, int id, String text) {
        // A one-element array lets the lambda hand out the found row, since locals captured by a
        // lambda must be effectively final.
        View[] row = new View[1];
        driver.waitFor(() -> {
            // Scrolling and idling on each poll brings the position back into view if it was
            // recycled; when several attached rows match, the last one in child order is returned.
            rows.scrollToPosition(position);
            driver.idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView shown = rows.getChildAt(i).findViewById(id);
                // contentEquals compares the CharSequence content, so styled text in the TextView
                // still matches a plain string.
                if (shown != null && text.contentEquals(shown.getText())) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** The row showing this reservation of the list's first page. */
    private View row(TabReserveCourseNewFragment tab, String signNo) {
        // Waits for a full first page of ten, then walks dataList to the number; a number not on
        // that page runs past the end and throws IndexOutOfBoundsException.
        driver.waitFor(() -> tab.dataList.size() == 10);
        int position = 0;
        while (!tab.dataList.get(position).getSignNo().equals(signNo)) {
            position++;
        }
        // The matched text includes the label prefix as the row shows it, not the bare number.
        return row(driver, tab.recyclerView, position, R.id.tv_reserve_number, "预约单号：" + signNo);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void theListPagesAndItsFilterNarrowsItByMemberSessionAndCheckIn() {
        TabReserveCourseNewFragment tab = openReservations();
        // The first page is the ten newest reservations, newest first.
        waitForReservations(tab, "YY202604020014", "YY202603290013", "YY202603280012", "YY202603220011", "YY202603210010",
                "YY202603200009", "YY202603020008", "YY202603010007", "YY202602260006", "YY202602250005");
        View first = driver.rowWith(tab.recyclerView, "预约单号：YY202604020014");
        assertEquals("青少年演讲与口才 第9期", text(first, R.id.tv_reserve_course_session_name));
        assertEquals("刘洋", text(first, R.id.tv_reserve_student_name));
        assertEquals("预约组号：1", text(first, R.id.tv_reserve_group_number));

        // Scrolled to its end, the list loads the second page, the last one.
        RecyclerView rows = tab.recyclerView;
        driver.waitFor(() -> {
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            driver.idle();
            // The user drags the list up and holds it before letting go, so it stops without a fling.
            long t = SystemClock.uptimeMillis();
            int x = rows.getWidth() / 2;
            // Touching 10 px above the bottom and moving to 10 px from the top drags the list up
            // by nearly its height; the 300 ms hold at the same point before the up event gives no
            // velocity to fling with.
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, rows.getHeight() - 10, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_MOVE, x, 10, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_MOVE, x, 10, 0));
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 610, MotionEvent.ACTION_UP, x, 10, 0));
            driver.idle();
            // The second page adds the last four reservations, 10 + 4 = 14, after which the footer
            // switches to the no-more type.
            return tab.dataList.size() == 14;
        });
        // Index 13 is the last of the 14, the oldest reservation.
        assertEquals("YY202602200001", tab.dataList.get(13).getSignNo());
        assertEquals(AutoLoadMoreAdapter.TYPE_NO_MORE, tab.mLoadMoreAdapter.footerType);

        driver.click(R.id.rl_screen_outer_content);
        // The member field shows the phone number followed by the member's name in parentheses.
        driver.pickMember(R.id.input_student_name_or_phone, "13700000001");
        assertEquals("13700000001(王小明)", text(driver.view(R.id.input_student_name_or_phone), R.id.tv_input_popup_value));
        driver.click(R.id.btn_confirm);
        // Confirming the filter reloads the list with that member's three reservations only.
        waitForReservations(tab, "YY202603200009", "YY202602250004", "YY202602200001");

        driver.click(R.id.rl_screen_outer_content);
        // With the member still chosen, the last session on the wheel narrows the list to one
        // reservation.
        pickSession(R.id.input_reserve_session, true);
        driver.click(R.id.btn_confirm);
        waitForReservations(tab, "YY202602200001");

        // Reset lists all again; then only those not checked in at a session that has begun.
        driver.click(R.id.rl_screen_outer_content);
        // Reset clears every filter, so the list returns to a full first page.
        driver.click(R.id.btn_reset);
        driver.waitFor(() -> tab.dataList.size() == 10);
        driver.click(R.id.rl_screen_outer_content);
        driver.click(R.id.input_sign_state);
        // The check-in state picker is shown by the screen fragment's child fragment manager,
        // found through that fragment's tag, so pickLast is given that manager.
        driver.pickLast(((FragmentActivity) driver.current).getSupportFragmentManager()
                .findFragmentByTag(ReserveScreenFragment.class.getSimpleName()).getChildFragmentManager(), PICKER);
        driver.click(R.id.btn_confirm);
        // The last check-in state leaves three reservations.
        waitForReservations(tab, "YY202603210010", "YY202603020008", "YY202602210003");
    }

    @Test
    public void aReservationsDetailShowsItsCheckInsAndOffersTheChange() {
        TabReserveCourseNewFragment tab = openReservations();
        // Tapping the whole row, not its modify button, opens the detail screen.
        row(tab, "YY202603280012").performClick();
        ReserveCourseDetailActivity detail = (ReserveCourseDetailActivity) driver.follow();

        Map<String, Object> form = form(detail.recyclerView);
        assertEquals("陈佳怡", form.get("学员姓名"));
        assertEquals("亲子阅读训练营", form.get("预约课程"));
        assertEquals("亲子阅读训练营 第3期", form.get("预约场次"));
        assertEquals("南湖校区", form.get("上课地点"));
        assertEquals("是", form.get("是否全部签到"));
        // A check-in row's name is the session with its start time, so only the key's presence is
        // checked, not its value.
        assertTrue(form.containsKey("亲子阅读训练营 第3期 2026-04-12 09:50:00"));

        driver.click(R.id.btn_modify_reserve_course_detail);
        ModifyReserveActivity modify = (ModifyReserveActivity) driver.follow();
        // The modify screen receives the reservation in paramsBean, keyed by its sign number.
        assertEquals("YY202603280012", modify.paramsBean.getSignNo());
    }

    @Test
    public void aNewReservationIsListedFirstAndTheSameOneAgainIsRefused() {
        TabReserveCourseNewFragment tab = openReservations();
        driver.click(R.id.rl_reserve_course_outer_content);
        // follow returns the newly current activity, checked here for its type.
        assertTrue(driver.follow() instanceof ReserveCourseActivity);

        driver.pickMember(R.id.ll_student_info_in_reserve_course, "13700000001");
        driver.click(R.id.ll_select_course_content);
        // pickDefault returns the values the wheel offered; this member has one course.
        assertEquals(Arrays.asList("少儿书法启蒙"), driver.pickDefault(PICKER));
        // Sessions are offered newest first, so the default pick is the first of the three.
        assertEquals(Arrays.asList("少儿书法启蒙 第14期 2026-05-10", "少儿书法启蒙 第13期 2026-04-06", "少儿书法启蒙 第12期 2026-03-02"),
                pickSession(R.id.ll_select_session_content, false));
        // The picked session is shown without its date.
        assertEquals("少儿书法启蒙 第14期", text(driver.current.getWindow().getDecorView(), R.id.tv_select_session));
        driver.click(R.id.tv_reserve_group_num);
        assertEquals(Arrays.asList("1", "2"), driver.pickDefault(PICKER));
        driver.click(R.id.btn_reserve_submit);
        waitForToast("操作成功");

        // Submitting the same member and session again is refused by the server as a duplicate.
        driver.click(R.id.btn_reserve_submit);
        waitForToast("该学员已预约该场次");

        // Another member clears the course, session and group picked for the first.
        driver.pickMember(R.id.ll_student_info_in_reserve_course, "13700000002");
        // With the course cleared, the submit check stops at the missing course.
        driver.click(R.id.btn_reserve_submit);
        waitForToast("请选择预约课程");

        driver.back();
        // Back on the list, it reloads with the new reservation first.
        driver.waitFor(() -> tab.dataList.size() == 10 && "少儿书法启蒙 第14期".equals(tab.dataList.get(0).getCourseSessionName()));
        View row = driver.rowWith(tab.recyclerView, "少儿书法启蒙 第14期");
        assertEquals("王小明", text(row, R.id.tv_reserve_student_name));
        assertEquals("预约组号：1", text(row, R.id.tv_reserve_group_number));
    }

    @Test
    public void aReservationMovedToAnotherSessionIsListedAsChanged() {
        TabReserveCourseNewFragment tab = openReservations();
        // The row's modify button opens the modify screen directly, bypassing the detail.
        row(tab, "YY202603290013").findViewById(R.id.btn_modify_reserve).performClick();
        driver.follow();
        assertEquals("亲子阅读训练营 第3期 2026-03-29 16:45:00 null", text(driver.current.getWindow().getDecorView(), R.id.tv_current_session));

        // A group picked for the earliest session is not kept once another session is picked.
        pickSession(R.id.ll_modify_session_content, true);
        // The group picker offers only group 1 for the session just picked.
        driver.click(R.id.ll_modify_group_num_content);
        assertEquals(Arrays.asList("1"), driver.pickDefault(PICKER));

        // The course's latest session has no groups: group 0 is the one choice.
        assertEquals("亲子阅读训练营 第5期 2026-05-31", pickSession(R.id.ll_modify_session_content, false).get(0));
        // Confirming right after picking the later session is refused because the earlier group
        // was cleared.
        driver.click(R.id.btn_modify_reserve_confirm);
        waitForToast("请选择组号");
        driver.click(R.id.ll_modify_group_num_content);
        // That session offers only group 0.
        assertEquals(Arrays.asList("0"), driver.pickDefault(PICKER));
        driver.click(R.id.btn_modify_reserve_confirm);
        waitForToast("操作成功");

        driver.back();
        // The reloaded list shows the moved reservation, still second, under its new session name.
        driver.waitFor(() -> "亲子阅读训练营 第5期".equals(tab.dataList.get(1).getCourseSessionName()));
        View row = row(tab, "YY202603290013");
        assertEquals("亲子阅读训练营 第5期", text(row, R.id.tv_reserve_course_session_name));
        assertEquals("王芳", text(row, R.id.tv_reserve_student_name));
        assertEquals("预约组号：0", text(row, R.id.tv_reserve_group_number));
    }

    @Test
    public void aReservationLackingAChoiceIsRefusedAsIsAMemberWithoutCourses() {
        openReservations();
        driver.click(R.id.rl_reserve_course_outer_content);
        driver.follow();
        // Submitting an empty form is refused at the member check first, then, with a member
        // picked, at the course check.
        driver.click(R.id.btn_reserve_submit);
        waitForToast("请输入学员信息");
        driver.pickMember(R.id.ll_student_info_in_reserve_course, "13700000004");
        driver.click(R.id.btn_reserve_submit);
        waitForToast("请选择预约课程");
        driver.click(R.id.ll_select_course_content);
        // This member has no courses, so the course picker does not open and a toast explains why.
        waitForToast("该学员没有预约课程");
        driver.back();

        // On the modify screen of another reservation, confirming without picking a session is
        // refused.
        row(tab(driver, TabReserveCourseNewFragment.class), "YY202603290013").findViewById(R.id.btn_modify_reserve).performClick();
        driver.follow();
        driver.click(R.id.btn_modify_reserve_confirm);
        waitForToast("请选择场次");
    }
}
