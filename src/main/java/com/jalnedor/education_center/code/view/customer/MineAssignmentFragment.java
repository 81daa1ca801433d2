/*
 * Lists assignments page by page through CustomerOrderApi.getAssignUserList, using a request bean
 * that the filter replaces through search. Before each page is fetched, the bean's custType is
 * overwritten from the fragment's argument. Rows are bound by an inline adapter, and a tap routes
 * to OfflineAssignmentDetailActivity with the row's id.
 */
package com.jalnedor.education_center.code.view.customer;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.AssigenUserInfo;
import com.jalnedor.education_center.code.bean.request.AssigenRequestBean;

import java.util.List;

import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;

/**
 * 我的学员分配: the students assigned to the staff, online ("1") or offline ("2"), filtered by
 * AssignmentScreenFragment; a tap opens the assignment's detail.
 */
public class MineAssignmentFragment extends BaseListFragment<AssigenUserInfo> implements ResultListener {

    /**
     * Argument key set by newInstance and read by getAssignmentType, so the fragment needs
     * arguments built through newInstance.
     */
    private static final String ASSIGNMENT_TYPE_KEY = "assignment_type";

    /**
     * Created on the first page request in onResult, then reused.
     */
    public CustomerOrderApi presenter;
    /**
     * Starts empty so pages can load before any filter search; search replaces it whole.
     */
    public AssigenRequestBean requestBean = new AssigenRequestBean();

    public static MineAssignmentFragment newInstance(String assignmentType) {
        Bundle args = new Bundle();
        args.putString(ASSIGNMENT_TYPE_KEY, assignmentType);
        MineAssignmentFragment fragment = new MineAssignmentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public String getAssignmentType() {
        return getArguments().getString(ASSIGNMENT_TYPE_KEY);
    }

    @Override
    public BaseQuickAdapter createAdapter(List<AssigenUserInfo> dataList) {
        return new BaseQuickAdapter<AssigenUserInfo, BaseViewHolder>(R.layout.layout_mine_assignment_item, dataList) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, @Nullable AssigenUserInfo item) {
                holder.setText(R.id.tv_member_name, item.memberName);
                holder.setText(R.id.tv_member_phone, item.memberPhone);
                // The labels are prefixed in code; a null field shows the text "null" after the
                // prefix, as Java string concatenation does.
                holder.setText(R.id.tv_course_name, "课程：" + item.courseName);
                holder.setText(R.id.tv_create_time, "分配时间：" + item.createTime);
            }
        };
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Only the row's id goes to the detail route, under key_enter_params_id.
            bundle.putString("key_enter_params_id", dataList.get(position).id);
            RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/OfflineAssignmentDetailActivity", bundle);
        });
    }

    /** The filter's request (events 30010 / 30011); the list reloads from its first page. */
    public void search(AssigenRequestBean request) {
        requestBean = request;
        refresh(true, false);
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback callback) {
        if (presenter == null) {
            presenter = new CustomerOrderApi();
        }
        // custType is reset on every page load, so a request from the filter cannot change this
        // list's assignment type.
        requestBean.custType = getAssignmentType();
        presenter.getAssignUserList(pageNo, pageSize, requestBean, pageAnswer(callback));
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }
}
