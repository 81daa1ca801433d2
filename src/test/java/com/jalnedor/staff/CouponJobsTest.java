/*
 * Robolectric tests for the education centre's coupon tab, each logging in through AppDriver
 * before it runs and opening the tab with educationTab. Helpers read coupon ids from the tab
 * fragment's dataList and scroll a coupon's row into view by its id. They open the gift and detail
 * screens from coupon 7011's row. Holder checks wait until the holder list, the adapter count and
 * the first laid-out row all agree, so later reads of that row see the newly loaded data. The ids,
 * counts and toasts checked are the starting data the tests rely on.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalnedor.staff.testing.AppDriver.texts;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.EducationCenterActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CouponBean;
import com.jalnedor.education_center.code.bean.CouponDetailBean;
import com.jalnedor.education_center.code.view.TabCouponManageNewFragment;
import com.jalnedor.education_center.code.view.coupon.CouponDetailActivity;
import com.jalnedor.education_center.code.view.coupon.CouponUseDetailActivity;
import com.jalnedor.education_center.code.view.coupon.GiftCouponActivity;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The education centre's coupons (tab 优惠券管理): the list with its filter (ED14), a coupon's
 * holders with their use, filtered, and a holder's use detail (ED15), and a gift of a coupon to a
 * member (ED16), with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    private AppDriver driver;

    @Before
    public void logIn() {
        driver = AppDriver.launchAndLogIn();
    }

    /** 教务中心 → 优惠券管理, once its first page is listed. */
    private TabCouponManageNewFragment openCoupons() {
        return driver.educationTab("优惠券管理", TabCouponManageNewFragment.class);
    }

    /**
     * Ids in list order, used both to find a row's position and to compare whole lists.
     */
    private static List<Integer> ids(TabCouponManageNewFragment list) {
        List<Integer> ids = new ArrayList<>();
        for (CouponBean c : list.dataList) {
            ids.add(c.getId());
        }
        return ids;
    }

    /** Waits for the coupon's holders to be these members, each shown in a row. */
    private void waitForHolders(CouponDetailActivity detail, String... names) {
        // Names are compared in order; the first row's text is checked too, so a later
        // getChildAt(0) does not read a row still bound to older data. At least one name is
        // needed: with none, names[0] would throw once rows are shown.
        driver.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (CouponDetailBean d : detail.couponDetailBeanList) {
                shown.add(d.getRealName());
            }
            RecyclerView rows = detail.couponRecyclerView;
            return shown.equals(Arrays.asList(names)) && rows.getAdapter().getItemCount() == names.length
                    && rows.getChildCount() > 0 && texts(rows.getChildAt(0)).contains(names[0]);
        });
    }

    /**
     * Each form field is a compound view, and the EditText inside it has the id et_input_value.
     */
    private void type(int field, String text) {
        ((EditText) driver.view(field).findViewById(R.id.et_input_value)).setText(text);
    }

    /** The row of the coupon, scrolled into view. */
    private View row(TabCouponManageNewFragment list, int id) {
        // The array holds the match for the lambda. Each poll scrolls to the coupon's position if
        // dataList has it, idles for layout, then scans the laid-out children for the ID label
        // with that number. A coupon missing from dataList is never scrolled to, so the wait runs
        // until waitFor gives up.
        View[] row = new View[1];
        driver.waitFor(() -> {
            RecyclerView rows = list.mRecyclerView;
            if (ids(list).contains(id)) {
                rows.scrollToPosition(ids(list).indexOf(id));
                driver.idle();
            }
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (texts(rows.getChildAt(i)).contains("优惠券ID：" + id)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private GiftCouponActivity openGift(TabCouponManageNewFragment list) {
        // Coupon 7011's gift button opens GiftCouponActivity, whose heading names the coupon.
        row(list, 7011).findViewById(R.id.btn_gift_coupon).performClick();
        GiftCouponActivity gift = (GiftCouponActivity) driver.follow();
        assertEquals("少儿书法启蒙课程券", ((TextView) driver.view(R.id.tv_coupon_name_in_gift_coupon)).getText().toString());
        return gift;
    }

    private CouponDetailActivity openDetail(TabCouponManageNewFragment list) {
        // Tapping the row itself, rather than its gift button, opens the coupon's detail.
        row(list, 7011).performClick();
        return (CouponDetailActivity) driver.follow();
    }

    @Test
    public void theListShowsTheCouponsAndItsFilterNarrowsThemToACourse() {
        TabCouponManageNewFragment list = openCoupons();
        // Coupon 7012's row shows its name, type, amount, validity and usage note.
        assertTrue(texts(row(list, 7012)).containsAll(Arrays.asList(
                "新学员通用券", "通用券", "50.00", "有效期：30天", "使用说明：新学员报名任意课程可用")));

        driver.click(R.id.rl_screen_outer_content);
        driver.click(R.id.input_course_name_in_coupon_screen);
        DialogFragment[] shown = new DialogFragment[1];
        // The picker dialog is looked up in the activity's own fragment manager, and the wait
        // lasts until it is resumed with a dialog.
        driver.waitFor(() -> (shown[0] = (DialogFragment) ((EducationCenterActivity) driver.current).getSupportFragmentManager()
                .findFragmentByTag(SinglePickerDialogFragment.class.getSimpleName())) != null && shown[0].getDialog() != null
                && shown[0].isResumed());
        View picker = shown[0].getDialog().getWindow().getDecorView();
        // Four course names are offered; confirming without a swipe takes the first one.
        assertEquals(Arrays.asList("少儿书法启蒙", "家庭教育公开课", "青少年演讲与口才", "亲子阅读训练营"),
                ((WheelPicker) picker.findViewById(R.id.single_picker)).getData());
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        driver.click(R.id.btn_confirm_in_coupon_screen);

        // Filtering by that course leaves coupons 7011 and 7005, in that order.
        driver.waitFor(() -> ids(list).equals(Arrays.asList(7011, 7005)));
    }

    @Test
    public void theListLoadsItsNextPageAtItsEnd() {
        TabCouponManageNewFragment list = openCoupons();
        driver.waitFor(() -> {
            // Each poll scrolls towards position 10 and advances the main looper by a second, so
            // the scroll and the next page's load can run, until 12 coupons are held.
            list.mRecyclerView.smoothScrollToPosition(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return list.dataList.size() == 12;
        });
        // Positions 10 and 11, the last two, are coupons 7002 and 7001.
        assertEquals(Arrays.asList(7002, 7001), ids(list).subList(10, 12));
    }

    @Test
    public void aCouponsDetailListsItsHoldersWithTheirUseFilteredAndAHoldersUses() {
        CouponDetailActivity detail = openDetail(openCoupons());
        // At first two members hold the coupon, and each row shows the uses left.
        waitForHolders(detail, "陈佳怡", "王小明");
        assertTrue(texts(detail.couponRecyclerView.getChildAt(0)).containsAll(Arrays.asList("剩余：1/1", "13700000002")));

        driver.click(R.id.rl_screen_outer_content);
        // The student filter is given one character and leaves one holder, whose row shows 1 of 2
        // uses left.
        type(R.id.input_student_info_in_coupon_use_screen, "王");
        driver.click(R.id.btn_confirm_in_coupon_use_screen);
        waitForHolders(detail, "王小明");
        assertTrue(texts(detail.couponRecyclerView.getChildAt(0)).containsAll(Arrays.asList(
                "剩余：1/2", "适用课程：少儿书法启蒙", "13700000001")));

        // The holder's use-detail button opens CouponUseDetailActivity, which lists exactly one
        // use.
        detail.couponRecyclerView.getChildAt(0).findViewById(R.id.btn_coupon_use_detail).performClick();
        CouponUseDetailActivity uses = (CouponUseDetailActivity) driver.follow();
        assertTrue(texts(driver.rowWith(uses.recyclerView, "使用课程少儿书法启蒙")).containsAll(Arrays.asList(
                "少儿书法启蒙课程券", "200.00", "有效期至 2026-12-31")));
        assertEquals(1, uses.adapter.getItemCount());
    }

    @Test
    public void aCouponGivenToAMemberIsHeldByThem() {
        TabCouponManageNewFragment list = openCoupons();
        GiftCouponActivity gift = openGift(list);
        // pickMember selects the member by phone number through the student field.
        driver.pickMember(R.id.input_student_in_gift_coupon, "13700000003");
        type(R.id.input_num_in_gift_coupon, "1");
        driver.click(R.id.btn_confirm_in_gift_coupon);
        // The method reference serves as the wait's condition: the gift screen closes once the
        // gift succeeds.
        driver.waitFor(gift::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        driver.back();

        CouponDetailActivity detail = openDetail(list);
        // The new holder is listed first, ahead of the two earlier ones.
        waitForHolders(detail, "刘洋", "陈佳怡", "王小明");
        assertTrue(texts(detail.couponRecyclerView.getChildAt(0)).contains("剩余：1/1"));
    }

    @Test
    public void aGiftNeedsAMemberAndNoMoreThanTheStockLeft() {
        GiftCouponActivity gift = openGift(openCoupons());
        type(R.id.input_num_in_gift_coupon, "1");
        driver.click(R.id.btn_confirm_in_gift_coupon);
        // Without a member the toast is read without waiting, so it is shown during the tap.
        assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());

        driver.pickMember(R.id.input_student_in_gift_coupon, "13700000003");
        // A count of 48 is refused for lack of stock, and the screen stays open.
        type(R.id.input_num_in_gift_coupon, "48");
        driver.click(R.id.btn_confirm_in_gift_coupon);
        driver.waitFor(() -> "优惠券库存不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gift.isFinishing());
    }
}
