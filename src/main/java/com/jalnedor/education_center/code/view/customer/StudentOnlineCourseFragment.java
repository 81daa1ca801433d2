/*
 * Lists a student's online courses, opens the online course detail when a row is tapped, and opens
 * the chapter progress screen from a row's study progress button. Page loads go through onResult,
 * which the base list fragment reaches via getResultListener. onResult keeps one
 * StudentCourseRequestBean, sets the online type on it and asks CustomerOrderApi for the requested
 * page. search swaps in the caller's filter bean and reloads, so the new filters apply to later
 * pages. A page counts as loaded only on response code 10000, and its rows go back under the key
 * dataList.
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
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.customer.adapter.StudentOnlineCourseAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学员线上课Fragment
 */
public class StudentOnlineCourseFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {

    /**
     * Shared by search and onResult; it is null until one of them sets it, and onResult then
     * creates a default bean.
     */
    public StudentCourseRequestBean requestBean;

    /**
     * Created in onResult the first time a page is loaded, then reused.
     */
    public CustomerOrderApi presenter;

    public static StudentOnlineCourseFragment newInstance() {
        Bundle args = new Bundle();
        StudentOnlineCourseFragment fragment = new StudentOnlineCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> dataList) {
        return new StudentOnlineCourseAdapter(dataList);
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
                StudentCourseBean item = itemList.get(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    // The full row bean is sent as a Parcelable to the online course detail
                    // screen.
                    bundle.putParcelable("key_enter_params_bean", item);
                    RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/CourseDetailOnlineActivity", bundle);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the study progress button is handled; taps on other child views are
                // ignored.
                if (view.getId() == R.id.btn_watch_study_progress) {
                    StudentCourseBean item = itemList.get(position);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The course id key is filled from the row's numeric getId as an int, not
                        // from a course id string, and is sent along with the course name.
                        bundle.putInt("key_enter_params_course_id", item.getId());
                        bundle.putString("key_enter_params_course_name", item.getCourseName());
                        RouterNavigator.getInstance().navigateWithBundle(context, "/common_module/ChapterProgressActivity", bundle);
                    }
                }
            }
        });
    }

    public void search(StudentCourseRequestBean requestBean) {
        // requestBean must not be null, because setOffOnline is called on it at once. It is held
        // by reference, so later edits by the caller reach later requests.
        this.requestBean = requestBean;
        //设置为线上课
        this.requestBean.setOffOnline(StudentCourseType.ONLINE.getType());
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
        // Set again on every page request, so the query stays online even if the bean was changed
        // elsewhere.
        requestBean.setOffOnline(StudentCourseType.ONLINE.getType());
        presenter.getStudentCourseList(pageSize, pageNo, requestBean, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                // Any code other than 10000 becomes an error carrying the server message;
                // otherwise the page's list goes back under dataList.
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
