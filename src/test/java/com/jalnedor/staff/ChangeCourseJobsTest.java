/*
 * Robolectric tests that drive the change-course audit screen through AppDriver. Each test logs
 * in, opens the screen by its function label, and works on the two ChangeCourseAuditListFragment
 * tabs, found by their agree_status argument. Helpers wait for a list to show given members in
 * order, scroll rows into view, switch tabs by clicking tab views, and open a contract from the
 * agreed tab. The tests cover moving a request to the agreed tab, filtering by a searched member,
 * changing the signing company, and passing or rejecting a contract.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalnedor.staff.testing.AppDriver.texts;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.jalnedor.baselibrary.view.widget.FilterContentView;
import com.jalnedor.common_module.code.PhotoViewActivity;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.changecourse.ChangeCourseAuditActivity;
import com.jalnedor.staff_module.code.view.changecourse.ChangeCourseAuditListFragment;
import com.jalnedor.staff_module.code.view.changecourse.LookChangeCourseContractActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Change-course audit (A1): the pending and agreed tabs, the filter, the signing company; and the
 * contract's review (A2): its pages, a pass with the signing company, a rejection with its reason.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeCourseJobsTest {

    private AppDriver driver;
    private ChangeCourseAuditActivity screen;

    /**
     * Runs before each test, so every test starts from a freshly logged-in app with the audit
     * screen open.
     */
    @Before
    public void openChangeCourseAudit() {
        driver = AppDriver.launchAndLogIn();
        screen = (ChangeCourseAuditActivity) driver.openFunction("换课审核");
    }

    /** The list of the tab for agreeStatus 1 (pending) or 2 (agreed). */
    private ChangeCourseAuditListFragment tab(int agreeStatus) {
        // Only fragments the activity's manager currently holds are searched. If none has the
        // wanted agree_status, the AssertionError fails the test.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChangeCourseAuditListFragment && f.getArguments().getInt("agree_status") == agreeStatus) {
                return (ChangeCourseAuditListFragment) f;
            }
        }
        throw new AssertionError("no tab " + agreeStatus);
    }

    /** Waits for the tab to list these members, in this order. */
    private void waitForMembers(ChangeCourseAuditListFragment tab, String... names) {
        // Both the data list and the adapter count must match. The check therefore passes only
        // once the adapter reflects the new data, not merely when the list has changed.
        driver.waitFor(() -> {
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < tab.dataList.size(); i++) {
                shown.add(tab.dataList.get(i).memberName);
            }
            return shown.equals(Arrays.asList(names)) && tab.adapter.getItemCount() == names.length;
        });
    }

    /** The row of this member, scrolled into view. */
    private View row(ChangeCourseAuditListFragment tab, String name) {
        View[] row = new View[1];
        // Scrolling happens inside the polled check, so a row not yet laid out gets another chance
        // on the next poll. A name view counts if its text starts with the name.
        driver.waitFor(() -> {
            RecyclerView rows = tab.recyclerView;
            for (int i = 0; i < tab.dataList.size(); i++) {
                if (tab.dataList.get(i).memberName.equals(name)) {
                    rows.scrollToPosition(i);
                    // idle lets the RecyclerView lay out the scrolled position before its children
                    // are read.
                    driver.idle();
                }
            }
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView member = rows.getChildAt(i).findViewById(R.id.tv_member_name);
                if (member != null && member.getText().toString().startsWith(name)) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    private void selectTab(int position) {
        ((ViewGroup) driver.view(R.id.tab_layout)).getChildAt(position).performClick();
        driver.idle();
    }

    /** On the agreed tab: opens the contract of the member's request. */
    private LookChangeCourseContractActivity openContract(String name) {
        selectTab(1);
        // On the agreed tab, the row's btn_confirm opens the contract. The same id on the pending
        // tab agrees the request, as the first test shows.
        row(tab(2), name).findViewById(R.id.btn_confirm).performClick();
        return (LookChangeCourseContractActivity) driver.follow();
    }

    @Test
    public void agreeingAPendingRequestMovesItToTheAgreedTab() {
        ChangeCourseAuditListFragment pending = tab(1);
        waitForMembers(pending, "王小明", "陈佳怡");
        View request = row(pending, "王小明");
        assertTrue(texts(request).containsAll(List.of("原课程：家庭教育公开课", "更换课程：少儿书法启蒙", "同意")));

        // Agreeing removes the request from the pending tab, which must drop to the remaining
        // member before the agreed tab is checked.
        request.findViewById(R.id.btn_confirm).performClick();
        waitForMembers(pending, "陈佳怡");

        selectTab(1);
        // The newly agreed request is expected first, ahead of the four that were already agreed.
        waitForMembers(tab(2), "王小明", "刘洋", "赵敏", "孙丽", "王芳");
        assertTrue(texts(row(tab(2), "王小明")).contains("已同意换课"));
    }

    @Test
    public void theFilterFindsTheRequestsOfTheMemberPickedInTheSearch() {
        selectTab(1);
        waitForMembers(tab(2), "刘洋", "赵敏", "孙丽", "王芳");
        driver.click(R.id.filter_view);
        FilterContentView filter = (FilterContentView) driver.view(R.id.filter_content);
        View panel = filter.currentFilter.getView();

        panel.findViewById(R.id.input_user_name).performClick();
        // pickFound chooses the member in the search started by the name field. The panel holds
        // that member when confirm is clicked.
        driver.pickFound("赵敏");
        panel.findViewById(R.id.btn_confirm).performClick();

        waitForMembers(tab(2), "赵敏");
        // After confirming, the list narrows to the picked member, the filter container collapses,
        // and the filter button stays visible.
        assertEquals(View.GONE, filter.filterContainer.getVisibility());
        assertEquals(View.VISIBLE, driver.view(R.id.filter_view).getVisibility());
    }

    @Test
    public void anotherSigningCompanyIsStoredForAPassedContract() {
        selectTab(1);
        row(tab(2), "赵敏").findViewById(R.id.tv_change_company).performClick();
        // The picker dialog is found by tag in the list fragment's child manager. Swiping to its
        // last item chooses the final company.
        View picker = driver.shownDialog(tab(2).getChildFragmentManager(), "companyPicker");
        driver.swipeToLast(picker, picker.findViewById(R.id.single_picker));
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        driver.waitFor(() -> "修改签署公司成功".equals(ShadowToast.getTextOfLatestToast()));

        selectTab(0);
        selectTab(1);
        // The agreed list loads again as its tab shows: its row then carries the new company.
        driver.waitFor(() -> tab(2).dataList.stream().anyMatch(a -> a.memberName.equals("赵敏") && "示例文化传播有限公司".equals(a.companyName)));
        // The contract screen is then checked for the same company and the passed state.
        openContract("赵敏");
        driver.waitFor(() -> driver.visibleTexts().contains("签署公司：示例文化传播有限公司"));
        assertTrue(driver.visibleTexts().contains("已通过"));
    }

    @Test
    public void aContractsPagesOpenLargeAndItsPassNamesTheSigningCompany() {
        openContract("刘洋");
        RecyclerView pages = (RecyclerView) driver.view(R.id.rv_images);
        // This contract is expected to have two page images. Clicking the first opens a
        // PhotoViewActivity with that page's URL, and tapping the photo finishes it.
        driver.waitFor(() -> pages.getChildCount() == 2);
        pages.getChildAt(0).performClick();
        PhotoViewActivity photo = (PhotoViewActivity) driver.follow();
        assertTrue(photo.getIntent().getStringExtra(PhotoViewActivity.EXTRA_IMAGE_URL).endsWith("/staff-files/contract/8003-1.png"));
        photo.photoView.performClick();
        assertTrue(photo.isFinishing());
        driver.back();

        // Confirming before a company is chosen only shows a prompt toast and keeps the screen
        // open. After the first company row is clicked, the same confirm passes the contract and
        // finishes the activity.
        driver.click(R.id.btn_confirm);
        assertEquals("选择签署公司", ShadowToast.getTextOfLatestToast());
        assertFalse(driver.current.isFinishing());
        RecyclerView companies = (RecyclerView) driver.view(R.id.rv_company);
        driver.waitFor(() -> companies.getChildCount() == 2);
        companies.getChildAt(0).performClick();
        driver.click(R.id.btn_confirm);
        driver.waitFor(() -> driver.current.isFinishing());
        driver.back();

        // Back on the list, the row must show the passed state, the reviewer and the
        // switch-company action.
        driver.waitFor(() -> texts(row(tab(2), "刘洋")).contains("合同审核通过"));
        assertTrue(texts(row(tab(2), "刘洋")).containsAll(List.of("审核合同人员：张老师", "切换签署公司")));
    }

    @Test
    public void aRejectionNeedsItsReasonWhichTheContractThenShows() {
        LookChangeCourseContractActivity contract = openContract("刘洋");
        driver.click(R.id.btn_refuse);
        Dialog reason = ShadowDialog.getLatestDialog();
        // Confirming with an empty reason is refused with a toast, and the contract stays open.
        reason.findViewById(R.id.tv_confirm).performClick();
        driver.idle();
        assertEquals("请填写拒绝原因", ShadowToast.getTextOfLatestToast());
        assertFalse(contract.isFinishing());

        driver.click(R.id.btn_refuse);
        // btn_refuse shows the same dialog instance again, which then accepts the typed reason and
        // finishes the contract screen.
        assertTrue(reason.isShowing());
        ((EditText) reason.findViewById(R.id.et_input)).setText("合同照片不完整");
        reason.findViewById(R.id.tv_confirm).performClick();
        driver.waitFor(contract::isFinishing);
        driver.back();
        driver.waitFor(() -> texts(row(tab(2), "刘洋")).contains("合同审核驳回"));

        openContract("刘洋");
        // Reopening the contract shows the rejected state together with the stored reason.
        assertTrue(driver.visibleTexts().containsAll(List.of("已拒绝", "合同照片不完整")));
    }
}
