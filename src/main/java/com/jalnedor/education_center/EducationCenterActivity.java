/*
 * Hosts a tabbed education-center screen whose tabs come from a list passed in the launching
 * intent, with a row of action buttons and a filter panel that opens over the pager. handleIntent
 * picks which tab types to show, bindViews and setupViewPager build the pager from that list, and
 * the button row is then set for the first tab. Each later page change collapses the filter panel
 * and updates the buttons again. The filter button adds or shows one filter fragment per tab class
 * in a FrameLayout, tracked through currentFragment and screenExpanded. Filter results come back
 * as EventBus events, which receiveEvent handles on the main thread by passing the request to the
 * current tab fragment and usually collapsing the panel.
 */
package com.jalnedor.education_center;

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
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.common_module.code.bean.StudentCourseType;
import com.jalnedor.education_center.code.adapter.EduCenterPagerFragmentAdapter;
import com.jalnedor.education_center.code.bean.enumbean.EducationTitleType;
import com.jalnedor.education_center.code.bean.request.CheckListRequestBean;
import com.jalnedor.education_center.code.bean.request.CouponListRequestBean;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;
import com.jalnedor.education_center.code.bean.request.SessionRequestBean;
import com.jalnedor.education_center.code.view.TabCouponManageNewFragment;
import com.jalnedor.education_center.code.view.TabReserveCourseNewFragment;
import com.jalnedor.education_center.code.view.TabSessionManageNewFragment;
import com.jalnedor.education_center.code.view.TabSignManageNewFragment;
import com.jalnedor.education_center.code.view.TabStudentCourseOfflineNewFragment;
import com.jalnedor.education_center.code.view.TabStudentCourseOnlineNewFragment;
import com.jalnedor.education_center.code.view.TabStudentSignFormFragment;
import com.jalnedor.education_center.code.view.coupon.screen.CouponScreenFragment;
import com.jalnedor.education_center.code.view.course.offline.ModifyStudentOfflineCourseActivity;
import com.jalnedor.education_center.code.view.course.screen.StudentCourseOfflineScreenFragment;
import com.jalnedor.education_center.code.view.course.screen.StudentCourseOnlineScreenFragment;
import com.jalnedor.education_center.code.view.reserve.ReserveCourseActivity;
import com.jalnedor.education_center.code.view.reserve.screen.ReserveScreenFragment;
import com.jalnedor.education_center.code.view.session.screen.SessionScreenFragment;
import com.jalnedor.education_center.code.view.sign.ManualSignInActivity;
import com.jalnedor.education_center.code.view.sign.screen.SignScreenFragment;
import com.jalnedor.education_center.code.view.signform.SignFormFilterFragment;

import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import app.education.event.EduMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 教育中心 首页
 */
@Route(name = "EducationCenterActivity", path = "/education_center/EducationCenterActivity")
public class EducationCenterActivity extends BaseActivity implements View.OnClickListener {
    // 整个标题栏
    public JsmCommonTitleBar titleBar;

    // tab layout
    public JsmTabLayout tabLayout;

    public RelativeLayout selectButtonContent;
    // 预约课程 选项框和文本
    public RelativeLayout reserveCourseOuterContent, reserveCourseInnerContent;
    public TextView reserveCourseText;
    // 筛选 选项框和文本
    public RelativeLayout screenOuterContent, screenInnerContent;
    public TextView screenText;
    // 手动签到 选项框和文字
    public RelativeLayout manualSignInOuterContent;

    // 每个tab选项内容
    public ViewPager educationViewPager;

    // 筛选被点击后，Fragment选择界面
    public FrameLayout fragmentSelectViewContent;
    public RelativeLayout newAddOuterContent, newAddInnerContent;
    public TextView newAddText;

    // 教育中心页面的PagerAdapter
    public EduCenterPagerFragmentAdapter pagerAdapter;

