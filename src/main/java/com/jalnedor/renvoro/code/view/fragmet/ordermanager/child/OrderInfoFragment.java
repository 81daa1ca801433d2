/*
 * Draws the main order page: a form list filled from "order_info_form.json" and the basic order
 * item, one OrderCourseView per course, an optional diagnosis row and the remark with a length
 * counter. renderOrder rebuilds all of it on every call and returns early until initViews has
 * bound the views. setOrderDetail, onResume and unhiding each trigger it, so data set before the
 * view exists appears on resume.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderBasicItemRespBean;
import com.jalnedor.renvoro.code.bean.OrderCoursesBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.view.OrderCourseView;

import app.common.FormUtils;

import java.util.List;

public class OrderInfoFragment extends BaseFragment {

    public RecyclerView formList;

    public LinearLayout courseContainer;

    public TextView remarkView;

    public RelativeLayout diagContainer;

    public TextView diagValueView;

    public TextView remarkCountView;

    public OrderDetailBean orderDetail;

    /**
     * Set in onAttach; used to build the list, its adapter and the course views.
     */
    public Context context;

    public static OrderInfoFragment newInstance() {
        OrderInfoFragment fragment = new OrderInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A new layout manager and adapter are made on each call, so repeated renders replace the list
     * rather than adding to it.
     */
    private void renderOrder() {
        if (formList == null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        formList.setLayoutManager(layoutManager);
        FormListAdapter listAdapter = new FormListAdapter(context, getChildFragmentManager());
        formList.setAdapter(listAdapter);
        if (orderDetail != null) {
            OrderBasicItemRespBean basicData = orderDetail.getOrderBasicItemResp();
            // The basic item is passed to FormUtils even when it is null; the course, diagnosis
            // and remark parts below need it non-null.
            List<FormBean> list = FormUtils.loadFormBeans(context, "order_info_form.json", basicData);
            listAdapter.setItems(list);
            if (basicData != null) {
                List<OrderCoursesBean> courseList = basicData.getOrderCourses();
                // Clearing first keeps repeated renders from duplicating course rows.
                courseContainer.removeAllViews();
                for (int i = 0; i < courseList.size(); i++) {
                    OrderCoursesBean bean = courseList.get(i);
                    if (bean != null) {
                        OrderCourseView courseView = new OrderCourseView(context);
                        // Titles number courses by list index plus one, and null entries are
                        // skipped but still counted, so entries A, null, C give titles 1 and 3.
                        courseView.setTitle("商品" + (i + 1));
                        courseView.setGoodsName(bean.getCourseName());
                        courseView.setGoodsNo(bean.getCourseId());
                        courseView.setGoodsCount(String.valueOf(bean.getCourseCount()));
                        courseView.setGoodsDate(bean.getCreateTime());
                        // Only the row at the final list index hides its bottom divider.
                        if (i == courseList.size() - 1) {
                            courseView.setBottomDividerVisible(false);
                        } else {
                            courseView.setBottomDividerVisible(true);
                        }
                        courseContainer.addView(courseView);
                    }
                }
                // The diagnosis row and its value appear only when this flag is true; otherwise
                // the row is removed from layout.
                boolean isAppointment = basicData.isDiagOrderYn();
                if (isAppointment) {
                    diagContainer.setVisibility(View.VISIBLE);
                    diagValueView.setText(basicData.getDiagnosisYnName());
                } else {
                    diagContainer.setVisibility(View.GONE);
                }
                // 备注
                String remark = basicData.getRemark();
                // Setting the text fires the watcher, so the counter updates with it.
                remarkView.setText(remark);
            }
        }
    }

    private void initViews(View mRoot) {
        formList = mRoot.findViewById(R.id.rv_form_list);
        courseContainer = mRoot.findViewById(R.id.ll_course_content_view);
        diagContainer = mRoot.findViewById(R.id.rl_diag_container);
        diagValueView = mRoot.findViewById(R.id.tv_diag_value);
        remarkView = mRoot.findViewById(R.id.tv_remark);
        remarkCountView = mRoot.findViewById(R.id.tv_remark_count_tips);
        // The counter shows the remark length over 200, for example 37 characters gives "37/200";
        // it only displays the count.
        remarkView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                int len = text.length();
                remarkCountView.setText(len + "/200");
            }
        });
    }

    /**
     * Stores the detail and redraws at once if onViewCreated has bound the views; otherwise
     * onResume draws it.
     */
    public void setOrderDetail(OrderDetailBean orderDetail) {
        this.orderDetail = orderDetail;
        renderOrder();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_info, container, false);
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
            renderOrder();
        }
    }

    @Override
    public void onResume() {
        // The adapter resumes only the current page, so this redraws when the order tab becomes
        // current.
        super.onResume();
        renderOrder();
    }
}
