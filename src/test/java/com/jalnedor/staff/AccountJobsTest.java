/*
 * Robolectric tests that drive the staff app's account screens through an AppDriver: they type
 * into EditTexts, click views by id and wait on conditions. The conditions include a toast's text,
 * an activity finishing, or TestApp.server having recorded an SMS code. Each test starts from a
 * fresh launch, either at the login screen after answering the privacy prompt or already logged in
 * with the demo account. Server replies are awaited with waitFor before anything is asserted. Each
 * change to a password or phone is then proven by logging in with the new value and reaching
 * StaffMainActivity.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.view.login.activity.LoginActivity;
import com.jalnedor.staff_module.code.view.login.activity.RealNameAuthActivity;
import com.jalnedor.staff_module.code.view.login.activity.SettingPasswordActivity;
import com.jalnedor.staff_module.code.view.login.fragment.RegisterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Passwords and the login phone: forgot password (S4), register (S5), real-name form (S6), change
 * password (S19), change the login phone (S23) and real-name auth from Mine (S25).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Sets the text straight on the view found by id, without key events; a view of another type
     * throws ClassCastException at the cast.
     */
    private static void type(AppDriver driver, int id, String text) {
        ((EditText) driver.view(id)).setText(text);
    }

    private static void waitForToast(AppDriver driver, String text) {
        // Polls until the latest toast carries exactly this text; a toast with the same text left
        // by an earlier step would end the wait at once.
        driver.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** On the login screen with the terms already accepted. */
    private static void logInAgain(AppDriver driver, String phone, String password) {
        // Types over whatever the fields already hold, so it can retry on the same login screen
        // after a refused login without relaunching.
        type(driver, R.id.et_input_phone, phone);
        type(driver, R.id.et_input_password, password);
        driver.click(R.id.bt_login);
    }

    private static AppDriver atLogin() {
        // answerPrivacy(true) accepts the prompt shown at launch, and follow() moves on to the
        // login screen it leads to; tests starting here log in themselves.
        AppDriver driver = AppDriver.launch().answerPrivacy(true);
        driver.follow();
        return driver;
    }

    @Test
    public void changePasswordChecksTheOldOneThenOnlyTheNewOneLogsIn() {
        AppDriver driver = AppDriver.launchAndLogIn();
        driver.click(R.id.btn_bottom_mine);
        driver.click(R.id.rl_mine_modify_password);
        driver.follow();
        // Both new-password fields are filled once, up front, so the two submits below differ only
        // in the old password typed.
        type(driver, R.id.et_input_new_password, "abc12345");
        type(driver, R.id.et_input_again_new_password, "abc12345");

        type(driver, R.id.et_input_old_password, "654321");
        driver.click(R.id.btn_modify_password);
        waitForToast(driver, "原密码错误");
        // The screen staying open shows the wrong old password was refused rather than the change
        // accepted.
        assertFalse(driver.current.isFinishing());

        type(driver, R.id.et_input_old_password, AppDriver.DEMO_PASSWORD);
        driver.click(R.id.btn_modify_password);
        driver.waitFor(() -> driver.current.isFinishing());
        // Back returns from the finished form to the main screen, whose Mine tab holds the logout
        // button.
        driver.back();
        driver.click(R.id.btn_logout);
        driver.follow();
        driver.logIn(AppDriver.DEMO_PHONE, AppDriver.DEMO_PASSWORD);
        // After the demo password is refused the login screen stays up, so logInAgain retypes both
        // fields in place with the new password.
        waitForToast(driver, "账号或密码错误");
        logInAgain(driver, AppDriver.DEMO_PHONE, "abc12345");
        assertEquals(StaffMainActivity.class, driver.follow().getClass());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        AppDriver driver = atLogin();
        driver.click(R.id.tv_forget_password);
        driver.follow();
        type(driver, R.id.et_register_input_phone, AppDriver.DEMO_PHONE);
        driver.click(R.id.tv_register_send_code);
        // Waits until TestApp.server has recorded a code for this phone; the same code is read
        // back from it below.
        driver.waitFor(() -> TestApp.server.smsCode(AppDriver.DEMO_PHONE) != null);

        type(driver, R.id.et_input_code, "000000");
        driver.click(R.id.btn_retrieve_password_next);
        waitForToast(driver, "验证码错误");
        // A null next started activity shows the wrong code opened no further screen.
        assertNull(shadowOf(driver.current).getNextStartedActivity());

        // The server's own code passes the check and opens the password-setting screen.
        type(driver, R.id.et_input_code, TestApp.server.smsCode(AppDriver.DEMO_PHONE));
        driver.click(R.id.btn_retrieve_password_next);
        driver.follow();
        type(driver, R.id.et_input_password, "abc12345");
        type(driver, R.id.et_input_confirm_password, "abc12345");
        driver.click(R.id.btn_setting_password_finish);
        driver.follow();
        // Logging in with the new password and reaching StaffMainActivity proves the reset took
        // effect.
        driver.logIn(AppDriver.DEMO_PHONE, "abc12345");
        assertEquals(StaffMainActivity.class, driver.follow().getClass());
    }

    @Test
    public void changedLoginPhoneIsShownAndLogsIn() {
        AppDriver driver = AppDriver.launchAndLogIn();
        driver.click(R.id.btn_bottom_mine);
        driver.click(R.id.tv_user_name);
        driver.follow();
        driver.click(R.id.rl_user_info_account);
        driver.follow();
        // Before any change the account screen shows the current login phone.
        assertEquals(AppDriver.DEMO_PHONE, ((TextView) driver.view(R.id.tv_old_account)).getText().toString());
        driver.click(R.id.tv_send_sms_code_in_modify_account);
        // The code is requested for the old phone, so it is read back under that phone.
        driver.waitFor(() -> TestApp.server.smsCode(AppDriver.DEMO_PHONE) != null);
        type(driver, R.id.et_input_new_account, "13811112222");
        type(driver, R.id.et_input_sms_code_in_modify_account, TestApp.server.smsCode(AppDriver.DEMO_PHONE));
        driver.click(R.id.btn_modify_account);
        // The change is confirmed in a dialog; polling until its confirm button exists avoids
        // clicking before the dialog is built.
        driver.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_confirm).performClick();

        // A second launch shows the new phone outlasts the first run's screens; it reaches the
        // main screen without logging in again.
        AppDriver relaunched = AppDriver.launch();
        relaunched.follow();
        relaunched.click(R.id.btn_bottom_mine);
        TextView account = (TextView) relaunched.view(R.id.tv_user_account_num);
        relaunched.waitFor(() -> account.getText().toString().contains("13811112222"));
        relaunched.click(R.id.btn_logout);
        relaunched.follow();
        // The new phone with the unchanged password must log in.
        relaunched.logIn("13811112222", AppDriver.DEMO_PASSWORD);
        assertEquals(StaffMainActivity.class, relaunched.follow().getClass());
    }

    @Test
    public void realNameAuthChecksTheThreeElementsAndMineShowsItDone() {
        AppDriver driver = atLogin();
        // A separate account is used here, one whose Mine tab starts out showing the unverified
        // state.
        driver.logIn("13900000000", "654321");
        driver.follow();
        driver.click(R.id.btn_bottom_mine);
        TextView state = (TextView) driver.view(R.id.tv_user_real_name_auth_state);
        // Polled because Mine fills the state label only after its data loads.
        driver.waitFor(() -> "未实名".equals(state.getText().toString()));
        driver.click(R.id.rl_mine_real_name_auth);
        driver.follow();

        type(driver, R.id.et_user_real_name, "李明");
        type(driver, R.id.et_user_id_card, "110101199003071230");
        driver.click(R.id.btn_submit_user_real_name_auth);
        // The two ID numbers differ only in their last character; the first draws the mismatch
        // toast and the second below is accepted.
        waitForToast(driver, "姓名、身份证号与手机号不一致");

        type(driver, R.id.et_user_id_card, "11010119900307123x");
        driver.click(R.id.btn_submit_user_real_name_auth);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();
        // The label is looked up again after back() rather than reusing the earlier reference.
        TextView mineState = (TextView) driver.view(R.id.tv_user_real_name_auth_state);
        driver.waitFor(() -> "已实名".equals(mineState.getText().toString()));
    }

    @Test
    public void registerFormLeadsToSettingThePassword() {
        AppDriver driver = atLogin();
        ((LoginActivity) driver.current).getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_login_or_register_content, new RegisterFragment()).commitNow();
        // RegisterFragment was swapped into the login screen's content frame with commitNow, which
        // runs the transaction at once, so its views exist before typing starts.
        type(driver, R.id.et_register_input_phone, "13812345678");
        driver.click(R.id.tv_register_send_code);
        TextView sendCode = (TextView) driver.view(R.id.tv_register_send_code);
        // The send button's label changing to the sent text shows the code request has completed.
        driver.waitFor(() -> sendCode.getText().toString().startsWith("已发送"));
        type(driver, R.id.et_input_code, "123456");

        driver.click(R.id.bt_register);
        // The started intent is checked rather than followed: its target class and the
        // from_activity_name extra carrying RegisterFragment.TAG.
        Intent next = driver.waitForStartedActivity();
        assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RegisterFragment.TAG, next.getStringExtra("from_activity_name"));
    }

    @Test
    public void realNameFormGoesBackToLogin() {
        AppDriver driver = atLogin();
        // RealNameAuthActivity is started directly from the login screen.
        driver.current.startActivity(new Intent(driver.current, RealNameAuthActivity.class));
        driver.follow();
        // A tap on submit while both fields are empty does nothing.
        View submit = driver.view(R.id.btn_submit);
        // A down event and an up event at point (1,1), both with the same timestamp, make a tap
        // through the view's own touch handling.
        long now = SystemClock.uptimeMillis();
        submit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        submit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        driver.idle();
        assertFalse(driver.current.isFinishing());
        type(driver, R.id.et_input_real_name, "李明");
        type(driver, R.id.et_input_id_code, "11010119900307123X");

        driver.click(R.id.btn_submit);
        // With both fields filled, submit starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), driver.waitForStartedActivity().getComponent().getClassName());
    }
}
