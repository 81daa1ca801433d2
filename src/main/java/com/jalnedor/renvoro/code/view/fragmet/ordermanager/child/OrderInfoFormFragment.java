/*
 * One fragment class serves two tabs, student info and session info, chosen by a type argument.
 * refreshForm loads a form description from a JSON file named by that type and fills it from the
 * matching part of the order detail through FormUtils, then hands the items to the list adapter.
 * It is called from setOrderDetail, onResume and when the fragment is unhidden, and does nothing
 * until both the detail and the adapter exist.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;

import app.common.FormUtils;

import java.util.List;

public class OrderInfoFormFragment extends BaseFragment {

    /**
     * Argument key carrying the form type given to newInstance.
     */
    public static final String PARAMS_KEY = "params";

    /**
     * 表单类型：学生信息
     */
    public static final String TYPE_STUDENT_INFO = "type_student_info";

    /**
     * 表单类型：场次信息
     */
    public static final String TYPE_SESSIONS_INFO = "type_sessions_info";

    public RecyclerView formList;

    public FormListAdapter formAdapter;

    /**
     * Set in onAttach and used for the layout manager, the adapter and FormUtils.
     */
    public Context context;

    public OrderDetailBean orderDetail;

    /**
     * Read from arguments in onCreate and compared with the two type constants.
     */
    public String formType;

    public static OrderInfoFormFragment newInstance(String type) {
        OrderInfoFormFragment fragment = new OrderInfoFormFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Waits for both the detail and the adapter; a type matching neither constant leaves the list
     * unchanged.
     */
    private void refreshForm() {
        if (orderDetail != null && formAdapter != null) {
            if (formType.equals(TYPE_STUDENT_INFO)) {
                String jsonFile = "student_info_form.json";
                // The student form reads the member info sub-object.
                List<FormBean> studentFormBeans = FormUtils.loadFormBeans(context, jsonFile, orderDetail.getMemberInfoResp());
                formAdapter.setItems(studentFormBeans);
            } else if (formType.equals(TYPE_SESSIONS_INFO)) {
                String jsonFile = "sessions_info_form.json";
                // The session form reads the session info sub-object.
                List<FormBean> sessionInfoForms = FormUtils.loadFormBeans(context, jsonFile, orderDetail.getSessionInfoResp());
                formAdapter.setItems(sessionInfoForms);
            }
        }
    }

    /**
     * If the view is not built yet, the stored detail is drawn later by onResume.
     */
    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        refreshForm();
    }

    private void initViews(View mRoot) {
        formList = mRoot.findViewById(R.id.rv_order_info_form);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        formList.setLayoutManager(layoutManager);
        // The child fragment manager scopes any fragments the form adapter opens to this page.
        formAdapter = new FormListAdapter(context, getChildFragmentManager());
        formList.setAdapter(formAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before refreshForm, which compares formType with the constants.
        if (getArguments() != null) {
            formType = getArguments().getString(PARAMS_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_info_form, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshForm();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshForm();
    }
}
