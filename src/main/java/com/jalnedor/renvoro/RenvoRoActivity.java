/*
 * Hosts tabbed list pages and a drop-down area that shows either a fill-order panel or a
 * select-order panel above them. onCreate registers for EventBus events and keeps only the title
 * types named in the intent's extra_data list. It then builds the ViewPager and tabs from those
 * types and sets the panel buttons for the first one. Clicks on the two panel buttons expand or
 * collapse one panel at a time, tracked by panelExpanded and selectedViewId, while showFragment
 * swaps the panel fragment inside fragment_select_view_content. Filter events from EventBus close
 * the panels and pass query values to the list page that the adapter reports as current.
 */
package com.jalnedor.renvoro;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.common.WebFunctionBean;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.code.bean.OrderManagerScreenRequestBean;
import com.jalnedor.renvoro.code.bean.RenvoRoTitleType;
import com.jalnedor.renvoro.code.view.adapter.RenvoRoFragmentAdapter;
import com.jalnedor.renvoro.code.view.fragmet.OrderManagerListFragment;
import com.jalnedor.renvoro.code.view.fragmet.PaymentDetailNewFragment;
import com.jalnedor.renvoro.code.view.fragmet.RefundManagerListFragment;
import com.jalnedor.renvoro.code.view.fragmet.popup.FillOrderFragment;
import com.jalnedor.renvoro.code.view.fragmet.popup.SelectOrderFragment;

import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import trading.event.TradingMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/renvoro_module/RenvoRoActivity", name = "RenvoRoActivity")
public class RenvoRoActivity extends BaseActivity implements View.OnClickListener {

    // 常量定义
    private static final int INVALID_VIEW_ID = -1;

    // View 引用
    public JsmCommonTitleBar titleBar;
    public JsmTabLayout tabLayout;
    public ViewPager viewPager;
    public RenvoRoFragmentAdapter fragmentAdapter;

    // 下拉面板相关 View 引用
    public RelativeLayout selectButtonContent;
    public RelativeLayout fillOrderOuterContent;
    public RelativeLayout fillOrderInnerContent;
    public TextView fillOrderText;

    public RelativeLayout selectOrderOuterContent;
    public RelativeLayout selectOrderInnerContent;
    public TextView selectOrderText;

    public FrameLayout fragmentSelectViewContent;

    // 状态变量
    public int selectedViewId = INVALID_VIEW_ID;
    /**
     * True while either panel is open; both collapse methods clear it, so it does not record which
     * panel is open — selectedViewId does that.
     */
    public boolean panelExpanded = false;

    // Fragment 管理
    public FragmentManager fragmentManager;
    /**
     * Holds the panel fragment last shown by showFragment, not the tab page; showFragment hides it
     * before showing another, and onActivityResult forwards results to it.
     */
    public Fragment currentFragment = null;

    // Title types
    public List<RenvoRoTitleType> allTitleTypes = new ArrayList<>();
    /**
     * Filled from the intent in the order of the incoming beans; a bean id that matches no type
     * adds nothing, and a repeated id adds the same type twice.
     */
    public List<RenvoRoTitleType> selectedTitleTypes = new ArrayList<>();

