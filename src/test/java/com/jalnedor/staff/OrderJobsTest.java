/*
 * Tests the order centre reached from the function grid. It covers which tabs the server grants,
 * the order list with its paging and its member and contact filters, an order's detail and the
 * ways into it, payment and refund details, a payment recorded by hand, a refund applied for and
 * then agreed or rejected, an order modified, and orders filled in. openCentre stores the driver
 * in a field that every helper uses, so it, or a direct assignment, must come first. showTab and
 * row wait on live fragment and RecyclerView state, and openOrder combines them to tap an order by
 * its number and wait for the detail. Several tests change server data, go back, and check the
 * list again.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalnedor.staff.testing.AppDriver.texts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.RenvoRoActivity;
import com.jalnedor.renvoro.code.bean.OrderListBean;
import com.jalnedor.renvoro.code.view.fragmet.OrderManagerListFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.OrderDetailActivity;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * The order centre (订单中心): its tabs and panels, the order list with its filter, an order's
 * detail and the ways into it, payments and refunds and their lines, a payment recorded by hand, a
 * refund applied for, an order modified, orders filled in, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * Set by openCentre or assigned by a test directly; every private helper reads it, so it must
     * be set before the first helper call.
     */
    private AppDriver driver;

    private RenvoRoActivity openCentre(AppDriver driver) {
        this.driver = driver;
        return (RenvoRoActivity) driver.openFunction("订单中心");
    }

    /**
     * Each tab child is taken to be a TextView, so a title's index in this list is also its child
     * index.
     */
    private static List<String> tabTitles(ViewGroup tabs) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /** Taps the centre's tab with this title and waits for its list's first page. */
    private <T extends BaseListFragment<?>> T showTab(RenvoRoActivity centre, String title, Class<T> type) {
        ViewGroup tabs = (ViewGroup) driver.view(R.id.trading_center_tab_layout);
        // The title must be one of the tabs shown, since its index picks the child that is tapped.
        tabs.getChildAt(tabTitles(tabs).indexOf(title)).performClick();
        // Waits until the current fragment is of the wanted type and its first page has loaded. A
        // tab whose list stays empty would never satisfy this, so only tabs with data are opened
        // this way.
        driver.waitFor(() -> type.isInstance(centre.fragmentAdapter.getCurrentFragment())
                && !((BaseListFragment<?>) centre.fragmentAdapter.getCurrentFragment()).dataList.isEmpty());
        return type.cast(centre.fragmentAdapter.getCurrentFragment());
    }

    /**
     * Order numbers in dataList order, which is the adapter position that row() expects.
     */
    private static List<String> orderNos(OrderManagerListFragment list) {
        List<String> nos = new ArrayList<>();
        for (OrderListBean o : list.dataList) {
            nos.add(o.getOrderNo());
        }
        return nos;
    }

    /** The list's row at this position showing this text, the list scrolled to it. */
    private View row(RecyclerView rows, int position, String text) {
        // A one-element array lets the polling lambda hand the found view back out.
        View[] row = new View[1];
        driver.waitFor(() -> {
            // Scrolls on every poll, so the target position gets laid out again even after the
            // list reloads.
            rows.scrollToPosition(position);
            driver.idle();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // A row laid out before the list last changed is not taken: its tap would name another.
                if (texts(rows.getChildAt(i)).contains(text) && rows.getChildAdapterPosition(rows.getChildAt(i)) == position) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private OrderDetailActivity openOrder(OrderManagerListFragment list, String orderNo) {
        // An order's index in dataList is its adapter position, and the row must also show the
        // same number before it is tapped.
        row(list.mRecyclerView, orderNos(list).indexOf(orderNo), "订单号：" + orderNo).performClick();
        // follow returns the activity that the tap started.
        OrderDetailActivity detail = (OrderDetailActivity) driver.follow();
        // orderDetail stays null until the detail reply arrives; the order number on screen shows
        // the reply was bound to the views.
        driver.waitFor(() -> detail.orderDetail != null && driver.visibleTexts().contains(orderNo));
        return detail;
    }

    @Test
    public void theCentreShowsTheTabsTheServerGrantsAndItsPanels() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        // The main account is granted all three tabs, in this order.
        assertEquals(List.of("订单管理", "支付明细", "退款管理"), tabTitles((ViewGroup) driver.view(R.id.trading_center_tab_layout)));
        showTab(centre, "订单管理", OrderManagerListFragment.class);

        // The fill-order bar opens the panel with the buy-course entry. The select bar switches
        // the panel to the filter form, and tapping it again closes the panel.
        driver.click(R.id.rl_fill_order_outer_content);
        assertEquals(View.VISIBLE, driver.view(R.id.fragment_select_view_content).getVisibility());
        assertTrue(driver.view(R.id.tv_buy_course).isShown());
        driver.click(R.id.rl_select_order_outer_content);
        assertTrue(driver.view(R.id.input_student_name).isShown());
        driver.click(R.id.rl_select_order_outer_content);
        assertEquals(View.GONE, driver.view(R.id.fragment_select_view_content).getVisibility());

    }

    @Test
    public void aStaffGrantedOnlyTheOrdersSeesOnlyThatTab() {
        // The second account is granted only the orders tab.
        AppDriver driver = AppDriver.launch().answerPrivacy(true);
        driver.follow();
        driver.logIn("13900000000", "654321");
        driver.follow();
        openCentre(driver);
        assertEquals(List.of("订单管理"), tabTitles((ViewGroup) driver.view(R.id.trading_center_tab_layout)));
    }

    @Test
    public void theOrdersArePagedNewestFirstAndFilteredByMemberOrContact() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderManagerListFragment list = showTab(centre, "订单管理", OrderManagerListFragment.class);
        // The first page holds ten orders, newest first, and the second row shows a partly paid
        // order.
        assertEquals(10, list.dataList.size());
        assertEquals("DD202604050035", orderNos(list).get(0));
        assertTrue(texts(row(list.mRecyclerView, 1, "订单号：DD202604030033")).contains("部分支付"));

        driver.click(R.id.rl_select_order_outer_content);
        // The member is picked by mobile number, and the list then holds only that member's seven
        // orders, newest first.
        driver.pickMember(R.id.input_student_name, "13700000002");
        driver.click(R.id.btn_select_order_confirm);
        driver.waitFor(() -> orderNos(list).equals(List.of("DD202604010031", "DD202603270022", "DD202603230018",
                "DD202603190014", "DD202603150010", "DD202603110006", "DD202603070002")));

        driver.click(R.id.rl_select_order_outer_content);
        // Reset brings back the unfiltered first page of ten.
        driver.click(R.id.btn_select_order_reset);
        driver.waitFor(() -> list.dataList.size() == 10 && orderNos(list).get(0).equals("DD202604050035"));

        // The contact (联系人) filter: the orders of the members 孙丽 is the contact of.
        driver.click(R.id.rl_select_order_outer_content);
        // Picking a contact fills a page of ten, each order belonging to one of the two members
        // that contact serves.
        driver.pickMember(R.id.input_service_name, "13700000005");
        driver.click(R.id.btn_select_order_confirm);
        driver.waitFor(() -> list.dataList.size() == 10 && list.dataList.stream().allMatch(o -> List.of("刘洋", "王芳").contains(o.getMemberName())));
    }

    @Test
    public void anOrdersDetailShowsItsInfoMemberSessionPaymentsAndRefunds() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderManagerListFragment list = showTab(centre, "订单管理", OrderManagerListFragment.class);
        // A partly paid order: its first tab shows the status, the amount 990.00 and the course.
        OrderDetailActivity detail = openOrder(list, "DD202604030033");
        List<String> tabs = tabTitles((ViewGroup) driver.view(R.id.order_detail_tab_layout));
        // Seven tabs in this order; the indexes passed to showDetailTab count from here.
        assertEquals(List.of("订单信息", "学员信息", "场次信息", "支付记录", "退款记录", "直播营", "抖音信息"), tabs);
        assertTrue(driver.visibleTexts().toString(), driver.visibleTexts().containsAll(List.of("部分支付", "990.00", "课程名称：亲子阅读训练营")));

        ViewGroup tabLayout = (ViewGroup) driver.view(R.id.order_detail_tab_layout);
        // The member tab (index 1) and the payment tab (index 3) fill after the tap, so each waits
        // for its text.
        tabLayout.getChildAt(1).performClick();
        driver.waitFor(() -> driver.visibleTexts().contains("王芳"));
        tabLayout.getChildAt(3).performClick();
        driver.waitFor(() -> driver.visibleTexts().contains("￥500.00"));

        // An order that came from a Douyin video: its account and the video's title.
        detail.finish();
        // Finishing the detail and going back returns to the centre, where the same list fragment
        // serves the next openOrder.
        driver.back();
        openOrder(list, "DD202603260021");
        // Tab 6 holds the video's title, and the account name shows with it.
        showDetailTab(6, "亲子共读怎么开始");
        assertTrue(driver.visibleTexts().contains("示例教育官方号"));
    }

    @Test
    public void aTransactionRecordOpensItsOrder() {
        AppDriver driver = AppDriver.launchAndLogIn();
        this.driver = driver;
        // Reached from Mine's transaction record rather than from the centre, so the driver field
        // is set by hand.
        driver.click(R.id.btn_bottom_mine);
        driver.click(R.id.rl_mine_transaction_record_content);
        driver.follow();
        RecyclerView[] rows = new RecyclerView[1];
        // The record list is looked up on every poll, since the activity just followed may not
        // have inflated it yet.
        driver.waitFor(() -> {
            rows[0] = driver.current.findViewById(R.id.rv_transaction_record_list);
            return rows[0] != null && rows[0].getChildCount() > 0;
        });
        // The first record opens its order's detail.
        rows[0].getChildAt(0).performClick();
        OrderDetailActivity detail = (OrderDetailActivity) driver.follow();
        driver.waitFor(() -> detail.orderDetail != null && driver.visibleTexts().contains("DD202603280023"));
    }

    /**
     * Taps the detail tab at this index and waits for the text it must show.
     */
    private void showDetailTab(int index, String text) {
        ((ViewGroup) driver.view(R.id.order_detail_tab_layout)).getChildAt(index).performClick();
        driver.waitFor(() -> driver.visibleTexts().contains(text));
    }

    /**
     * Each input field wraps an inner EditText that has the same id in every field.
     */
    private void type(int field, String text) {
        ((EditText) driver.view(field).findViewById(R.id.et_input_value)).setText(text);
    }

    @Test
    public void aPaymentOrRefundLineOpensItsDetail() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderDetailActivity detail = openOrder(showTab(centre, "订单管理", OrderManagerListFragment.class), "DD202604030033");
        // On the payment tab, the row is found by its pay number and opens the payment's detail.
        showDetailTab(3, "支付单号：ZF202604030033");
        driver.rowWith(driver.view(R.id.vp_order_detail), "支付单号：ZF202604030033").performClick();
        driver.follow();
        driver.waitFor(() -> driver.visibleTexts().containsAll(List.of("支付详情", "ZF202604030033", "扫码支付", "500.00")));
    }

    @Test
    public void aPaymentRecordedByHandPaysTheOrder() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderDetailActivity detail = openOrder(showTab(centre, "订单管理", OrderManagerListFragment.class), "DD202604030033");
        // The payment tab offers 补录, and the fill-water bar opens the form for a payment recorded
        // by hand.
        showDetailTab(3, "补录");
        driver.click(R.id.rl_fill_water_outer_content);
        driver.follow();
        driver.rowWith(driver.view(R.id.select_pay_way), "现金").performClick();
        // 重置 clears the way paid too.
        driver.click(R.id.btn_fill_water_reset);
        driver.click(R.id.btn_fill_water_confirm);
        // After the reset the way paid is empty, so confirming is refused before anything is sent.
        assertEquals("请选择缴费方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        driver.rowWith(driver.view(R.id.select_pay_way), "现金").performClick();
        ((com.jalnedor.baselibrary.view.widget.JsmSelectTimeView) driver.view(R.id.select_pay_time)).startTimeView.setText("2026-12-13 10:00");
        // The form's own check: an amount is needed.
        driver.click(R.id.btn_fill_water_confirm);
        assertEquals("请输入缴费金额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The server's rule: no more than the balance due.
        type(R.id.input_pay_number, "500");
        driver.click(R.id.btn_fill_water_confirm);
        // The order is 990.00 with 500.00 paid, so 490.00 is due and 500 is refused. The toast
        // comes only after the reply, hence the wait.
        driver.waitFor(() -> "补录金额不能超过未付金额490.00".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        // Paying exactly the balance is accepted. After going back, the detail reloads as 已支付 with
        // a second payment line.
        type(R.id.input_pay_number, "490");
        driver.click(R.id.btn_fill_water_confirm);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        driver.waitFor(() -> detail.orderDetail.getOrderBasicItemResp().getStatusName().equals("已支付")
                && detail.orderDetail.getOrderPayInfoResp().size() == 2);
        driver.waitFor(() -> driver.visibleTexts().contains("￥490.00"));
    }

    @Test
    public void aPaymentRecordedByHandKeepsItsFen() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        openOrder(showTab(centre, "订单管理", OrderManagerListFragment.class), "DD202604030033");
        showDetailTab(3, "补录");
        driver.click(R.id.rl_fill_water_outer_content);
        driver.follow();
        driver.rowWith(driver.view(R.id.select_pay_way), "现金").performClick();
        ((com.jalnedor.baselibrary.view.widget.JsmSelectTimeView) driver.view(R.id.select_pay_time)).startTimeView.setText("2026-12-13 10:00");
        // An amount in fen: 4.99 must come back as ￥4.99, with nothing rounded away.
        type(R.id.input_pay_number, "4.99");
        driver.click(R.id.btn_fill_water_confirm);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        driver.waitFor(() -> driver.visibleTexts().contains("￥4.99"));
    }

    @Test
    public void anAppliedRefundIsListedPendingAndTheOrderShowsIt() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderManagerListFragment list = showTab(centre, "订单管理", OrderManagerListFragment.class);
        // The order detail answers after the refundable courses, which come on their own, all picked.
        CountDownLatch detailHeld = new CountDownLatch(1);
        // The server holds back the order-items reply until the latch is counted down, so the
        // refundable courses reach the form first.
        TestApp.server.hold("GET app/order/management/queryAppOrderItems", detailHeld);
        // Counted so the late detail can be shown to raise no toast.
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        // Position 4 is that order, and its row carries the apply-for-refund button.
        row(list.mRecyclerView, 4, "订单号：DD202603270022").findViewById(R.id.btn_apply_for_fefund).performClick();
        driver.follow();
        driver.waitFor(() -> driver.visibleTexts().contains("青少年演讲与口才"));
        // Releasing the latch lets the held detail arrive; its order number then shows.
        detailHeld.countDown();
        driver.waitFor(() -> driver.visibleTexts().contains("DD202603270022"));
        assertEquals(toasts, org.robolectric.shadows.ShadowToast.shownToastCount());
        // Paid 2980.00 in full: nothing is due, all of it can be refunded, and that is the default amount.
        assertEquals("￥2980", ((TextView) driver.view(R.id.tv_auto_complete_refund_account)).getText().toString());
        assertEquals("2980", ((EditText) driver.view(R.id.et_input_refund_account)).getText().toString());
        ((EditText) driver.view(R.id.et_input_refund_account)).setText("1024.07");
        ((EditText) driver.view(R.id.et_input_deduction_account)).setText("100");
        // 1024.07 applied for minus a 100 deduction leaves 924.07 to refund.
        driver.waitFor(() -> ((TextView) driver.view(R.id.tv_actual_refund_account)).getText().toString().contains("924.07"));
        // The form's own check: a deduction needs its name.
        driver.click(R.id.btn_apply_refund_confirm);
        assertEquals("请添加扣费明细项目名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) driver.view(R.id.et_input_deduction_project)).setText("手续费");
        driver.click(R.id.btn_apply_refund_confirm);
        // Once the deduction has a name, the refund is sent and the form finishes.
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();

        // The refund tab lists the applied refund.
        com.jalnedor.renvoro.code.view.fragmet.RefundManagerListFragment refunds =
                showTab(centre, "退款管理", com.jalnedor.renvoro.code.view.fragmet.RefundManagerListFragment.class);
        // The refund list loaded with the centre: the filter's 确定 loads it again.
        driver.click(R.id.rl_select_order_outer_content);
        driver.click(R.id.btn_select_order_confirm);
        // The newest refund comes first, with the applied amount and the status 待审核.
        driver.waitFor(() -> refunds.dataList.get(0).getRefundAmountStr().equals("1024.07")
                && refunds.dataList.get(0).getRefundStatusName().equals("待审核"));
        // 退款详情: the amount applied for, what is refunded after the deduction, and how.
        row(refunds.mRecyclerView, 0, "订单号：" + refunds.dataList.get(0).getRefundmentNo()).performClick();
        driver.follow();
        // In the detail form, positions 6, 7 and 8 hold the amount applied for, the actual refund
        // and the way it is refunded.
        RecyclerView form = (RecyclerView) driver.view(R.id.rv_refund_list_detail_form);
        assertTrue(texts(row(form, 6, "申请退款金额")).contains("1024.07"));
        assertTrue(texts(row(form, 7, "实际退款金额")).contains("924.07"));
        assertTrue(texts(row(form, 8, "退款方式")).contains("课程退款"));
        // Finishing the refund detail and going back returns to the centre, and the orders tab is
        // shown again.
        driver.current.finish();
        driver.back();
        showTab(centre, "订单管理", OrderManagerListFragment.class);
        OrderDetailActivity detail = openOrder(list, "DD202603270022");
        // The order's refund tab (index 4) lists the amount applied for.
        showDetailTab(4, "￥1024.07");
    }

    @Test
    public void aModifiedOrderShowsItsNewAmount() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderManagerListFragment list = showTab(centre, "订单管理", OrderManagerListFragment.class);
        // The first row's modify button opens the form, and a new real amount is set in it.
        row(list.mRecyclerView, 0, "订单号：DD202604050035").findViewById(R.id.btn_modify_order).performClick();
        driver.follow();
        ((EditText) driver.view(R.id.et_real_amount_in_modify_order)).setText("1024.07");
        driver.click(R.id.btn_confirm_in_modify_order);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        // After going back the list reloads, and row() keeps polling until the first row shows the
        // new amount.
        driver.waitFor(() -> texts(row(list.mRecyclerView, 0, "订单号：DD202604050035")).contains("￥1024.07"));
    }

    @Test
    public void thePaymentsOpenTheirDetail() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        com.jalnedor.renvoro.code.view.fragmet.PaymentDetailNewFragment payments =
                showTab(centre, "支付明细", com.jalnedor.renvoro.code.view.fragmet.PaymentDetailNewFragment.class);
        // Payments come newest first.
        assertEquals("ZF202604030033", payments.dataList.get(0).getPayNo());
        row(payments.mRecyclerView, 0, "支付单号：ZF202604030033").performClick();
        driver.follow();
        // The payment's detail shows both its pay number and its order number.
        driver.waitFor(() -> driver.visibleTexts().containsAll(List.of("支付明细详情", "ZF202604030033", "DD202604030033")));
    }

    @Test
    public void aPendingRefundIsRejectedOnlyWithAReasonAndAgreedOnce() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        com.jalnedor.renvoro.code.view.fragmet.RefundManagerListFragment refunds =
                showTab(centre, "退款管理", com.jalnedor.renvoro.code.view.fragmet.RefundManagerListFragment.class);
        // The first refund is still pending.
        assertEquals("TK202604020001", refunds.dataList.get(0).getRefundmentNo());
        // This row view is kept and tapped again for agreeing after returning from the reject
        // form.
        View pending = row(refunds.mRecyclerView, 0, "订单号：TK202604020001");
        pending.findViewById(R.id.btn_refund_manage_reject).performClick();
        driver.follow();
        // Confirming a rejection without a reason only raises a toast, so the form is finished by
        // hand.
        driver.click(R.id.btn_confirm_in_agree_or_reject);
        driver.waitFor(() -> "请输入驳回原因".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        driver.current.finish();
        driver.back();

        pending.findViewById(R.id.btn_refund_manage_agree).performClick();
        driver.follow();
        // The agree form shows the pending status; confirming closes it.
        driver.waitFor(() -> driver.visibleTexts().toString().contains("待审核"));
        driver.click(R.id.btn_confirm_in_agree_or_reject);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        // Back in the list, the refund reads 已退款 and its row hides the agree button.
        driver.waitFor(() -> refunds.dataList.get(0).getRefundStatusName().equals("已退款"));
        assertEquals(View.GONE, row(refunds.mRecyclerView, 0, "订单号：TK202604020001").findViewById(R.id.btn_refund_manage_agree).getVisibility());

        // Tapping the row opens the refund's detail.
        row(refunds.mRecyclerView, 0, "订单号：TK202604020001").performClick();
        driver.follow();
        driver.waitFor(() -> driver.visibleTexts().containsAll(List.of("退款详情", "TK202604020001", "已退款")));
    }

    @Test
    public void aRefundNotificationOpensTheRefund() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();
        this.driver = driver;
        // Waits for the user info so the push arrives for a known user.
        driver.waitFor(() -> app.config2.UserSession.userInfo != null);
        // The message names the jump type and the refund number. It is wrapped under the key
        // message and serialized with Gson, so it reaches the app as a string.
        String bean = "{\"id\":\"120\",\"userId\":\"1001\",\"msgType\":2,\"jumpType\":203,\"jumpId\":\"TK202604020001\"}";
        cn.jpush.android.service.PushDelivery.notification(org.robolectric.RuntimeEnvironment.getApplication(), "新消息", "退款申请",
                new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("message", bean)));
        android.app.NotificationManager tray = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
        // Sends the first notification's content intent, as a user's tap would.
        org.robolectric.Shadows.shadowOf(tray).getAllNotifications().get(0).contentIntent.send();
        // Delivers the started intent to the current activity as a new intent, which leads on to
        // the refund detail.
        driver.controller.newIntent(driver.waitForStartedActivity());
        driver.idle();
        assertEquals(com.jalnedor.renvoro.code.view.fragmet.refundmanager.TabRefundListDetailActivity.class, driver.follow().getClass());
        driver.waitFor(() -> driver.visibleTexts().containsAll(List.of("退款详情", "TK202604020001", "待审核")));
    }

    /** The picker shown over the current screen: confirms its first row. */
    private void pickFirst(int field, String tag, int confirm) {
        // Taps the field, finds the picker dialog fragment by its tag, and confirms whatever row
        // the picker starts on.
        driver.click(field);
        driver.shownDialog(((androidx.fragment.app.FragmentActivity) driver.current).getSupportFragmentManager(), tag)
                .findViewById(confirm).performClick();
        driver.idle();
    }

    private void pickFirst(int field) {
        // Most fields use the single picker with its own confirm button.
        pickFirst(field, com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment.class.getSimpleName(), R.id.btn_confirm_single_picker);
    }

    @Test
    public void aBoughtCourseFilledInIsListedAsAnOrder() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderManagerListFragment list = showTab(centre, "订单管理", OrderManagerListFragment.class);
        driver.click(R.id.rl_fill_order_outer_content);
        driver.click(R.id.tv_buy_course);
        com.jalnedor.renvoro.code.view.FillBuyCourseActivity fill = (com.jalnedor.renvoro.code.view.FillBuyCourseActivity) driver.follow();
        // The member is picked by mobile number, and the form waits for that member's two courses.
        driver.pickMember(R.id.tv_member_mobile_in_fill_buy_course, "13700000003");
        driver.waitFor(() -> fill.courses.size() == 2);
        // The picker's first row is this course.
        pickFirst(R.id.tv_select_course_in_fill_buy_course);
        assertEquals("青少年演讲与口才", ((TextView) driver.view(R.id.tv_select_course_in_fill_buy_course)).getText().toString());
        pickFirst(R.id.tv_select_pay_way_in_fill_buy_course);
        pickFirst(R.id.tv_select_merchant_in_fill_buy_course);
        pickFirst(R.id.tv_select_trade_time_in_fill_buy_course, com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment.class.getSimpleName(), R.id.time_picker_confirm);
        ((EditText) driver.view(R.id.et_pay_no_in_fill_buy_course)).setText("REF001");
        // The server's rule: no more than the course's price.
        ((EditText) driver.view(R.id.et_receive_amount_in_fill_buy_course)).setText("3000");
        driver.click(R.id.btn_confirm_in_fill_buy_course);
        // 3000 is above the course's 2980.00 price, so the server refuses it with this toast.
        driver.waitFor(() -> "收款金额不能超过2980.00".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));

        ((EditText) driver.view(R.id.et_receive_amount_in_fill_buy_course)).setText("1000");
        // 1000 is accepted. After going back, the new order is first in a page of ten, partly paid
        // because 1000 is less than 2980.00.
        driver.click(R.id.btn_confirm_in_fill_buy_course);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        driver.waitFor(() -> list.dataList.size() == 10 && list.dataList.get(0).getMemberName().equals("刘洋")
                && list.dataList.get(0).getOrderAmountStr().equals("2980.00") && list.dataList.get(0).getStatusName().equals("部分支付"));
    }

    @Test
    public void anUpgradeFilledInPaysTheDifferenceOfTheOrdersPickedAndIsListed() {
        RenvoRoActivity centre = openCentre(AppDriver.launchAndLogIn());
        OrderManagerListFragment list = showTab(centre, "订单管理", OrderManagerListFragment.class);
        driver.click(R.id.rl_fill_order_outer_content);
        driver.click(R.id.tv_fill_different_order);
        driver.follow();
        driver.pickMember(R.id.tv_member_mobile, "13700000006");
        ViewGroup orders = (ViewGroup) driver.view(R.id.ll_already_buy_order_content);
        // The member has four bought orders; tapping the first one picks it.
        driver.waitFor(() -> orders.getChildCount() == 4);
        orders.getChildAt(0).performClick();
        pickFirst(R.id.tv_select_upgrade_course);
        // The difference 2781.00 and the 199.00 paid before add up to 2980.00.
        driver.waitFor(() -> "￥2781.00".contentEquals(((TextView) driver.view(R.id.tv_different_order_amount)).getText()));
        assertEquals("￥199.00", ((TextView) driver.view(R.id.tv_before_paid_amount)).getText().toString());
        // The form's own check: the session is needed.
        driver.click(R.id.btn_fill_upgrade_confirm);
        assertEquals("请选择场次", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The session is picked on its own screen: the area, then the session name, then confirm,
        // and back to the form.
        driver.click(R.id.tv_select_session);
        driver.follow();
        pickFirst(R.id.ll_select_area_content, com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment.class.getSimpleName(), R.id.btn_dialog_confirm_area);
        pickFirst(R.id.ll_select_session_name_content);
        driver.click(R.id.btn_confirm);
        driver.back();
        // The remaining pickers keep their first rows.
        pickFirst(R.id.tv_upgrade_group_num);
        pickFirst(R.id.tv_select_pay_way);
        pickFirst(R.id.tv_select_merchant);
        pickFirst(R.id.tv_select_trade_time, com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment.class.getSimpleName(), R.id.time_picker_confirm);
        ((EditText) driver.view(R.id.et_input_pay_no)).setText("REF002");
        ((EditText) driver.view(R.id.et_input_receive_amount)).setText("2781");
        // Confirming opens a dialog that must itself be confirmed before the upgrade is sent.
        driver.click(R.id.btn_fill_upgrade_confirm);
        driver.shownDialog(((androidx.fragment.app.FragmentActivity) driver.current).getSupportFragmentManager(),
                com.jalnedor.baselibrary.view.widget.CustomDialogFragment.class.getSimpleName()).findViewById(R.id.btn_custom_dialog_confirm).performClick();
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        // Paid in full, the upgrade is listed first with the status 已支付.
        driver.waitFor(() -> list.dataList.get(0).getMemberName().equals("王芳") && list.dataList.get(0).getStatusName().equals("已支付"));
    }
}
