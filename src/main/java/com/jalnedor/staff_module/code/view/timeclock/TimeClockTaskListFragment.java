/*
 * Lists the punch tasks of one punch id inside the base list fragment and lets each row be deleted
 * or edited. The base class calls onResult to fetch data, and this fragment answers with a map
 * whose dataList entry holds the tasks. onResume and a successful delete both call loadData(true,
 * false) to refetch. Edits are sent to a web page through WebNavigator rather than handled here.
 * The presenter field is created by whichever of deleteTask or onResult runs first and is then
 * shared.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTaskItemBean;
import com.jalnedor.staff_module.code.view.timeclock.adapter.TimeClockTaskAdapter;

import app.activity.ResultListener;
import app.activity.DataCallback;
import app.callback.ResultCallback;
import app.network.ApiConstants;
import app.util.ToastUtils;
import app.course.api.PunchApiClient;
import app.router.WebNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeClockTaskListFragment extends BaseListFragment<PunchTaskItemBean> implements ResultListener {

    public PunchApiClient presenter;
    public String punchId;

    /**
     * The id travels in the arguments Bundle, so it is restored with the fragment after
     * recreation, when onCreate reads it back.
     */
    public static TimeClockTaskListFragment newInstance(String punchId) {
        Bundle args = new Bundle();
        args.putString("punchId", punchId);
        TimeClockTaskListFragment fragment = new TimeClockTaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            punchId = getArguments().getString("punchId");
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        ((TimeClockTaskAdapter) adapter).setListener(new TimeClockTaskAdapter.TaskActionListener() {
            @Override
            public void onDelete(int position) {
                PunchTaskItemBean taskItemBean = dataList.get(position);
                if(taskItemBean != null){
                    deleteTask(taskItemBean);
                }
            }

            @Override
            public void onModify(int position) {
                PunchTaskItemBean taskItemBean = dataList.get(position);
                // The edit URL joins the row's own type and id to the fragment's punchId. For
                // example, punch abc, task 7 and type 2 give
                // &punchType=2&punchId=abc&punchTaskId=7.
                String url = ApiConstants.addTaskUrl + "&punchType=" + taskItemBean.punchType +"&punchId=" + punchId + "&punchTaskId=" + taskItemBean.id;
                WebNavigator.openUrlWithToken(
                        context,
                        url,
                        ""
                );
            }
        });

    }

    private void deleteTask(PunchTaskItemBean punchTaskItemBean) {
        if (presenter == null) {
            presenter = new PunchApiClient();
        }

        presenter.submitPunchTask(punchTaskItemBean.id, punchTaskItemBean.punchType, new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(context, errorMsg);
            }

            @Override
            public void onSuccess(BaseJsonBean<Boolean> responseBean) {
                // Only code 10000 with a true data flag refreshes the list and shows the success
                // toast. Code 10000 with false shows the failure toast, and any other code shows
                // the server's message.
                if (responseBean.getCode() == 10000) {
                    if(responseBean.getData()){
                        loadData(true, false);
                        ToastUtils.show(context, "删除成功");
                    }else {
                        ToastUtils.show(context, "删除失败");
                    }
                } else {
                    ToastUtils.show(context, responseBean.getMsg());
                }
            }
        });
    }

    @Override
    public TimeClockTaskAdapter createAdapter(List<PunchTaskItemBean> list) {
        return new TimeClockTaskAdapter(list);
    }

    @Override
    public void onResult(int page, int pageSize, ResultCallback resultCallback) {
        if (presenter == null) {
            presenter = new PunchApiClient();
        }
        presenter.getPunchTasks(punchId, new DataCallback<BaseJsonBean<List<PunchTaskItemBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<List<PunchTaskItemBean>> listBaseListBean) {
                // When the response or its data is null, the map stays null and is still passed to
                // onSuccess rather than onError.
                Map<String, Object> map = null;
                if (listBaseListBean != null && listBaseListBean.getData() != null) {
                    map = new HashMap<>();
                    map.put("dataList", listBaseListBean.getData());
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(map);
                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public void onResume() {
        // Reloading on every resume picks up tasks added or changed on the web page once the user
        // comes back.
        super.onResume();
        loadData(true, false);
    }
}
