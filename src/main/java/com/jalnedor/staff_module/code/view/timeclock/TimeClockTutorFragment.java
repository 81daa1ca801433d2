/*
 * Lists the tutors of one punch id page by page in the base list fragment and deletes a tutor when
 * its row asks to. The base class calls onResult with a page and size, and the inner list of the
 * reply goes back under the dataList key. A successful delete and onChanged, which the hosting
 * activity calls after a tutor is added, both refetch through loadData(true, false). The presenter
 * is created on first use and shared by fetching and deleting.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTutor;
import com.jalnedor.staff_module.code.view.timeclock.adapter.TimeClockTutorAdapter;

import app.activity.ResultListener;
import app.activity.DataCallback;
import app.callback.ResultCallback;
import app.callback.ObjectCallback;
import app.callback.ObjectListener;
import app.util.ToastUtils;
import app.course.api.PunchApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeClockTutorFragment extends BaseListFragment<PunchTutor> implements ResultListener, ObjectListener {

    public PunchApiClient presenter;
    public String punchId;

    /**
     * The id is kept in the arguments Bundle so that onCreate can read it back after the fragment
     * is recreated.
     */
    public static TimeClockTutorFragment newInstance(String punchId) {
        Bundle args = new Bundle();
        args.putString("punchId", punchId);
        TimeClockTutorFragment fragment = new TimeClockTutorFragment();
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
        ((TimeClockTutorAdapter) adapter).setListener(new ObjectCallback() {
            @Override
            public void invoke(Object data) {
                if (data instanceof Integer) {
                    Integer pos = (Integer) data;
                    PunchTutor tutor = dataList.get(pos);
                    if (tutor != null) {
                        // The request gets the tutor's own punchId, not the fragment's field,
                        // along with the record id and the user id.
                        deleteTutor(tutor.id, tutor.punchId, tutor.userId);
                    }
                }
            }
        });
    }

    private void deleteTutor(String id, String punchId, String userId) {
        if (presenter == null) {
            presenter = new PunchApiClient();
        }
        presenter.deletePunchRecord(id, punchId, userId, new DataCallback<BaseJsonBean<Boolean>>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(context, errorMsg);
            }

            @Override
            public void onSuccess(BaseJsonBean<Boolean> response) {
                // On code 10000 the list reloads without a toast. Any other code shows the
                // server's message and leaves the list unchanged.
                if (response.getCode() == 10000) {
                    loadData(true,false);
                } else {
                    ToastUtils.show(context, response.getMsg());
                }
            }
        });
    }

    @Override
    public TimeClockTutorAdapter createAdapter(List<PunchTutor> list) {
        return new TimeClockTutorAdapter(list);
    }

    @Override
    public void onResult(int page, int pageSize, ResultCallback resultCallback) {
        if (presenter == null) {
            presenter = new PunchApiClient();
        }
        // Unlike the task list, paging is forwarded, with pageSize placed before page in the
        // argument order.
        presenter.getPunchTutors(punchId, pageSize, page, new DataCallback<BaseJsonBean<BaseListBean<PunchTutor>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<PunchTutor>> listBaseListBean) {
                Map<String, Object> map = null;
                if (listBaseListBean != null && listBaseListBean.getData() != null) {
                    map = new HashMap<>();
                    // The response wraps a BaseListBean, so the rows come from getList(). A null
                    // response or null data yields a null map, which is still passed to onSuccess.
                    map.put("dataList", listBaseListBean.getData().getList());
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
    public void onChanged(Object data) {
        loadData(true, false);
    }
}