    /**
     * True only between opening the filter panel in onClick and the next collapseScreenPanel.
     * onClick toggles on it, and onActivityResult forwards results to the filter fragment only
     * while it is true.
     */
    public boolean screenExpanded = false;
    /**
     * Set in onCreate. showScreenFragment and collapseScreenPanel run their filter-fragment
     * transactions through it, so it must be set before any click or page change.
     */
    public FragmentManager fragmentManager;
    /**
     * The filter fragment last shown in the panel, not the pager's tab fragment. It stays set
     * after the panel is hidden so that the next showScreenFragment can hide it. Locals with the
     * same name in onActivityResult and receiveEvent shadow it, which is why those methods write
     * this.currentFragment.
     */
    public Fragment currentFragment = null;

    // 当前支持的动态tab类型
    public List<EducationTitleType> titleTypes = new ArrayList<>();
    // 根据web端配置后的tab
    public List<EducationTitleType> selectedTitleTypes = new ArrayList<>();

    /**
     * Lists every tab type the screen can show, and handleIntent keeps only those whose ids arrive
     * in the intent. Filling the list in the constructor makes it ready before onCreate calls
     * handleIntent.
     */
    public EducationCenterActivity() {
        titleTypes.add(EducationTitleType.ReserveManager);
        titleTypes.add(EducationTitleType.SessionManager);
        titleTypes.add(EducationTitleType.CheckInManager);
        titleTypes.add(EducationTitleType.CouponManager);
        titleTypes.add(EducationTitleType.OnlineCourseManager);
        titleTypes.add(EducationTitleType.OfflineCourseManager);
        titleTypes.add(EducationTitleType.StudentSignForm);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_center);
        // 设置状态栏
        StatusBarUtils.setupStatusBar(this);
        StatusBarUtils.setupStatusBarMode(this);
        fragmentManager = getSupportFragmentManager();
        // EventBus.register throws if this subscriber is already registered, hence the guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters here. handleIntent fills selectedTitleTypes before bindViews, whose
        // setupViewPager hands that list to the adapter. updateFilterButtonsForFirstTitle runs
        // last because it needs the bound views, and the page-change listener only runs when the
        // page changes, not for the first page shown.
        handleIntent();
        bindViews();
        setupTitleBar();
        updateFilterButtonsForFirstTitle();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the event bus stops delivering to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void handleIntent() {
        // 获取intent中携带的信息，判断tab显示逻辑
        Intent intent = getIntent();
        if (null == intent) return;
        // The tab order follows extra_data, not titleTypes: if the list holds CouponManager's id
        // and then ReserveManager's, the tabs are Coupon and then Reserve. Ids with no matching
        // type are skipped, and a repeated id adds its type twice. A null list leaves
        // selectedTitleTypes empty, and matching type objects are renamed in place.
        ArrayList<WebFunctionBean> dataList = intent.getParcelableArrayListExtra("extra_data");
        if (null != dataList) {
            String id, title;
            for (WebFunctionBean bean : dataList) {
                id = bean.getId();
                title = bean.getTitle();
                for (EducationTitleType type : titleTypes) {
                    if (type.getId().equals(id)) {
                        // 使用web端返回的名称更新此枚举的名字
                        type.setName(title);
                        selectedTitleTypes.add(type);
                    }
                }
            }
        }
    }

