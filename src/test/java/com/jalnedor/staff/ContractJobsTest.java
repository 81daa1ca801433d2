/*
 * Robolectric tests for the contract centre opened from the main screen's function grid, and for
 * the two screens that create contracts, all driven through AppDriver. Helpers open the centre and
 * check its two tabs, select a tab and wait for its BaseListFragment's first page, and open the
 * filter panel of the centre's current screen fragment. They also work the single-choice and area
 * wheel pickers that dialog fragments show under their class's simple name. Tests read list
 * contents from each fragment's dataList and rows from its RecyclerView. They also fetch the URL a
 * WebView last loaded to check the served contract text. Each test launches and logs in afresh, so
 * counts such as 8 contracts or 10 orders to create are the starting data every test relies on.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff.testing.AppDriver;
import com.jalnedor.staff_module.code.view.WebViewActivity;
import com.jalnedor.talbevio.ContractManagerActivity;
import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.AgreementBean;
import com.jalnedor.talbevio.code.bean.NeedCreateContractBean;
import com.jalnedor.talbevio.code.view.AgreementDetailActivity;
import com.jalnedor.talbevio.code.view.BatchSelectMemberWithoutCourseActivity;
import com.jalnedor.talbevio.code.view.CreateContractActivity;
import com.jalnedor.talbevio.code.view.CreateContractWithoutCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The contract centre (grid 合同中心): the contract list with its filter and a contract's page and
 * detail (K1), an order's contract created and pushed (K2), a contract without a course pushed to
 * members picked in a batch (K3), and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ContractJobsTest {

    /**
     * Tags shownPicker looks dialog fragments up by; the pickers are expected under their classes'
     * simple names.
     */
    private static final String PICKER = SinglePickerDialogFragment.class.getSimpleName();
    private static final String AREA = AreaPickerDialogFragment.class.getSimpleName();

    private static ContractManagerActivity openCentre(AppDriver driver) {
        // The centre is reached by its grid label, and both tab titles are checked before the
        // activity is handed back.
        ContractManagerActivity centre = (ContractManagerActivity) driver.openFunction("合同中心");
        assertEquals(Arrays.asList("合同管理", "合同创建列表"), tabs(driver));
        return centre;
    }

    private static List<String> tabs(AppDriver driver) {
        List<String> titles = new ArrayList<>();
        // collectTexts gathers the texts found under the tab layout into titles, which the caller
        // compares with the two expected names.
        AppDriver.collectTexts(driver.view(R.id.tb_contract_manager), titles);
        return titles;
    }

    /** The list of the centre's tab, once it has loaded its first page. */
    @SuppressWarnings("unchecked")
    private static <T> BaseListFragment<T> tab(AppDriver driver, ContractManagerActivity centre, int position) {
        ((ViewGroup) driver.view(R.id.tb_contract_manager)).getChildAt(position).performClick();
        // Idling lets the pager switch; the tab's list is then taken from the pager adapter at the
        // same position.
        driver.idle();
        BaseListFragment<T> list = (BaseListFragment<T>) centre.pagerAdapter.getItem(position);
        // The list must be resumed and hold data; a tab whose list is really empty would keep this
        // wait going until waitFor gives up.
        driver.waitFor(() -> list.isResumed() && !list.dataList.isEmpty());
        return list;
    }

    /** The filter panel of the shown tab: opens it and returns its view. */
    private static View openFilter(AppDriver driver, ContractManagerActivity centre) {
        driver.click(R.id.rl_filter_outer_content);
        // The panel is whatever fragment the centre holds as its current screen fragment, read
        // right after the tap.
        return centre.currentScreenFragment.getView();
    }

    private static View shownPicker(AppDriver driver, FragmentManager manager, String tag) {
        // The one-element array lets the lambda hand back the fragment it finds, as a lambda may
        // only capture effectively final locals.
        DialogFragment[] shown = new DialogFragment[1];
        // Waits until the fragment exists, has a dialog and is resumed; the dialog's decor view is
        // returned so its buttons can be found by id.
        driver.waitFor(() -> (shown[0] = (DialogFragment) manager.findFragmentByTag(tag)) != null
                && shown[0].getDialog() != null && shown[0].isResumed());
        return shown[0].getDialog().getWindow().getDecorView();
    }

    /** Takes the last row of the picker shown (a single picker, or the area picker's last province). */
    private static void pickLast(AppDriver driver, FragmentManager manager, String tag) {
        View picker = shownPicker(driver, manager, tag);
        // The area picker is swiped on its province wheel and confirmed with its own button; any
        // other tag is treated as the single picker.
        boolean area = AREA.equals(tag);
        driver.swipeToLast(picker, (WheelPicker) picker.findViewById(area ? R.id.select_province_picker : R.id.single_picker));
        picker.findViewById(area ? R.id.btn_dialog_confirm_area : R.id.btn_confirm_single_picker).performClick();
        driver.idle();
    }

    /** In the shown filter panel: taps the input and takes its picker's last row. */
    private static void pickLast(AppDriver driver, ContractManagerActivity centre, int input, String tag) {
        // The input is found in the filter panel, and its picker in that panel fragment's child
        // fragment manager rather than the activity's.
        centre.currentScreenFragment.getView().findViewById(input).performClick();
        pickLast(driver, centre.currentScreenFragment.getChildFragmentManager(), tag);
    }

    private static void applyFilter(AppDriver driver, ContractManagerActivity centre) {
        // Taps the panel's confirm and idles so the reload can start; callers still wait for the
        // list to reach its new size.
        centre.currentScreenFragment.getView().findViewById(R.id.btn_confirm_in_agreement_screen).performClick();
        driver.idle();
    }

    /** Opens the screen's template picker and takes its first row. */
    private static List<?> pickTemplate(AppDriver driver) {
        driver.click(R.id.tv_contract_subject);
        View picker = shownPicker(driver, ((FragmentActivity) driver.current).getSupportFragmentManager(), PICKER);
        // The offered rows are read before confirm is pressed, so callers can check which
        // templates the screen offers.
        List<?> rows = ((WheelPicker) picker.findViewById(R.id.single_picker)).getData();
        picker.findViewById(R.id.btn_confirm_single_picker).performClick();
        driver.idle();
        return rows;
    }

    private static List<String> contracts(BaseListFragment<AgreementBean> list) {
        List<String> shown = new ArrayList<>();
        for (AgreementBean a : list.dataList) {
            // Number, signer and status joined by single spaces, the form of the expected strings
            // in the assertions.
            shown.add(a.memberContractNo + " " + a.signName + " " + a.memberContractStatusName);
        }
        return shown;
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String fetch(String url) throws IOException {
        // Reads the whole response as UTF-8; try-with-resources closes the stream even when
        // reading throws.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void theContractListFilteredByMemberOpensAContractsPageAndDetail() throws IOException {
        AppDriver driver = AppDriver.launchAndLogIn();
        ContractManagerActivity centre = openCentre(driver);
        // Tab 0 is contract management; unfiltered, its first page holds 8 contracts.
        BaseListFragment<AgreementBean> list = tab(driver, centre, 0);
        assertEquals(8, list.dataList.size());
        // A transfer agreement's row shows the transferring and receiving members and a
        // look-at-rights label in place of the contract link.
        View transfer = driver.rowWith(list.recyclerView, "课程权益转让协议");
        assertEquals("转让人：陈佳怡 13700000002", text(transfer, R.id.tv_trans_user));
        assertEquals("接收人：王芳 13700000006", text(transfer, R.id.tv_receive_user));
        assertEquals("查看权益", text(transfer, R.id.tv_look_contract));

        View panel = openFilter(driver, centre);
        // The member field opens a member search, and pickFound takes the member with this name.
        panel.findViewById(R.id.input_agreement_member_name).performClick();
        driver.pickFound("王小明");
        applyFilter(driver, centre);
        // Filtering by the member leaves that member's 2 contracts, in the order compared below.
        driver.waitFor(() -> list.dataList.size() == 2);
        assertEquals(Arrays.asList("HT202603120006 王小明 已发起", "HT202603080003 王小明 签署完成"), contracts(list));

        // A launched contract has no document yet; a signed one opens its page.
        View launched = driver.rowWith(list.recyclerView, "合同编号：HT202603120006");
        assertEquals(View.GONE, launched.findViewById(R.id.tv_look_contract).getVisibility());
        // Look on the signed contract opens WebViewActivity; the test fetches the page the WebView
        // last loaded and checks both parties in it.
        driver.rowWith(list.recyclerView, "合同编号：HT202603080003").findViewById(R.id.tv_look_contract).performClick();
        WebViewActivity web = (WebViewActivity) driver.follow();
        assertTrue(driver.visibleTexts().contains("少儿书法启蒙课程合同"));
        String page = fetch(shadowOf((WebView) web.getWebView().getView()).getLastLoadedUrl());
        assertTrue(page.contains("乙方：王小明 13700000001"));
        assertTrue(page.contains("甲方：示例教育科技有限公司"));
        // finish() closes the web screen and back() returns to the centre before the row is tapped
        // again.
        driver.current.finish();
        driver.back();

        // Tapping the row itself, not its look label, opens AgreementDetailActivity.
        driver.rowWith(list.recyclerView, "合同编号：HT202603080003").performClick();
        assertTrue(driver.follow() instanceof AgreementDetailActivity);
        List<String> detail = driver.visibleTexts();
        assertTrue(detail.containsAll(Arrays.asList("合同详情", "HT202603080003", "少儿书法启蒙课程合同", "签署完成", "王小明")));
    }

    @Test
    public void aPushedContractTakesItsOrderOffTheListToCreateAndJoinsTheContracts() throws IOException {
        AppDriver driver = AppDriver.launchAndLogIn();
        ContractManagerActivity centre = openCentre(driver);
        BaseListFragment<AgreementBean> contracts = tab(driver, centre, 0);
        // Both tabs are loaded up front so their lists can be watched after returning; tab 1 holds
        // orders still needing a contract, 10 at first.
        BaseListFragment<NeedCreateContractBean> toCreate = tab(driver, centre, 1);
        assertEquals(10, toCreate.dataList.size());
        View row = driver.rowWith(toCreate.recyclerView, "购买课程：亲子阅读训练营");
        assertEquals("王芳", text(row, R.id.tv_member_name));
        assertEquals("成交场次：亲子阅读训练营 第3期", text(row, R.id.tv_contract_course_session_name));

        // Create contract opens CreateContractActivity; its intent is kept so the same screen can
        // be started again later.
        row.findViewById(R.id.tv_create_contract).performClick();
        assertTrue(driver.follow() instanceof CreateContractActivity);
        Intent create = driver.current.getIntent();
        // Only one template is offered for this order's course, and it is taken.
        assertEquals(Arrays.asList("亲子阅读训练营课程合同"), pickTemplate(driver));
        assertEquals("示例文化传播有限公司", text(driver.current.getWindow().getDecorView(), R.id.tv_contract_branch_name));
        // The PDF preview opens a web page whose party line shows a placeholder for the member who
        // will sign.
        driver.click(R.id.ll_look_pdf_container);
        WebViewActivity preview = (WebViewActivity) driver.follow();
        assertTrue(driver.visibleTexts().contains("合同预览"));
        assertTrue(fetch(shadowOf((WebView) preview.getWebView().getView()).getLastLoadedUrl()).contains("乙方：（签约学员）"));
        driver.current.finish();
        driver.back();
        // Confirm pushes the contract; the screen finishes and shows the success toast.
        driver.click(R.id.tv_confirm);
        driver.waitFor(() -> driver.current.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        driver.back();

        // The first order in tab 1 must no longer be this order, and tab 0 must grow from 8 to 9.
        driver.waitFor(() -> !"DD202604030033".equals(toCreate.dataList.get(0).orderNo) && contracts.dataList.size() == 9);
        // The pushed contract heads tab 0, launched, and carries the order's course session.
        AgreementBean pushed = contracts.dataList.get(0);
        assertEquals("亲子阅读训练营课程合同 王芳 已发起", pushed.memberContractSubject + " " + pushed.signName + " " + pushed.memberContractStatusName);
        assertEquals("亲子阅读训练营 第3期", pushed.courseSessionName);

        // The order's contract asked for a second time: the screen shows why the server refuses it.
        driver.current.startActivity(create);
        driver.follow();
        pickTemplate(driver);
        driver.click(R.id.tv_confirm);
        driver.waitFor(() -> "王芳没有待创建合同的订单".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves the create screen open.
        assertFalse(driver.current.isFinishing());
    }

    @Test
    public void aContractWithoutACourseIsPushedToTheMembersPickedInABatch() {
        AppDriver driver = AppDriver.launchAndLogIn();
        // The screen is opened directly from the current activity; four templates are offered and
        // the first is taken.
        CreateContractWithoutCourseActivity.start(driver.current);
        driver.follow();
        assertEquals(4, pickTemplate(driver).size());
        assertEquals("少儿书法启蒙课程合同", text(driver.current.getWindow().getDecorView(), R.id.tv_contract_subject));

        driver.click(R.id.tv_member_info);
        assertTrue(driver.follow() instanceof BatchSelectMemberWithoutCourseActivity);
        RecyclerView found = (RecyclerView) driver.view(R.id.vp_search_result);
        // 12 members are listed before any search; after typing, the wait needs both the count of
        // 2 and both rows laid out as children before they are tapped.
        driver.waitFor(() -> found.getAdapter().getItemCount() == 12);
        ((EditText) driver.view(R.id.et_input_search_value)).setText("王");
        driver.waitFor(() -> found.getAdapter().getItemCount() == 2 && found.getChildCount() == 2);
        // A member tapped again is unselected.
        found.getChildAt(0).performClick();
        found.getChildAt(0).performClick();
        found.getChildAt(0).performClick();
        found.getChildAt(1).performClick();
        driver.idle();
        // Three taps on the first row leave it selected (on, off, on) and one tap on the second
        // selects it, so the selected list holds 2.
        assertEquals(2, ((RecyclerView) driver.view(R.id.vp_select_member)).getAdapter().getItemCount());
        driver.click(R.id.tv_confirm);
        driver.back();
        // Confirm then back return to the create screen, whose member field lists both picked
        // names joined by a comma.
        assertEquals("王小明,王芳", text(driver.current.getWindow().getDecorView(), R.id.tv_member_info));

        driver.click(R.id.tv_confirm);
        driver.waitFor(() -> driver.current.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        driver.back();

        // After the push the centre is opened afresh to see the new contracts.
        ContractManagerActivity centre = openCentre(driver);
        BaseListFragment<AgreementBean> list = tab(driver, centre, 0);
        // 8 contracts plus one for each of the 2 picked members makes 10; the two new ones head
        // the list, in reverse of the member field's order.
        assertEquals(10, list.dataList.size());
        assertTrue(contracts(list).get(0).endsWith("王芳 已发起"));
        assertTrue(contracts(list).get(1).endsWith("王小明 已发起"));
    }

    @Test
    public void aPushNeedsATemplateAndAMember() {
        AppDriver driver = AppDriver.launchAndLogIn();
        CreateContractWithoutCourseActivity.start(driver.current);
        Activity screen = driver.follow();
        driver.click(R.id.tv_confirm);
        // With nothing chosen, the template toast is read without waiting, so it is shown during
        // the tap.
        assertEquals("请选择合同主题", ShadowToast.getTextOfLatestToast());
        pickTemplate(driver);
        driver.click(R.id.tv_confirm);
        // With a template but no member the member toast follows; neither refusal closes the
        // screen.
        assertEquals("请选择学员", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void filtersNarrowTheListsTogetherAndResetShowsAllAgain() {
        AppDriver driver = AppDriver.launchAndLogIn();
        ContractManagerActivity centre = openCentre(driver);
        BaseListFragment<AgreementBean> contracts = tab(driver, centre, 0);
        // The course-session input opens a separate activity, whose pickers live in its own
        // fragment manager.
        openFilter(driver, centre).findViewById(R.id.input_course_session).performClick();
        FragmentActivity sessions = (FragmentActivity) driver.follow();
        driver.click(R.id.ll_select_area_content);
        // The area picker is confirmed as it opens, then the last session name is taken.
        shownPicker(driver, sessions.getSupportFragmentManager(), AREA).findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.click(R.id.ll_select_session_name_content);
        pickLast(driver, sessions.getSupportFragmentManager(), PICKER);
        // Confirm and back carry the chosen session to the centre's filter panel.
        driver.click(R.id.btn_confirm);
        driver.back();
        applyFilter(driver, centre);
        driver.waitFor(() -> contracts.dataList.size() == 2);
        assertEquals(Arrays.asList("HT202603120006 王小明 已发起", "HT202603080003 王小明 签署完成"), contracts(contracts));
        // After applying, 2 contracts remain and the filter panel is hidden.
        assertEquals(View.GONE, driver.view(R.id.fl_filter_content).getVisibility());

        openFilter(driver, centre);
        // The last state is added on top of the session filter; together they match nothing, so
        // the list empties.
        pickLast(driver, centre, R.id.input_agreement_state, PICKER);
        applyFilter(driver, centre);
        driver.waitFor(() -> contracts.dataList.isEmpty());

        // Reset alone, without apply, clears every filter and brings back all 8 contracts.
        openFilter(driver, centre).findViewById(R.id.btn_reset_in_agreement_screen).performClick();
        driver.waitFor(() -> contracts.dataList.size() == 8);
        openFilter(driver, centre);
        // The area filter on its own, set to the last province, leaves a single contract.
        pickLast(driver, centre, R.id.input_member_location, AREA);
        applyFilter(driver, centre);
        driver.waitFor(() -> contracts.dataList.size() == 1);
        assertEquals(Arrays.asList("HT202603150007 赵敏 签署完成"), contracts(contracts));

        // The list to create has no state or type to filter by.
        BaseListFragment<NeedCreateContractBean> toCreate = tab(driver, centre, 1);
        View panel = openFilter(driver, centre);
        assertEquals(View.GONE, panel.findViewById(R.id.input_agreement_state).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.input_contract_type).getVisibility());
        // Filtering tab 1 by its last course leaves 5 orders, each checked below to be for that
        // course.
        pickLast(driver, centre, R.id.input_contract_course, PICKER);
        applyFilter(driver, centre);
        driver.waitFor(() -> toCreate.dataList.size() == 5);
        for (NeedCreateContractBean row : toCreate.dataList) {
            assertEquals("青少年演讲与口才", row.courseName);
        }
    }
}
