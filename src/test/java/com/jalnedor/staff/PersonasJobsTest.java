/*
 * Drives the 学员画像 screens through AppDriver against the test server. Each test logs in and opens
 * the session list. From there it either follows a session's look button into the group's tabbed
 * member lists, or checks the tip shown for a session not checked in. The helpers read whichever
 * activity the driver last followed to, so they work only after openSessions has stored the
 * driver. The edit test saves answers and an album photo, goes back to the tabs, then reopens the
 * same member to read back what was kept.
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
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnedor.baselibrary.base.loadmore.AutoLoadMoreAdapter;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.personas.PersonasDetailActivity;
import com.jalnedor.staff_module.code.view.personas.PersonasDetailFragment;
import com.jalnedor.staff_module.code.view.personas.PersonasListActivity;
import com.jalnedor.staff_module.code.view.personas.PersonasListFragment;
import com.jalnedor.staff_module.code.view.personas.PersonasSessionActivity;
import com.jalnedor.staff_module.code.view.personas.PersonasSessionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Personas: my sessions (P1), a session's members by tab (P2), a member's persona edited and saved
 * (P3).
 */
// A tall screen lays out every row of these lists without scrolling.
@Config(qualifiers = "h2000dp")
@RunWith(RobolectricTestRunner.class)
public class PersonasJobsTest {

    /**
     * Set by openSessions; root, tabList and tab all read driver.current through it.
     */
    private AppDriver driver;

    /** Logged in: Home, 学员画像. */
    private PersonasSessionActivity openSessions() {
        driver = AppDriver.launchAndLogIn();
        return (PersonasSessionActivity) driver.openFunction("学员画像");
    }

    /** P1, then the look button of the session 少儿书法启蒙 第12期 (5001, group 3). */
    private PersonasListActivity openGroup() {
        openSessions();
        // rowWith finds the row by its title, and the click goes to that row's own look button;
        // the cast fails the test if the click opened any other screen.
        driver.rowWith(root(), "少儿书法启蒙 第12期").findViewById(R.id.tv_goto_look).performClick();
        return (PersonasListActivity) driver.follow();
    }

    private View root() {
        // driver.current is read on each call, so after follow() or back() this searches the
        // screen now in front.
        return driver.current.getWindow().getDecorView();
    }

    /** The list of one tab: 0 all, 1 edited, 2 not edited. */
    private View tabList(int status) {
        // The group screen holds one PersonasListFragment per tab, and here they are told apart by
        // the KEY_STATUS argument rather than by position.
        for (Fragment f : ((PersonasListActivity) driver.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonasListFragment && f.getArguments().getInt(PersonasListFragment.KEY_STATUS) == status) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + status);
    }

    private List<String> tab(int status) {
        List<String> texts = new ArrayList<>();
        // Texts are gathered in view order, which the assertions compare entry by entry, footer
        // text included.
        AppDriver.collectTexts(tabList(status), texts);
        return texts;
    }

    /**
     * Returns the first fragment of the class, or fails the test, so callers never get null.
     */
    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void mySessionsListTheTasksSessionsWithTheGroupILead() {
        PersonasSessionActivity sessions = openSessions();

        View first = driver.rowWith(root(), "少儿书法启蒙 第12期");
        List<String> texts = new ArrayList<>();
        AppDriver.collectTexts(first, texts);
        // Row order: title, look button, course, session number, start, end, group.
        assertEquals(List.of("少儿书法启蒙 第12期", "查看", "少儿书法启蒙", "场次编号：5001",
                "开始时间：2026-03-02 09:00:00", "结束时间：2026-03-02 11:30:00", "组号：3"), texts);
        // 5003: no group of mine there, so no button; all six sessions came in one page.
        assertEquals(View.INVISIBLE, driver.rowWith(root(), "青少年演讲与口才 第8期").findViewById(R.id.tv_goto_look).getVisibility());
        PersonasSessionFragment list = fragment(sessions, PersonasSessionFragment.class);
        // Six rows plus a no-more footer show that the whole list arrived in one page and the
        // adapter stopped loading.
        assertEquals(6, list.getDatas().size());
        assertEquals(AutoLoadMoreAdapter.TYPE_NO_MORE, list.mLoadMoreAdapter.footerType);
    }

