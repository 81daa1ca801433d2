/*
 * Starts the update check by hand with start2, then checks the prompt that offers the newer
 * release. It taps update, waits for the button to turn into install, and compares the downloaded
 * package byte for byte with the release file in the test resources.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import com.jalnedor.common_module.R;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import app.update.ApkInstaller;
import app.update.UpdateManager;

/**
 * App update (CM4), which nothing in the app starts: the check against the server's newest
 * release, its prompt, and the three-part download of the package.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {

    @Test
    public void aNewerReleaseIsOfferedAndItsPackageDownloadedWhole() throws Exception {
        AppDriver driver = AppDriver.launchAndLogIn();
        // External storage is marked mounted and write permission is granted before the check
        // starts, so the download step finds storage ready.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(driver.current.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateManager.getInstance().start2(driver.current);
        driver.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) dialog.findViewById(R.id.dialog_update_tv_title)).getText().toString());
        assertEquals("V1.2.17", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        // The prompt is as wide as the screen beneath it.
        assertEquals(driver.current.getWindow().getDecorView().getWidth(), dialog.getWindow().getDecorView().getWidth());

        TextView update = dialog.findViewById(R.id.dialog_update_tv_update);
        update.performClick();
        // The button is enabled again and relabelled install only after the download has finished.
        driver.waitFor(() -> update.isEnabled() && "安装".contentEquals(update.getText()));
        byte[] release;
        try (InputStream in = getClass().getResourceAsStream("/stubserver/release/staff-1.2.17.apk")) {
            release = in.readAllBytes();
        }
        // prepareApkFile gives the path of the package file on the device. Matching all its bytes
        // against the release shows the parts were joined in full and in order.
        File apk = new File(ApkInstaller.prepareApkFile(driver.current));
        assertTrue(apk.getPath().endsWith(".apk"));
        assertArrayEquals(release, Files.readAllBytes(apk.toPath()));
    }
}
