/*
 * Drives the login screen end to end through AppDriver, and every test starts on LoginActivity by
 * way of atLogin after the privacy prompt is accepted. One test signs in with the demo account. It
 * checks that the main screen opens, that the token and phone are stored in preferences, that the
 * home statistics load with that token, and that the push registration id reaches the test server.
 * The other two check that a wrong password, or terms left unaccepted, keep the user on login with
 * no activity started.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.login.activity.LoginActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.widget.EditText;
import android.widget.TextView;

import app.util.PreferenceUtils;

/**
 * Log in (S3).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Launches the app, accepts the privacy prompt and follows whatever it starts; the assertion
     * fails at once if that is not the login screen, so every test begins from the same place.
     */
    private AppDriver atLogin() {
        AppDriver driver = AppDriver.launch().answerPrivacy(true);
        driver.follow();
        assertEquals(LoginActivity.class, driver.current.getClass());
        return driver;
    }

    @Test
    public void demoAccountOpensMainAndTheTokenIsSentOnLaterCalls() {
        AppDriver driver = atLogin().logIn(AppDriver.DEMO_PHONE, AppDriver.DEMO_PASSWORD);

        // follow moves driver.current onto the activity the login started, so the next assertion
        // inspects that screen.
        driver.follow();

        assertEquals(StaffMainActivity.class, driver.current.getClass());
        String token = PreferenceUtils.getInstance().getString("USER_TOKEN", "");
        // Only the stored token's length is pinned, not its value.
        assertEquals(32, token.length());
        assertEquals(AppDriver.DEMO_PHONE, PreferenceUtils.getInstance().getString("USER_PHONE", ""));
        // The home statistics answer only a request that carries the stored token.
        TextView signCount = (TextView) driver.view(R.id.tv_sign_count_num);
        // waitFor retries the check, so the count may arrive after the main screen has opened.
        driver.waitFor(() -> "9".equals(signCount.getText().toString()));
        // The push service's registration id reaches the server, which addresses pushes with it.
        String registrationId = JPushInterface.getRegistrationID(driver.current);
        assertEquals(32, registrationId.length());
        driver.waitFor(() -> registrationId.equals(TestApp.server.deviceId(AppDriver.DEMO_PHONE)));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysOnLogin() {
        AppDriver driver = atLogin().logIn(AppDriver.DEMO_PHONE, "wrong");

        // Compared exactly, and polled because the answer comes after the click returns.
        driver.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(driver.current).getNextStartedActivity());
        // An empty stored token, like the absent activity start, shows the failed login left
        // nothing behind.
        assertEquals("", PreferenceUtils.getInstance().getString("USER_TOKEN", ""));
    }

    @Test
    public void withoutAcceptingTheTermsNothingIsSent() {
        AppDriver driver = atLogin();
        ((EditText) driver.view(R.id.et_input_phone)).setText(AppDriver.DEMO_PHONE);
        ((EditText) driver.view(R.id.et_input_password)).setText(AppDriver.DEMO_PASSWORD);

        driver.click(R.id.bt_login);

        // Asserted without waiting, so the terms check must run on the click itself, before any
        // request.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(driver.current).getNextStartedActivity());
    }
}
