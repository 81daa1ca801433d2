/*
 * Exercises the education centre's student-course tabs and sign-up-form tab against the stub data
 * served to the logged-in driver. Each test opens a tab with openTab and waits with waitForIds
 * until the tab's list holds exactly the expected ids, in order. It then filters, pages, opens
 * rows, or adds and changes a course through the driver. Its assertions read the list fragment's
 * dataList and the texts shown on the detail screens. The helpers act on the driver's current
 * activity, so each must run after the step that opened the screen it reads.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.ChapterProgressActivity;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.EducationCenterActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.SignFormInfo;
import com.jalnedor.education_center.code.view.TabStudentCourseOfflineNewFragment;
import com.jalnedor.education_center.code.view.TabStudentCourseOnlineNewFragment;
import com.jalnedor.education_center.code.view.TabStudentSignFormFragment;
import com.jalnedor.education_center.code.view.course.offline.CourseDetailOfflineActivity;
import com.jalnedor.education_center.code.view.course.offline.ModifyStudentOfflineCourseActivity;
import com.jalnedor.education_center.code.view.course.offline.StudentCheckRecordActivity;
import com.jalnedor.education_center.code.view.course.online.CourseDetailOnlineActivity;
import com.jalnedor.education_center.code.view.signform.SignFormDetailActivity;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The education centre's student courses (ED17-ED21: online courses with their chapter progress and
 * detail; offline courses, their detail, adding and changing one, a student's check-in record) and
 * its sign-up forms (ED22), each from the centre's tab.
 */
@RunWith(RobolectricTestRunner.class)
public class StudentCourseJobsTest {

    /**
     * JUnit builds a new instance for each test, so every test starts from its own launch and
     * login.
     */
    private final AppDriver driver = AppDriver.launchAndLogIn();

    /** Opens the centre on this tab and returns the tab's list once it shows its first page. */
    @SuppressWarnings("unchecked")
    private <T> BaseListFragment<T> openTab(String title, Class<?> type) {
        EducationCenterActivity centre = (EducationCenterActivity) driver.openFunction("教务中心");
        ViewGroup tabs = (ViewGroup) driver.view(R.id.education_center_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // A tab is matched by its label text. A title with no match clicks nothing, and the
            // wait below can then never be met.
            if (title.contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
            }
        }
        // A one-element array lets the lambda store the fragment it found, since a lambda may only
        // capture effectively final locals.
        BaseListFragment<T>[] tab = new BaseListFragment[1];
        // Passes only once the pager's current fragment has the expected class and its first page
        // of data has loaded. The class check keeps the previously shown tab from being returned
        // while the pager switches.
        driver.waitFor(() -> type.isInstance(tab[0] = (BaseListFragment<T>) EducationCenterActivity.getPagerAdapter(centre).getCurrentFragment())
                && !tab[0].dataList.isEmpty());
        return tab[0];
    }

