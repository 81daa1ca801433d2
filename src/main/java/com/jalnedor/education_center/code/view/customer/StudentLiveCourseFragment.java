/*
 * Lists a student's live courses page by page and opens the live course detail screen when a row
 * is tapped. Data comes through onResult, which the base list fragment reaches via
 * getResultListener. onResult reuses one StudentCourseRequestBean and sets its off-online flag and
 * type id before each call to CustomerOrderApi.getStudentCourseList. search replaces that bean and
 * triggers a reload, so filters set by the caller go out with every later page. Rows are returned
 * under the key dataList, and only response code 10000 counts as success.
 */
package com.jalnedor.education_center.code.view.customer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.common_module.code.bean.StudentCourseType;
import com.jalnedor.education_center.code.view.course.live.CourseDetailLiveActivity;
import com.jalnedor.education_center.code.view.customer.adapter.LiveCourseAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.education.repository.CustomerOrderApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//学员直播课列表
public class StudentLiveCourseFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {

    public CustomerOrderApi presenter;

    /**
     * Shared by search and onResult; it is null until one of them sets it, and onResult then falls
     * back to a new default bean.
     */
    public StudentCourseRequestBean requestBean;

    public static StudentLiveCourseFragment newInstance() {
        Bundle args = new Bundle();
        StudentLiveCourseFragment fragment = new StudentLiveCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> dataList) {
        return new LiveCourseAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null row is ignored; otherwise the whole row bean is passed to
                // CourseDetailLiveActivity.start.
                StudentCourseBean item = itemList.get(position);
                if (item != null) {
                    CourseDetailLiveActivity.start(context, item);
                }
            }
        });
    }

    public void search(StudentCourseRequestBean request) {
        // request must not be null, because setOffOnline is called on it at once. The bean is kept
        // by reference, so later edits the caller makes to it also reach the next page request.
        this.requestBean = request;
        //设置为线下课
        this.requestBean.setOffOnline(StudentCourseType.OFFLINE.getType());
        reloadData(true, false);
    }

    @Override
    public void onResult(int pageNo, int pageSize, ResultCallback callback) {
        if (presenter == null) {
            presenter = new CustomerOrderApi();
        }
        //使用默认参数
        if (requestBean == null) {
            requestBean = new StudentCourseRequestBean();
        }
        // Set on every page request, so whatever off-online value search or the caller left on the
        // bean is replaced with the online type before sending.
        requestBean.setOffOnline(StudentCourseType.ONLINE.getType());
        //直播课--TypeId为 5
        requestBean.setTypeId("5");
        // callback is used here without a null check, so onResult expects a non-null callback.
        presenter.getStudentCourseList(pageSize, pageNo, requestBean, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                // Any code other than 10000 turns the server message into an error; on success the
                // page's list goes back under dataList.
                if (data.getCode() == 10000) {
                    BaseListBean<StudentCourseBean> base = data.getData();
                    Map<String, Object> result = new HashMap<>();
                    result.put("dataList", base.getList());
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Exception(data.getMsg()));
                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        // Hands the base list this fragment as its page source.
        return this;
    }
}
