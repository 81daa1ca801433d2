/*
 * Robolectric tests for session management in the education centre: the list and its filter,
 * enabling a stopped session, the session's QR codes, its detail, its orders and its sign-ups,
 * each opening an item's detail. openSessions switches the centre to the session tab and stores
 * that fragment in a field that the other helpers read, so every test calls it first. Rows are
 * found through ReserveJobsTest's helpers, and the entries behind a session's 更多 popup go through
 * more. QR codes are checked by decoding the images with ZXing rather than by comparing pixels.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.view.widget.CustomDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ReserveItemBean;
import com.jalnedor.education_center.code.view.TabSessionManageNewFragment;
import com.jalnedor.education_center.code.view.session.ClassDetailActivity;
import com.jalnedor.education_center.code.view.session.ClassItemDetailActivity;
import com.jalnedor.education_center.code.view.session.SessionDetailActivity;
import com.jalnedor.education_center.code.view.session.TransactionDetailActivity;
import com.jalnedor.education_center.code.view.session.TransactionItemDetailActivity;
import com.jalnedor.education_center.code.view.session.dialog.QrCodeDialogFragment;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import staff.ui.dialog.QrCodeShareDialog;

/**
 * Sessions (教务中心 → 场次管理, ED6-ED9): the list, its filter and enabling a session, the
 * session's QR codes, its detail, its orders and its sign-ups, each opening an item's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /**
     * JUnit makes a new instance per test, so each test has its own logged-in driver and its own
     * tab field.
     */
    private final AppDriver driver = AppDriver.launchAndLogIn();
    /**
     * Null until openSessions runs; waitForSessions, row and more all read it.
     */
    private TabSessionManageNewFragment tab;

    private void openSessions() {
        driver.openFunction("教务中心");
        // Tabs are found by their label text rather than by position; each matching tab is tapped
        // and the looper idled so the pager switches.
        ViewGroup tabs = (ViewGroup) driver.view(R.id.education_center_tab_layout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if ("场次管理".contentEquals(((TextView) tabs.getChildAt(i)).getText())) {
                tabs.getChildAt(i).performClick();
                driver.idle();
            }
        }
        // Reuses ReserveJobsTest.tab, which casts the pager's current fragment to the session
        // fragment.
        tab = ReserveJobsTest.tab(driver, TabSessionManageNewFragment.class);
    }

    /** Waits for the list to hold just these sessions, by id, in this order. */
    private void waitForSessions(Integer... ids) {
        // Same ordered comparison as for reservations, but by session id.
        driver.waitFor(() -> {
            List<Integer> shown = new ArrayList<>();
            for (SessionBean session : tab.dataList) {
                shown.add(session.getId());
            }
            return shown.equals(Arrays.asList(ids));
        });
    }

    /** The row of this session of the list, scrolled into view. */
    private View row(int sessionId) {
        // Waits only for a non-empty list, so the session must be on the page already loaded, or
        // the walk throws IndexOutOfBoundsException.
        driver.waitFor(() -> !tab.dataList.isEmpty());
        int position = 0;
        while (tab.dataList.get(position).getId() != sessionId) {
            position++;
        }
        return ReserveJobsTest.row(driver, tab.recyclerView, position, R.id.tv_session_reserve_number, "场次编号：" + sessionId);
    }

    /** Taps the session's 更多 and then this entry of its popup. */
    private void more(int sessionId, int entry) {
        // The popup window belongs to the fragment; entry is a view id inside its content view.
        row(sessionId).findViewById(R.id.tv_session_operation_more).performClick();
        driver.idle();
        tab.popupWindow.getContentView().findViewById(entry).performClick();
        driver.idle();
    }

    /**
     * ZXing reads ARGB pixels into luminance, HybridBinarizer turns them black and white, and
     * QRCodeReader returns the encoded text, throwing if no code is found.
     */
    private static String decode(int width, int height, int[] pixels) throws Exception {
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    @Test
    public void theListFiltersByTypeAndNameAndAStoppedSessionIsEnabled() {
        openSessions();
        // The first page is the ten newest sessions, by descending id.
        waitForSessions(5012, 5011, 5010, 5009, 5008, 5007, 5006, 5005, 5004, 5003);

        driver.click(R.id.rl_screen_outer_content);
        driver.click(R.id.input_session_type);
        // The last session type on the wheel leaves two sessions.
        driver.pickLast(((FragmentActivity) driver.current).getSupportFragmentManager(), ReserveJobsTest.PICKER);
        driver.click(R.id.btn_confirm_in_session_screen);
        waitForSessions(5004, 5001);
        assertEquals("少儿书法启蒙", ReserveJobsTest.text(row(5004), R.id.tv_session_course_name));

        driver.click(R.id.rl_screen_outer_content);
        // Reset clears the type filter before filtering by name.
        driver.click(R.id.btn_reset_in_session_screen);
        driver.click(R.id.rl_screen_outer_content);
        ((EditText) driver.view(R.id.input_session_name).findViewById(R.id.et_input_value)).setText("公开课");
        driver.click(R.id.btn_confirm_in_session_screen);
        waitForSessions(5011, 5007, 5002);

        View stopped = row(5011);
        // A stopped session's button offers enabling.
        assertEquals("启用", ReserveJobsTest.text(stopped, R.id.btn_session_enable));
        stopped.findViewById(R.id.btn_session_enable).performClick();
        // Enabling asks for confirmation in a CustomDialogFragment before calling the server.
        driver.shown(CustomDialogFragment.class.getSimpleName()).findViewById(R.id.btn_custom_dialog_confirm).performClick();
        // 5011 is first in the filtered list, so index 0 is the session just enabled.
        driver.waitFor(() -> tab.dataList.get(0).isEnabled());
        assertEquals("停用", ReserveJobsTest.text(row(5011), R.id.btn_session_enable));
        // The server keeps it: the list read again shows it enabled.
        driver.click(R.id.rl_screen_outer_content);
        ((EditText) driver.view(R.id.input_session_name).findViewById(R.id.et_input_value)).setText("第7期");
        // Filtering by a name that matches only 5011 loads it from the server again rather than
        // from the list already shown.
        driver.click(R.id.btn_confirm_in_session_screen);
        waitForSessions(5011);
        assertTrue(tab.dataList.get(0).isEnabled());
        assertEquals("停用", ReserveJobsTest.text(row(5011), R.id.btn_session_enable));
    }

    @Test
    public void anExclusiveSessionsPartnerCodesPageAndTheQuestionnaireCodeIsDrawnFromItsPage() throws Exception {
        openSessions();
        more(5004, R.id.ll_popup_session_qr_code);
        // The code dialog is shown by the tab's child fragment manager, so both the view and the
        // fragment are looked up there.
        View dialog = driver.shownDialog(tab.getChildFragmentManager(), QrCodeDialogFragment.class.getSimpleName());
        QrCodeDialogFragment codes = (QrCodeDialogFragment) tab.getChildFragmentManager().findFragmentByTag(QrCodeDialogFragment.class.getSimpleName());
        assertEquals("专场二维码", ((TextView) dialog.findViewById(R.id.tv_qr_code_title)).getText().toString());
        // An exclusive session offers two codes, one page each.
        assertEquals(2, codes.imageUrls.size());
        // The second image is loaded from its URL and read row by row into an ARGB array whose
        // stride is the image width.
        BufferedImage image = ImageIO.read(new URL(codes.imageUrls.get(1)));
        String partner = decode(image.getWidth(), image.getHeight(), image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth()));
        // The decoded text doubles as the failure message, so a mismatch shows what the code held.
        assertTrue(partner, partner.endsWith("#/signUp?courseSessionId=5004&referrerMemberNo=M0004"));
        // The right arrow moves the pager from page 0 to page 1.
        dialog.findViewById(R.id.iv_right_image).performClick();
        driver.idle();
        assertEquals(1, codes.viewPager.getCurrentItem());
        // Dismissed and idled so the next popup entry opens over the list, not over this dialog.
        codes.dismiss();
        driver.idle();

        more(5004, R.id.tv_mine_question_qr_code);
        // The share dialog is a plain Dialog, not a fragment, so it is found through ShadowDialog.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof QrCodeShareDialog && share.isShowing());
        assertEquals("问卷专用二维码", ((TextView) share.findViewById(R.id.tv_qr_code_share_title)).getText().toString());
        assertEquals("张老师", ((TextView) share.findViewById(R.id.tv_qr_code_share_name)).getText().toString());
        // This code is drawn inside the app, so it is read back from the image view's bitmap
        // rather than from a URL.
        Bitmap code = ((BitmapDrawable) ((QrCodeShareDialog) share).qrCodeImage.getDrawable()).getBitmap();
        // getPixels fills width × height ARGB values with the bitmap width as stride, the layout
        // RGBLuminanceSource expects.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String page = decode(code.getWidth(), code.getHeight(), pixels);
        assertTrue(page, page.endsWith("#/questionnaire?courseSessionId=5004&staffId=1001"));
        share.findViewById(R.id.iv_qr_code_dialog_close).performClick();
        // The close button hides the dialog at once.
        assertFalse(share.isShowing());
    }

    @Test
    public void aSessionsDetailShowsItsFormAndAnExclusiveOneItsPartners() {
        openSessions();
        row(5004).performClick();
        Map<String, Object> form = ReserveJobsTest.form(((SessionDetailActivity) driver.follow()).recyclerView);
        assertEquals("专场", form.get("场次类型"));
        assertEquals("示例市东湖校区", form.get("上课地区"));
        assertEquals("3", form.get("报名人数"));
        assertEquals("2", form.get("到课人数"));
        // Partners are joined with a comma and no space.
        assertEquals("孙丽,赵敏", form.get("合作伙伴"));
        driver.back();

        row(5005).performClick();
        form = ReserveJobsTest.form(((SessionDetailActivity) driver.follow()).recyclerView);
        assertEquals("普通场", form.get("场次类型"));
        assertEquals("亲子阅读训练营", form.get("课程名称"));
        // An ordinary session has no partners row at all.
        assertFalse(form.containsKey("合作伙伴"));
    }

    @Test
    public void aSessionsOrdersOpenAnOrdersDetail() {
        openSessions();
        more(5005, R.id.tv_deal_detail);
        TransactionDetailActivity orders = (TransactionDetailActivity) driver.follow();
        // Waits for both the loaded data and an attached row, so getChildAt(0) is not null.
        driver.waitFor(() -> orders.transactionList.size() == 1 && orders.recyclerView.getChildCount() == 1);
        View row = orders.recyclerView.getChildAt(0);
        assertEquals("王芳", ReserveJobsTest.text(row, R.id.tv_student_name_transaction_detail));
        row.performClick();

        Map<String, Object> form = ReserveJobsTest.form(((TransactionItemDetailActivity) driver.follow()).recyclerView);
        assertEquals("DD202604030033", form.get("订单号"));
        assertEquals("亲子阅读训练营", form.get("购买课程"));
        // Amounts are shown with a currency sign and two decimals.
        assertEquals("￥990.00", form.get("订单金额"));
        assertEquals("￥500.00", form.get("已付金额"));
        assertEquals("否", form.get("是否缴清"));
        assertEquals("李老师", form.get("收款人"));
    }

    @Test
    public void aSessionsSignUpsOpenASignUpsDetailAndItsQuestionnaireAnswers() {
        openSessions();
        more(5004, R.id.tv_class_detail);
        ClassDetailActivity signUps = (ClassDetailActivity) driver.follow();
        // The sign-up screen loads three reservations for the session.
        driver.waitFor(() -> signUps.reserveItems.size() == 3);
        List<String> names = new ArrayList<>();
        for (ReserveItemBean item : signUps.reserveItems) {
            names.add(item.getMemberName());
        }
        assertEquals(Arrays.asList("刘洋", "王芳", "王小明"), names);
        // The third sign-up, at position 2, is found by the name its row shows.
        View row = ReserveJobsTest.row(driver, signUps.recyclerView, 2, R.id.tv_student_name_in_class_detail, "王小明");
        assertEquals("已签到", ReserveJobsTest.text(row, R.id.tv_class_state_in_class_detail));
        row.performClick();

        ClassItemDetailActivity detail = (ClassItemDetailActivity) driver.follow();
        // The form loads after the screen opens, so it is read only once the adapter has items.
        driver.waitFor(() -> detail.adapter.getItemCount() > 0);
        Map<String, Object> form = ReserveJobsTest.form(detail.recyclerView);
        assertEquals("YY202603200009", form.get("报名编号"));
        assertEquals("孙丽", form.get("联系人"));
        assertEquals("书法等级测评", form.get("考试试卷"));
        // A check-in row is keyed by the session with its start time.
        assertTrue(form.containsKey("少儿书法启蒙 第13期 2026-04-06 08:55:00"));
        // Position 8 is the questionnaire row, matched by the title in its auto-fill field;
        // tapping it starts the web page showing the answers.
        ReserveJobsTest.row(driver, detail.recyclerView, 8, R.id.tv_form_auto_fill_input, "课前需求调查").performClick();
        // The driver returns the Intent of the activity the tap started, whose extras carry the
        // page title and URL.
        Intent page = driver.waitForStartedActivity();
        assertEquals("调查问卷", page.getStringExtra("ENTER_PARAMS_TITLE"));
        assertTrue(page.getStringExtra("ENTER_PARAMS_URL").endsWith("#/questionnaireAnswer?id=6001"));
    }
}