    private void bindViews() {
        titleBar = findViewById(R.id.education_center_title_bar);
        tabLayout = findViewById(R.id.education_center_tab_layout);

        selectButtonContent = findViewById(R.id.rl_edu_select_button_content);
        reserveCourseOuterContent = findViewById(R.id.rl_reserve_course_outer_content);
        reserveCourseInnerContent = findViewById(R.id.rl_reserve_course_inner_content);
        reserveCourseText = findViewById(R.id.tv_reserve_course);

        screenOuterContent = findViewById(R.id.rl_screen_outer_content);
        screenInnerContent = findViewById(R.id.rl_screen_inner_content);
        screenText = findViewById(R.id.tv_screen);

        manualSignInOuterContent = findViewById(R.id.rl_manual_sign_in_outer_content);

        educationViewPager = findViewById(R.id.vp_education_center);

        fragmentSelectViewContent = findViewById(R.id.fragment_select_view_content);
        newAddOuterContent = findViewById(R.id.rl_new_add_outer_content);
        newAddInnerContent = findViewById(R.id.rl_new_add_inner_content);
        newAddText = findViewById(R.id.tv_new_add);

        // Both calls run only after every findViewById above, because both use these fields.
        setupViewPager();
        setupClickListeners();
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_education_center_text));
        titleBar.setDividerVisibility(View.GONE);
    }

    private void setupClickListeners() {
        reserveCourseOuterContent.setOnClickListener(this);
        screenOuterContent.setOnClickListener(this);
        newAddOuterContent.setOnClickListener(this);
        manualSignInOuterContent.setOnClickListener(this);
        // Touches on the panel area that no view inside the filter handles reach this listener.
        // Returning true consumes them, so they do not pass to the views beneath, and each one
        // collapses the panel.
        fragmentSelectViewContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideScreenPanel(EducationCenterActivity.this);
                return true;
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new EduCenterPagerFragmentAdapter(getSupportFragmentManager());
        // The base listener keeps the tab strip in step with swipes. The override adds closing the
        // filter panel and resetting the buttons for the newly selected page.
        educationViewPager.addOnPageChangeListener(new JsmTabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                hideScreenPanel(EducationCenterActivity.this);
                // 判断当前tab显示哪几个filter
                Fragment fragment = getPagerAdapter(EducationCenterActivity.this).getItem(position);
                updateFilterButtonsFor(EducationCenterActivity.this, fragment);
            }
        });
        educationViewPager.setAdapter(pagerAdapter);
        educationViewPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(educationViewPager);
        pagerAdapter.setTitles(selectedTitleTypes);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result goes to the tab fragment in view and, only while the filter panel is open, also
        // to the filter fragment shown in it, so a result started from either one can reach it.
        BaseFragment currentFragment = pagerAdapter.getCurrentFragment();
        currentFragment.onActivityResult(requestCode, resultCode, data);

        // 传递给当前筛选弹窗
        if (screenExpanded) {
            this.currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // 预约课程按钮
        if (viewId == R.id.rl_reserve_course_outer_content) {
            startActivity(new Intent(EducationCenterActivity.this, ReserveCourseActivity.class));
        }
        // 筛选按钮
        else if (viewId == R.id.rl_screen_outer_content) {
            if (screenExpanded) {
                collapseScreenPanel();
            } else {
                // 显示对应tab的筛选展开内容
                showScreenFragment();
                // 更新UI
                Drawable d = getResources().getDrawable(R.mipmap.ic_expandable_select_bg);
                // Expanded look: the selected background moves to the outer box, the inner box
                // loses its background and the arrow becomes the down icon. collapseScreenPanel
                // restores the opposite state.
                screenOuterContent.setBackground(d);
                screenInnerContent.setBackground(null);
                Drawable selectScreenDrawable = getResources().getDrawable(R.mipmap.ic_down_icon);
                screenText.setCompoundDrawablesWithIntrinsicBounds(null, null, selectScreenDrawable, null);
                fragmentSelectViewContent.setVisibility(View.VISIBLE);
                screenExpanded = true;
            }
        }
        // 新增 离线课
        else if (viewId == R.id.rl_new_add_outer_content) {
            // 打开新增 离线课界面
            Intent intent = new Intent(this, ModifyStudentOfflineCourseActivity.class);
            intent.putExtra("key_enter_params_type", 2);
            startActivity(intent);
        }
        // 手动签到
        else if (viewId == R.id.rl_manual_sign_in_outer_content) {
            // start sign in activity
            ManualSignInActivity.start(this);
        }
    }

    // 点击显示筛选Fragment
    private void showScreenFragment() {
        // 显示对应筛选dialog
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The filter shown before is hidden first, so only one filter is visible when the panel
        // opens on a different tab.
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
        Fragment fragment = null;
        // 找到当前tab对应的筛选弹窗
        BaseFragment baseFragment = pagerAdapter.getCurrentFragment();
        // Each tab class has its own filter fragment, tagged by the filter's simple class name. An
        // existing one is found by that tag and reused, so a filter that was hidden, not removed,
        // keeps its state between openings.
        if (baseFragment instanceof TabReserveCourseNewFragment) {
            fragment = fragmentManager.findFragmentByTag(ReserveScreenFragment.class.getSimpleName());
        } else if (baseFragment instanceof TabSessionManageNewFragment) {
            fragment = fragmentManager.findFragmentByTag(SessionScreenFragment.class.getSimpleName());
        } else if (baseFragment instanceof TabSignManageNewFragment) {
            fragment = fragmentManager.findFragmentByTag(SignScreenFragment.class.getSimpleName());
        } else if (baseFragment instanceof TabCouponManageNewFragment) {
            fragment = fragmentManager.findFragmentByTag(CouponScreenFragment.class.getSimpleName());
        } else if (baseFragment instanceof TabStudentCourseOnlineNewFragment) {
            fragment = fragmentManager.findFragmentByTag(StudentCourseOnlineScreenFragment.class.getSimpleName());
        } else if (baseFragment instanceof TabStudentCourseOfflineNewFragment) {
            fragment = fragmentManager.findFragmentByTag(StudentCourseOfflineScreenFragment.class.getSimpleName());
        } else if (baseFragment instanceof TabStudentSignFormFragment) {
            fragment = fragmentManager.findFragmentByTag(SignFormFilterFragment.class.getSimpleName());
        }

        // A new filter is created only when no fragment with that tag exists. It is added under
        // its own class's simple name, which is the tag the lookup above searches for next time.
        if (null == fragment) {
            if (baseFragment instanceof TabReserveCourseNewFragment) {
                fragment = ReserveScreenFragment.newInstance();
            } else if (baseFragment instanceof TabSessionManageNewFragment) {
                fragment = SessionScreenFragment.newInstance();
            } else if (baseFragment instanceof TabSignManageNewFragment) {
                fragment = SignScreenFragment.newInstance();
            } else if (baseFragment instanceof TabCouponManageNewFragment) {
                fragment = CouponScreenFragment.newInstance();
            } else if (baseFragment instanceof TabStudentCourseOnlineNewFragment) {
                fragment = StudentCourseOnlineScreenFragment.newInstance(false);
            } else if (baseFragment instanceof TabStudentCourseOfflineNewFragment) {
                fragment = StudentCourseOfflineScreenFragment.newInstance(false);
            } else if (baseFragment instanceof TabStudentSignFormFragment) {
                fragment = SignFormFilterFragment.newInstance();
            }
            if (null != fragment) {
                transaction.add(R.id.fragment_select_view_content, fragment, fragment.getClass().getSimpleName());
            }
        }
        // For a tab class not listed above, fragment stays null, so currentFragment becomes null
        // and the panel opens with no filter shown, the old one having been hidden already.
        this.currentFragment = fragment;
        if (null != this.currentFragment) {
            transaction.show(this.currentFragment);
        }
        // commit schedules the transaction on the main thread rather than running it at once.
        transaction.commit();
    }

    // 当前tab需要显示的内容，根据tab的不同切换新增，筛选等按钮
    private void updateFilterButtons(Fragment fragment) {
        // Each of the three action buttons belongs to one tab class: reserve to the reserve tab,
        // add to the offline-course tab and manual sign-in to the sign tab. Any other tab hides
        // all three, and the filter button is not touched here.
        if (fragment instanceof TabReserveCourseNewFragment) {
            reserveCourseOuterContent.setVisibility(View.VISIBLE);
        } else {
            reserveCourseOuterContent.setVisibility(View.GONE);
        }

        if (fragment instanceof TabStudentCourseOfflineNewFragment) {
            newAddOuterContent.setVisibility(View.VISIBLE);
        } else {
            newAddOuterContent.setVisibility(View.GONE);
        }

        if (fragment instanceof TabSignManageNewFragment) {
            manualSignInOuterContent.setVisibility(View.VISIBLE);
        } else {
            manualSignInOuterContent.setVisibility(View.GONE);
        }
    }

    // 根据初始tab，确定需要显示的筛选
    private void updateFilterButtonsForFirstTitle() {
        // Applies the same rule as updateFilterButtons, but keyed by the first selected title type
        // instead of a fragment. With an empty list the buttons are left unchanged.
        if (null == selectedTitleTypes || selectedTitleTypes.isEmpty()) {
            return;
        }
        // 第一个tab为预约管理时显示预约，否则不显示
        EducationTitleType type = selectedTitleTypes.get(0);
        // Example: if the first type is CheckInManager, reserve and add become GONE and manual
        // sign-in becomes VISIBLE.
        if (type == EducationTitleType.ReserveManager) {
            reserveCourseOuterContent.setVisibility(View.VISIBLE);
        } else {
            reserveCourseOuterContent.setVisibility(View.GONE);
        }
        if (type == EducationTitleType.OfflineCourseManager) {
            newAddOuterContent.setVisibility(View.VISIBLE);
        } else {
            newAddOuterContent.setVisibility(View.GONE);
        }
        if (type == EducationTitleType.CheckInManager) {
            manualSignInOuterContent.setVisibility(View.VISIBLE);
        } else {
            manualSignInOuterContent.setVisibility(View.GONE);
        }
    }

    // 隐藏筛选面板
    public static void hideScreenPanel(EducationCenterActivity activity) {
        // Lets code that holds only an activity reference, such as the pager and touch listeners,
        // collapse the panel.
        activity.collapseScreenPanel();
    }

    private void collapseScreenPanel() {
        // The filter is hidden, not removed, so showScreenFragment can find it again by tag.
        // Calling this while already collapsed just reapplies the collapsed look.
        if (null != currentFragment) {
            fragmentManager.beginTransaction().hide(currentFragment).commit();
        }
        screenExpanded = false;
        screenOuterContent.setBackground(null);
        Drawable d = getResources().getDrawable(R.drawable.shape_expandable_unselected_bg);
        screenInnerContent.setBackground(d);
        Drawable tempDrawable = getResources().getDrawable(R.mipmap.ic_up_icon);
        screenText.setCompoundDrawablesWithIntrinsicBounds(null, null, tempDrawable, null);
        fragmentSelectViewContent.setVisibility(View.GONE);
        // Hides the soft keyboard for the window as the panel closes.
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    /**
     * 获取当前ViewPager内部使用的Adapter
     */
    public static EduCenterPagerFragmentAdapter getPagerAdapter(EducationCenterActivity activity) {
        return activity.pagerAdapter;
    }

    /**
     * 根据当前tab fragment显示对应的可点击筛选按钮
     */
    public static void updateFilterButtonsFor(EducationCenterActivity activity, Fragment fragment) {
        activity.updateFilterButtons(fragment);
    }

    // ------------------------- 监听到事件，进行页面刷新 ------------------------------

    /**
     * 接收筛选结果等事件，刷新当前tab并收起筛选面板
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(EduMessageEvent event) {
        // Events are matched by type number, and a type not listed below is ignored.
        int type = event.getType();
        BaseFragment currentFragment = pagerAdapter.getCurrentFragment();
        Object obj = event.getObj();

        // 预约课程的筛选数据返回
        if (type == 30000) {
            // Result events (30000, 30002, 30003, 30004, 30005, 30006, 30015) pass the payload on
            // only when both the payload class and the tab class match. They collapse the panel in
            // every case, so a mismatched payload or tab just closes the panel without refreshing.
            if (obj instanceof ReserveScreenBean) {
                ReserveScreenBean bean = (ReserveScreenBean) obj;
                if (currentFragment instanceof TabReserveCourseNewFragment) {
                    ((TabReserveCourseNewFragment) currentFragment).setScreenBean(bean);
                }
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
            return;
        }

        // 取消预约筛选
        if (type == 30001) {
            // The clear and refresh events (30001, 30007, 30008, 30009) reset the matching tab's
            // request to null or a default and return without touching the panel.
            if (currentFragment instanceof TabReserveCourseNewFragment) {
                ((TabReserveCourseNewFragment) currentFragment).setScreenBean(null);
            }
            return;
        }
        // 场次管理筛选数据返回
        if (type == 30002) {
            if (obj instanceof SessionRequestBean) {
                SessionRequestBean bean = (SessionRequestBean) obj;
                if (currentFragment instanceof TabSessionManageNewFragment) {
                    ((TabSessionManageNewFragment) currentFragment).refreshWithRequest(bean);
                }
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
            return;
        }
        // 签到管理筛选数据返回
        if (type == 30003) {
            if (obj instanceof CheckListRequestBean) {
                CheckListRequestBean bean = (CheckListRequestBean) obj;
                if (currentFragment instanceof TabSignManageNewFragment) {
                    ((TabSignManageNewFragment) currentFragment).refreshWithRequest(bean);
                }
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
            return;
        }
        // 签到管理列表刷新
        if (type == 30009) {
            if (currentFragment instanceof TabSignManageNewFragment) {
                ((TabSignManageNewFragment) currentFragment).refreshWithRequest(null);
            }
            return;
        }
        // 优惠券管理筛选数据返回
        if (type == 30004) {
            if (obj instanceof CouponListRequestBean) {
                CouponListRequestBean bean = (CouponListRequestBean) obj;
                if (currentFragment instanceof TabCouponManageNewFragment) {
                    ((TabCouponManageNewFragment) currentFragment).setRequestBean(bean);
                }
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
            return;
        }
        // 优惠券管理列表刷新
        if (type == 30008) {
            if (currentFragment instanceof TabCouponManageNewFragment) {
                ((TabCouponManageNewFragment) currentFragment).setRequestBean(null);
            }
            return;

        }
        // 课程管理-线上课 筛选数据返回
        if (type == 30005) {
            if (obj instanceof StudentCourseRequestBean) {
                StudentCourseRequestBean bean = (StudentCourseRequestBean) obj;
                if (currentFragment instanceof TabStudentCourseOnlineNewFragment) {
                    ((TabStudentCourseOnlineNewFragment) currentFragment).refreshList(bean);
                }
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
            return;
        }
        // 课程管理-离线课 筛选数据返回
        if (type == 30006) {
            if (obj instanceof StudentCourseRequestBean) {
                StudentCourseRequestBean bean = (StudentCourseRequestBean) obj;
                if (currentFragment instanceof TabStudentCourseOfflineNewFragment) {
                    ((TabStudentCourseOfflineNewFragment) currentFragment).refreshList(bean);
                }
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
            return;
        }
        // 课程管理-离线课 取消筛选
        if (type == 30007) {
            if (currentFragment instanceof TabStudentCourseOfflineNewFragment) {
                // 只把类型为离线课传过去即可
                StudentCourseRequestBean bean = new StudentCourseRequestBean();
                // The new request carries only the offline type, so the offline list reloads with
                // no other request field set.
                bean.setOffOnline(StudentCourseType.OFFLINE.getType());
                ((TabStudentCourseOfflineNewFragment) currentFragment).refreshList(bean);
            }
            return;
        }

        // 报名表筛选结果
        if (type == 30015) {
            // The payload is passed on without a type check, so onChanged receives whatever obj
            // holds, null included.
            if (currentFragment instanceof TabStudentSignFormFragment) {
                ((TabStudentSignFormFragment) currentFragment).onChanged(obj);
            }
            // 隐藏当前筛选弹窗
            collapseScreenPanel();
        }
    }
}
