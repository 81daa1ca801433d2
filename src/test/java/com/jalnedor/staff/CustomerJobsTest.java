/*
 * End-to-end tests of the customer centre's tabs. The @Before method logs in and opens the
 * function, so each test starts on the tab screen, and the helpers all work through the shared
 * driver field. openTab waits until the chosen page's list has data and returns that page. Tests
 * then read its dataList and recyclerView directly, polling after each action because the lists
 * reload asynchronously. filter drives the shared filter panel that the order and refund tabs use.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.view.tablayout.CommonFragmentAdapter;
import com.jalnedor.common_module.code.ChapterProgressActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.DyOrderBean;
import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.view.course.live.CourseDetailLiveActivity;
import com.jalnedor.education_center.code.view.customer.SignStatisticsFragment;
import com.jalnedor.education_center.code.view.customer.SignStatisticsListFragment;
import com.jalnedor.education_center.code.view.customer.detail.DyApplyRefundActivity;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundDetailActivity;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundHandleActivity;
import com.jalnedor.education_center.code.view.customer.detail.OfflineAssignmentDetailActivity;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The customer centre (grid 客户中心): its tabs (ED23), the assigned students and their detail
 * (ED24-ED25), a customer's online, offline and live courses (ED26-ED28), orders (ED29), the Douyin
 * orders and their refunds (ED30-ED33) and the check-in statistics (ED34), with their rules.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {

    /**
     * Set anew before each test, since JUnit builds a fresh instance for every test method.
     */
    private AppDriver driver;

    @Before
    public void logIn() {
        driver = AppDriver.launchAndLogIn();
        driver.openFunction("客户中心");
    }

    /**
     * Titles are read in child order, so an index here is also the tab's child index for clicking.
     */
    private List<String> tabTitles() {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.tb_contract_manager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Taps the tab and returns its page once its first rows are listed. */
    @SuppressWarnings("unchecked")
    private <T> BaseListFragment<T> openTab(String title) {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.tb_contract_manager);
        // The title must be one of the shown tabs; indexOf returns -1 otherwise.
        tabs.getChildAt(tabTitles().indexOf(title)).performClick();
        CommonFragmentAdapter pages = (CommonFragmentAdapter) ((ViewPager) driver.view(R.id.vp_contract_manager)).getAdapter();
        // The one-element array lets the lambda keep the page it found. The wait needs both a list
        // page as current fragment and a non-empty dataList, so a tab whose list stays empty never
        // satisfies it.
        BaseListFragment<T>[] page = new BaseListFragment[1];
        driver.waitFor(() -> pages.getCurrentFragment() instanceof BaseListFragment
                && !(page[0] = (BaseListFragment<T>) pages.getCurrentFragment()).dataList.isEmpty());
        return page[0];
    }

    /** The row of the list's item at this position, scrolled into view. */
    private View row(BaseListFragment<?> page, int position) {
        // Scrolling and idling happen inside the polled condition, retrying until a holder for
        // that adapter position is bound. Unlike getChildAt, this reaches rows that start off
        // screen.
        View[] row = new View[1];
        driver.waitFor(() -> {
            page.recyclerView.scrollToPosition(position);
            driver.idle();
            RecyclerView.ViewHolder holder = page.recyclerView.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    private void waitForToast(String text) {
        // Only the latest toast is compared, so an earlier matching toast is overwritten by any
        // later one.
        driver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCentreShowsTheTabsTheServerAllows() {
        assertEquals(Arrays.asList("学员线上分配", "学员线下分配", "学员线上课", "学员线下课", "学员直播课", "学员订单",
                "抖音订单", "退款处理", "签到统计"), tabTitles());
    }

    @Test
    public void anAssignedStudentOpensItsDetail() {
        BaseListFragment<?> online = openTab("学员线上分配");
        // The online assignment list holds two students. Its first row opens the same detail
        // screen the offline assignment rows use.
        driver.waitFor(() -> online.dataList.size() == 2);
        row(online, 0).performClick();
        assertEquals(OfflineAssignmentDetailActivity.class, driver.follow().getClass());
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("王芳", "13700000006", "亲子阅读训练营", "南湖校区")));
        driver.back();
        BaseListFragment<?> offline = openTab("学员线下分配");
        row(offline, 0).performClick();
        driver.follow();
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("王小明", "张老师", "13800000000")));
    }

    @Test
    public void anOnlineCourseShowsItsChapterProgress() {
        BaseListFragment<?> online = openTab("学员线上课");
        row(online, 0).findViewById(R.id.btn_watch_study_progress).performClick();
        assertEquals(ChapterProgressActivity.class, driver.follow().getClass());
    }

    @Test
    public void anOfflineCourseIsBookedIntoAnotherSession() {
        BaseListFragment<?> offline = openTab("学员线下课");
        // The reservation dialog is the latest shown dialog. Its location list settles at four
        // entries, and the second location is chosen.
        View first = offline.recyclerView.getChildAt(0);
        first.findViewById(R.id.btn_reserve).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first row's course (青少年演讲与口才) is held at 西山校区.
        RecyclerView locations = dialog.findViewById(R.id.rv_location);
        driver.waitFor(() -> locations.getChildCount() == 4);
        locations.getChildAt(1).performClick();
        RecyclerView sessions = dialog.findViewById(R.id.rv_session);
        driver.waitFor(() -> sessions.getChildCount() > 0);
        // The last session offered is picked, and its time is kept to check the row afterwards.
        View session = sessions.getChildAt(sessions.getChildCount() - 1);
        String time = ((TextView) session.findViewById(R.id.tv_session_time)).getText().toString();
        session.performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        waitForToast("操作成功");
        assertFalse(dialog.isShowing());
        // After success the dialog closes, and the first row's session info ends with the chosen
        // time.
        assertTrue(((TextView) offline.recyclerView.getChildAt(0).findViewById(R.id.tv_session_info)).getText().toString().endsWith(time));
    }

    @Test
    public void aLiveCourseOpensItsDetail() {
        BaseListFragment<?> live = openTab("学员直播课");
        driver.waitFor(() -> live.dataList.size() == 3);
        live.recyclerView.getChildAt(0).performClick();
        assertEquals(CourseDetailLiveActivity.class, driver.follow().getClass());
        driver.waitFor(() -> driver.visibleTexts().contains("亲子阅读训练营"));
    }

    @Test
    public void aCustomersOrdersAreListed() {
        BaseListFragment<?> orders = openTab("学员订单");
        // The order list settles at 10 entries, led by the newest order number.
        driver.waitFor(() -> orders.dataList.size() == 10);
        assertEquals("订单编号：DD202604050035", ((TextView) row(orders, 0).findViewById(R.id.tv_order_no)).getText().toString());
    }

    /**
     * Linear search by order number over the loaded page; returns null when the order is not in
     * the list.
     */
    private static DyOrderBean order(BaseListFragment<DyOrderBean> page, String orderNo) {
        for (DyOrderBean o : page.dataList) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** 筛选 → the panel's 确定 with what the user put in (a Douyin order number or none). */
    private void filter(String orderNo) {
        // Opens the filter panel and confirms it. Passing null confirms without typing an order
        // number.
        driver.click(R.id.tv_filter);
        View panel = driver.view(R.id.fl_filter_content);
        if (orderNo != null) {
            ((EditText) panel.findViewById(R.id.input_order_no).findViewById(R.id.et_input_value)).setText(orderNo);
        }
        panel.findViewById(R.id.btn_confirm).performClick();
        driver.idle();
    }

    @Test
    public void aRefundAppliedForIsHandledAndApproved() {
        BaseListFragment<DyOrderBean> douyin = openTab("抖音订单");
        row(douyin, 0).findViewById(R.id.btn_apply_refund).performClick();
        assertEquals(DyApplyRefundActivity.class, driver.follow().getClass());
        driver.waitFor(() -> driver.visibleTexts().contains("家庭教育公开课"));
        ((EditText) driver.view(R.id.et_refund_remark)).setText("课程时间不合适");
        driver.click(R.id.btn_submit);
        waitForToast("申请成功");
        driver.back();
        // Applying for a refund changes the order's status to 7 once the list reloads.
        driver.waitFor(() -> order(douyin, "DY202604040003").status == 7);

        BaseListFragment<DyRefundBean> refunds = openTab("退款处理");
        // Confirming an empty filter reloads the refund list. The refund just applied for comes
        // first, carrying the typed remark.
        filter(null);
        driver.waitFor(() -> refunds.dataList.size() == 2);
        assertEquals("课程时间不合适", refunds.dataList.get(0).remark);
        row(refunds, 0).findViewById(R.id.btn_apply_agree).performClick();
        assertEquals(DyRefundHandleActivity.class, driver.follow().getClass());
        ((EditText) driver.view(R.id.remark_input)).setText("同意退款");
        driver.click(R.id.submit_button);
        waitForToast("操作成功");
        driver.back();
        // Approval changes the first refund's status name to 退款成功, and its detail shows both the
        // remark and that status.
        driver.waitFor(() -> "退款成功".equals(refunds.dataList.get(0).refundStatusName));
        row(refunds, 0).performClick();
        assertEquals(DyRefundDetailActivity.class, driver.follow().getClass());
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("课程时间不合适", "退款成功")));
    }

    @Test
    public void aRefundIsNotRejectedWithoutAReason() {
        BaseListFragment<DyRefundBean> refunds = openTab("退款处理");
        row(refunds, 0).findViewById(R.id.btn_apply_reject).performClick();
        driver.follow();
        // Submitting a rejection without a remark only shows a toast and leaves the screen open.
        driver.click(R.id.submit_button);
        waitForToast("请输入审核意见");
        assertFalse(driver.current.isFinishing());

        ((EditText) driver.view(R.id.remark_input)).setText("已开课，不予退款");
        driver.click(R.id.submit_button);
        waitForToast("操作成功");
        driver.back();
        driver.waitFor(() -> "已驳回".equals(refunds.dataList.get(0).refundStatusName));
    }

    @Test
    public void aRefundAppliedForIsCancelledAndTheOrdersFilteredByNumber() {
        BaseListFragment<DyOrderBean> douyin = openTab("抖音订单");
        // Cancelling the application on row 1 changes that order's status to 12.
        row(douyin, 1).findViewById(R.id.btn_apply_cancel).performClick();
        waitForToast("操作成功");
        driver.waitFor(() -> order(douyin, "DY202604020002").status == 12);

        // Filtering by an order number leaves exactly that order in the list.
        filter("DY202604010001");
        driver.waitFor(() -> douyin.dataList.size() == 1 && order(douyin, "DY202604010001") != null);
    }

    @Test
    public void theCheckInStatisticsSumUpTheSessions() {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.tb_contract_manager);
        tabs.getChildAt(tabTitles().indexOf("签到统计")).performClick();
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("12", "10", "83%")));
        // This tab hides the filter button.
        assertEquals(View.GONE, driver.view(R.id.rl_filter_button_content).getVisibility());
        SignStatisticsFragment page = (SignStatisticsFragment) ((CommonFragmentAdapter)
                ((ViewPager) driver.view(R.id.vp_contract_manager)).getAdapter()).getCurrentFragment();
        SignStatisticsListFragment list = null;
        // The statistics list is a child fragment of the page, found by type. The loop keeps the
        // last match, and shown is a final copy for the lambda.
        for (androidx.fragment.app.Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof SignStatisticsListFragment) {
                list = (SignStatisticsListFragment) f;
            }
        }
        SignStatisticsListFragment shown = list;
        driver.waitFor(() -> shown.dataList.size() == 10);
        assertEquals("亲子阅读训练营 第5期", shown.dataList.get(0).courseSessionName);
    }
}
