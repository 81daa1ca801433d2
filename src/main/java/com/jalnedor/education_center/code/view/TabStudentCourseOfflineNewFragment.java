/*
 * Shows a paged list of the student's offline courses and opens related screens from it. getLoader
 * returns this fragment as the ResultListener, so page requests arrive at onResult. onResult sends
 * the shared courseRequest, forced to the offline type, through CourseRepository and wraps each
 * returned page in a map for the callback. refreshList swaps in new filter criteria and restarts
 * the list. Item taps open the course detail, and the adapter's two action buttons open the modify
 * screen or the check-in record screen.
 */
package com.jalnedor.education_center.code.view;

import android.content.Intent;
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
import com.jalnedor.education_center.code.adapter.StudentCourseOfflineListNewAdapter;
import com.jalnedor.education_center.code.view.course.offline.CourseDetailOfflineActivity;
import com.jalnedor.education_center.code.view.course.offline.ModifyStudentOfflineCourseActivity;
import com.jalnedor.education_center.code.view.course.offline.StudentCheckRecordActivity;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.education.repository.CourseRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabStudentCourseOfflineNewFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {

    /**
     * Created lazily on the first onResult call and reused for every later page.
     */
    public CourseRepository presenter;
    /**
     * Filter criteria sent with every page request. refreshList and onResult share it, and both
     * overwrite its online/offline type with OFFLINE before it is used.
     */
    public StudentCourseRequestBean courseRequest;

    /**
     * Builds the fragment with an empty argument Bundle, so the fragment reads no start-up
     * arguments.
     */
    public static TabStudentCourseOfflineNewFragment newInstance() {
        Bundle args = new Bundle();
        TabStudentCourseOfflineNewFragment fragment = new TabStudentCourseOfflineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The adapter cast below holds because createAdapter always returns a
     * StudentCourseOfflineListNewAdapter.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position indexes dataList, the same list handed to the adapter. Null
                // entries are skipped and open nothing.
                StudentCourseBean studentCourseBean = dataList.get(position);
                if (studentCourseBean != null) {
                    Intent intent = new Intent(context, CourseDetailOfflineActivity.class);
                    intent.putExtra("KEY_ENTER_PARAMS_BEAN", studentCourseBean);
                    startActivity(intent);
                }
            }
        });
        ((StudentCourseOfflineListNewAdapter) listAdapter).setListener(new StudentCourseOfflineListNewAdapter.OnOfflineCourseActionListener() {
            @Override
            public void onModifyClick(int position) {
                StudentCourseBean studentCourseBean = dataList.get(position);
                if (studentCourseBean != null) {
                    Intent intent = new Intent(context, ModifyStudentOfflineCourseActivity.class);
                    // Opens the modify screen with a fixed type value of 1 together with the
                    // selected bean.
                    intent.putExtra("key_enter_params_type", 1);
                    intent.putExtra("key_enter_params_bean", studentCourseBean);
                    startActivity(intent);
                }
            }

            @Override
            public void onCheckRecordClick(int position) {
                StudentCourseBean studentCourseBean = dataList.get(position);
                if (studentCourseBean != null) {
                    Intent intent = new Intent(context, StudentCheckRecordActivity.class);
                    // The check-record screen gets only the course id and member number, not the
                    // whole bean.
                    intent.putExtra("key_enter_params_course_id", studentCourseBean.getCourseId());
                    intent.putExtra("key_enter_params_member_no", studentCourseBean.getMemberNo());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> list) {
        // Must stay this adapter type, because initListeners casts listAdapter to it to attach the
        // action listener.
        return new StudentCourseOfflineListNewAdapter(list);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // LinearLayoutManager's default orientation is vertical, so courses stack in one column.
        return new LinearLayoutManager(context);
    }

    @Override
    public ResultListener getLoader() {
        return this;
    }

    /**
     * Stores the caller's bean itself and then changes its type field, so the caller sees OFFLINE
     * set on its own object. A null requestBean fails on the next line.
     */
    public void refreshList(StudentCourseRequestBean requestBean) {
        this.courseRequest = requestBean;
        courseRequest.setOffOnline(StudentCourseType.OFFLINE.getType());
        refresh(true, false);
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback resultCallback) {
        if (presenter == null) {
            presenter = new CourseRepository();
        }
        // Falls back to an empty request when refreshList was never called, so the first load has
        // no filters.
        if (courseRequest == null) {
            courseRequest = new StudentCourseRequestBean();
        }
        // Set again on every page so that a caller changing the shared bean cannot switch this
        // list to online courses.
        courseRequest.setOffOnline(StudentCourseType.OFFLINE.getType());

        // Arguments go as pageNo then pageSize, the reverse of onResult's own parameter order.
        presenter.loadStudentCourses(pageNo, pageSize, courseRequest, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                // Turns the failure message into an Exception so both failure paths report through
                // onError.
                resultCallback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                // Only code 10000 counts as success. Any other code sends the response's message
                // to onError.
                if (data.getCode() == 10000) {
                    BaseListBean<StudentCourseBean> listBean = data.getData();
                    Map<String, List<StudentCourseBean>> dataMap = new HashMap<>();
                    // The page is returned under the single key "dataList". For example, a page of
                    // 20 courses becomes {"dataList": [20 beans]}.
                    dataMap.put("dataList", listBean.getList());
                    resultCallback.onSuccess(dataMap);
                } else {
                    resultCallback.onError(new Exception(data.getMsg()));
                }
            }
        });
    }

}
