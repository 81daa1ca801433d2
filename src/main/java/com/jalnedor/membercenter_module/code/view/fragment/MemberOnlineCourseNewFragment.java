/*
 * Lists a member's online courses page by page inside BaseListFragment. The member id comes from
 * the arguments set in newInstance. onResult fetches each page through
 * MemberPresenter.loadOnlineCourseList and returns it to the base class as a map. Two click paths
 * are wired in setListeners: the adapter's own callback opens chapter progress for a course, and a
 * tap on the row opens the online course detail screen.
 */
package com.jalnedor.membercenter_module.code.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.code.view.adapter.MemberOnlineCourseNewAdapter;

import app.callback.ObjectCallback;
import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.membercenter.presenter.MemberPresenter;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberOnlineCourseNewFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {
    public static final String ENTER_PARAMS_MEMBER_ID = "enter_params_member_id";

    public String memberId;

    public MemberPresenter presenter;

    /**
     * Use this factory so memberId travels in the arguments Bundle, which is the only place
     * onCreate reads it from.
     */
    public static MemberOnlineCourseNewFragment newInstance(String memberId) {
        MemberOnlineCourseNewFragment fragment = new MemberOnlineCourseNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ENTER_PARAMS_MEMBER_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If no arguments were set, memberId stays null and is sent as null with each page
            // request.
            memberId = getArguments().getString(ENTER_PARAMS_MEMBER_ID);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> dataList) {
        return new MemberOnlineCourseNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ResultListener getResultListener() {
        // Returning this makes onResult the page source for the base list.
        return this;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // The adapter reports the clicked position as an Integer
        ((MemberOnlineCourseNewAdapter) adapter).setListener(new ObjectCallback() {
            @Override
            public void invoke(Object data) {
                // Any payload that is not an Integer is ignored; an Integer is used as an index
                // into dataList, so it must be within its bounds.
                if (data instanceof Integer) {
                    int index = (int) data;
                    StudentCourseBean bean = dataList.get(index);
                    if (bean != null) {
                        Bundle bundle = new Bundle();
                        // The chapter progress screen gets only the course id and name, not the
                        // bean.
                        bundle.putInt("key_enter_params_course_id", bean.getId());
                        bundle.putString("key_enter_params_course_name", bean.getCourseName());
                        RouterNavigator.getInstance().navigateWithBundle(context,
                                "/common_module/ChapterProgressActivity", bundle);
                    }
                }
            }
        });

        // This listener is separate from the adapter callback above: a tap on the row opens the
        // course detail screen and passes the whole bean.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StudentCourseBean dataBean = dataList.get(position);
                if (dataBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_enter_params_bean", dataBean);
                    RouterNavigator.getInstance().navigateWithBundle(context,
                            "/education_center/CourseDetailOnlineActivity", bundle);
                }
            }
        });
    }

    @Override
    public void onResult(int pageSize, int pageNum, ResultCallback callback) {
        // The presenter is created on the first page request and kept for later pages.
        if (presenter == null) {
            presenter = new MemberPresenter();
        }
        // onResult receives pageSize first, but the presenter takes pageNum first, so the two are
        // swapped on purpose here.
        presenter.loadOnlineCourseList(pageNum, pageSize, memberId, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> dataBeanBaseJsonBean) {
                if (dataBeanBaseJsonBean.getCode() == 10000) {
                    BaseListBean<StudentCourseBean> baseListBean = dataBeanBaseJsonBean.getData();
                    Map<String, Object> map = new HashMap<>();
                    // Only the list is returned, under the key "dataList"; other fields of the
                    // list bean are dropped.
                    map.put("dataList", baseListBean.getList());
                    callback.onSuccess(map);
                } else {
                    // A code other than 10000 goes to onError like a failed request, carrying the
                    // server message.
                    callback.onError(new Exception(dataBeanBaseJsonBean.getMsg()));
                }
            }
        });
    }
}
