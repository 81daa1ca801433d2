/*
 * Shows a paged list of the student's online courses. getLoader returns this fragment as the
 * ResultListener, so page requests arrive at onResult. onResult sends the shared courseRequest,
 * forced to the online type, through CourseRepository and returns each page as a map under
 * "dataList". refreshList replaces the filter and restarts the list. A tap opens the online course
 * detail, and the adapter's watch-progress button routes to the chapter-progress screen by path.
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
import com.jalnedor.education_center.code.adapter.StudentCourseListNewAdapter;
import com.jalnedor.education_center.code.view.course.online.CourseDetailOnlineActivity;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.education.repository.CourseRepository;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabStudentCourseOnlineNewFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {

    /**
     * Created lazily on the first onResult call and kept for later pages.
     */
    public CourseRepository presenter;
    /**
     * Filter criteria shared by refreshList and onResult. Its type is overwritten with ONLINE
     * before every use.
     */
    public StudentCourseRequestBean courseRequest;

    public static TabStudentCourseOnlineNewFragment newInstance() {
        Bundle args = new Bundle();
        TabStudentCourseOnlineNewFragment fragment = new TabStudentCourseOnlineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast below relies on createAdapter returning a StudentCourseListNewAdapter.
     */
    @Override
    public void initListeners() {
        super.initListeners();
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataList, which backs the adapter. A null entry opens
                // nothing.
                StudentCourseBean studentCourseBean = dataList.get(position);
                if (studentCourseBean != null) {
                    Intent intent = new Intent(context, CourseDetailOnlineActivity.class);
                    intent.putExtra("key_enter_params_bean", studentCourseBean);
                    startActivity(intent);
                }
            }
        });
        ((StudentCourseListNewAdapter) listAdapter).setListener(new StudentCourseListNewAdapter.OnWatchProgressListener() {
            @Override
            public void onWatchProgressClick(int position) {
                StudentCourseBean studentCourseBean = dataList.get(position);
                if (studentCourseBean != null) {
                    Bundle bundle = new Bundle();
                    // Uses the bean's getId() as the course id, and passes the name alongside it
                    // for the progress screen.
                    bundle.putInt("key_enter_params_course_id", studentCourseBean.getId());
                    bundle.putString("key_enter_params_course_name", studentCourseBean.getCourseName());
                    // Navigates by route path instead of by class, with the extras carried in the
                    // Bundle.
                    RouterNavigator.getInstance().navigateWithBundle(context, "/common_module/ChapterProgressActivity", bundle);
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> list) {
        return new StudentCourseListNewAdapter(list);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    @Override
    public ResultListener getLoader() {
        return this;
    }

    /**
     * Keeps the caller's bean and changes its type to ONLINE in place. A null argument fails on
     * the next line.
     */
    public void refreshList(StudentCourseRequestBean requestBean) {
        this.courseRequest = requestBean;
        courseRequest.setOffOnline(StudentCourseType.ONLINE.getType());
        refresh(true, false);
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback resultCallback) {
        if (presenter == null) {
            presenter = new CourseRepository();
        }
        // Uses an empty request if refreshList has not supplied one yet.
        if (courseRequest == null) {
            courseRequest = new StudentCourseRequestBean();
        }
        courseRequest.setOffOnline(StudentCourseType.ONLINE.getType());

        // Passes pageNo before pageSize, the reverse of onResult's parameter order.
        presenter.loadStudentCourses(pageNo, pageSize, courseRequest, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                resultCallback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                // Only code 10000 is treated as success. Any other code reports the response
                // message as an error.
                if (data.getCode() == 10000) {
                    BaseListBean<StudentCourseBean> listBean = data.getData();
                    Map<String, List<StudentCourseBean>> dataMap = new HashMap<>();
                    // Wraps the page under "dataList". For example, 20 returned courses become
                    // {"dataList": [20 beans]}.
                    dataMap.put("dataList", listBean.getList());
                    resultCallback.onSuccess(dataMap);
                } else {
                    resultCallback.onError(new Exception(data.getMsg()));
                }
            }
        });
    }

}
