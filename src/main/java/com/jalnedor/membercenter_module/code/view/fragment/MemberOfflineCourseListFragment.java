/*
 * Lists a member's offline courses page by page inside BaseListFragment. The member id arrives
 * through the arguments set in newInstance. The base class builds the list with createAdapter and
 * createLayoutManager and asks for pages through getResultListener, which returns this fragment.
 * Each page request in onResult goes to MemberPresenter.loadOfflineCourseList, and the page is
 * handed back through the ResultCallback as a map. Tapping a row routes to the offline course
 * detail screen with the whole course bean.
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
import com.jalnedor.membercenter_module.code.view.adapter.MemberOfflineCourseNewAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.membercenter.presenter.MemberPresenter;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberOfflineCourseListFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {
    public static final String ENTER_PARAMS_MEMBER_ID = "enter_params_member_id";

    public String memberId;

    public MemberPresenter presenter;

    /**
     * Build the fragment through this factory, since onCreate reads memberId back only from the
     * arguments Bundle.
     */
    public static MemberOfflineCourseListFragment newInstance(String memberId) {
        MemberOfflineCourseListFragment fragment = new MemberOfflineCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ENTER_PARAMS_MEMBER_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments memberId stays null, and every page request then sends null as the
            // member id.
            memberId = getArguments().getString(ENTER_PARAMS_MEMBER_ID);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> dataList) {
        return new MemberOfflineCourseNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly, so it must match the rows currently shown; a
                // null entry is skipped without navigating.
                StudentCourseBean bean = dataList.get(position);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_ENTER_PARAMS_BEAN", bean);
                    RouterNavigator.getInstance().navigateWithBundle(context,
                            "/education_center/CourseDetailOfflineActivity", bundle);
                }
            }
        });
    }

    @Override
    public void onResult(int pageSize, int pageNum, ResultCallback callback) {
        // The presenter is created on the first page request and reused for each later page.
        if (presenter == null) {
            presenter = new MemberPresenter();
        }
        // The argument order flips here: onResult receives pageSize before pageNum, while the
        // presenter takes pageNum first.
        presenter.loadOfflineCourseList(pageNum, pageSize, memberId, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> dataBeanBaseJsonBean) {
                Map<String, Object> map = new HashMap<>();
                if (dataBeanBaseJsonBean.getCode() == 10000) {
                    List<StudentCourseBean> list = dataBeanBaseJsonBean.getData().getList();
                    // The page is handed back under the key "dataList"; no other field of the list
                    // bean is forwarded.
                    map.put("dataList", list);
                    callback.onSuccess(map);
                } else {
                    // A code other than 10000 is reported the same way as a failed request, with
                    // the server message wrapped in an Exception.
                    callback.onError(new Exception(dataBeanBaseJsonBean.getMsg()));
                }
            }
        });
    }
}
