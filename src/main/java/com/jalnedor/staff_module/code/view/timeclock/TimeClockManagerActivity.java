/*
 * Lists punch campaigns in one fetch and reloads them each time the filter panel confirms or
 * resets. onCreate sets up the list and its row actions, adds the filter fragment once, registers
 * for EventBus events and loads with no filter; receiveEvent stores the posted PunchListRequest
 * and reloads. The adapter shares the punches list, so each load clears and refills it in place
 * and then notifies the adapter.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.timeclock.PunchListRequest;
import com.jalnedor.staff_module.code.bean.timeclock.TimeClockItemBean;
import com.jalnedor.staff_module.code.view.timeclock.adapter.TimeClockListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.activity.DataCallback;
import app.course.api.PunchApiClient;
import app.util.ToastUtils;
import staff.event.StaffMessageEvent;

/**
 * 打卡管理：打卡活动列表及其筛选；每个活动可进入打卡任务和助教列表
 */
@Route(name = "TimeClockManagerActivity", path = "/staff_module/TimeClockManagerActivity")
public class TimeClockManagerActivity extends BaseActivity {

    public JsmCommonTitleBar titleBar;
    public RecyclerView punchList;
    /**
     * The same list instance given to the adapter; it is changed in place and never replaced.
     */
    public List<TimeClockItemBean> punches = new ArrayList<>();
    public TimeClockListAdapter adapter;
    /**
     * Created with the activity and reused by every load.
     */
    public PunchApiClient presenter = new PunchApiClient();
    /** The filter last confirmed; null lists every campaign. */
    public PunchListRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_clock_manager);
        titleBar = findViewById(R.id.title_bar);
        titleBar.setTitleText("打卡管理");
        punchList = findViewById(R.id.rv_time_clock);
        punchList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new TimeClockListAdapter(punches);
        adapter.setListener(new TimeClockListAdapter.ListActionListener() {
            @Override
            public void onWatchDetail(int position) {
                // The hub shows no detail button.
            }

            @Override
            public void onAddTask(int pos) {
                // pos indexes punches directly, since that is the list the adapter shows.
                TimeClockItemBean punch = punches.get(pos);
                // The task screen gets the campaign id together with its punchType.
                TimeClockTaskActivity.start(context, punch.id, punch.punchType);
            }

            @Override
            public void onMoreClick(View v, int pos) {
                TimeClockTutorActivity.start(context, punches.get(pos).id);
            }
        });
        punchList.setAdapter(adapter);
        // Added only on a fresh start: after recreation the fragment manager restores the panel,
        // and adding it again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_filter, TimeClockFilterFragment.newInstance(null))
                    .commit();
        }
        // Registered after the list and adapter exist, because an event reloads into them.
        EventBus.getDefault().register(this);
        loadPunches();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /** The filter panel's confirm or reset. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(StaffMessageEvent event) {
        // Only an event of type 20003 carrying a PunchListRequest is handled; other staff events
        // are ignored.
        if (event.getType() == 20003 && event.getObj() instanceof PunchListRequest) {
            request = (PunchListRequest) event.getObj();
            loadPunches();
        }
    }

    private void loadPunches() {
        showLoading();
        // Asks for page 1 with up to 100 rows and the last confirmed filter; no later page is
        // requested.
        presenter.getTimeClockList(1, 100, request, new DataCallback<BaseJsonBean<BaseListBean<TimeClockItemBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<TimeClockItemBean>> response) {
                hideLoading();
                // Cleared before the code check, so an error answer empties the list instead of
                // keeping the old rows.
                punches.clear();
                if (response.getCode() == 10000 && response.getData() != null) {
                    punches.addAll(response.getData().getList());
                } else {
                    ToastUtils.show(context, response.getMsg());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String message) {
                // A request failure leaves the previous rows in place.
                hideLoading();
                ToastUtils.show(context, message);
            }
        });
    }
}
