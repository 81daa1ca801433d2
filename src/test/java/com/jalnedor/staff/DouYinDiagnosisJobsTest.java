/*
 * Exercises the Douyin binding, personal diagnosis and information audit screens with a driver
 * freshly logged in before each test, checking what the lists show after binds, filters, pushes
 * and approvals. fragment and waitForRows poll the current screen until a fragment or an exact set
 * of rows appears. bindTo finishes the bind dialog through the staff search and waits for the
 * success toast. tapPush posts a push message, taps its notification and returns the screen it
 * opens. openWaitingAudits leaves the audit list filtered by status, and the two audit tests start
 * from it.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalnedor.staff.testing.AppDriver.texts;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.binddy.BindDouYinLiveFragment;
import com.jalnedor.education_center.code.view.binddy.BindDouYinVideoFragment;
import com.jalnedor.education_center.code.view.binddy.DouYinLiveMessageActivity;
import com.jalnedor.education_center.code.view.binddy.DouYinVideoMessageActivity;
import com.jalnedor.education_center.code.view.binddy.dialog.BindDialog;
import com.jalnedor.education_center.code.view.binddy.filter.DouYinLiveFilterFragment;
import com.jalnedor.education_center.code.view.infoaudit.InfoAuditActivityInfo;
import com.jalnedor.education_center.code.view.infoaudit.InfoAuditDetailActivity;
import com.jalnedor.education_center.code.view.infoaudit.InfoAuditFilterFragment;
import com.jalnedor.education_center.code.view.personcheck.PersonCheckListFragment;
import com.jalnedor.education_center.code.view.personcheck.TikTokShareListFragment;
import com.jalnedor.education_center.code.view.personcheck.detail.PersonCheckDetailActivity;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config2.UserSession;
import cn.jpush.android.service.PushDelivery;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Douyin binding (ED35-ED36), personal diagnosis (ED37-ED38) and the exam information audit (ED39),
 * with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DouYinDiagnosisJobsTest {

    private AppDriver driver;

    /**
     * Runs before each test, so every test begins with its own logged-in driver.
     */
    @Before
    public void logIn() {
        driver = AppDriver.launchAndLogIn();
    }

    /**
     * Polls the current activity's fragment manager and returns the first fragment of the given
     * type. found lives outside the lambda so the match is still there after the wait ends.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        List<Fragment> found = new ArrayList<>();
        driver.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) driver.current).getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f)) {
                    found.add(f);
                }
            }
            return !found.isEmpty();
        });
        return type.cast(found.get(0));
    }

    /** Waits for the list to show these rows, each named by the text given. */
    private void waitForRows(BaseListFragment<?> list, String... texts) {
        // On each poll, shown is rebuilt with every expected text found in a row, in row order.
        // Equal lists therefore mean the rows appear in exactly the order given.
        List<String> shown = new ArrayList<>();
        try {
            driver.waitFor(() -> {
                shown.clear();
                // Only laid-out children are read, and rows off screen would be missing. That is
                // why the class runs with a 2000dp-tall screen.
                for (int i = 0; i < list.mRecyclerView.getChildCount(); i++) {
                    List<String> row = new ArrayList<>();
                    AppDriver.collectTexts(list.mRecyclerView.getChildAt(i), row);
                    for (String text : texts) {
                        if (row.contains(text)) {
                            shown.add(text);
                        }
                    }
                }
                // dataList must also have exactly as many items as texts, so an extra row that no
                // text names still fails the wait.
                return list.dataList.size() == texts.length && shown.equals(List.of(texts));
            });
        } catch (AssertionError e) {
            // Rethrows with the texts last seen, so a failure shows which rows were on screen.
            throw new AssertionError("rows " + shown + ", expected " + List.of(texts), e);
        }
    }

    /** In the bind dialog: taps the input, picks the staff found by this name in the staff search and confirms. */
    private void bindTo(String name) {
        // Takes the most recent dialog, which is the bind dialog the caller just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_input).performClick();
        driver.pickFound(name);
        // Waits until the picked name appears in the dialog's input before confirming, so the
        // confirm sends that staff member.
        driver.waitFor(() -> name.contentEquals(((TextView) dialog.findViewById(R.id.tv_input)).getText()));
        dialog.findViewById(R.id.tv_confirm).performClick();
        // The success toast is the sign that the bind was accepted.
        driver.waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLiveRoomIsBoundToTheStreamerPickedInTheStaffSearch() {
        driver.openFunction("绑定抖音");
        BindDouYinLiveFragment rooms = fragment(BindDouYinLiveFragment.class);
        waitForRows(rooms, "直播间ID：7211000001", "直播间ID：7211000002", "直播间ID：7211000003");
        // The second room already shows its bound streamer.
        assertTrue(texts(driver.rowWith(rooms.mRecyclerView, "直播间ID：7211000002")).contains("主播：李老师"));
        // A bind cancelled on one room leaves the next bind to its own room.
        driver.rowWith(rooms.mRecyclerView, "直播间ID：7211000003").findViewById(R.id.btn_bind).performClick();
        driver.idle();
        // Cancel closes the third room's dialog without binding anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        driver.rowWith(rooms.mRecyclerView, "直播间ID：7211000001").findViewById(R.id.btn_bind).performClick();
        driver.idle();
        // The dialog now on top belongs to the first room, the one tapped last.
        assertEquals("绑定主播", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        bindTo("李老师");
        // The first room's row updates to the streamer just bound.
        driver.waitFor(() -> texts(driver.rowWith(rooms.mRecyclerView, "直播间ID：7211000001")).contains("主播：李老师"));
    }

    /** The video's editor is set through unbindDouYinAccount; a video with an editor takes no other. */
    @Test
    public void aVideosEditorIsSetOnceAStaffIsPickedAndThenTheVideoIsBound() {
        driver.openFunction("绑定抖音");
        ((ViewGroup) driver.view(R.id.tab_layout)).getChildAt(1).performClick();
        BindDouYinVideoFragment videos = fragment(BindDouYinVideoFragment.class);
        waitForRows(videos, "三分钟学会写“永”字", "演讲开场的三个技巧", "亲子共读怎么开始");
        assertTrue(texts(driver.rowWith(videos.mRecyclerView, "演讲开场的三个技巧")).contains("员工：张老师"));
        // This video already shows an editor, so tapping bind opens no BindDialog.
        driver.rowWith(videos.mRecyclerView, "演讲开场的三个技巧").findViewById(R.id.btn_bind_staff).performClick();
        driver.idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof BindDialog);

        driver.rowWith(videos.mRecyclerView, "三分钟学会写“永”字").findViewById(R.id.btn_bind_staff).performClick();
        driver.idle();
        // Confirming before any staff member is chosen is refused with a toast, and the dialog
        // stays open for bindTo.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择员工", ShadowToast.getTextOfLatestToast());
        bindTo("张老师");
        // The row updates to show the editor just picked.
        driver.waitFor(() -> texts(driver.rowWith(videos.mRecyclerView, "三分钟学会写“永”字")).contains("员工：张老师"));
    }

    @Test
    public void theLiveFilterKeepsTheRoomsOfTheBusinessAccountPicked() {
        driver.openFunction("绑定抖音");
        BindDouYinLiveFragment rooms = fragment(BindDouYinLiveFragment.class);
        waitForRows(rooms, "直播间ID：7211000001", "直播间ID：7211000002", "直播间ID：7211000003");
        driver.click(R.id.filter_view);
        driver.click(R.id.input_business);
        DouYinLiveFilterFragment filter = fragment(DouYinLiveFilterFragment.class);
        // Picks the last business account from the picker that the filter fragment holds under
        // this tag.
        driver.pickLast(filter.getChildFragmentManager(), "tiktokPicker");
        driver.click(R.id.btn_confirm);
        // Only one room belongs to that account.
        waitForRows(rooms, "直播间ID：7211000002");

        driver.click(R.id.filter_view);
        // Reset brings back all three rooms.
        driver.click(R.id.btn_reset);
        waitForRows(rooms, "直播间ID：7211000001", "直播间ID：7211000002", "直播间ID：7211000003");
    }

    /** The push notification of a message of this jump type is tapped; follows to the screen it opens. */
    private Activity tapPush(int jumpType, String jumpId) throws Exception {
        // Waits until the login has filled the session's user info before the push is delivered.
        driver.waitFor(() -> UserSession.userInfo != null);
        // The message JSON, in which jumpType selects the screen and jumpId is the id that screen
        // shows.
        String bean = String.format("{\"id\":\"990\",\"userId\":\"1001\",\"msgType\":2,\"jumpType\":%d,\"jumpId\":\"%s\"}", jumpType, jumpId);
        // The message goes into the payload as a JSON string under the key "message".
        PushDelivery.notification(RuntimeEnvironment.getApplication(), "新消息", "您有一条新消息",
                new com.google.gson.Gson().toJson(java.util.Collections.singletonMap("message", bean)));
        NotificationManager tray = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Sends the first notification's content intent, as a tap would. cancelAll empties the
        // tray so the next call again finds its own notification at index 0.
        shadowOf(tray).getAllNotifications().get(0).contentIntent.send();
        tray.cancelAll();
        // Hands the activity the tap started to the driver's controller as a new intent, then
        // follows to the screen it opens.
        driver.controller.newIntent(driver.waitForStartedActivity());
        driver.idle();
        return driver.follow();
    }

    @Test
    public void pushesOfBindingMessagesOpenTheRoomToBindAndTheVideo() throws Exception {
        // Jump type 210 opens the live message screen for the given room, which is still unbound.
        DouYinLiveMessageActivity live = (DouYinLiveMessageActivity) tapPush(210, "7211000001");
        driver.waitFor(() -> driver.visibleTexts().contains("直播间ID：7211000001"));
        assertTrue(driver.visibleTexts().contains("主播：未绑定"));
        driver.click(R.id.live_status_view);
        bindTo("李老师");
        // A successful bind finishes the message screen.
        driver.waitFor(live::isFinishing);
        driver.back();

        // Jump type 211 opens the video message screen for the given video.
        tapPush(211, "8602");
        assertTrue(driver.current instanceof DouYinVideoMessageActivity);
        driver.waitFor(() -> driver.visibleTexts().contains("演讲开场的三个技巧"));
    }

    @Test
    public void diagnosesAreListedNewestFirstAndTheFilterKeepsTheStudentPicked() {
        driver.openFunction("个人诊断");
        PersonCheckListFragment list = fragment(PersonCheckListFragment.class);
        // The three diagnoses appear newest first, in the order given.
        waitForRows(list, "陈佳怡", "王小明", "王芳");

        driver.click(R.id.filter_view);
        // Picks the student by phone number in the member picker that the filter field opens.
        driver.pickMember(R.id.input_student_in_person_check_filter, "13700000001");
        driver.click(R.id.btn_confirm_in_person_check_filter);
        // Only the picked student's diagnosis remains.
        waitForRows(list, "王小明");

        driver.click(R.id.filter_view);
        driver.click(R.id.btn_reset_in_person_check_filter);
        // Reset brings back all three diagnoses in the same order.
        waitForRows(list, "陈佳怡", "王小明", "王芳");
    }

    @Test
    public void aDiagnosisOpensWithTheMembersFaceColoursAndBody() {
        driver.openFunction("个人诊断");
        PersonCheckListFragment list = fragment(PersonCheckListFragment.class);
        driver.rowWith(list.mRecyclerView, "王小明").performClick();
        PersonCheckDetailActivity detail = (PersonCheckDetailActivity) driver.follow();
        // The face-shape text marks that the detail has loaded, so the assertion below checks all
        // the texts at once.
        driver.waitFor(() -> driver.visibleTexts().contains("鹅蛋脸"));
        List<String> texts = driver.visibleTexts();
        assertTrue(texts.toString(), texts.containsAll(List.of("王小明", "128cm", "示例市", "暖白皮", "深棕色",
                "主色", "点缀色", "中等身高/偏瘦/H型", "春秋", "夏季", "小程序", "2026-04-02 10:20:00")));
    }

    @Test
    public void theShareTabSendsAPageToADouyinContact() {
        driver.openFunction("个人诊断");
        ((ViewGroup) driver.view(R.id.tab_layout)).getChildAt(1).performClick();
        TikTokShareListFragment shares = fragment(TikTokShareListFragment.class);
        waitForRows(shares, "春季穿搭诊断", "发型脸型测评");
        driver.rowWith(shares.mRecyclerView, "发型脸型测评").findViewById(R.id.btn_share_tiktok).performClick();
        // Sharing starts an activity in the Douyin app's package, with the page's link and title
        // passed as extras.
        Intent douyin = driver.waitForStartedActivity();
        assertEquals("com.ss.android.ugc.aweme", douyin.getPackage());
        assertEquals("https://h5.example.com/diagnose/hair", douyin.getStringExtra("douyin_share_url"));
        assertEquals("发型脸型测评", douyin.getStringExtra("douyin_share_title"));
    }

    /** 信息审核, filtered to the records still waiting. */
    private InfoAuditActivityInfo.InfoAuditListFragment openWaitingAudits() {
        InfoAuditActivityInfo audits = (InfoAuditActivityInfo) driver.openFunction("信息审核");
        InfoAuditActivityInfo.InfoAuditListFragment list = audits.getListFragment();
        // Unfiltered, the list holds three records.
        waitForRows(list, "陈佳怡", "王小明", "刘洋");
        driver.click(R.id.filter_view);
        driver.click(R.id.input_status);
        InfoAuditFilterFragment filter = fragment(InfoAuditFilterFragment.class);
        // pickLast chooses the last status in the status picker.
        driver.pickLast(filter.getChildFragmentManager(), "StatusDialog");
        driver.click(R.id.btn_confirm);
        // Two of the three records are still waiting.
        waitForRows(list, "陈佳怡", "王小明");
        return list;
    }

    @Test
    public void anApprovedRecordLeavesTheWaitingList() {
        InfoAuditActivityInfo.InfoAuditListFragment list = openWaitingAudits();
        driver.rowWith(list.mRecyclerView, "陈佳怡").performClick();
        driver.follow();
        // The detail shows the record's paper name, and its bottom button offers approval.
        assertEquals("演讲基础测评", ((TextView) driver.view(R.id.tv_paper_name)).getText().toString());
        assertEquals("审核通过", ((TextView) driver.view(R.id.btn_confirm)).getText().toString());
        driver.click(R.id.btn_confirm);
        driver.waitFor(driver.current::isFinishing);
        driver.back();
        // The approved record drops out of the waiting list.
        waitForRows(list, "王小明");
    }

    /** The refused approval stays on the record's request and goes out again with the photo. */
    @Test
    public void aRecordWithoutPhotoIsApprovedOnceItsPhotoIsUploaded() throws Exception {
        InfoAuditActivityInfo.InfoAuditListFragment list = openWaitingAudits();
        driver.rowWith(list.mRecyclerView, "王小明").performClick();
        InfoAuditDetailActivity detail = (InfoAuditDetailActivity) driver.follow();
        // Approving a record without a photo is refused with a toast.
        driver.click(R.id.btn_confirm);
        driver.waitFor(() -> "请先上传学员照片".equals(ShadowToast.getTextOfLatestToast()));

        // Grants camera and storage permissions so the photo picker opened below can go ahead.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Cancel changes the bottom button's label from approval to a plain confirm.
        driver.click(R.id.btn_cancel);
        assertEquals("确定", ((TextView) driver.view(R.id.btn_confirm)).getText().toString());
        // An ID number changed, refused with the record, then set back is not sent with the photo.
        EditText idCard = (EditText) driver.view(R.id.et_id_card);
        // The ID number is changed and refused again for the missing photo, then restored. The
        // last assertion shows that the restored number is the one stored.
        idCard.setText("110101201605120099");
        // Clears the earlier toast so the wait below sees a new one.
        ShadowToast.reset();
        driver.click(R.id.btn_confirm);
        driver.waitFor(() -> "请先上传学员照片".equals(ShadowToast.getTextOfLatestToast()));
        idCard.setText("110101201605120011");
        // StatefulImageView: image, cover, then the tip the user taps
        ((ViewGroup) driver.view(R.id.iv_user_image)).getChildAt(2).performClick();
        driver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_album).performClick();
        driver.idle();
        // The album intent the detail started for a result. Replying to it below hands the photo
        // back.
        Intent album = shadowOf(detail).getNextStartedActivityForResult().intent;
        // A small file in the app's external files directory stands as the picked photo.
        File photo = new File(detail.getExternalFilesDir(null), "student.png");
        Files.write(photo.toPath(), "\u0089PNG a face".getBytes(StandardCharsets.UTF_8));
        // Clears the field so the wait below sees only the dialog that the upload creates.
        detail.loadingDialog = null;
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // the upload shows the loading dialog until the photo is stored
        driver.waitFor(() -> detail.loadingDialog != null && !detail.loadingDialog.isShowing());
        driver.click(R.id.btn_confirm);
        driver.waitFor(detail::isFinishing);
        driver.back();
        // The approved record has left the waiting list.
        waitForRows(list, "陈佳怡");
        driver.click(R.id.filter_view);
        driver.click(R.id.btn_reset);
        waitForRows(list, "陈佳怡", "王小明", "刘洋");
        // Record 9401 keeps the restored ID number, not the one that was refused.
        assertEquals("110101201605120011", list.dataList.stream().filter(a -> "9401".equals(a.id)).findFirst().get().idCardNo);
    }
}
