/*
 * Lists the usage records of one coupon, whose id comes from the launching Intent, with paging,
 * pull-to-refresh and a filter panel. requestFirstPage and requestNextPage ask CouponPresenter for
 * a page, and the presenter answers through showCouponDetail or showDetailError. The shared pageNo
 * and loadMore fields decide whether a result replaces or extends couponDetailBeanList, and
 * whether a failure rolls the page back. The filter panel hosts CouponUseScreenFragment in a frame
 * that opens and closes with isExpand. A search from the panel goes through searchWithRequest,
 * which restarts from page one with the chosen filter.
 */
package com.jalnedor.education_center.code.view.coupon;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.pullrefresh.PullClassicFrameLayout;
import com.jalnedor.baselibrary.view.pullrefresh.PullFrameLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CouponDetailBean;
import com.jalnedor.education_center.code.bean.CouponDetailListBean;
import com.jalnedor.education_center.code.bean.request.CouponDetailRequestBean;
import com.jalnedor.education_center.code.view.coupon.adapter.CouponDetailListAdapter;
import com.jalnedor.education_center.code.view.coupon.screen.CouponUseScreenFragment;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.jalnedor.baselibrary.view.pullrefresh.PtrHandler;
import app.education.presenter.CouponContract;
import app.course.presenter.CouponPresenter;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends BaseActivity implements View.OnClickListener, CouponContract.CouponDetailView {
    public JsmCommonTitleBar titleBar;
    public RelativeLayout couponSelectContent;
    public RelativeLayout screenOuterContent;
    public RelativeLayout screenInnerContent;
    public PullClassicFrameLayout pullRefreshLayout; //下拉刷新布局
    public TextView screenText;
    public RecyclerView couponRecyclerView;
    public CouponDetailListAdapter couponAdapter;
    /**
     * True while the filter panel is open. onClick reads it to toggle the panel, and
     * collapseScreen resets it.
     */
    public boolean isExpand = false;
    public CouponPresenter couponPresenter;
    public FrameLayout screenFragmentContent;
    public FragmentManager fragmentManager;
    /**
     * The fragment currently shown in the filter frame. collapseScreen hides it, and
     * showScreenFragment replaces it.
     */
    public Fragment currentFragment = null;
    public JsmLoadResultView loadResultView;

    /**
     * Filter used for every page of the current listing. requestFirstPage replaces it with a bare
     * request holding only the coupon id, and searchWithRequest replaces it with the caller's
     * filter.
     */
    public CouponDetailRequestBean couponDetailRequestBean;

    /**
     * Stays null when the Intent lacks the extra. It is copied into every request bean.
     */
    public String couponId; //优惠券id

    /**
     * Page numbers start at 1. requestNextPage increments pageNo before it loads, and
     * showDetailError undoes that increment when a next-page load fails.
     */
    public int pageNo = 1;
    public int pageSize = 20;
    /**
     * Tells showCouponDetail to append instead of clearing, and tells showDetailError to roll back
     * pageNo instead of showing an error state.
     */
    public boolean loadMore = false; //是否在加载更多
    /**
     * The most recent response. Its total decides whether scrolling to the end asks for another
     * page.
     */
    public CouponDetailListBean couponDetailListBean;
    /**
     * Rows gathered across all loaded pages. The adapter is given this same list, and item clicks
     * index into it.
     */
    public List<CouponDetailBean> couponDetailBeanList = new ArrayList<>();

    public static final String EXTRA_COUPON_ID = "key_enter_params_coupon_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);

        fragmentManager = getSupportFragmentManager();

        // The presenter must exist before requestFirstPage runs below.
        couponPresenter = new CouponPresenter(this);

        // couponId has to be read before requestFirstPage copies it into the request, and
        // initViews has to assign titleBar before setupTitleBar uses it.
        readIntentExtras();
        initViews();
        setupTitleBar();
        requestFirstPage();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            couponId = intent.getStringExtra(EXTRA_COUPON_ID);
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.coupon_detail_title_bar);

        couponSelectContent = findViewById(R.id.rl_coupon_select_button_content);

        screenOuterContent = findViewById(R.id.rl_screen_outer_content);
        screenInnerContent = findViewById(R.id.rl_screen_inner_content);
        screenText = findViewById(R.id.tv_screen);

        couponRecyclerView = findViewById(R.id.rv_coupon_detail_list);

        loadResultView = findViewById(R.id.loading_result_in_coupon_detail);

        pullRefreshLayout = findViewById(R.id.pull_refresh_coupon_detail_list);
        screenFragmentContent = findViewById(R.id.fl_screen_fragment_content);

        setupClickListeners();
        setupListViews();
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_gift_coupon_detail_text));
        titleBar.setDividerVisibility(View.GONE);
    }

    private void setupClickListeners() {
        screenOuterContent.setOnClickListener(this);

        // Any touch reaching the open filter frame closes the panel. Returning true consumes the
        // event.
        screenFragmentContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseScreen();
                return true;
            }
        });
    }

    private void setupListViews() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                RecyclerView.VERTICAL, false);
        couponRecyclerView.setLayoutManager(layoutManager);
        couponAdapter = new CouponDetailListAdapter(this);
        couponRecyclerView.setAdapter(couponAdapter);
        couponAdapter.setClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                // 点击某个优惠券查看使用详情
                CouponDetailBean detailBean = couponDetailBeanList.get(value);
                if (detailBean != null) {
                    // This local couponId is the clicked record's int id, sent as a String under
                    // the same key that this activity reads.
                    int couponId = detailBean.getCouponId();
                    String memberNo = detailBean.getMemberNo();

                    Intent intent = new Intent(CouponDetailActivity.this, CouponUseDetailActivity.class);
                    intent.putExtra("key_enter_params_coupon_id", String.valueOf(couponId));
                    intent.putExtra("key_enter_params_member_no", memberNo);
                    startActivity(intent);
                }
            }
        });

        // 设置下拉刷新
        pullRefreshLayout.setRefreshEnabled(true);
        pullRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PullFrameLayout frame) {
                // Restarts from page one. refreshComplete then ends the pull indicator at once,
                // before the result arrives, and showLoading covers the wait.
                requestFirstPage();
                pullRefreshLayout.refreshComplete();
            }
        });

        couponRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll so that the idle-state check sees the final position.
            private int lastVisiblePosition;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滚动到列表的底部之后，就加载下一页
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == couponAdapter.getItemCount() - 1) {
                    if (couponDetailListBean != null) {
                        String total = couponDetailListBean.getTotal();
                        // Compares loaded rows with the server total. For example, a total of "45"
                        // with 20 rows loads the next page, while 45 rows stops paging.
                        if (couponDetailBeanList.size() < Integer.parseInt(total)) {
                            requestNextPage();
                        }
                    }
                }
            }
        });

        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the result view retries from page one.
                requestFirstPage();
            }
        });
    }

    /**
     * 从第一页重新加载列表
     */
    private void requestFirstPage() {
        showLoading();
        pageNo = 1;
        loadMore = false;
        // A fresh bean holds only the coupon id, so a reload here drops any filter that
        // searchWithRequest had applied.
        couponDetailRequestBean = new CouponDetailRequestBean();
        couponDetailRequestBean.setCouponId(couponId);
        couponPresenter.loadCouponRecords(pageNo, pageSize, couponDetailRequestBean);
    }

    /**
     * 列表内容滚动到底部之后加载下一页
     */
    private void requestNextPage() {
        // pageNo advances before the request. loadMore marks the response as an append and lets a
        // failure undo this step.
        pageNo++;
        loadMore = true;
        couponPresenter.loadCouponRecords(pageNo, pageSize, couponDetailRequestBean);
    }

    @Override
    public void showCouponDetail(CouponDetailListBean couponDetailBeanList) {
        hideLoading();

        if (couponDetailBeanList != null) {
            this.couponDetailListBean = couponDetailBeanList;
            List<CouponDetailBean> list = couponDetailBeanList.getList();
            if (!loadMore) { // 没有加载更多的时候下来刷新需要先清空
                this.couponDetailBeanList.clear();
            }
            // A missing or empty page hides the list and sets state 2. Otherwise the rows are
            // appended and state 1 is set.
            if (list == null || list.isEmpty()) {
                couponRecyclerView.setVisibility(View.GONE);
                loadResultView.setState(2);
            } else {
                this.couponDetailBeanList.addAll(list);
                couponRecyclerView.setVisibility(View.VISIBLE);
                loadResultView.setState(1);
            }
            // Hands the adapter the accumulated list, not only the latest page.
            couponAdapter.setData(this.couponDetailBeanList);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
            loadResultView.setState(2);
        }
    }

    /**
     * 筛选搜索条件
     *
     * @param requestBean 搜索条件
     */
    public void searchWithRequest(CouponDetailRequestBean requestBean) {
        pageNo = 1;
        loadMore = false;
        couponDetailRequestBean = requestBean;
        couponDetailRequestBean.setCouponId(couponId);
        couponPresenter.loadCouponRecords(pageNo, pageSize, couponDetailRequestBean);

        // Closes the filter panel once the search has been sent.
        collapseScreen();
    }

    @Override
    public void showDetailError(String message) {
        hideLoading();
        //获取优惠券记录详情列表失败：
        ToastUtils.show(this, message);
        Logger.getInstance().logError("getMemberCouponListFail:" + message);
        // A failed next page takes pageNo back, so the next scroll to the end asks for the same
        // page again, and the rows already shown stay.
        if (loadMore) {
            pageNo--;
            return;
        }
        // State 3 is shown when the user is not logged in, and state 6 otherwise. Either way the
        // list is hidden.
        if (!LoginUtils.isLoggedIn()) {
            loadResultView.setState(3);
        } else {
            loadResultView.setState(6);
        }
        couponRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_screen_outer_content) {
            // The same header tap opens or closes the panel, depending on isExpand.
            if (isExpand) {
                collapseScreen();
            } else {
                showScreenFragment();

                // When the panel opens, the outer header gets the selected background, the inner
                // background is cleared and the arrow points up. collapseScreen reverses each of
                // these steps.
                Drawable content_drawable = this.getResources().getDrawable(R.mipmap.ic_expandable_select_bg);
                screenOuterContent.setBackground(content_drawable);
                screenInnerContent.setBackground(null);

                Drawable drawableRightSelectedStatus = this.getResources().getDrawable(R.mipmap.ic_up_icon);
                screenText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightSelectedStatus, null);
                screenFragmentContent.setVisibility(View.VISIBLE);
                isExpand = true;
            }
        }
    }

    /**
     * Called from the header toggle, from a touch on the filter frame and from searchWithRequest.
     * It hides the hosted fragment and restores the collapsed header look.
     */
    private void collapseScreen() {

        if (currentFragment != null) {
            fragmentManager.beginTransaction().hide(currentFragment).commit();
        }

        isExpand = false;
        screenOuterContent.setBackground(null);
        Drawable content_drawable = this.getResources().getDrawable(R.drawable.shape_expandable_unselected_bg);
        screenInnerContent.setBackground(content_drawable);
        Drawable drawableRightUnselectedStatus = this.getResources().getDrawable(R.mipmap.ic_down_icon);
        screenText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRightUnselectedStatus, null);
        screenFragmentContent.setVisibility(View.GONE);
    }

    /**
     * Looks the panel fragment up by its class's simple name, so reopening the panel shows the
     * fragment that already exists instead of adding a second one.
     */
    private void showScreenFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        Fragment couponScreenFragment = fragmentManager.findFragmentByTag(CouponUseScreenFragment.class.getSimpleName());

        if (couponScreenFragment == null) {
            couponScreenFragment = CouponUseScreenFragment.newInstance();
            if (couponScreenFragment != null) {
                // Added under the same tag that the lookup above uses, so later calls find it.
                transaction.add(R.id.fl_screen_fragment_content, couponScreenFragment, couponScreenFragment.getClass().getSimpleName());
            }
        }

        // Recorded as currentFragment so that collapseScreen knows which fragment to hide.
        currentFragment = couponScreenFragment;
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }
        transaction.commit();
    }
}