    /** Waits for the list to show exactly these rows (by the member course's or form's id). */
    private void waitForIds(BaseListFragment<?> tab, String... ids) {
        // Rows are compared as id strings: a sign-up form's id is taken as it is, and a student
        // course's numeric id goes through String.valueOf. The wait also needs a finished layout
        // with at least one child, so callers can click rows straight after.
        driver.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (Object row : tab.dataList) {
                shown.add(row instanceof SignFormInfo ? ((SignFormInfo) row).id : String.valueOf(((StudentCourseBean) row).id));
            }
            return shown.equals(Arrays.asList(ids)) && !tab.recyclerView.isLayoutRequested() && tab.recyclerView.getChildCount() > 0;
        });
    }

    /** The list's row at this position, scrolled into view. */
    private View row(RecyclerView list, int position) {
        View[] row = new View[1];
        driver.waitFor(() -> {
            // The scroll is repeated on each poll because a view holder for a position exists only
            // after the recycler view has laid it out; until then findViewHolderForAdapterPosition
            // returns null.
            list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // The assignment inside the condition keeps the found row view for the return below.
            return holder != null && (row[0] = holder.itemView) != null;
        });
        return row[0];
    }

    /**
     * Finds a view by id inside the row at this position, such as a row's progress, modify or
     * check-in record button.
     */
    private View rowView(BaseListFragment<?> tab, int position, int id) {
        return row(tab.recyclerView, position).findViewById(id);
    }

    /** Waits for the screen to show these texts once the list's row at this position is in view. */
    private void shows(int list, int position, String... texts) {
        // Scrolling the row into view first lets its texts be bound. The wait then passes once
        // every given text is visible, in any order.
        row((RecyclerView) driver.view(list), position);
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList(texts)));
    }

    /** The picker's row as it opens (the wheel's first). */
    private void pickFirst(FragmentManager manager) {
        // The dialog is looked up by its class's simple name as the tag, in the fragment manager
        // that showed it. Confirming without moving the wheel picks the value the wheel opens on.
        View picker = driver.shownDialog(manager, SinglePickerDialogFragment.class.getSimpleName());
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        driver.idle();
    }

    @Test
    public void onlineCoursesOfAStudentOpenTheirChapterProgressAndDetail() {
        BaseListFragment<StudentCourseBean> online = openTab("学员课程线上", TabStudentCourseOnlineNewFragment.class);
        // Unfiltered, the first page lists five online courses, highest id first.
        waitForIds(online, "6105", "6104", "6103", "6102", "6101");

        driver.click(R.id.rl_screen_outer_content);
        driver.pickMember(R.id.input_student_info_in_online_student_course_screen, "王芳");
        driver.click(R.id.btn_confirm_in_online_student_course_screen);
        // Filtering by one student leaves that student's two courses.
        waitForIds(online, "6103", "6102");
        // The first of the two rows hides its progress button, so the second row is used to open
        // chapter progress.
        assertEquals(View.GONE, rowView(online, 0, R.id.btn_watch_study_progress).getVisibility());

        rowView(online, 1, R.id.btn_watch_study_progress).performClick();
        assertTrue(driver.follow() instanceof ChapterProgressActivity);
        RecyclerView chapters = (RecyclerView) driver.view(R.id.rv_chapter_progress);
        // Waits for all three chapters before scrolling to the third, whose row carries the course
        // name, chapter title and percentage.
        driver.waitFor(() -> chapters.getAdapter().getItemCount() == 3);
        shows(R.id.rv_chapter_progress, 2, "家庭教育公开课", "第3章 建立家庭规则", "30%");
        // Going back returns to the centre, so the same list fragment is still the one shown.
        driver.back();

        row(online.recyclerView, 1).performClick();
        assertTrue(driver.follow() instanceof CourseDetailOnlineActivity);
        // In the detail form, row 0 holds the student's name and phone, and row 5 the course and
        // its progress.
        shows(R.id.rv_online_course_detail_form, 0, "王芳", "13700000006");
        shows(R.id.rv_online_course_detail_form, 5, "家庭教育公开课", "76%");
    }

    @Test
    public void offlineCoursesComePageByPageAndTheCourseFilterNarrowsThem() {
        BaseListFragment<StudentCourseBean> offline = openTab("学员课程线下", TabStudentCourseOfflineNewFragment.class);
        // The first page holds ten courses, ids 6012 down to 6003.
        waitForIds(offline, "6012", "6011", "6010", "6009", "6008", "6007", "6006", "6005", "6004", "6003");
        // Scrolling past the last row asks for the next page. Idling two seconds lets the smooth
        // scroll run to its end.
        offline.recyclerView.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.waitFor(() -> offline.dataList.size() == 12);
        // Twelve rows, the last with id 6001, mean the second page added two courses.
        assertEquals(6001, offline.dataList.get(11).id);

        driver.click(R.id.rl_screen_outer_content);
        driver.click(R.id.input_course_name_in_offline_student_course_screen);
        // The course picker belongs to the filter fragment's child fragment manager, so the filter
        // fragment is first found by its tag in the activity.
        pickFirst(((FragmentActivity) driver.current).getSupportFragmentManager()
                .findFragmentByTag("StudentCourseOfflineScreenFragment").getChildFragmentManager());
        driver.click(R.id.btn_confirm_in_offline_student_course_screen);
        // The course picked from the wheel's first position leaves six courses. The last row's
        // name confirms which course that was.
        waitForIds(offline, "6011", "6009", "6008", "6005", "6003", "6001");
        assertEquals("少儿书法启蒙", offline.dataList.get(5).courseName);
    }

    @Test
    public void anOfflineCourseOpensItsDetailAndItsSignUpForm() {
        BaseListFragment<StudentCourseBean> offline = openTab("学员课程线下", TabStudentCourseOfflineNewFragment.class);
        driver.click(R.id.rl_screen_outer_content);
        driver.pickMember(R.id.input_student_info_in_offline_student_course_screen, "王小明");
        driver.click(R.id.btn_confirm_in_offline_student_course_screen);
        // The student filter leaves two courses, and the second of them (6001) is opened.
        waitForIds(offline, "6007", "6001");

        row(offline.recyclerView, 1).performClick();
        assertTrue(driver.follow() instanceof CourseDetailOfflineActivity);
        shows(R.id.rv_offline_course_detail_form, 0, "王小明", "13700000001");
        // Row 6 of the detail holds the course name, the session number and the session's full
        // name.
        shows(R.id.rv_offline_course_detail_form, 6, "少儿书法启蒙", "12", "少儿书法启蒙 第12期");
        RecyclerView form = (RecyclerView) driver.view(R.id.rv_offline_course_detail_form);
        // The form's last row links to the sign-up form. Only the end of the started page's image
        // url is checked, which keeps the test free of the stub server's address.
        row(form, form.getAdapter().getItemCount() - 1).performClick();
        assertTrue(driver.waitForStartedActivity().getStringExtra(SignFormDetailActivity.PARAMS_URL).endsWith("/staff-files/registerForm/7001.png"));
    }

    @Test
    public void anAddedOfflineCourseIsListedAndAChangeOfItIsKept() {
        BaseListFragment<StudentCourseBean> offline = openTab("学员课程线下", TabStudentCourseOfflineNewFragment.class);
        driver.click(R.id.rl_new_add_outer_content);
        ModifyStudentOfflineCourseActivity add = (ModifyStudentOfflineCourseActivity) driver.follow();
        // Saving with nothing filled in asks first for the student. Once a student is picked it
        // asks for the course, so the student is validated before the course.
        driver.click(R.id.btn_confirm_in_modify_course_offline);
        assertEquals(add.getString(R.string.string_please_input_student_name_or_phone_text), ShadowToast.getTextOfLatestToast());

        driver.pickMember(R.id.rl_student_info_in_modify_offline, "孙丽");
        driver.click(R.id.btn_confirm_in_modify_course_offline);
        assertEquals(add.getString(R.string.string_please_select_student_sing_up_course_text), ShadowToast.getTextOfLatestToast());
        driver.click(R.id.rl_sign_up_course_in_modify_offline);
        pickFirst(add.getSupportFragmentManager());
        ((EditText) driver.view(R.id.et_input_remark_in_modify_offline)).setText("想上周末班");
        driver.click(R.id.btn_confirm_in_modify_course_offline);
        // The add screen finishes after a successful save. Going back shows the list again, with
        // the new course (id 6106) at the top.
        driver.waitFor(add::isFinishing);
        driver.back();
        // Waiting for the layout as well as the data keeps the row lookup below from reading a row
        // bound to old data.
        driver.waitFor(() -> offline.dataList.get(0).id == 6106 && !offline.recyclerView.isLayoutRequested());
        assertEquals(Arrays.asList("孙丽", "少儿书法启蒙", "想上周末班"),
                Arrays.asList(offline.dataList.get(0).memberName, offline.dataList.get(0).courseName, offline.dataList.get(0).remark));

        rowView(offline, 0, R.id.btn_modify_in_offline_course).performClick();
        ModifyStudentOfflineCourseActivity modify = (ModifyStudentOfflineCourseActivity) driver.follow();
        // The modify screen opens with the student already filled in, so only the remark needs
        // changing.
        assertEquals("孙丽", ((TextView) driver.view(R.id.tv_student_info_in_modify_offline)).getText().toString());
        ((EditText) driver.view(R.id.et_input_remark_in_modify_offline)).setText("改到周六上午");
        driver.click(R.id.btn_confirm_in_modify_course_offline);
        driver.waitFor(modify::isFinishing);
        driver.back();
        driver.waitFor(() -> "改到周六上午".equals(offline.dataList.get(0).remark));
        // The id is unchanged after the save, so the change edited course 6106 instead of adding
        // another.
        assertEquals(6106, offline.dataList.get(0).id);
    }

    @Test
    public void aStudentsCheckInRecordListsTheCheckInsAtTheCoursesSessions() {
        BaseListFragment<StudentCourseBean> offline = openTab("学员课程线下", TabStudentCourseOfflineNewFragment.class);
        waitForIds(offline, "6012", "6011", "6010", "6009", "6008", "6007", "6006", "6005", "6004", "6003");
        rowView(offline, 0, R.id.btn_check_record_in_course_offline).performClick();
        StudentCheckRecordActivity record = (StudentCheckRecordActivity) driver.follow();

        // Once loaded, the record table holds one check-in. Its cells are compared as strings in
        // column order, with an empty string where a cell has no value.
        SmartTable<?> table = record.table;
        driver.waitFor(() -> table.rows.size() == 1);
        assertEquals(Arrays.asList("1", "刘洋", "13700000003", "", "0", "2026-03-09 09:20:00", "青少年演讲与口才 第8期", "2026-03-09 09:30:00"),
                table.rows.get(0));
    }

    @Test
    public void signUpFormsOfAStudentOpenTheFormsPage() throws Exception {
        BaseListFragment<SignFormInfo> forms = openTab("学员报名表", TabStudentSignFormFragment.class);
        // The forms keep the order in which they were loaded, which here is not by id.
        waitForIds(forms, "7005", "7001", "7002", "7003", "7004");

        driver.click(R.id.rl_screen_outer_content);
        driver.pickMember(R.id.input_student_in_sign_form_filter, "王芳");
        driver.click(R.id.btn_confirm_in_sign_form_filter);
        // Filtering by one student leaves that student's two forms, in the same relative order.
        waitForIds(forms, "7005", "7004");

        rowView(forms, 0, R.id.tv_look_sign_form).performClick();
        SignFormDetailActivity detail = (SignFormDetailActivity) driver.follow();
        // The image url is the extra that started the form page.
        String url = detail.getIntent().getStringExtra(SignFormDetailActivity.PARAMS_URL);
        assertTrue(url.endsWith("/staff-files/registerForm/7005.png"));
        // ImageIO.read returns null for data it cannot decode, so a non-null image shows the url
        // serves a readable picture.
        assertNotNull(ImageIO.read(new URL(url)));
        assertTrue(driver.visibleTexts().contains("查看报名表"));
    }
}