    /**
     * All three candidate types are listed here so that initTitleTypes can match incoming ids
     * against them before onCreate builds the pager.
     */
    public RenvoRoActivity() {
        allTitleTypes.add(RenvoRoTitleType.OrderManager);
        allTitleTypes.add(RenvoRoTitleType.PaymentManager);
        allTitleTypes.add(RenvoRoTitleType.RefundManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_center);

        // 状态栏适配
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.setupStatusBarMode(this);
        // EventBus throws if the same object is registered twice, so registration is guarded by
        // isRegistered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // 初始化 FragmentManager
        fragmentManager = getSupportFragmentManager();

        // 初始化数据
        initTitleTypes();

        // 初始化视图
        initViews();

        // 设置标题栏
        setupTitleBar();

        // 应用初始状态
        applyInitialState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops receiveSelectValue from running against the views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据传入的 WebFunctionBean 列表筛选标题类型并设置名称
     */
    private void initTitleTypes() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves selectedTitleTypes empty, so the adapter gets no titles and
            // applyInitialState returns early.
            ArrayList<WebFunctionBean> webFunctionBeans = intent.getParcelableArrayListExtra("extra_data");
            if (webFunctionBeans != null) {
                for (WebFunctionBean bean : webFunctionBeans) {
                    String id = bean.getId();
                    String title = bean.getTitle();
                    for (RenvoRoTitleType type : allTitleTypes) {
                        // equals is called on the type's id, so a bean with a null id simply
                        // matches nothing; setName replaces the type's display name with the bean
                        // title.
                        if (type.getId().equals(id)) {
                            type.setName(title);
                            selectedTitleTypes.add(type);
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化所有视图
     */
    private void initViews() {
        titleBar = findViewById(R.id.trading_center_title_bar);
        tabLayout = findViewById(R.id.trading_center_tab_layout);
        viewPager = findViewById(R.id.vp_trading_center);

        // 设置 ViewPager
        setupViewPager();

        // 初始化其他视图
        selectButtonContent = findViewById(R.id.rl_select_button_content);
        fillOrderOuterContent = findViewById(R.id.rl_fill_order_outer_content);
        fillOrderInnerContent = findViewById(R.id.rl_fill_order_inner_content);
        fillOrderText = findViewById(R.id.tv_fill_order);

        selectOrderOuterContent = findViewById(R.id.rl_select_order_outer_content);
        selectOrderInnerContent = findViewById(R.id.rl_select_order_inner_content);
        selectOrderText = findViewById(R.id.tv_select_order);

        fragmentSelectViewContent = findViewById(R.id.fragment_select_view_content);

        // 设置触摸监听器
        setupTouchListener();

        // 设置点击监听器
        setClickListeners();
    }

    /**
     * 设置触摸监听器
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupTouchListener() {
        // A touch that reaches the panel container itself closes both panels; returning true
        // consumes the gesture, so the following move and up events also arrive here.
        fragmentSelectViewContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseFillOrder();
                collapseSelectOrder();
                return true;
            }
        });
    }

    /**
     * 设置点击监听器
     */
    private void setClickListeners() {
        selectOrderOuterContent.setOnClickListener(this);
        fillOrderOuterContent.setOnClickListener(this);
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_trdaing_center_text));
        titleBar.setDividerVisibility(View.GONE);
    }

    /**
     * 配置 ViewPager 和 TabLayout
     */
    private void setupViewPager() {
        // Keeps up to three pages on each side of the current one alive instead of letting the
        // pager release them.
        viewPager.setOffscreenPageLimit(3);
        fragmentAdapter = new RenvoRoFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(fragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // 设置标题类型
        fragmentAdapter.setTitleTypes(selectedTitleTypes);

        // Calling super keeps the tab indicator in step with the pager before the panel buttons
        // are updated for the new page.
        viewPager.addOnPageChangeListener(new JsmTabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // 根据当前选中的 Tab 更新 UI
                updateFragmentVisibility(position);
            }
        });
    }

    /**
     * 根据当前选中的 Tab，更新 fillOrder 和 selectOrderOuterContent 的可见性。
     *
     * @param position 当前选中的 Tab 索引
     */
    private void updateFragmentVisibility(int position) {
        // This local shadows the currentFragment field and is used only to test the page type; the
        // field, which holds the panel fragment, is left unchanged. Every branch collapses both
        // panels, so switching tabs closes any open panel, and only an order list page shows the
        // fill-order button.
        Fragment currentFragment = fragmentAdapter.getItem(position);

        if (currentFragment instanceof OrderManagerListFragment) { // "订单管理"
            // 填写订单 和 筛选 都展示
            fillOrderOuterContent.setVisibility(View.VISIBLE);
            selectOrderOuterContent.setVisibility(View.VISIBLE);
            selectButtonContent.setVisibility(View.VISIBLE);
            collapseFillOrder();
            collapseSelectOrder();
        } else if (currentFragment instanceof PaymentDetailNewFragment) { // "支付明细"
            // 只展示筛选，不展示填写订单
            fillOrderOuterContent.setVisibility(View.GONE);
            selectOrderOuterContent.setVisibility(View.VISIBLE);
            selectButtonContent.setVisibility(View.VISIBLE);
            collapseFillOrder();
            collapseSelectOrder();
        } else {
            // 其它页面：只展示筛选，不展示填写订单
            fillOrderOuterContent.setVisibility(View.GONE);
            selectOrderOuterContent.setVisibility(View.VISIBLE);
            selectButtonContent.setVisibility(View.VISIBLE);
            collapseFillOrder();
            collapseSelectOrder();
        }
    }

    private void applyInitialState() {
        // The first selected type stands for the starting page: OrderManager shows both buttons,
        // and any other type hides the fill-order button. In every branch both panels start
        // collapsed.
        if (selectedTitleTypes == null || selectedTitleTypes.isEmpty()) return;

        RenvoRoTitleType type = selectedTitleTypes.get(0);
        if (type == RenvoRoTitleType.OrderManager) {
            // 填写订单 和 筛选 都展示
            fillOrderOuterContent.setVisibility(View.VISIBLE);
            selectOrderOuterContent.setVisibility(View.VISIBLE);
            selectButtonContent.setVisibility(View.VISIBLE);
            collapseFillOrder();
            collapseSelectOrder();
        } else if (type == RenvoRoTitleType.PaymentManager) {
            // 只展示筛选，不展示填写订单
            fillOrderOuterContent.setVisibility(View.GONE);
            selectOrderOuterContent.setVisibility(View.VISIBLE);
            selectButtonContent.setVisibility(View.VISIBLE);
            collapseFillOrder();
            collapseSelectOrder();
        } else {
            // 其它页面：只展示筛选，不展示填写订单
            fillOrderOuterContent.setVisibility(View.GONE);
            selectOrderOuterContent.setVisibility(View.VISIBLE);
            selectButtonContent.setVisibility(View.VISIBLE);
            collapseFillOrder();
            collapseSelectOrder();
        }
    }

    /**
     * 收起填写订单面板
     */
    private void collapseFillOrder() {
        fillOrderOuterContent.setBackground(null);
        // In the collapsed look the outer background is cleared and the inner one gets the
        // unselected shape, with the up arrow at the right end of the text; expandFillOrder sets
        // the reverse.
        Drawable selectDrawable = getResources().getDrawable(R.drawable.shape_expandable_unselected_bg);
        fillOrderInnerContent.setBackground(selectDrawable);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_up_icon);
        fillOrderText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        // Hiding the shared container hides whichever panel fragment is showing; the fragment
        // itself stays added so that showFragment can reuse it.
        fragmentSelectViewContent.setVisibility(View.GONE);

        panelExpanded = false;
        // Every collapse hides the keyboard, whether it comes from a click, a touch on the
        // container, a tab change or an event, since all of them route through this method.
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    /**
     * 收起过滤面板
     */
    private void collapseSelectOrder() {
        selectOrderOuterContent.setBackground(null);
        Drawable selectDrawable = getResources().getDrawable(R.drawable.shape_expandable_unselected_bg);
        selectOrderInnerContent.setBackground(selectDrawable);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_up_icon);
        selectOrderText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        // The container is shared with the fill-order panel, so collapsing either panel hides the
        // content of both.
        fragmentSelectViewContent.setVisibility(View.GONE);

        panelExpanded = false;
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    /**
     * 展开填写订单面板
     */
    private void expandFillOrder(int viewId) {
        // selectedViewId is set before showFragment so that onClick can later tell whether a
        // repeat click targets this same panel.
        selectedViewId = viewId;
        showFragment(viewId);

        Drawable selectDrawable = getResources().getDrawable(R.mipmap.ic_expandable_select_bg);
        fillOrderOuterContent.setBackground(selectDrawable);
        fillOrderInnerContent.setBackground(null);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_down_icon);
        fillOrderText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        // The container must be made visible here because both collapse methods set it to GONE.
        // The expand methods never reset the other panel's styling, which is why onClick collapses
        // the other panel first.
        fragmentSelectViewContent.setVisibility(View.VISIBLE);
        panelExpanded = true;
    }

    /**
     * 展开过滤面板
     */
    private void expandSelectOrder(int viewId) {
        selectedViewId = viewId;
        showFragment(viewId);

        Drawable selectDrawable = getResources().getDrawable(R.mipmap.ic_expandable_select_bg);
        selectOrderOuterContent.setBackground(selectDrawable);
        selectOrderInnerContent.setBackground(null);
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_down_icon);
        selectOrderText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);

