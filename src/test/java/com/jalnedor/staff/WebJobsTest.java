/*
 * Covers the user agreement link in the first-launch privacy dialog and the bridge that web pages
 * use to ask the app for pickers, recordings and uploads. Most tests reach a web page from Mine
 * and About and take the object registered as AppNative. They call openPage with the JSON a page
 * would send, then read the script the bridge ran back in the page, which the shadow web view
 * keeps as its last loaded URL. Upload tests answer the album or camera intent with a file written
 * under the app's external files directory, then fetch the returned URL from the test server and
 * compare bytes.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;

import app.webview.bridge.WebViewJsBridge;
import staff.ui.dialog.RecordAudioDialog;

/**
 * The agreements (S2) and the web pages' JS bridge (W1): the page calls AppNative.openPage, the
 * bridge's pickers, recorder and uploads answer by evaluating getAppTaskInfo / getAppUrl in it.
 * Robolectric's web view runs no script, so a test calls the bridge as the page's script does.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    /**
     * driver, web and bridge are set by openPageFromAbout and read by callApp, script and
     * shownPicker; the privacy test uses locals instead.
     */
    private AppDriver driver;
    private WebViewActivity web;
    private WebViewJsBridge bridge;

    /** Logged in: Mine, About, 第三方信息共享清单. */
    private void openPageFromAbout() {
        driver = AppDriver.launchAndLogIn();
        driver.click(R.id.btn_bottom_mine);
        driver.click(R.id.rl_mine_about);
        driver.follow();
        driver.click(R.id.rl_thread_share_info);
        web = (WebViewActivity) driver.follow();
        // Taken from the shadow web view, so tests call the very object the page would reach as
        // AppNative.
        bridge = (WebViewJsBridge) shadowOf(page(web)).getJavascriptInterface("AppNative");
    }

    private static WebView page(WebViewActivity web) {
        return (WebView) web.getWebView().getView();
    }

    /** The page's script: AppNative.openPage(JSON.stringify({action, value})). */
    private void callApp(String action, String value) {
        // value is spliced in unquoted, so callers pass JSON text such as an object literal.
        bridge.openPage("{\"action\":\"" + action + "\",\"value\":" + value + "}");
        // Runs the work the bridge posted, such as showing a dialog, before the test looks for it.
        driver.idle();
    }

    /** The last script the bridge evaluated in the page. */
    private String script() {
        // Holds the page's address until the bridge loads a javascript: URL, then the latest of
        // those; the unknown-campaign test relies on it staying equal to the page address.
        return shadowOf(page(web)).getLastLoadedUrl();
    }

    private String waitForScript(String start) {
        // Uploads finish later, so this polls until a script with the expected prefix has been
        // loaded.
        driver.waitFor(() -> script().startsWith(start));
        return script();
    }

    private View shownPicker(Class<? extends DialogFragment> type) {
        // Pickers are shown under their class's simple name as fragment tag.
        View picker = driver.shownDialog(web.getSupportFragmentManager(), type.getSimpleName());
        // Let the dialog lay out its wheels before the test swipes them.
        driver.idle();
        return picker;
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A status other than 200 fails the test, naming the URL.
        assertEquals(url, 200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KB chunks until the stream reports no more bytes.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private File fileWith(String name, String content) throws IOException {
        // Written under the app's own external files directory, so its file Uri can be returned as
        // a picker result.
        File file = new File(web.getExternalFilesDir(null), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** The user has allowed the camera, microphone and storage before. */
    private void grantMediaPermissions() {
        // Granted before any bridge call, so the media actions run without a permission request.
        shadowOf(web.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void privacyDialogLinkOpensTheUserAgreementThatTheServerServes() throws IOException {
        // Launched without login, the privacy dialog is the latest dialog.
        AppDriver driver = AppDriver.launch();
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement_desc);
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span in the text is the user agreement link.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals("《用户协议》", spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());

        link.onClick(text);
        WebViewActivity web = (WebViewActivity) driver.follow();

        assertTrue(driver.visibleTexts().contains("用户协议"));
        String url = shadowOf(page(web)).getLastLoadedUrl();
        // The agreement is a hash route on the test server's base URL.
        assertEquals(TestApp.server.baseUrl() + "#/serviceAgreeStaff", url);
        String html = new String(fetch(url), StandardCharsets.UTF_8);
        // The served page holds the agreement section and calls the bridge.
        assertTrue(html.contains("<section id=\"serviceAgreeStaff\">"));
        assertTrue(html.contains("AppNative.openPage("));
        // The activity's jsBridge is the same object the web view exposes as AppNative.
        assertSame(web.jsBridge, shadowOf(page(web)).getJavascriptInterface("AppNative"));
    }

    @Test
    public void pickASaleCourseFromTheServersCourses() {
        openPageFromAbout();

        // taskType 5 asks for a sale course; the empty taskValue means none is chosen yet.
        callApp("goto_create_punch_task", "{\"taskType\":5,\"taskValue\":\"\"}");
        View picker = shownPicker(SinglePickerDialogFragment.class);
        WheelPicker wheel = picker.findViewById(R.id.single_picker);
        // A none entry comes first, then the server's courses in order.
        assertEquals(Arrays.asList("无", "少儿书法启蒙", "家庭教育公开课", "青少年演讲与口才", "亲子阅读训练营"), wheel.getData());
        // Swiping to the last wheel item picks the last course.
        driver.swipeToLast(picker, wheel);
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();

        // The reply gives the chosen course's id as taskValue and its name as taskCourseName.
        assertEquals("javascript:getAppTaskInfo({\"taskType\":5,\"taskValue\":\"2004\",\"taskCourseName\":\"亲子阅读训练营\"})", script());
    }

    @Test
    public void pickADate() {
        openPageFromAbout();

        // taskType 1 opens the date picker instead.
        callApp("goto_create_punch_task", "{\"taskType\":1,\"taskValue\":\"\"}");
        View picker = shownPicker(DatePickerDialogFragment.class);
        driver.swipeToLast(picker, picker.findViewById(R.id.select_day_picker));
        picker.findViewById(R.id.btn_dialog_confirm).performClick();

        // Swiping the day wheel to its end picks the current month's last day, so the expected
        // value is derived from today.
        LocalDate monthEnd = LocalDate.now().with(TemporalAdjusters.lastDayOfMonth());
        assertEquals("javascript:getAppTaskInfo({\"taskType\":1,\"taskValue\":\"" + monthEnd + "\"})", script());
    }

    @Test
    public void pickAPunchTaskOfTheCampaign() {
        openPageFromAbout();

        // taskType 6 takes a campaign id in taskValue and lists that campaign's tasks.
        callApp("goto_create_punch_task", "{\"taskType\":6,\"taskValue\":\"301\"}");
        View picker = shownPicker(SinglePickerDialogFragment.class);
        WheelPicker wheel = picker.findViewById(R.id.single_picker);
        assertEquals(Arrays.asList("第1天：读绘本", "第2天：讲故事"), wheel.getData());
        driver.swipeToLast(picker, wheel);
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();

        // The reply carries the chosen task's id and its title.
        assertEquals("javascript:getAppTaskInfo({\"taskType\":6,\"taskValue\":\"3012\",\"taskCourseName\":\"第2天：讲故事\"})", script());
    }

    @Test
    public void recordAudioAndThePageGetsItsUrlOnTheServer() throws IOException {
        openPageFromAbout();
        grantMediaPermissions();

        callApp("goto_audio_record", "{}");
        RecordAudioDialog dialog = (RecordAudioDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_start_record).performClick();
        // Recording has started once the start button is clicked.
        assertTrue(dialog.recorder.isRecording());
        // Robolectric's MediaRecorder writes nothing: the test writes what the microphone records.
        byte[] sound = "#!AMR\n recorded sound".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dialog.recorder.getOutputPath()).toPath(), sound);
        // The record button stops the recording and the tip turns to 录制完成.
        dialog.findViewById(R.id.fl_record_button).performClick();
        assertEquals("录制完成", ((TextView) dialog.findViewById(R.id.tv_record_tips)).getText().toString());
        // Saving uploads the recorded file and hands its URL to the page.
        dialog.findViewById(R.id.iv_save).performClick();

        String script = waitForScript("javascript:getAppUrl('4','");
        // The URL sits between the prefix and the closing quote and bracket; type 4 marks an audio
        // answer.
        String url = script.substring("javascript:getAppUrl('4','".length(), script.length() - "')".length());
        assertTrue(url, url.startsWith(TestApp.server.baseUrl() + "staff-files/staff/"));
        assertArrayEquals(sound, fetch(url));
    }

    @Test
    public void uploadAPhotoFromTheAlbumThroughOss() throws IOException {
        openPageFromAbout();
        grantMediaPermissions();

        callApp("goto_image_select", "{}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_album).performClick();
        driver.idle();
        Intent album = shadowOf(web).getNextStartedActivityForResult().intent;
        // The album entry asks for content with ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File photo = fileWith("photo.png", "\u0089PNG a small photo");
        shadowOf(web).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // Type 2 marks an image, returned as a staff-files URL.
        String script = waitForScript("javascript:getAppUrl('2','");
        String url = script.substring("javascript:getAppUrl('2','".length(), script.length() - "')".length());
        assertTrue(url, url.startsWith(TestApp.server.baseUrl() + "staff-files/staff/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(url));
    }

    @Test
    public void recordAVideoAndUploadItToVod() throws IOException {
        openPageFromAbout();
        grantMediaPermissions();

        callApp("goto_video_record", "{}");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_shoot).performClick();
        driver.idle();
        Intent camera = shadowOf(web).getNextStartedActivityForResult().intent;
        // The shoot entry starts the system video capture intent.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.getAction());
        File video = fileWith("clip.mp4", "a recorded clip");
        shadowOf(web).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        String script = waitForScript("javascript:getAppUrl('3','");
        // Type 3 returns a media id instead of a URL, served by the test server under vod/.
        String mediaId = script.substring("javascript:getAppUrl('3','".length(), script.length() - "')".length());
        assertArrayEquals(Files.readAllBytes(video.toPath()), fetch(TestApp.server.baseUrl() + "vod/" + mediaId));
    }

    @Test
    public void bridgeRefusesACallWithoutActionAndAnUnknownCampaignOpensNoPicker() {
        openPageFromAbout();
        String pageUrl = script();

        // A call without an action only shows the parameter error toast.
        bridge.openPage("{\"value\":{}}");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());

        // An unknown campaign id shows the loading dialog; once it hides, no picker was added and
        // no script was sent.
        callApp("goto_create_punch_task", "{\"taskType\":6,\"taskValue\":\"399\"}");
        driver.waitFor(() -> !web.loadingDialog.isShowing());
        assertNull(web.getSupportFragmentManager().findFragmentByTag(SinglePickerDialogFragment.class.getSimpleName()));
        assertEquals(pageUrl, script());

        // A page that a link has led elsewhere may not call the app.
        web.viewClient.onPageStarted(web.getWebView(), "https://elsewhere.example/", null);
        // goto_close from the other page is ignored, so the activity stays open.
        callApp("goto_close", "{}");
        assertFalse(web.isFinishing());
    }

    @Test
    public void deniedMicrophoneOpensNoRecorder() {
        openPageFromAbout();

        callApp("goto_audio_record", "{}");
        // The system asks; the user refuses, and Android would explain the next time it asks.
        Intent ask = shadowOf(web).getNextStartedActivityForResult().intent;
        String[] asked = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] refused = new int[asked.length];
        // Every asked permission is refused, each marked as needing a rationale next time.
        for (int i = 0; i < asked.length; i++) {
            refused[i] = PackageManager.PERMISSION_DENIED;
            shadowOf(web.getPackageManager()).setShouldShowRequestPermissionRationale(asked[i], true);
        }
        shadowOf(web).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, refused));
        driver.idle();

        // A refused microphone ends with the no-permission toast, and the recorder dialog never
        // appears.
        assertEquals("沒有相关权限，不能打开音频录制", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof RecordAudioDialog);
    }
}
