/*
 * Drives the exclusive-code screen end to end under Robolectric. Each test logs in through
 * AppDriver, opens the screen from the function grid and then reads the list fragment's data and
 * views directly. waitForSessions polls until the fragment's session names match the expected ones
 * in order and the adapter agrees on the count. more opens a row's popup menu and returns its
 * content view, so a test can check which code entries that session offers. The filter test opens
 * the panel and confirms a choice, then waits for the list after each confirm or reset.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.ExclusiveCodeActivity;
import com.jalnedor.staff_module.code.view.ExclusiveCodeFragment;
import com.jalnedor.staff_module.code.view.ExclusiveScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import staff.ui.dialog.QrCodeDialog;

/**
 * Exclusive QR codes (E1): the staff's sessions with questionnaire and exam codes, the filter
 * panel and the QR code dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ExclusiveCodeJobsTest {

    private AppDriver driver;
    private ExclusiveCodeActivity screen;
    /**
     * Taken once from the activity after it opens; the helpers assume the same fragment serves the
     * whole test.
     */
    private ExclusiveCodeFragment list;

    @Before
    public void openExclusiveCodes() {
        // Each test starts from a logged-in app and opens the screen by the label it has in the
        // function grid.
        driver = AppDriver.launchAndLogIn();
        screen = (ExclusiveCodeActivity) driver.openFunction("专属码");
        list = screen.codeFragment;
    }

    /** Waits for the list to show the given sessions, by name. */
    private void waitForSessions(String... names) {
        // The names must match exactly and in order; called with no names, the wait ends only on
        // an empty list, which is how the filter test checks that nothing matched.
        driver.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < list.dataList.size(); i++) {
                shown.add(list.dataList.get(i).getName());
            }
            // The adapter's count is checked as well as dataList, so the wait ends only when the
            // rows the adapter offers agree with the data.
            return shown.equals(Arrays.asList(names)) && list.adapter.getItemCount() == names.length;
        });
    }

    /** Taps a row's 更多 and returns the popup's view. */
    private View more(int row) {
        RecyclerView rows = list.recyclerView;
        // Row views exist only once laid out, so this waits until the RecyclerView has more
        // attached children than the index asked for.
        driver.waitFor(() -> rows.getChildCount() > row);
        rows.getChildAt(row).findViewById(R.id.tv_session_operation_more).performClick();
        // Lets the click's popup be built and shown before its content view is read.
        driver.idle();
        return list.popupWindow.getContentView();
    }

    @Test
    public void theListShowsTheSessionsWithCodesAndEachRowOffersTheCodesItHas() {
        // The five sessions in the order the server gives them; the first row's session number is
        // read from its view, not from the data.
        waitForSessions("少儿书法启蒙 第12期", "家庭教育公开课 第5期", "青少年演讲与口才 第8期", "少儿书法启蒙 第13期", "青少年演讲与口才 第9期");
        TextView number = list.recyclerView.getChildAt(0).findViewById(R.id.tv_session_reserve_number);
        assertEquals("场次编号：5001", number.getText().toString());

        // The first session offers both a questionnaire code and an exam code.
        View popup = more(0);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_mine_question_qr_code).getVisibility());
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_mine_exam_qr_code).getVisibility());
        list.popupWindow.dismiss();

        // The second session has only a questionnaire code, so its exam entry is GONE rather than
        // merely disabled.
        popup = more(1);
        assertEquals(View.VISIBLE, popup.findViewById(R.id.tv_mine_question_qr_code).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.tv_mine_exam_qr_code).getVisibility());
    }

    @Test
    public void theQuestionnaireCodeIsTheSessionsAndTheStaffMembersQrImage() throws Exception {
        waitForSessions("少儿书法启蒙 第12期", "家庭教育公开课 第5期", "青少年演讲与口才 第8期", "少儿书法启蒙 第13期", "青少年演讲与口才 第9期");

        more(0).findViewById(R.id.tv_mine_question_qr_code).performClick();
        driver.idle();

        // The dialog is a plain Dialog, so Robolectric's latest-dialog shadow finds it without a
        // fragment tag.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof QrCodeDialog && dialog.isShowing());
        // That text view holds the staff member's name.
        assertEquals("张老师", ((TextView) dialog.findViewById(R.id.tv_qr_code_url)).getText().toString());
        // The image is fetched from the URL the dialog holds and decoded with ZXing's QR reader.
        // The decoded text only has to end with the route that carries session 5001 and staff
        // 1001, so any host in front of it is accepted.
        BufferedImage image = ImageIO.read(new URL(((QrCodeDialog) dialog).qrCodeUrl));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText();
        assertTrue(text, text.endsWith("#/questionnaire?courseSessionId=5001&staffId=1001"));

        // The close button dismisses the dialog.
        dialog.findViewById(R.id.iv_qr_code_dialog_close).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void theFilterPanelFiltersByAreaTypeAndNameAndResetShowsAllAgain() {
        waitForSessions("少儿书法启蒙 第12期", "家庭教育公开课 第5期", "青少年演讲与口才 第8期", "少儿书法启蒙 第13期", "青少年演讲与口才 第9期");

        // Tapping the screen bar opens the filter panel over the list.
        driver.click(R.id.rl_screen_outer_content);
        assertEquals(View.VISIBLE, driver.view(R.id.fragment_select_view_content).getVisibility());
        // A tap whose areas come after the user has left the screen opens no picker and shows no
        // error; the next tap opens it.
        ExclusiveScreenFragment panel = (ExclusiveScreenFragment) screen.getSupportFragmentManager()
                .findFragmentByTag(ExclusiveScreenFragment.class.getSimpleName());
        // The toast count is kept so that an error raised by the area reply would show up as an
        // extra toast.
        int toasts = ShadowToast.shownToastCount();
        // Pausing and stopping the activity before the tap makes the area reply arrive while the
        // screen is stopped. The wait on provinces proves the reply came, and the unchanged toast
        // count proves it raised no error.
        driver.controller.pause().stop();
        driver.view(R.id.input_session_area).performClick();
        driver.waitFor(() -> !panel.provinces.isEmpty());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // Back in the foreground, a second tap opens the area picker from the provinces already
        // loaded.
        driver.controller.restart().start().resume();
        driver.click(R.id.input_session_area);
        View area = driver.shownDialog(screen.getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
        // Swipes the province wheel to its last entry; confirming then shows that entry's campus
        // label in the panel.
        driver.swipeToLast(area, area.findViewById(R.id.select_province_picker));
        area.findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.idle();
        assertTrue(driver.visibleTexts().contains("北城校区"));
        driver.click(R.id.btn_confirm_in_session_screen);
        // No session lies in that area, so the list must empty, and confirming also closes the
        // panel.
        waitForSessions();
        assertEquals(View.GONE, driver.view(R.id.fragment_select_view_content).getVisibility());

        driver.click(R.id.rl_screen_outer_content);
        // Reset drops the area filter and all five sessions come back.
        driver.click(R.id.btn_reset_in_session_screen);
        waitForSessions("少儿书法启蒙 第12期", "家庭教育公开课 第5期", "青少年演讲与口才 第8期", "少儿书法启蒙 第13期", "青少年演讲与口才 第9期");

        driver.click(R.id.rl_screen_outer_content);
        driver.click(R.id.input_session_type);
        View type = driver.shownDialog(screen.getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        // The type picker offers three types. Confirming without scrolling keeps the first one,
        // and combined with the name text only one session matches.
        assertEquals(Arrays.asList("普通场", "待定场", "专场"), ((WheelPicker) type.findViewById(R.id.single_picker)).getData());
        type.findViewById(R.id.btn_confirm_single_picker).performClick();
        ((EditText) driver.view(R.id.input_session_name).findViewById(R.id.et_input_value)).setText("公开课");
        driver.click(R.id.btn_confirm_in_session_screen);
        waitForSessions("家庭教育公开课 第5期");
    }
}
