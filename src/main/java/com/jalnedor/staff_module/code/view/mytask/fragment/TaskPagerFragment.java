/*
 * Shows one tab of tasks as a paged list, fetched through TaskPresenter with the check-in type
 * read from the fragment arguments. Results come back through onTaskListLoaded and
 * onTaskListError. requestFirstPage resets to page 1 so the result replaces the list.
 * requestNextPage, fired when scrolling stops on the last row while fewer items than the reported
 * total are loaded, appends to the list. page and loadingMore are shared between the requests and
 * the callbacks: loadingMore decides whether a result replaces or extends loadedItems, and whether
 * an error rolls page back. The fragment registers with StaffCheckInManager in onCreate,
 * unregisters in onDestroy, and reloads the first page whenever onDataChanged fires.
 */
package com.jalnedor.staff_module.code.view.mytask.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import com.jalnedor.baselibrary.view.pullrefresh.PullFrameLayout;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.request.TaskRequestBean;
import com.jalnedor.staff_module.code.view.home.adapter.HomeTaskItemRecyclerViewAdapter;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.ToastUtils;
import app.staff.listener.RefreshListener;
import app.config2.StaffCheckInManager;
import app.config2.AppIntentHelper;
import app.contract2.TaskContract;
import app.presenter.TaskPresenter;

import java.util.ArrayList;
import java.util.List;

public class TaskPagerFragment extends BaseFragment implements TaskContract.TaskListPresenter, RefreshListener {
    public static final String ARG_KEY_TYPE = "key_params_type";
    public int paramsType;

    public Context context;
    public BaseActivity activity;

    public JsmLoadResultView loadResultView;
    public RecyclerView recyclerView;
    public PullClassicFrameLayout refreshLayout;
    public HomeTaskItemRecyclerViewAdapter adapter;

    /**
     * Number of the page last requested, counting from 1.
     */
    public int page = 1;
    public int pageSize = 20;
    public TaskPresenter presenter;
    public TaskRequestBean request;
    public TaskListBean taskList;
    public List<TaskItemBean> taskItems = new ArrayList<>();
    /**
     * True only from requestNextPage until its result or error arrives. It also stops the scroll
     * listener from requesting another page meanwhile.
     */
    public boolean loadingMore = false;
    /**
     * Items gathered across all pages so far; this list is handed to the adapter on every result.
     */
    public List<TaskItemBean> loadedItems = new ArrayList<>();

    /**
     * The type goes into the arguments bundle, so onCreate can read it back into paramsType even
     * when the framework recreates the fragment.
     */
    public static TaskPagerFragment newInstance(int type) {
        TaskPagerFragment fragment = new TaskPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onTaskListLoaded(TaskListBean taskListBean) {
        activity.hideLoading();
        if (taskListBean != null) {
            this.taskList = taskListBean;
            // A first-page result empties the list before adding; a next-page result adds to it.
            // Example: total "45" and page size 20 give 20 items after page 1, 40 after page 2 and
            // 45 after page 3, after which 45 < 45 fails and no further page is requested.
            if (!loadingMore) {
                loadedItems.clear();
            }
            List<TaskItemBean> datas = this.taskList.getList();
            // An empty first page shows state 2; an empty next page keeps the items already loaded.
            if (datas != null && !datas.isEmpty()) {
                loadedItems.addAll(datas);
                recyclerView.setVisibility(View.VISIBLE);
                loadResultView.setState(1);
            } else if (loadedItems.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);
            }
            adapter.setData(loadedItems);
        } else {
            // A null result hides the list and shows state 2, even if earlier pages were loaded.
            recyclerView.setVisibility(View.GONE);
            loadResultView.setState(2);
        }
        // Cleared on every result path, so the next scroll to the bottom can request again.
        loadingMore = false;
    }

    @Override
    public void onTaskListError(String msg) {
        activity.hideLoading();
        Logger.getInstance().logError("getTaskFail error:" + msg);
        ToastUtils.show(context, msg);
        // A failed next page keeps the rows already shown and only moves page back. Example: if
        // page 3 fails, page returns to 2, so the next scroll to the bottom requests 3 again.
        if (loadingMore) {
            loadingMore = false;
            page--;
            return;
        }
        // First-page failures choose the result view state by login status: 3 when logged out, 6
        // when logged in.
        if (!LoginUtils.isLoggedIn()) {
            loadResultView.setState(3);
        } else {
            loadResultView.setState(6);
        }
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onDataChanged() {
        requestFirstPage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK and a non-null intent is passed on to
        // AppIntentHelper.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                AppIntentHelper.handleIntent(context, data);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (BaseActivity) getActivity();
    }

    /**
     * Both onAttach overloads set context and activity, so the fields are filled whichever one
     * runs.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        context = getContext();
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so presenter and request are ready when onViewCreated
        // issues the first request.
        presenter = new TaskPresenter(this);
        request = new TaskRequestBean();
        // Paired with removeListener in onDestroy. Between the two calls, onDataChanged can
        // trigger reloads.
        StaffCheckInManager.addListener(this);
        if (getArguments() != null) {
            paramsType = getArguments().getInt(ARG_KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_pager, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        requestFirstPage();
        recyclerView.setVisibility(View.GONE);
        loadResultView.setState(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StaffCheckInManager.removeListener(this);
    }

    /**
     * Clearing loadingMore here makes the result replace the list, even if a next-page request was
     * still pending.
     */
    private void requestFirstPage() {
        activity.showLoading();
        loadingMore = false;
        page = 1;
        // The same request object is reused for every call, so each request method sets all three
        // fields again.
        request.setPageSize(pageSize);
        request.setCurrPage(page);
        request.setIsCheckIn(paramsType);
        presenter.requestTasks(request);
    }

    /**
     * Advances page before the request; onTaskListError moves it back if the request fails.
     */
    private void requestNextPage() {
        loadingMore = true;
        page++;
        request.setPageSize(pageSize);
        request.setCurrPage(page);
        request.setIsCheckIn(paramsType);
        presenter.requestTasks(request);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.rv_task_pager);
        refreshLayout = view.findViewById(R.id.pull_refresh_in_task);
        loadResultView = view.findViewById(R.id.loading_result_in_task);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeTaskItemRecyclerViewAdapter(context);
        recyclerView.setAdapter(adapter);
        // The clicked value is ignored; every item click opens the scanner.
        adapter.setOnItemClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                AppIntentHelper.openScanner(activity);
            }

        });

        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout pullFrameLayout) {
                requestFirstPage();
                // Called right after the request is issued rather than when its result arrives.
                refreshLayout.refreshComplete();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated in onScrolled and read when scrolling stops.
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling settles with the last adapter row visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == adapter.getItemCount() - 1) {
                    // 滑动到底部
                    if (taskList != null) {
                        String total = taskList.getTotal();
                        // total is a string that is parsed each time; non-numeric text throws
                        // NumberFormatException. The loadingMore check stops a second request
                        // while one page is still in flight.
                        if (!loadingMore && loadedItems.size() < Integer.parseInt(total)) {
                            requestNextPage();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

        });

        // Tapping the result view, for example in an empty or error state, reloads from page 1.
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFirstPage();
            }
        });

    }

}
