/*
 * Drives the app's launch screen through AppDriver and checks where the privacy consent dialog
 * leads. Agreeing starts the login screen and finishes the launch screen. Declining finishes it
 * with no next screen and no push registration. A later launch after logging in shows no new
 * dialog and goes straight to the main screen.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.view.login.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

/**
 * Launch and privacy consent (S1).
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void firstLaunchAsksConsentAndAgreeingOpensLogin() {
        AppDriver driver = AppDriver.launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The launch screen finishes once it has started the next screen, so the test checks both
        // the started component and isFinishing.
        driver.answerPrivacy(true);

        assertEquals(LoginActivity.class.getName(), driver.waitForStartedActivity().getComponent().getClassName());
        assertTrue(driver.current.isFinishing());
    }

    @Test
    public void decliningClosesTheAppWithoutStartingServices() {
        AppDriver driver = AppDriver.launch().answerPrivacy(false);

        assertTrue(driver.current.isFinishing());
        assertNull(shadowOf(driver.current).getNextStartedActivity());
        // An empty registration id shows the push service was never set up after the refusal.
        assertEquals("", JPushInterface.getRegistrationID(driver.current));
    }

    @Test
    public void laterLaunchWithTokenGoesStraightToMain() {
        AppDriver.launchAndLogIn();
        Dialog firstLaunchDialog = ShadowDialog.getLatestDialog();

        AppDriver again = AppDriver.launch();

        // The latest dialog is still the first launch's object, which proves this launch opened no
        // consent dialog of its own.
        assertSame(firstLaunchDialog, ShadowDialog.getLatestDialog());
        assertEquals(StaffMainActivity.class.getName(), again.waitForStartedActivity().getComponent().getClassName());
    }
}