    @Test
    public void aSessionNotCheckedInOnlyTellsSo() {
        openSessions();

        driver.rowWith(root(), "少儿书法启蒙 第13期").findViewById(R.id.tv_goto_look).performClick();
        // Let pending work run so the tip dialog has been added before it is looked up by tag.
        driver.idle();

        DialogFragment tip = (DialogFragment) ((FragmentActivity) driver.current).getSupportFragmentManager().findFragmentByTag("TipsDialog");
        List<String> texts = new ArrayList<>();
        AppDriver.collectTexts(tip.getDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("提示", "您尚未签到，无法编辑用户画像", "关闭")));
        // No activity was started: the tip is the only result of the click.
        assertNull(shadowOf(driver.current).getNextStartedActivity());
    }

    @Test
    public void aGroupsMembersByTab() {
        openGroup();

        // The three tabs load their pages each on its own.
        driver.waitFor(() -> tab(0).contains("刘洋") && tab(1).contains("陈佳怡") && tab(2).contains("刘洋"));
        // Edited members carry a 查看 button and not-yet-edited ones an 编辑画像 button; the all tab
        // mixes both in one order.
        assertEquals(List.of("王小明", "未编辑", "编辑画像", "电话：13700000001", "组号：3",
                "陈佳怡", "已编辑", "查看", "电话：13700000002", "组号：3",
                "刘洋", "未编辑", "编辑画像", "电话：13700000003", "组号：3", "没有更多了"), tab(0));
        assertEquals(List.of("陈佳怡", "已编辑", "查看", "电话：13700000002", "组号：3", "没有更多了"), tab(1));
        assertEquals(List.of("王小明", "未编辑", "编辑画像", "电话：13700000001", "组号：3",
                "刘洋", "未编辑", "编辑画像", "电话：13700000003", "组号：3", "没有更多了"), tab(2));
    }

    @Test
    public void editAMembersAnswersAndPhotoSaveAndTheMemberIsEdited() throws IOException {
        PersonasListActivity group = openGroup();
        // Camera and storage are granted first, so the picker is not held up by a permission
        // prompt.
        shadowOf(group.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        driver.waitFor(() -> tab(2).contains("王小明"));
        driver.rowWith(tabList(2), "王小明").findViewById(R.id.tv_goto_edit_personas).performClick();
        PersonasDetailActivity detail = (PersonasDetailActivity) driver.follow();
        // 修改 is what the save button shows for a member not yet edited; after saving it reads 保存,
        // as checked later.
        assertEquals("修改", ((TextView) driver.view(R.id.tv_save)).getText().toString());

        ((EditText) driver.rowWith(root(), "1.孩子的年龄").findViewById(R.id.et_answer_input)).setText("7岁");
        driver.rowWith(root(), "2.孩子是否有兄弟姐妹").findViewById(R.id.rb_no).performClick();
        // Rows are found by question label; question 4 is the photo question, index 3 in the
        // answer list.
        driver.rowWith(root(), "4.孩子的作品照片").findViewById(R.id.iv_upload_image).performClick();
        driver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_picker_album).performClick();
        driver.idle();
        // No gallery runs in the test: it takes the started intent and answers it with a file it
        // writes itself.
        Intent album = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = new File(detail.getExternalFilesDir(null), "work.png");
        Files.write(photo.toPath(), "\u0089PNG a drawing".getBytes(StandardCharsets.UTF_8));
        shadowOf(detail).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        PersonasDetailFragment answers = fragment(detail, PersonasDetailFragment.class);
        // The photo answer's content becomes a staff-files URL on the test server only once the
        // upload has finished.
        driver.waitFor(() -> answers.getDatas().get(3).content.startsWith(TestApp.server.baseUrl() + "staff-files/"));
        // Kept to compare with the answer after the member is reopened.
        String photoUrl = answers.getDatas().get(3).content;

        driver.click(R.id.tv_save);
        // A successful save finishes the detail screen and shows the 保存成功 toast.
        driver.waitFor(detail::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        driver.back();

        // Each tab reloads on its own, so the member's leaving the not-edited tab and joining the
        // edited one are awaited separately.
        driver.waitFor(() -> !tab(2).contains("王小明"));
        driver.waitFor(() -> tab(1).contains("王小明"));
        driver.rowWith(tabList(1), "王小明").findViewById(R.id.tv_goto_edit_personas).performClick();
        detail = (PersonasDetailActivity) driver.follow();
        assertEquals("保存", ((TextView) driver.view(R.id.tv_save)).getText().toString());
        assertEquals("7岁", ((EditText) driver.rowWith(root(), "1.孩子的年龄").findViewById(R.id.et_answer_input)).getText().toString());
        assertTrue(((RadioButton) driver.rowWith(root(), "2.孩子是否有兄弟姐妹").findViewById(R.id.rb_no)).isChecked());
        assertFalse(((RadioButton) driver.rowWith(root(), "2.孩子是否有兄弟姐妹").findViewById(R.id.rb_yes)).isChecked());
        PersonasDetailFragment saved = fragment(detail, PersonasDetailFragment.class);
        // Answers load from the server, so this waits for all four before reading the photo
        // answer.
        driver.waitFor(() -> saved.getDatas().size() == 4);
        assertEquals(photoUrl, saved.getDatas().get(3).content);
    }
}
