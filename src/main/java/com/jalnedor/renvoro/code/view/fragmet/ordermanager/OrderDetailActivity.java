/*
 * Shows one order's detail as a tabbed pager. onCreate reads the order number from the launching
 * intent, builds the pager and title bar, then asks OrderPresenter to load the detail, which
 * answers through showOrderDetail or showDetailError. On success the page titles and the bean go
 * to OrderDetailPageAdapter, the bean is kept in orderDetail, and the page the adapter reports as
 * current gets it pushed in; each later tab switch pushes the same bean into the newly selected
 * page. A TradingMessageEvent of type 10003 reloads the detail for the same order number.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.adapter.OrderDetailPageAdapter;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.DouYinOrderInfoFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.LiveCampFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.OrderInfoFormFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.OrderInfoFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.PaymentListFragment;
import com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.RefundListFragment;

import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.presenter2.OrderPresenter;
import trading.contract.OrderContract;
import trading.event.TradingMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/renvoro_module/OrderDetailActivity", name = "OrderDetailActivity")
public class OrderDetailActivity extends BaseActivity implements OrderContract.OrderDetailView {

    /**
     * Extra key under which the caller passes the order number; readOrderNo reads it back.
     */
    public static final String ORDER_NO_KEY = "enter_params_order_no";

    public JsmCommonTitleBar titleBar;

    public JsmTabLayout tabLayout;

    public ViewPager viewPager;

    public View divider;

    public OrderPresenter presenter;

    public OrderDetailPageAdapter pageAdapter;

    public String orderNo;

    /**
     * Last detail the presenter delivered; null until the first successful load, and handed to
     * each page as it is selected.
     */
    public OrderDetailBean orderDetail;

    /**
     * orderNo stays null when there is no intent or the extra is missing, and loadOrderDetail then
     * does nothing.
     */
    private void readOrderNo() {
        Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra(ORDER_NO_KEY);
        }
    }

    /**
     * An empty or null order number skips both the loading indicator and the request; otherwise
     * showLoading is paired with the hideLoading in both presenter callbacks.
     */
    private void loadOrderDetail() {
        if (!TextUtils.isEmpty(orderNo)) {
            showLoading();
            presenter.loadOrderDetail(orderNo);
        }
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getResources().getString(R.string.string_order_detail_text));
        titleBar.setDividerVisibility(View.GONE);
    }

    /**
     * The pager starts with no pages, because the adapter has no titles until showOrderDetail
     * fills them.
     */
    private void initViews() {
        titleBar = findViewById(R.id.order_detail_title_bar);
        tabLayout = findViewById(R.id.order_detail_tab_layout);
        viewPager = findViewById(R.id.vp_order_detail);
        divider = findViewById(R.id.divider_title_bar);
        pageAdapter = new OrderDetailPageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs normally
        // reuses pages instead of recreating them.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(viewPager);
        // The listener extends the tab layout's own page listener and calls super first so the
        // tabs follow swipes, then pushes orderDetail into the selected page; getItem returns the
        // adapter's cached instance for that position, creating it if absent.
        viewPager.addOnPageChangeListener(new JsmTabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Fragment fragment = pageAdapter.getItem(position);
                if (fragment instanceof OrderInfoFragment) {
                    ((OrderInfoFragment) fragment).setOrderDetail(orderDetail);
                } else if (fragment instanceof OrderInfoFormFragment) {
                    ((OrderInfoFormFragment) fragment).setOrderDetail(orderDetail);
                } else if (fragment instanceof PaymentListFragment) {
                    ((PaymentListFragment) fragment).bindOrderDetail(orderDetail);
                } else if (fragment instanceof RefundListFragment) {
                    ((RefundListFragment) fragment).bindOrderDetail(orderDetail);
                } else if (fragment instanceof LiveCampFragment) {
                    // The live-camp and DouYin pages read a sub-object, so they are guarded
                    // against a null orderDetail, while the other pages receive the bean as is.
                    if (orderDetail != null) {
                        ((LiveCampFragment) fragment).showCampInfo(orderDetail.getLiveCampResp());
                    }
                } else if (fragment instanceof DouYinOrderInfoFragment) {
                    if (orderDetail != null) {
                        ((DouYinOrderInfoFragment) fragment).update(orderDetail.getOrderTiktokInfo());
                    }
                }
            }
        });
    }

    /**
     * Ends the loading state started by loadOrderDetail, logs and toasts the presenter's message;
     * orderDetail and the pages keep whatever they showed before.
     */
    @Override
    public void showDetailError(String msg) {
        hideLoading();
        Logger.getInstance().logError("getOrderDetailFail:" + msg);
        ToastUtils.showToast(OrderDetailActivity.this, msg);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        hideLoading();
        // A null result only hides the loading indicator and leaves the pages untouched.
        if (orderDetailBean != null) {
            // Titles come from a resource array and their count sets how many pages the adapter
            // reports.
            List<String> pageTitles = Arrays.asList(getResources().getStringArray(R.array.order_detail_item));
            pageAdapter.updateData(pageTitles, orderDetailBean);

            orderDetail = orderDetailBean;
            // This is whatever the pager last passed to setPrimaryItem; while it is null no branch
            // below matches and nothing is pushed here.
            BaseFragment fragment = pageAdapter.getCurrentFragment();
            if (fragment instanceof OrderInfoFragment) {
                ((OrderInfoFragment) fragment).setOrderDetail(orderDetail);
            } else if (fragment instanceof OrderInfoFormFragment) {
                ((OrderInfoFormFragment) fragment).setOrderDetail(orderDetail);
            } else if (fragment instanceof PaymentListFragment) {
                ((PaymentListFragment) fragment).bindOrderDetail(orderDetail);
            } else if (fragment instanceof RefundListFragment) {
                ((RefundListFragment) fragment).bindOrderDetail(orderDetail);
            } else if (fragment instanceof LiveCampFragment) {
                if (orderDetail != null) {
                    ((LiveCampFragment) fragment).showCampInfo(orderDetail.getLiveCampResp());
                }
            } else if (fragment instanceof DouYinOrderInfoFragment) {
                if (orderDetail != null) {
                    ((DouYinOrderInfoFragment) fragment).update(orderDetail.getOrderTiktokInfo());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // 沉浸式
        StatusBarUtils.setImmersive(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // The presenter must exist before loadOrderDetail runs at the end of onCreate.
        presenter = new OrderPresenter(this);
        // The guard avoids registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: the order number must be read and the adapter built before loading,
        // because the presenter callbacks use pageAdapter.
        readOrderNo();
        initViews();
        setupTitleBar();
        loadOrderDetail();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so no events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新订单详情
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(TradingMessageEvent event) {
        // Only type 10003 triggers a reload, reusing the stored orderNo; delivery is on the main
        // thread, so loadOrderDetail may touch views directly.
        if (event.getType() == 10003) {
            loadOrderDetail();
        }
    }
}
