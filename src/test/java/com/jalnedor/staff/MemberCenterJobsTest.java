/*
 * Exercises the member centre through the AppDriver harness: each test logs in, opens the member
 * centre function and keeps the centre activity and its list fragment in fields. The helpers build
 * on one another. row polls a RecyclerView, scrolling one position at a time, until a row shows a
 * given text; openFromMore uses it to tap a member's 更多 view and a popup entry, then follows to
 * the new activity; moreDetailTab then selects a tab and waits for its page. Tests assert on the
 * seeded data as the screens render it, and on the routes or intents their rows start.
 */
package com.jalnedor.staff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalnedor.staff.testing.AppDriver.texts;
import static com.jalnedor.staff.testing.AppDriver.routes;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.android.arouter.facade.Postcard;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.code.view.course.offline.CourseDetailOfflineActivity;
import com.jalnedor.education_center.code.view.personcheck.detail.PersonCheckDetailFragment;
import com.jalnedor.membercenter_module.MemberCenterActivity;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberBean;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;
import com.jalnedor.membercenter_module.code.view.MemberListFragment;
import com.jalnedor.membercenter_module.code.view.MemberModifyActivity;
import com.jalnedor.membercenter_module.code.view.MoreDetailActivity;
import com.jalnedor.membercenter_module.code.view.detail.MemberOrderDetailActivity;
import com.jalnedor.membercenter_module.code.view.fragment.MemberSettlementRatioNewFragment;
import com.jalnedor.staff.testing.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Member centre (M1-M11): the member list with its filter and paging, a member's details, edit,
 * growth, and the more-detail tabs (orders, offline courses with their change and transfer
 * records, online courses, refunds, the diagnosis); an agent's settlement ratios and the order detail, which no
 * screen opens, started directly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MemberCenterJobsTest {

    /**
     * Set afresh before each test; list is the centre's own fragment, so its dataList,
     * recyclerView and popupWindow are read directly.
     */
    private AppDriver driver;
    private MemberCenterActivity center;
    private MemberListFragment list;

    @Before
    public void openMemberCentre() {
        driver = AppDriver.launchAndLogIn();
        // openFunction returns the activity it opened, cast here because the 会员中心 entry is
        // expected to open the member centre.
        center = (MemberCenterActivity) driver.openFunction("会员中心");
        list = center.listFragment;
    }

    /**
     * Matches on real names only, in order: List.equals compares element by element, so the same
     * names in another order fail.
     */
    private void waitForMembers(String... names) {
        List<String> shown = new ArrayList<>();
        try {
            driver.waitFor(() -> {
                // Cleared on every poll so shown holds only the latest attempt.
                shown.clear();
                for (int i = 0; i < list.dataList.size(); i++) {
                    shown.add(list.dataList.get(i).getRealName());
                }
                return shown.equals(Arrays.asList(names));
            });
        } catch (AssertionError e) {
            // Rethrows the timeout with the names seen on the last poll, which makes a mismatch
            // readable.
            throw new AssertionError("shown: " + shown, e);
        }
    }

    /** The row of the list showing this text in the view with this id, scrolling row by row to it. */
    private View row(RecyclerView rows, int id, String text) {
        // Single-element arrays give the lambda mutable slots: row carries the match out and next
        // counts scroll targets across polls.
        View[] row = new View[1];
        int[] next = {0};
        driver.waitFor(() -> {
            // Only attached children are searched, which is why the method scrolls whenever
            // nothing matches.
            for (int i = 0; i < rows.getChildCount(); i++) {
                TextView view = rows.getChildAt(i).findViewById(id);
                if (view != null && text.contentEquals(view.getText())) {
                    row[0] = rows.getChildAt(i);
                    return true;
                }
            }
            // The modulo wraps the scroll back to the top after the last item, so rows above the
            // current view are reached too, and Math.max(..., 1) avoids a division by zero while
            // the adapter is empty; with 12 items the polls scroll to 0, 1, ..., 11, then to 0
            // again.
            rows.scrollToPosition(next[0]++ % Math.max(rows.getAdapter().getItemCount(), 1));
            return false;
        });
        // waitFor throws AssertionError on timeout, so reaching this line means a matching row was
        // stored.
        return row[0];
    }

    /** Opens one of the member's screens from the popup of the row's 更多 and follows to it. */
    private void openFromMore(String member, int entry) {
        row(list.recyclerView, R.id.tv_member_name, member).findViewById(R.id.tv_member_item_more).performClick();
        // Lets the popup show before its content view is searched for the entry.
        driver.idle();
        list.popupWindow.getContentView().findViewById(entry).performClick();
        driver.follow();
    }

    /** The member's more-detail screen on the given tab; returns that tab's page. */
    private Fragment moreDetailTab(String member, int tab) {
        openFromMore(member, R.id.tv_member_more_detail);
        // This cast holds only because the more-detail entry was the one opened just above.
        MoreDetailActivity more = (MoreDetailActivity) driver.current;
        ((ViewGroup) driver.view(R.id.tab_layout_more_detail)).getChildAt(tab).performClick();
        // The tab's page may not exist right after the click, so this waits until the pager
        // adapter's cache holds one at this index.
        driver.waitFor(() -> more.pagerAdapter.fragmentCache.get(tab) != null);
        return more.pagerAdapter.fragmentCache.get(tab);
    }

    @Test
    public void theListShowsEachMembersTypeAndContactAndLoadsTheNextPageAtItsEnd() {
        // The first page holds ten members, in the order the server lists them.
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        List<String> first = texts(row(list.recyclerView, R.id.tv_member_name, "王小明"));
        // containsAll over all of the row's texts checks the labels without depending on how the
        // views are laid out.
        assertTrue(first.toString(), first.containsAll(Arrays.asList("学员类型：银卡学员", "13700000001", "联系人：赵敏", "创建时间：2026-01-05 10:00:00", "停用")));

        // Each poll scrolls towards the end and advances the main looper by a second, so that the
        // scroll and the next-page load can run; the second page adds two members, for 12 in all.
        driver.waitFor(() -> {
            list.recyclerView.smoothScrollToPosition(list.dataList.size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return list.dataList.size() == 12;
        });
        // The next page is appended after the first instead of replacing it.
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐", "何俊杰", "马晓雯");
    }

    @Test
    public void stoppingAMemberOffersToStartItAgain() {
        ((TextView) row(list.recyclerView, R.id.tv_member_name, "刘洋").findViewById(R.id.btn_member_stop_or_start)).performClick();
        // Index 2 is the member just stopped; polled because the flag changes after the click
        // returns.
        driver.waitFor(() -> !list.dataList.get(2).isEnabled());
        // The row is looked up again rather than reused, since the list may have rebound its
        // views.
        assertEquals("启用", ((TextView) row(list.recyclerView, R.id.tv_member_name, "刘洋").findViewById(R.id.btn_member_stop_or_start)).getText().toString());
    }

    @Test
    public void theFilterNarrowsTheListByTypeContactAndMember() {
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        // Opens the filter panel; the type field then shows a single-choice picker dialog in the
        // filter fragment's child manager.
        driver.click(R.id.rl_screen_outer_content);
        driver.click(R.id.input_screen_member_type);
        View type = driver.shownDialog(center.screenFragment.getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        assertEquals(Arrays.asList("普通学员", "银卡学员", "金卡学员"), ((WheelPicker) type.findViewById(R.id.single_picker)).getData());
        // Confirmed without moving the wheel.
        type.findViewById(R.id.btn_confirm_single_picker).performClick();
        // pickMember fills the service-contact field from a search on this text; the chosen entry
        // shows as phone followed by name.
        driver.pickMember(R.id.input_screen_service_info, "孙");
        assertTrue(driver.visibleTexts().contains("13700000005(孙丽)"));
        driver.click(R.id.btn_confirm_in_member_screen);
        // Only one member passes the type and contact filters together.
        waitForMembers("刘洋");
        // Confirming also closes the filter panel.
        assertEquals(View.GONE, driver.view(R.id.fragment_select_view_content).getVisibility());

        driver.click(R.id.rl_screen_outer_content);
        // Reset clears every filter, so the full first page comes back.
        driver.click(R.id.btn_reset_in_member_screen);
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        driver.click(R.id.rl_screen_outer_content);
        // The member field alone narrows the list to one member.
        driver.pickMember(R.id.input_screen_member_info, "陈");
        driver.click(R.id.btn_confirm_in_member_screen);
        waitForMembers("陈佳怡");
    }

    @Test
    public void theDetailShowsTheMembersInfoAndAnAgentsAccount() {
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        openFromMore("王小明", R.id.tv_member_info_detail);
        List<String> shown = driver.visibleTexts();
        // The detail screen shows the seeded fields as plain texts, checked as a set.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("会员详情", "王小明", "银卡学员", "360", "示例市东湖校区", "赵敏", "周末上课")));

        // back returns to the list so another member's 更多 can be opened.
        driver.back();
        openFromMore("赵敏", R.id.tv_member_info_detail);
        assertTrue(driver.visibleTexts().contains("金卡学员"));
        // The agent's extra account rows sit further down rv_member_info and are reached by row's
        // scrolling.
        View bankCard = row((RecyclerView) driver.view(R.id.rv_member_info), R.id.tv_form_auto_fill_input, "6222000000000004");
        // Title and value share a row, so finding the value's row and reading its title confirms
        // they belong together.
        assertEquals("银行卡号", ((TextView) bankCard.findViewById(R.id.tv_form_auto_fill_title)).getText().toString());
    }

    @Test
    public void anEditedMemberShowsInTheListWithItsNewNameAndContact() {
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        // The host hands the screen the list's own bean; the list shows the server's answer once it is another.
        MemberBean before = list.dataList.get(0);
        openFromMore("王小明", R.id.tv_member_modify);
        MemberModifyActivity modify = (MemberModifyActivity) driver.current;
        RecyclerView form = modify.formView.recyclerView;
        // The form fills in asynchronously; at least six rows are needed because rows 0, 4 and 5
        // are used below.
        driver.waitFor(() -> form.getChildCount() > 5);
        ((EditText) form.getChildAt(0).findViewById(R.id.et_input_value)).setText("王晓明");

        // Row 4 opens the area picker, and swipeToLast turns its province wheel to the last entry
        // before confirming.
        form.getChildAt(4).performClick();
        View area = driver.shownDialog(modify.getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
        driver.swipeToLast(area, area.findViewById(R.id.select_province_picker));
        area.findViewById(R.id.btn_dialog_confirm_area).performClick();
        driver.idle();
        // Row 5 opens a search, where pickFound chooses the result for this text.
        form.getChildAt(5).performClick();
        driver.pickFound("孙");
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("邻市北城校区", "孙丽")));

        driver.click(R.id.btn_submit_modify);
        // A successful submit finishes the edit screen, and its toast is checked once it has.
        driver.waitFor(modify::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // Returns to the member list, which must then reload from the server.
        driver.back();
        driver.waitFor(() -> list.dataList.get(0) != before);
        waitForMembers("王晓明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        // The new contact shows on the renamed member's row.
        assertTrue(texts(row(list.recyclerView, R.id.tv_member_name, "王晓明")).contains("联系人：孙丽"));
        openFromMore("王晓明", R.id.tv_member_info_detail);
        // The area picked in the edit reaches the detail screen as well.
        assertTrue(driver.visibleTexts().contains("邻市北城校区"));
    }

    @Test
    public void anEditWithoutTheMembersNameIsNotSent() {
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        openFromMore("王小明", R.id.tv_member_modify);
        MemberModifyActivity modify = (MemberModifyActivity) driver.current;
        RecyclerView form = modify.formView.recyclerView;
        driver.waitFor(() -> form.getChildCount() > 5);
        ((EditText) form.getChildAt(0).findViewById(R.id.et_input_value)).setText("");
        // Clicked with the name field emptied.
        driver.click(R.id.btn_submit_modify);
        // The form's own hint: the server, which would answer 学员姓名不能为空, is not asked.
        assertEquals("请输入学员姓名", ShadowToast.getTextOfLatestToast());
        // The edit screen stays open for another try.
        assertFalse(modify.isFinishing());
    }

    @Test
    public void theGrowthRecordShowsTheLatestFourThenAll() {
        waitForMembers("王小明", "陈佳怡", "刘洋", "赵敏", "孙丽", "王芳", "黄思远", "林可欣", "郑浩然", "吴雨桐");
        openFromMore("王小明", R.id.tv_member_growth_record);
        RecyclerView records = (RecyclerView) driver.view(R.id.rv_growth_record);
        // Only the four latest records are shown until tv_open_look_more is tapped.
        driver.waitFor(() -> records.getAdapter().getItemCount() == 4);
        assertTrue(texts(records.getChildAt(0)).containsAll(Arrays.asList("2026-03-28 09:00:00", "购买少儿书法启蒙")));
        driver.click(R.id.tv_open_look_more);
        // Asserted without waiting, so expanding must be immediate, with all six records already
        // held.
        assertEquals(6, records.getAdapter().getItemCount());
        // The expand link hides once everything is shown.
        assertEquals(View.GONE, driver.view(R.id.tv_open_look_more).getVisibility());
    }

    @Test
    public void aMembersOrderOpensTheOrderCentresDetail() {
        // Tab 0 is the member's orders.
        BaseListFragment<?> orders = (BaseListFragment<?>) moreDetailTab("王小明", 0);
        driver.waitFor(() -> orders.dataList.size() == 6);
        List<Postcard> routes = routes();
        // The list from routes() is read after this click, so its first postcard is the one the
        // row triggered.
        row(orders.recyclerView, R.id.tv_order_no_in_sale_order, "订单编号：DD202603280023").performClick();
        assertEquals("/renvoro_module/OrderDetailActivity", routes.get(0).getPath());
        // The order number travels as a plain extra, without the 订单编号： label.
        assertEquals("DD202603280023", routes.get(0).getExtras().getString("enter_params_order_no"));
    }

    @Test
    public void aMembersOfflineCourseOpensTheCourseDetail() {
        // Tab 1's page is a host; its first child fragment is the offline course list.
        BaseListFragment<?> courses = (BaseListFragment<?>) moreDetailTab("王小明", 1).getChildFragmentManager().getFragments().get(0);
        driver.waitFor(() -> courses.dataList.size() == 2);
        View first = row(courses.recyclerView, R.id.tv_offline_course_create_time, "创建时间：2026-03-28 09:05:00");
        assertTrue(texts(first).containsAll(Arrays.asList("少儿书法启蒙", "已上课", "预约场次:少儿书法启蒙 第12期")));
        first.performClick();
        // The course detail is started as a plain activity intent, not a route.
        Intent detail = driver.waitForStartedActivity();
        assertEquals(CourseDetailOfflineActivity.class.getName(), detail.getComponent().getClassName());
        // The row's course bean is passed whole as a parcelable extra.
        assertEquals("少儿书法启蒙", ((StudentCourseBean) detail.getParcelableExtra("KEY_ENTER_PARAMS_BEAN")).getCourseName());
    }

    @Test
    public void theOfflineTabShowsTheMembersChangedTransferredAndReceivedCourses() {
        // The same host fragment holds one child list per inner tab, at indexes 1 to 3, matching
        // the tab container's children.
        Fragment home = moreDetailTab("刘洋", 1);
        ViewGroup tabs = (ViewGroup) driver.view(R.id.ll_tab_container);
        String[][] expected = {
                {"更换课程：2026-03-05 10:30:00", "少儿书法启蒙", "青少年演讲与口才"},
                {"亲子阅读训练营", "接收账号：13700000002", "转让时间：2026-03-20 10:00:00"},
                {"家庭教育公开课", "转让账号：13700000006", "接收时间：2026-03-22 18:30:00"}};
        for (int tab = 1; tab <= 3; tab++) {
            tabs.getChildAt(tab).performClick();
            driver.idle();
            // Looked up after the tab click, so that child is expected to exist by then.
            BaseListFragment<?> records = (BaseListFragment<?>) home.getChildFragmentManager().getFragments().get(tab);
            String[] shown = expected[tab - 1];
            // Each record list must hold exactly one record, and its first attached row must show
            // all the expected texts.
            driver.waitFor(() -> records.dataList.size() == 1 && records.recyclerView.getChildCount() > 0
                    && texts(records.recyclerView.getChildAt(0)).containsAll(Arrays.asList(shown)));
        }
    }

    @Test
    public void aMembersOnlineCourseOpensItsChapterProgress() {
        // Tab 2 is the online courses.
        BaseListFragment<?> courses = (BaseListFragment<?>) moreDetailTab("王芳", 2);
        driver.waitFor(() -> courses.dataList.size() == 2);
        View first = row(courses.recyclerView, R.id.tv_online_course_name, "家庭教育公开课");
        assertTrue(texts(first).containsAll(Arrays.asList("￥199.00", "是否学习：是", "是否赠送：否")));
        List<Postcard> routes = routes();
        // Opens the chapter progress through a route carrying the course name.
        first.findViewById(R.id.btn_look_learn_progress).performClick();
        assertEquals("/common_module/ChapterProgressActivity", routes.get(0).getPath());
        assertEquals("家庭教育公开课", routes.get(0).getExtras().getString("key_enter_params_course_name"));
    }

    @Test
    public void aMembersRefundOpensItsDetail() {
        // Tab 3 is the refunds.
        BaseListFragment<?> refunds = (BaseListFragment<?>) moreDetailTab("王小明", 3);
        driver.waitFor(() -> refunds.dataList.size() == 2);
        assertTrue(texts(row(refunds.recyclerView, R.id.tv_order_no_in_refund_record, "退款订单号：TK202604020001")).contains("待审核"));
        // The other refund opens its detail, which shows the refund with its order, amount and
        // staff.
        row(refunds.recyclerView, R.id.tv_order_no_in_refund_record, "退款订单号：TK202603250001").performClick();
        driver.follow();
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("TK202603250001", "已退款", "DD202603240019", "￥1680.00", "张老师")));
    }

    @Test
    public void theDiagnosisTabShowsTheMembersDiagnosis() {
        // Tab 4's page is the diagnosis fragment from the education centre.
        assertTrue(moreDetailTab("王小明", 4) instanceof PersonCheckDetailFragment);
        driver.waitFor(() -> driver.visibleTexts().containsAll(Arrays.asList("鹅蛋脸", "暖白皮")));
    }

    @Test
    public void anAgentsSettlementRatiosOpenTheirDetail() {
        // No screen opens this fragment, so the test creates it for agent M0004 and adds it to the
        // centre's container; commitNow attaches it synchronously before polling starts.
        MemberSettlementRatioNewFragment ratios = MemberSettlementRatioNewFragment.newInstance("M0004");
        center.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, ratios).commitNow();
        driver.waitFor(() -> ratios.dataList.size() == 2);
        View first = row(ratios.recyclerView, R.id.tv_member_name_in_settlement, "王小明");
        assertTrue(texts(first).containsAll(Arrays.asList("银卡学员", "少儿书法启蒙", "￥1680.00", "结算阶段比例：30%")));
        // The ratio row opens a settlement detail for that member.
        first.performClick();
        driver.follow();
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("结算详情", "王小明", "30")));
    }

    @Test
    public void anOrderStartedInTheOrderDetailShowsItsForm() {
        BaseListFragment<?> orders = (BaseListFragment<?>) moreDetailTab("王小明", 0);
        driver.waitFor(() -> orders.dataList.size() == 6);
        // The first order bean from the orders tab is passed under the detail's entry key.
        driver.current.startActivity(new Intent(driver.current, MemberOrderDetailActivity.class)
                .putExtra(MemberOrderDetailActivity.ENTER_PARAMS_BEAN, (MemberOrderBean) orders.dataList.get(0)));
        driver.follow();
        // The detail shows the order number, state, member and amount from that bean.
        assertTrue(driver.visibleTexts().containsAll(Arrays.asList("DD202603280023", "已支付", "王小明", "￥1680.00")));
    }
}
