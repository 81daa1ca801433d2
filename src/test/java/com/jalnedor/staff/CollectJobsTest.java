/*
 * End-to-end Robolectric tests of the staff app's money collection functions. Each test logs in
 * through AppDriver, opens a function from the grid, drives views by id, and moves between screens
 * with driver.follow(). Assertions look at visible text, toasts, shown dialog fragments and
 * started activities. The helpers share nothing but the driver passed in, and each assumes
 * driver.current is a particular screen, so calls must come in order: openCollectMoney before
 * searchMember or courseRow, and payNow only on the pay order screen. A payment is checked outside
 * the app by fetching the QR image over HTTP, decoding it with ZXing and opening the URL it holds.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.CustomDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.SelectSessionActivity;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.view.collectmoney.CollectMoneyActivity;
import com.jalnedor.staff_module.code.view.collectmoney.OrderPayDetailActivity;
import com.jalnedor.staff_module.code.view.collectmoney.ReceiveMoneyCodeActivity;
import com.jalnedor.staff_module.code.view.collectmoney.SupplementOrderActivity;
import com.jalnedor.staff_module.code.view.collectmoney.UpgradeOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import app.router2.RouterNavigator;

/**
 * Collecting money at a session (C1) through the pay order (C2) to its QR code (C3), paying part of
 * an order's balance (C4), upgrading bought orders to a dearer course (C5) and the session picker
 * (CM1), with the rules they rest on: who may pay at a session, what may be bought, what an
 * upgrade may cost.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectJobsTest {

    /**
     * Simple class name of the single-choice picker dialog. pickDefault and pickLast use it as the
     * fragment tag to find the dialog, just as the confirm and area dialogs are found by their own
     * class names.
     */
    private static final String PICKER = SinglePickerDialogFragment.class.getSimpleName();

    /**
     * The cast means the id must name a TextView or a subclass, so EditText fields can be read
     * too.
     */
    private static String text(AppDriver driver, int id) {
        return ((TextView) driver.view(id)).getText().toString();
    }

    /**
     * Polls until the text matches exactly, so text that is only a prefix of the expected value
     * never satisfies it.
     */
    private static void waitForText(AppDriver driver, int id, String text) {
        driver.waitFor(() -> text.equals(text(driver, id)));
    }

    /** Answers the screen's "are you sure" with 确定. */
    private static void confirm(AppDriver driver) {
        // The dialog is looked up by its class name used as the tag. idle() lets the work queued
        // by the click run before the caller goes on.
        driver.shown(CustomDialogFragment.class.getSimpleName()).findViewById(R.id.btn_custom_dialog_confirm).performClick();
        driver.idle();
    }

    /** On the pay order screen: 立即支付, then 确认收款 in the dialog; returns the QR code screen. */
    private static ReceiveMoneyCodeActivity payNow(AppDriver driver) {
        // payDialog is read straight from the activity, so driver.current must be the
        // OrderPayDetailActivity. follow() then returns the screen that confirming started, which
        // is cast to the QR code screen.
        driver.click(R.id.btn_pay_now);
        ((OrderPayDetailActivity) driver.current).payDialog.findViewById(R.id.tv_confirm).performClick();
        return (ReceiveMoneyCodeActivity) driver.follow();
    }

    /** The scanner has read a member's code (its result as CaptureActivity gives it). */
    private static void scanMember(AppDriver driver, String memberNo) {
        // The camera permission is granted before the tap on the title bar's right icon.
        // waitForStartedActivity then hands back the scanner Intent so a result can be delivered
        // for it.
        shadowOf(driver.current.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        driver.click(R.id.iv_title_right_img);
        Intent scanner = driver.waitForStartedActivity();
        // Delivers the scan as the scanner's result: RESULT_OK with a key_data extra holding JSON
        // of type member. The JSON is built by concatenation, so memberNo must not contain quotes.
        shadowOf(driver.current).receiveResult(scanner, Activity.RESULT_OK,
                new Intent().putExtra("key_data", "{\"type\":\"member\",\"info\":\"" + memberNo + "\"}"));
        driver.idle();
    }

    /** What the customer's phone reads from the QR code image at this address. */
    private static String readQrCode(String imageUrl) throws Exception {
        // getRGB with scan width equal to the image width fills one row-major ARGB array.
        // HybridBinarizer then turns it into the bitmap QRCodeReader decodes; decode throws if no
        // code is found.
        BufferedImage image = ImageIO.read(new URL(imageUrl));
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    /** The customer opens the payment page and pays. */
    private static void pay(String paymentUrl) throws Exception {
        // The page only has to answer HTTP 200. The payment's effect is checked afterwards through
        // the app's own lists and totals.
        HttpURLConnection page = (HttpURLConnection) new URL(paymentUrl).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }

    /** 收款 at the session in progress, once its courses and merchant are shown. */
    private static void openCollectMoney(AppDriver driver) {
        // Waiting for the session, the merchant and exactly two course rows ensures courseRow can
        // reach positions 0 and 1 afterwards.
        assertEquals(CollectMoneyActivity.class, driver.openFunction("收款").getClass());
        waitForText(driver, R.id.tv_choose_sessions, "少儿书法启蒙 第13期 2026-04-06 09:00:00");
        waitForText(driver, R.id.tv_merchant, "东湖校区收款");
        RecyclerView courses = (RecyclerView) driver.view(R.id.rv_course_list);
        driver.waitFor(() -> courses.getChildCount() == 2);
    }

    /** Types the member's phone and taps the member found. */
    private static void searchMember(AppDriver driver, String phone, String found) {
        ((EditText) driver.view(R.id.et_student_phone)).setText(phone);
        // The result list must settle at exactly one row, and that row is itself a TextView
        // holding name and phone. Clicking it picks the member.
        RecyclerView results = (RecyclerView) driver.view(R.id.rv_student_result);
        driver.waitFor(() -> results.getChildCount() == 1);
        assertEquals(found, ((TextView) results.getChildAt(0)).getText().toString());
        results.getChildAt(0).performClick();
        driver.idle();
    }

    /**
     * getChildAt counts laid-out children rather than adapter positions. That is enough here
     * because the course list settles at two rows.
     */
    private static View courseRow(AppDriver driver, int position, int id) {
        return ((RecyclerView) driver.view(R.id.rv_course_list)).getChildAt(position).findViewById(id);
    }

    @Test
    public void collectMoneyForACourseAtTheSessionUpToTheQrCodeTheMemberPays() throws Exception {
        // Adding one unit of course row 1 gives a collect screen total of ￥2,980, with a grouping
        // separator and no decimals. The pay order shows the same sum as ￥2980.00, and the QR
        // screen lists the course as "*1" where the pay order has "x1".
        AppDriver driver = AppDriver.launchAndLogIn();
        openCollectMoney(driver);
        assertEquals("青少年演讲与口才", ((TextView) courseRow(driver, 1, R.id.tv_collect_money_course_name)).getText().toString());

        searchMember(driver, "13700000001", "王小明 13700000001");
        courseRow(driver, 1, R.id.iv_add_collect_money_num).performClick();
        driver.waitFor(() -> "￥2,980".equals(text(driver, R.id.tv_pay_count)));
        driver.click(R.id.btn_collect_money_pay);
        confirm(driver);

        assertEquals(OrderPayDetailActivity.class, driver.follow().getClass());
        assertEquals("￥2980.00", text(driver, R.id.tv_order_price_count));
        assertEquals("青少年演讲与口才x1\n", text(driver, R.id.tv_order_course_name_and_count));
        // The amount to pay defaults to the whole order price, 2980.00.
        assertEquals("2980.00", text(driver, R.id.et_input_pay_count));
        assertEquals("东湖校区收款", text(driver, R.id.tv_select_merchant_info));
        ReceiveMoneyCodeActivity code = payNow(driver);
        assertEquals("￥2980.00", text(driver, R.id.tv_receive_money_num));
        assertEquals("青少年演讲与口才*1\n", text(driver, R.id.tv_receive_money_course_name_and_num));

        // getPaymentQRCode holds the image address. The decoded text must equal the payment URL
        // the server returned with the order.
        String paymentUrl = readQrCode(code.payOrderResult.getPaymentQRCode());
        assertEquals(code.payOrderResult.getPaymentUrl(), paymentUrl);
        pay(paymentUrl);
        driver.click(R.id.tv_goto_home);
        assertEquals(StaffMainActivity.class, driver.follow().getClass());
        driver.click(R.id.btn_bottom_mine);
        driver.click(R.id.rl_mine_transaction_record_content);
        driver.follow();
        // After the payment the paid tab of the transaction record must show the count 22.
        driver.waitFor(() -> driver.visibleTexts().contains("已支付(22)"));
    }

    @Test
    public void onlyAMemberCheckedInAtTheSessionCanBePickedBySearchOrByTheirCode() {
        AppDriver driver = AppDriver.launchAndLogIn();
        openCollectMoney(driver);
        // A member picked before another is searched for is not kept.
        scanMember(driver, "M0001");
        waitForText(driver, R.id.et_student_phone, "王小明 13700000001");
        courseRow(driver, 1, R.id.iv_add_collect_money_num).performClick();
        driver.waitFor(() -> "￥2,980".equals(text(driver, R.id.tv_pay_count)));

        // This search finds a member who has not checked in. The tip shows, and the earlier pick
        // is dropped, so paying asks for a phone instead of opening the confirm dialog.
        searchMember(driver, "0002", "陈佳怡 13700000002");
        assertEquals("该学员未在本场次签到", text(driver, R.id.tv_search_student_tips));
        driver.click(R.id.btn_collect_money_pay);
        assertEquals("请输入学员手机号", ShadowToast.getTextOfLatestToast());

        // A scanned member who has not checked in only raises a toast. The member scanned next,
        // who has checked in, fills the field.
        scanMember(driver, "M0002");
        driver.waitFor(() -> "该学员未签到".equals(ShadowToast.getTextOfLatestToast()));
        scanMember(driver, "M0003");
        waitForText(driver, R.id.et_student_phone, "刘洋 13700000003");
    }

    @Test
    public void aCourseTheMemberHasIsNotAddedAndWithoutACourseNothingIsCollected() {
        AppDriver driver = AppDriver.launchAndLogIn();
        openCollectMoney(driver);
        searchMember(driver, "13700000001", "王小明 13700000001");

        // Course row 0 is one the member already bought. Adding it is refused with a toast and its
        // count stays "0".
        courseRow(driver, 0, R.id.iv_add_collect_money_num).performClick();
        driver.waitFor(() -> "学员已经购买过该课程".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", ((TextView) courseRow(driver, 0, R.id.tv_collect_money_course_count)).getText().toString());
        driver.click(R.id.btn_collect_money_pay);

        // With an empty cart, paying opens no confirm dialog and starts no activity.
        assertNull(((FragmentActivity) driver.current).getSupportFragmentManager()
                .findFragmentByTag(CustomDialogFragment.class.getSimpleName()));
        assertNull(shadowOf(driver.current).getNextStartedActivity());
    }

    @Test
    public void aSupplementPaysPartOfAnOrdersBalance() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();
        // Before a member is picked, the supplement page lists 3 orders. Picking one narrows it to
        // that member's single order.
        SupplementOrderActivity supplement = (SupplementOrderActivity) driver.openFunction("补单");
        driver.waitFor(() -> supplement.supplementFragment.dataList.size() == 3);

        driver.pickMember(R.id.et_input_search, "陈佳怡");
        assertEquals("陈佳怡 13700000002", text(driver, R.id.et_input_search));
        RecyclerView orders = supplement.supplementFragment.recyclerView;
        driver.waitFor(() -> supplement.supplementFragment.dataList.size() == 1 && orders.getChildCount() > 0);
        assertEquals("订单:DD202604010031", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_no)).getText().toString());
        assertEquals("￥1000.00", ((TextView) orders.getChildAt(0).findViewById(R.id.tv_order_paid_price)).getText().toString());
        orders.getChildAt(0).findViewById(R.id.btn_supplement_pay).performClick();

        driver.follow();
        // The amount defaults to the order's unpaid balance, 1980.00, and the merchant comes from
        // that order rather than from a session.
        assertEquals("1980.00", text(driver, R.id.et_input_pay_count));
        waitForText(driver, R.id.tv_select_merchant_info, "西山校区收款");
        ((EditText) driver.view(R.id.et_input_pay_count)).setText("19.99");
        ReceiveMoneyCodeActivity code = payNow(driver);
        assertEquals("￥19.99", text(driver, R.id.tv_receive_money_num));
        pay(code.payOrderResult.getPaymentUrl());

        // Back from the QR screen and two steps back return to the supplement list, whose member
        // search field is then empty.
        driver.click(R.id.tv_return_back);
        driver.back();
        driver.back();
        assertEquals("", text(driver, R.id.et_input_search));
        driver.waitFor(() -> {
            // The order is found by number in the reloaded list. If it is absent, the condition
            // returns false and waitFor keeps polling.
            for (SupplementBean order : supplement.supplementFragment.dataList) {
                if (order.getOrderNo().equals("DD202604010031")) {
                    return "1019.99".equals(order.getRealAmountStr()) && "1960.01".equals(order.getUnpaidAmountStr());
                }
            }
            return false;
        });
    }

    @Test
    public void upgradeBoughtOrdersToADearerCourseAtASessionPickedByArea() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();
        assertEquals(UpgradeOrderActivity.class, driver.openFunction("升级补差").getClass());
        driver.pickMember(R.id.et_input_student_phone, "13700000001");
        RecyclerView bought = (RecyclerView) driver.view(R.id.rv_already_buy_course_list);
        // The member has 5 bought orders. The first one is chosen as the order to upgrade.
        driver.waitFor(() -> bought.getChildCount() == 5);
        bought.getChildAt(0).performClick();

        driver.click(R.id.tv_select_session);
        assertEquals(SelectSessionActivity.class, driver.follow().getClass());
        // Confirming the area picker without moving it selects 全部. The session picker then lists 3
        // sessions, newest first, and pickDefault returns those options while taking the default.
        driver.click(R.id.ll_select_area_content);
        driver.shown(AreaPickerDialogFragment.class.getSimpleName()).findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.idle();
        assertEquals("全部", text(driver, R.id.tv_select_area));
        driver.click(R.id.ll_select_session_name_content);
        assertEquals(Arrays.asList("少儿书法启蒙 第13期 2026-04-06", "家庭教育公开课 第5期 2026-03-05", "少儿书法启蒙 第12期 2026-03-02"),
                driver.pickDefault(PICKER));
        driver.click(R.id.btn_confirm);
        driver.back();
        // Back on the upgrade screen the session shows without its date, and the merchant follows
        // the chosen session.
        assertEquals("少儿书法启蒙 第13期", text(driver, R.id.tv_select_session));
        waitForText(driver, R.id.tv_select_merchant_info, "东湖校区收款");

        driver.click(R.id.tv_select_upgrade_course);
        assertEquals(Arrays.asList("青少年演讲与口才", "亲子阅读训练营", "家庭教育公开课"), driver.pickDefault(PICKER));
        driver.click(R.id.btn_upgrade);
        confirm(driver);

        driver.follow();
        // The amount to pay is the upgrade course price less what the order has paid: 2980.00 −
        // 1680.00 = 1300.00.
        assertEquals("￥2980.00", text(driver, R.id.tv_order_price_count));
        assertEquals("￥1680.00", text(driver, R.id.tv_order_paid_price_count));
        assertEquals("1300.00", text(driver, R.id.et_input_pay_count));
        payNow(driver);
        assertEquals("￥1300.00", text(driver, R.id.tv_receive_money_num));
    }

    @Test
    public void anUpgradeThatCostsNoMoreThanTheOrdersPaidIsRefused() {
        AppDriver driver = AppDriver.launchAndLogIn();
        driver.openFunction("升级补差");
        driver.pickMember(R.id.et_input_student_phone, "13700000002");
        RecyclerView bought = (RecyclerView) driver.view(R.id.rv_already_buy_course_list);
        driver.waitFor(() -> bought.getChildCount() == 6);
        bought.getChildAt(0).performClick();

        driver.click(R.id.tv_select_session);
        driver.follow();
        // 自然成交 replaces a session. It brings an order area picker, tagged OrderAreaPicker, listing
        // four campuses.
        driver.click(R.id.rb_is_natural);
        driver.click(R.id.ll_select_order_area_content);
        assertEquals(Arrays.asList("东湖校区", "西山校区", "南湖校区", "北城校区"), driver.pickDefault("OrderAreaPicker"));
        driver.click(R.id.btn_confirm);
        driver.back();
        assertEquals("自然成交", text(driver, R.id.tv_select_session));

        driver.click(R.id.tv_select_upgrade_course);
        assertEquals("少儿书法启蒙", driver.pickDefault(PICKER).get(0));
        driver.click(R.id.btn_upgrade);
        confirm(driver);
        // The default upgrade course costs no more than the order's paid amount. Upgrading is
        // therefore refused with a toast after the confirm dialog.
        driver.waitFor(() -> "升级课程价格须高于已购订单金额".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSessionPickerPagesInEveryEnabledSessionOfTheArea() {
        AppDriver driver = AppDriver.launchAndLogIn();
        // Opened as the reservation filter (education centre) opens it: with no member.
        RouterNavigator.getInstance().navigateForResult(driver.current, "/common_module/SelectSessionActivity", new Bundle(), 7);
        driver.follow();

        // With the area left at its default, the session list holds 11 entries, newest first. The
        // session asserted absent is left out of it.
        driver.click(R.id.ll_select_area_content);
        driver.shown(AreaPickerDialogFragment.class.getSimpleName()).findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.click(R.id.ll_select_session_name_content);
        List<?> sessions = driver.pickDefault(PICKER);
        assertEquals(11, sessions.size());
        assertEquals("亲子阅读训练营 第5期 2026-05-31", sessions.get(0));
        assertFalse(sessions.contains("家庭教育公开课 第7期 2026-05-24"));
        // After the last session of all, an area with a single session: its picker takes that one.
        driver.click(R.id.ll_select_session_name_content);
        // pickLast is given the fragment manager explicitly and takes the last session of the
        // whole list.
        driver.pickLast(((FragmentActivity) driver.current).getSupportFragmentManager(), PICKER);
        driver.click(R.id.ll_select_area_content);
        View area = driver.shown(AreaPickerDialogFragment.class.getSimpleName());
        // Swiping the area picker's province wheel to its end selects 北城校区. That area has a single
        // session, so its picker offers exactly one.
        driver.swipeToLast(area, area.findViewById(R.id.select_province_picker));
        area.findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.click(R.id.ll_select_session_name_content);
        assertEquals(1, driver.pickDefault(PICKER).size());
        assertEquals("北城校区", text(driver, R.id.tv_select_area));
        driver.click(R.id.btn_confirm);
        // Confirming finishes the picker with result code 564.
        assertTrue(driver.current.isFinishing());
        assertEquals(564, shadowOf(driver.current).getResultCode());
    }
}
