/*
 * Robolectric tests for the education centre's check-in list and the screens it opens, each driven
 * through AppDriver after a fresh log-in. They cover filtering by a picked member and a typed
 * session, paging through a check-in's proof photos, and the detail screen with the intent it
 * starts. They also cover changing a group number, with its validation, and a check-in by hand
 * that finds the member by mobile number, with its error toasts. Helpers read view text by id,
 * wait for a given toast, collect the listed check-in numbers in order, and open the group change
 * for one fixed check-in.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalnedor.staff.testing.AppDriver.texts;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.LookImagesActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CheckInBean;
import com.jalnedor.education_center.code.view.TabSignManageNewFragment;
import com.jalnedor.education_center.code.view.sign.ManualSignInActivity;
import com.jalnedor.education_center.code.view.sign.ModifyGroupNumActivity;
import com.jalnedor.education_center.code.view.sign.SignDetailActivity;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The education centre's check-ins (tab 签到管理): the list with its filter and proof photos (ED10,
 * CM2), a check-in's detail (ED11), a change of its group (ED12) and a check-in by hand (ED13),
 * with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInJobsTest {

    private AppDriver driver;

    @Before
    public void logIn() {
        // Runs before each test. Each test then opens the list itself through openCheckIns.
        driver = AppDriver.launchAndLogIn();
    }

    /** 教务中心 → 签到管理, once its first page is listed. */
    private TabSignManageNewFragment openCheckIns() {
        return driver.educationTab("签到管理", TabSignManageNewFragment.class);
    }

    private String text(int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    private void waitForToast(String text) {
        // This toast is polled rather than read at once, because some toasts appear only after
        // work that finishes later than the click. The direct assertEquals checks elsewhere read
        // toasts the click raises immediately.
        driver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static List<String> numbers(TabSignManageNewFragment list) {
        // The order follows dataList, so the first entry is the top row.
        List<String> numbers = new ArrayList<>();
        for (CheckInBean c : list.dataList) {
            numbers.add(c.getCheckInNo());
        }
        return numbers;
    }

    private ModifyGroupNumActivity openGroupChange(TabSignManageNewFragment list) {
        // Every group-change test starts from this same check-in. The helper asserts its group is
        // 2 and that the group-change screen shows its member and current group before returning.
        View row = driver.rowWith(list.mRecyclerView, "签到单号：QD202604120010");
        assertTrue(texts(row).contains("组号：2"));
        row.findViewById(R.id.btn_modify_group_number).performClick();
        ModifyGroupNumActivity modify = (ModifyGroupNumActivity) driver.follow();
        assertEquals("王芳", text(R.id.tv_student_name_in_modify_group_num));
        assertEquals("2", text(R.id.tv_current_group_num));
        return modify;
    }

    @Test
    public void theListIsFilteredByMemberAndSessionAndShowsACheckInsPhotos() {
        TabSignManageNewFragment list = openCheckIns();
        // Before any filter, the newest check-in is expected at the top.
        assertEquals("QD202604120010", numbers(list).get(0));

        driver.click(R.id.rl_screen_outer_content);
        // The member filter is set by picking from the search that this field launches. The
        // session name is typed into the field's inner input.
        driver.pickMember(R.id.input_student_name_or_phone_in_sign_screen, "13700000001");
        ((EditText) driver.view(R.id.input_session_name_in_sign_screen).findViewById(R.id.et_input_value)).setText("第12期");
        driver.click(R.id.btn_confirm_in_sign_screen);
        // Together, the two filters must leave exactly one check-in.
        driver.waitFor(() -> numbers(list).equals(Arrays.asList("QD202603020001")));

        View row = driver.rowWith(list.mRecyclerView, "签到单号：QD202603020001");
        assertTrue(texts(row).containsAll(Arrays.asList("王小明", "少儿书法启蒙 第12期")));
        row.findViewById(R.id.btn_look_sign_voucher).performClick();
        LookImagesActivity photos = (LookImagesActivity) driver.follow();
        // There are two proof images. The counter reads current/total and moves from 1/2 to 2/2
        // after paging.
        assertEquals(2, photos.viewPager.getAdapter().getCount());
        assertTrue(photos.imageUrls.get(1).endsWith("/staff-files/checkin/QD202603020001-2.png"));
        assertEquals("1/2", text(R.id.tv_images_content));
        photos.viewPager.setCurrentItem(1);
        driver.idle();
        assertEquals("2/2", text(R.id.tv_images_content));
    }

    @Test
    public void aCheckInsDetailShowsItsRecordAndOffersTheGroupChange() {
        TabSignManageNewFragment list = openCheckIns();
        driver.rowWith(list.mRecyclerView, "签到单号：QD202604120010").performClick();
        SignDetailActivity detail = (SignDetailActivity) driver.follow();
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("签到单号", "QD202604120010",
                "学员姓名", "王芳", "场次名称", "亲子阅读训练营 第3期")));

        // The detail's confirm button starts the group change with the check-in bean as a
        // Parcelable extra, here the one with id 10. The detail stays open beneath it.
        driver.click(R.id.btn_confirm_in_sign_detail);
        Intent modify = driver.waitForStartedActivity();
        assertEquals(ModifyGroupNumActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals(10, ((CheckInBean) modify.getParcelableExtra(ModifyGroupNumActivity.KEY_ENTER_PARAMS_BEAN)).getId());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aChangedGroupNumberIsListed() {
        TabSignManageNewFragment list = openCheckIns();
        ModifyGroupNumActivity modify = openGroupChange(list);
        ((EditText) driver.view(R.id.et_input_modify_group_num)).setText("5");
        driver.click(R.id.btn_confirm_in_modify_group_num);
        // A valid number finishes the activity with a success toast.
        driver.waitFor(modify::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        driver.back();

        // This is waited on because the list reflects the new group only after returning. The
        // first item is the check-in that was changed.
        driver.waitFor(() -> list.dataList.get(0).getGroupId() == 5);
        assertTrue(texts(driver.rowWith(list.mRecyclerView, "签到单号：QD202604120010")).contains("组号：5"));
    }

    @Test
    public void aNewGroupNumberMustBeGivenAndAboveZero() {
        ModifyGroupNumActivity modify = openGroupChange(openCheckIns());
        // Empty input is refused at once with a toast. The value 0 is refused by a later check, so
        // that toast is waited for. Neither case finishes the activity.
        driver.click(R.id.btn_confirm_in_modify_group_num);
        assertEquals("请输入新的组号", ShadowToast.getTextOfLatestToast());

        ((EditText) driver.view(R.id.et_input_modify_group_num)).setText("0");
        driver.click(R.id.btn_confirm_in_modify_group_num);
        waitForToast("请输入正确的组号");
        assertFalse(modify.isFinishing());
    }

    @Test
    public void aManualCheckInIsListed() {
        TabSignManageNewFragment list = openCheckIns();
        driver.click(R.id.rl_manual_sign_in_outer_content);
        ManualSignInActivity manual = (ManualSignInActivity) driver.follow();
        ((EditText) driver.view(R.id.et_input_mobile_in_manual_sign_in)).setText("13700000003");
        // The member must be looked up by mobile number before a session can be chosen.
        driver.click(R.id.btn_query_in_manual_sign_in);
        driver.waitFor(() -> "刘洋".equals(text(R.id.tv_member_name_in_manual_sign_in)));

        // The sessions of the course 刘洋 bought (亲子阅读训练营) that are not over.
        driver.click(R.id.input_session_in_manual_sign_in);
        // The offered sessions are returned in list order. The default pick leaves the first one
        // selected, and the new check-in then carries it.
        assertEquals(Arrays.asList("亲子阅读训练营 第3期", "亲子阅读训练营 第4期", "亲子阅读训练营 第5期"), driver.pickDefault(SinglePickerDialogFragment.class.getSimpleName()));
        driver.click(R.id.btn_confirm_in_manual_sign_in);
        driver.waitFor(manual::isFinishing);
        driver.back();

        // After returning, the manual check-in is expected at the top of the list.
        driver.waitFor(() -> "刘洋".equals(list.dataList.get(0).getMemberName()));
        assertEquals("亲子阅读训练营 第3期", list.dataList.get(0).getCourseSessionName());
        assertTrue(texts(driver.rowWith(list.mRecyclerView, "刘洋")).contains("亲子阅读训练营 第3期"));
    }

    @Test
    public void aManualCheckInNeedsAMemberFoundByMobileAndOneOfTheirSessions() {
        openCheckIns();
        driver.click(R.id.rl_manual_sign_in_outer_content);
        ManualSignInActivity manual = (ManualSignInActivity) driver.follow();
        // Confirming before any lookup is refused. An unknown mobile number gives a not-found
        // toast after the query.
        driver.click(R.id.btn_confirm_in_manual_sign_in);
        assertEquals("请先查询学员", ShadowToast.getTextOfLatestToast());

        ((EditText) driver.view(R.id.et_input_mobile_in_manual_sign_in)).setText("13799999999");
        driver.click(R.id.btn_query_in_manual_sign_in);
        waitForToast("未找到该手机号的学员");

        // 赵敏 bought no course: no session to check in at.
        ((EditText) driver.view(R.id.et_input_mobile_in_manual_sign_in)).setText("13700000004");
        driver.click(R.id.btn_query_in_manual_sign_in);
        driver.waitFor(() -> "赵敏".equals(text(R.id.tv_member_name_in_manual_sign_in)));
        driver.click(R.id.input_session_in_manual_sign_in);
        // A found member with no session makes the picker refuse to open, and confirm then asks
        // for a session without finishing the screen.
        assertEquals("该学员暂无可签到的场次", ShadowToast.getTextOfLatestToast());
        driver.click(R.id.btn_confirm_in_manual_sign_in);
        assertEquals("请选择签到场次", ShadowToast.getTextOfLatestToast());
        assertFalse(manual.isFinishing());
    }
}