        fragmentSelectViewContent.setVisibility(View.VISIBLE);
        panelExpanded = true;
    }

    /**
     * 显示对应的Fragment
     */
    private void showFragment(int viewId) {
        // 使用 FragmentManager 管理 Fragment
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // 隐藏当前显示的 Fragment
        if (currentFragment != null) {
            // Only one panel fragment is visible at a time: the previous one is hidden, not
            // removed, so its state survives.
            transaction.hide(currentFragment);
        }

        // 获取要显示的 Fragment
        Fragment targetFragment = null;
        if (viewId == R.id.rl_fill_order_outer_content) {
            // Fragments are added with their simple class name as tag, so this lookup finds one
            // added earlier; for example, the second fill-order expand finds the FillOrderFragment
            // added by the first and skips creating a new one.
            targetFragment = fragmentManager.findFragmentByTag(FillOrderFragment.class.getSimpleName());
        } else if (viewId == R.id.rl_select_order_outer_content) {
            targetFragment = fragmentManager.findFragmentByTag(SelectOrderFragment.class.getSimpleName());
        }

        // 如果 Fragment 不存在，则创建新的
        if (targetFragment == null) {
            if (viewId == R.id.rl_fill_order_outer_content) {
                targetFragment = FillOrderFragment.newInstance();
            } else if (viewId == R.id.rl_select_order_outer_content) {
                targetFragment = SelectOrderFragment.newInstance();
            }
            if (targetFragment != null) {
                // An unknown viewId leaves targetFragment null, so nothing is added or shown and
                // currentFragment becomes null.
                transaction.add(R.id.fragment_select_view_content,
                        targetFragment, targetFragment.getClass().getSimpleName());
            }
        }

        currentFragment = targetFragment;

        // 显示目标 Fragment
        if (currentFragment != null) {
            transaction.show(currentFragment);
        }

        // commit is asynchronous, so the add and show take effect on a later main-thread pass, not
        // before the drawable updates that follow in the expand methods.
        transaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only to the panel fragment last shown, not to the tab pages; if no
        // panel has been opened, nothing is forwarded here.
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int clickedViewId = v.getId();

        // 处理填写订单按钮点击
        if (clickedViewId == R.id.rl_fill_order_outer_content) {
            // Example: with the filter panel open, a click on fill order finds panelExpanded true
            // and a different selectedViewId, so collapseSelectOrder runs and expandFillOrder then
            // shows the other fragment. A second click on fill order matches selectedViewId and
            // collapses the panel.
            if (panelExpanded) {
                // 如果面板已展开
                if (selectedViewId == clickedViewId) {
                    // 如果点击的是当前已展开的视图，则收起
                    collapseFillOrder();
                } else {
                    // 如果点击的是其他视图，收起当前视图并展开新视图
                    collapseSelectOrder();
                    // The collapse must come first: it resets panelExpanded and hides the
                    // container, and expandFillOrder then sets both again.
                    expandFillOrder(clickedViewId);
                }
            } else {
                // 如果面板未展开，展开新视图
                expandFillOrder(clickedViewId);
            }
        }

        // 处理筛选按钮点击
        else if (clickedViewId == R.id.rl_select_order_outer_content) {
            // This branch mirrors the fill-order branch with the two panels swapped.
            if (panelExpanded) {
                // 如果面板已展开
                if (selectedViewId == clickedViewId) {
                    // 如果点击的是当前已展开的视图，则收起
                    collapseSelectOrder();
                } else {
                    // 如果点击的是其他视图，收起当前视图并展开新视图
                    collapseFillOrder();
                    expandSelectOrder(clickedViewId);
                }
            } else {
                // 如果面板未展开，展开新视图
                expandSelectOrder(clickedViewId);
            }
        }
    }


    /**
     * 接收面板传来的筛选事件，并更新当前页面的查询条件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveSelectValue(TradingMessageEvent event) {
        // getCurrentFragment gives the adapter's current tab page, unlike the currentFragment
        // field, which holds the panel fragment.
        int code = event.getType();
        BaseFragment fragment = fragmentAdapter.getCurrentFragment();

        // Type 10000 carries filter values: both panels close, and the current page, whichever of
        // the three list types it is, receives the getMemberPhoneOrName and getReferPhoneOrName
        // strings.
        if (code == 10000) {
            // 按筛选条件查询
            collapseSelectOrder();
            collapseFillOrder();
            // getObj must hold an OrderManagerScreenRequestBean; any other type throws
            // ClassCastException, and a null object fails at the getter call when a list page is
            // current.
            OrderManagerScreenRequestBean screenBean = (OrderManagerScreenRequestBean) event.getObj();

            if (fragment instanceof OrderManagerListFragment) {
                ((OrderManagerListFragment) fragment).setQueryParams(screenBean.getMemberPhoneOrName(),
                        screenBean.getReferPhoneOrName());
            } else if (fragment instanceof PaymentDetailNewFragment) {
                ((PaymentDetailNewFragment) fragment).setQueryParams(screenBean.getMemberPhoneOrName(),
                        screenBean.getReferPhoneOrName());
            } else if (fragment instanceof RefundManagerListFragment) {
                ((RefundManagerListFragment) fragment).setQueryParams(screenBean.getMemberPhoneOrName(),
                        screenBean.getReferPhoneOrName());
            }
        } else if (code == 10004) {
            // 订单列表清空查询条件
            if (fragment instanceof OrderManagerListFragment) {
                ((OrderManagerListFragment) fragment).setQueryParams(null, null);
            }
            // Type 10004 clears the query values only on an order list page; on any other page it
            // just closes the panels.
            collapseFillOrder();
            collapseSelectOrder();
        } else if (code == 10002) {
            // 退款列表清空查询条件
            if (fragment instanceof RefundManagerListFragment) {
                ((RefundManagerListFragment) fragment).setQueryParams(null, null);
            }
            // Type 10002 does the same for a refund list page; any other type code is ignored and
            // leaves the panels as they are.
            collapseSelectOrder();
            collapseFillOrder();
        }
    }
}
