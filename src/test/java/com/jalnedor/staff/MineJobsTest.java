/*
 * Robolectric tests that drive the staff app's Mine pages against the server held by TestApp,
 * checking what screens show, the routes recorded by AppDriver, toasts and dialogs. Each test logs
 * in through AppDriver.launchAndLogIn and then moves between screens with click, follow and back.
 * Results from the server appear only after a tap returns, so every check that depends on them is
 * polled with driver.waitFor. The helpers openFromMine, search and shownRecords hold the shared
 * steps: reaching a Mine row's screen, running a member search, and getting the record pager's
 * current fragment once it exists.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalnedor.staff.testing.AppDriver.routes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.common_module.code.StudentOrServiceSearchActivity;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff.testing.TestApp;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.mine.BindMemberActivity;
import com.jalnedor.staff_module.code.view.mine.TransactionRecordActivity;
import com.jalnedor.staff_module.code.view.mine.TransactionRecordFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.config2.UserSession;

/**
 * Mine pages: transaction records with the member search (S20), About (S21), nickname and avatar (S22) and
 * binding a student's app account (S24).
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Logs in, taps the bottom bar's Mine button, then taps the given view id on the Mine page and
     * follows to the screen that tap opens.
     */
    private static AppDriver openFromMine(int row) {
        AppDriver driver = AppDriver.launchAndLogIn();
        driver.click(R.id.btn_bottom_mine);
        driver.click(row);
        driver.follow();
        return driver;
    }

    /**
     * Reads only the children currently attached to the list, so rows scrolled out of view are
     * missed; entries keep child order, and collectTexts decides how one row's texts become an
     * entry, which the assertions expect as a name and a phone separated by a space.
     */
    private static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            AppDriver.collectTexts(list.getChildAt(i), texts);
        }
        return texts;
    }

    /** On the search screen: types the keyword, searches and waits for the given number of results. */
    private static RecyclerView search(AppDriver driver, String keyword, int results) {
        ((EditText) driver.view(R.id.et_input_search)).setText(keyword);
        driver.click(R.id.tv_search);
        RecyclerView list = (RecyclerView) driver.view(R.id.rv_search_result);
        // Waits for exactly this many attached rows, so a search that yields a different count
        // never satisfies the wait.
        driver.waitFor(() -> list.getChildCount() == results);
        return list;
    }

    /**
     * The pager's current fragment stays null until the pager has set it up, so the cast waits for
     * it; driver.current must already be the TransactionRecordActivity.
     */
    private static TransactionRecordFragment shownRecords(AppDriver driver) {
        TransactionRecordActivity records = (TransactionRecordActivity) driver.current;
        driver.waitFor(() -> records.pagerAdapter.getCurrentFragment() != null);
        return (TransactionRecordFragment) records.pagerAdapter.getCurrentFragment();
    }

    @Test
    public void transactionRecordsShowTheServersTabsPageByTotalAndOpenTheOrder() {
        AppDriver driver = openFromMine(R.id.rl_mine_transaction_record_content);
        // The tab titles carry the server's totals, 21 paid and 2 refunded, in parentheses.
        driver.waitFor(() -> driver.visibleTexts().contains("已支付(21)"));
        assertTrue(driver.visibleTexts().contains("已退款(2)"));
        TransactionRecordFragment paid = shownRecords(driver);
        // The first page holds 20 of the 21 paid records; scrolling to index 19 and idling the
        // main looper for two seconds lets the list ask for the next page, so the count becomes 20
        // + 1 = 21.
        driver.waitFor(() -> paid.listAdapter.getItemCount() == 20);

        paid.recyclerView.smoothScrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        driver.waitFor(() -> paid.listAdapter.getItemCount() == 21);

        // The route list is taken before the tap and read after it, so its first entry is the
        // order page the tap opens.
        List<Postcard> routes = routes();
        // Jumping back to the top makes child 0 the first record again, whose order number must
        // travel as the enter_params_order_no extra.
        paid.recyclerView.scrollToPosition(0);
        driver.idle();
        paid.recyclerView.getChildAt(0).performClick();
        assertEquals("/renvoro_module/OrderDetailActivity", routes.get(0).getPath());
        assertEquals("DD202603280023", routes.get(0).getExtras().getString("enter_params_order_no"));
    }

    @Test
    public void aMemberPickedInTheSearchFiltersTheRecords() {
        AppDriver driver = openFromMine(R.id.rl_mine_transaction_record_content);
        TransactionRecordFragment paid = shownRecords(driver);
        driver.waitFor(() -> paid.listAdapter.getItemCount() == 20);

        // Tapping the search field opens a separate member search screen rather than editing in
        // place.
        driver.click(R.id.tv_input_search);
        driver.follow();
        assertTrue(driver.visibleTexts().contains("学员搜索"));
        RecyclerView results = search(driver, "陈", 1);
        assertEquals("陈佳怡 13700000002", texts(results).get(0));
        // Picking the single result and going back hands the member to the record screen, which
        // shows the same text in its field and reloads the paid tab, narrowing it from 20 records
        // to 6.
        results.getChildAt(0).performClick();
        driver.back();

        assertEquals("陈佳怡 13700000002", ((TextView) driver.view(R.id.tv_input_search)).getText().toString());
        driver.waitFor(() -> paid.listAdapter.getItemCount() == 6);
    }

    @Test
    public void theContactSearchFindsOnlyAgents() {
        AppDriver driver = AppDriver.launchAndLogIn();
        // The search screen is opened directly, with the Service member type as the searcher type
        // and a title, instead of through a menu.
        driver.current.startActivity(new Intent(driver.current, StudentOrServiceSearchActivity.class)
                .putExtra("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType())
                .putExtra("ENTER_PARAMS_TITLE", "联系人搜索"));
        driver.follow();

        // The phone prefix matches two contacts, and only members of the service type are listed,
        // in the server's order.
        RecyclerView results = search(driver, "1370", 2);
        assertEquals(List.of("赵敏 13700000004", "孙丽 13700000005"), texts(results));

        ((EditText) driver.view(R.id.et_input_search)).setText("");
        // Searching with an emptied keyword is refused with a prompting toast instead of a
        // request.
        driver.click(R.id.tv_search);
        driver.waitFor(() -> "请输入姓名或手机号".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheAgreementPage() {
        AppDriver driver = openFromMine(R.id.rl_mine_about);
        assertEquals("当前版本1.2.16", ((TextView) driver.view(R.id.tv_app_version_name)).getText().toString());

        // Taken before the tap so that index 0 is the web page the agreement row opens.
        List<Postcard> routes = routes();
        driver.click(R.id.rl_server_agreement);
        assertEquals("/staff_module/WebViewActivity", routes.get(0).getPath());
        assertEquals("用户协议", routes.get(0).getExtras().getString("ENTER_PARAMS_TITLE"));
        // Only the route at the end of the URL is checked; the part before it is left unchecked.
        assertTrue(routes.get(0).getExtras().getString("ENTER_PARAMS_URL").endsWith("#/serviceAgreeStaff"));
    }

    @Test
    public void aNewNicknameIsStoredAndShownOnMine() {
        // Tapping the user name on Mine opens the user info page, where the nickname and avatar
        // rows live.
        AppDriver driver = openFromMine(R.id.tv_user_name);
        driver.click(R.id.rl_user_info_nick_name);
        driver.follow();
        ((EditText) driver.view(R.id.et_input_user_name)).setText("小张");
        driver.click(R.id.btn_save_in_edit_user_name);
        // The edit screen finishes itself once the save succeeds; back then returns to the user
        // info page, which already shows the new nickname.
        driver.waitFor(() -> driver.current.isFinishing());

        driver.back();
        assertEquals("小张", ((TextView) driver.view(R.id.tv_user_info_nick_name)).getText().toString());
        // onBackPressed lets the info page finish through its own back handling before the driver
        // returns to Mine, where the name updates later and is therefore waited for.
        driver.current.onBackPressed();
        driver.back();
        TextView mineName = (TextView) driver.view(R.id.tv_user_name);
        driver.waitFor(() -> "小张".equals(mineName.getText().toString()));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSavedInTheProfile() throws IOException {
        AppDriver driver = openFromMine(R.id.tv_user_name);
        driver.click(R.id.iv_user_info_avatar);
        // The avatar tap starts the album picker for a result; the test reads that intent and
        // answers it itself instead of showing a picker.
        Intent album = shadowOf(driver.current).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        // The picked photo is a small file written under the activity's external files directory
        // and returned as a file Uri with RESULT_OK.
        File photo = new File(driver.current.getExternalFilesDir(null), "avatar.png");
        Files.write(photo.toPath(), "\u0089PNG an avatar".getBytes(StandardCharsets.UTF_8));

        shadowOf(driver.current).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The profile the server answers afterwards names the uploaded file.
        String files = TestApp.server.baseUrl() + "staff-files/staff/";
        // Waits on the profile cached in UserSession rather than on a view, accepting any file
        // name under the server's staff files path.
        driver.waitFor(() -> UserSession.userInfo.getHeadUrl().startsWith(files));
    }

    @Test
    public void bindingAStudentNeedsTheCodeSentToTheStudentsPhone() {
        // BindMemberActivity is started directly; tapping the phone field opens the member search.
        AppDriver driver = AppDriver.launchAndLogIn();
        driver.current.startActivity(new Intent(driver.current, BindMemberActivity.class));
        driver.follow();
        driver.click(R.id.layout_input_phone);
        driver.follow();
        // Two members match; the second row is picked, and going back fills the phone field with
        // that member's number.
        RecyclerView results = search(driver, "王", 2);
        assertEquals("王芳 13700000006", texts(results).get(1));
        results.getChildAt(1).performClick();
        driver.back();
        assertEquals("13700000006", ((TextView) driver.view(R.id.et_register_input_phone)).getText().toString());

        driver.click(R.id.tv_register_send_code);
        // The test server records each code it sends per phone number, so a non-null code confirms
        // the send went through.
        driver.waitFor(() -> TestApp.server.smsCode("13700000006") != null);
        ((EditText) driver.view(R.id.et_input_code)).setText("000000");
        // A made-up code first: next asks for confirmation in a dialog, and confirming sends the
        // request, which the server refuses with a toast.
        driver.click(R.id.btn_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_confirm).performClick();
        driver.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) driver.view(R.id.et_input_code)).setText(TestApp.server.smsCode("13700000006"));
        // Retried with the code the server actually sent; on success the bind screen finishes
        // itself.
        driver.click(R.id.btn_next);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_confirm).performClick();
        driver.waitFor(() -> driver.current.isFinishing());
    }
}
