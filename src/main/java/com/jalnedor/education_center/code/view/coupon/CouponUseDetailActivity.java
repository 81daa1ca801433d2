/*
 * Lists the usage records the presenter returns for the coupon and member passed in the intent.
 * onCreate wires the title bar and the vertical adapter, builds the request from the two extras
 * and asks the presenter once. The answer arrives in showCouponDetail or showDetailError, and each
 * ends the loading state shown before the request.
 */
package com.jalnedor.education_center.code.view.coupon;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CouponDetailListBean;
import com.jalnedor.education_center.code.bean.request.CouponDetailRequestBean;
import com.jalnedor.education_center.code.view.coupon.adapter.CouponUseDetailListAdapter;

import app.course.presenter.CouponPresenter;
import app.education.presenter.CouponContract;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

/**
 * 优惠券使用详情: one member's uses of one coupon, opened from CouponDetailActivity with the coupon
 * id ("key_enter_params_coupon_id") and the member ("key_enter_params_member_no").
 */
public class CouponUseDetailActivity extends BaseActivity implements CouponContract.CouponDetailView {

    public JsmCommonTitleBar titleBar;
    public RecyclerView recyclerView;
    public CouponUseDetailListAdapter adapter;
    public CouponPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_use_detail);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);

        titleBar = findViewById(R.id.coupon_use_detail_title_bar);
        recyclerView = findViewById(R.id.rv_coupon_use_detail_list);
        titleBar.setTitleText("使用详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CouponUseDetailListAdapter(this);
        recyclerView.setAdapter(adapter);

        Intent intent = getIntent();
        // An absent extra leaves that id null in the request.
        CouponDetailRequestBean requestBean = new CouponDetailRequestBean();
        requestBean.setCouponId(intent.getStringExtra("key_enter_params_coupon_id"));
        requestBean.setMemberId(intent.getStringExtra("key_enter_params_member_no"));
        // Built with this activity as its view, which is how results reach the two callbacks
        // below.
        presenter = new CouponPresenter(this);
        // Shown before the request; each of the two callbacks hides it.
        showLoading();
        // A member's uses of one coupon are few: all of them in one page.
        presenter.loadCouponDetail(1, 1000, requestBean);
    }

    @Override
    public void showCouponDetail(CouponDetailListBean bean) {
        hideLoading();
        // A null answer or a null list leaves the rows as they were, empty on the first load.
        if (bean != null && bean.getList() != null) {
            adapter.setData(bean.getList());
        }
    }

    @Override
    public void showDetailError(String message) {
        hideLoading();
        ToastUtils.show(this, message);
    }
}
