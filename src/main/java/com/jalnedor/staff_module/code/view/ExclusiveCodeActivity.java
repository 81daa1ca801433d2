/*
 * Shows the session list fragment and lets the user open a filter panel over it. onCreate wires
 * views, listeners and the list fragment in that order, and registers on EventBus. Tapping the
 * filter header toggles a flag: one branch shows the screen fragment inside the overlay container,
 * the other hides it and restores the header look. When a StaffMessageEvent of type 20003 carrying
 * an ExclusiveRequestBean arrives, the list fragment reloads with that request and the panel
 * closes.
 */
package com.jalnedor.staff_module.code.view;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.ExclusiveRequestBean;

import app.util.KeyboardUtils;
import app.util.StatusBarUtils;
import staff.event.StaffMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(name = "ExclusiveCodeActivity", path = "/staff_module/ExclusiveCodeActivity")
public class ExclusiveCodeActivity extends BaseActivity implements View.OnClickListener {

    public JsmCommonTitleBar titleBar;
    public RelativeLayout eduSelectButtonContent;
    public RelativeLayout screenOuterContent;
    public RelativeLayout screenInnerContent;
    public TextView screenText;
    public FrameLayout container;
    public ExclusiveCodeFragment codeFragment;

    /**
     * True only while the filter overlay is shown; it is set after expandScreen has assigned
     * currentFragment, so whenever it is true currentFragment is not null.
     */
    public boolean expanded = false;
    public FragmentManager fragmentManager;
    public FrameLayout selectViewContent;
    /**
     * Last fragment shown in the overlay; collapse hides it without removing it, so it stays set
     * and is found again by tag on the next expand.
     */
    public Fragment currentFragment = null;

    private void initTitleBar() {
        titleBar.setTitleText("专属二维码");
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        eduSelectButtonContent = findViewById(R.id.rl_edu_select_button_content);
        screenOuterContent = findViewById(R.id.rl_screen_outer_content);
        screenInnerContent = findViewById(R.id.rl_screen_inner_content);
        screenText = findViewById(R.id.tv_screen);
        container = findViewById(R.id.fl_container);
        selectViewContent = findViewById(R.id.fragment_select_view_content);
    }

    private void initListeners() {
        screenOuterContent.setOnClickListener(this);
        // Touches on the overlay that no child view consumes reach this listener, close the panel
        // and are consumed, so they do not fall through to the list beneath.
        selectViewContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                collapseScreen();
                return true;
            }
        });
    }

    /**
     * Reuses a list fragment the fragment manager already holds in the container, as after the
     * activity is recreated, so a second copy is not stacked on top.
     */
    private void addCodeFragment() {
        Fragment existing = fragmentManager.findFragmentById(R.id.fl_container);
        if (existing instanceof ExclusiveCodeFragment) {
            codeFragment = (ExclusiveCodeFragment) existing;
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        codeFragment = ExclusiveCodeFragment.newInstance();
        fragmentTransaction.add(R.id.fl_container, codeFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the add at once, so codeFragment is attached before onCreate returns rather than on
        // a later main-loop pass.
        fragmentManager.executePendingTransactions();
    }

    private void expandScreen() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }
        Fragment screenFragment;
        String tag = ExclusiveScreenFragment.class.getSimpleName();
        screenFragment = fragmentManager.findFragmentByTag(tag);
        if (screenFragment == null) {
            screenFragment = ExclusiveScreenFragment.newInstance();
            // The tag written here is the instance's simple class name and must equal the lookup
            // tag above, or every expand adds another screen fragment.
            fragmentTransaction.add(R.id.fragment_select_view_content, screenFragment, screenFragment.getClass().getSimpleName());
        }
        currentFragment = screenFragment;
        fragmentTransaction.show(screenFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches codeFragment, and also the overlay fragment while expanded,
        // whatever its request code, so each fragment must ignore codes it did not start.
        codeFragment.onActivityResult(requestCode, resultCode, data);
        if (expanded) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called from the overlay touch, the header click and the filter event; it only hides the
     * overlay fragment, so that fragment keeps its views and input until the next expand.
     */
    private void collapseScreen() {
        if (currentFragment != null) {
            fragmentManager.beginTransaction().hide(currentFragment).commit();
        }
        expanded = false;
        screenOuterContent.setBackground(null);
        Drawable select = getResources().getDrawable(R.drawable.shape_expandable_unselected_bg);
        screenInnerContent.setBackground(select);
        Drawable dr = getResources().getDrawable(R.mipmap.ic_up_icon);
        screenText.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
        selectViewContent.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(getWindow().getDecorView());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The open branch sets expanded last, after expandScreen has assigned currentFragment.
        if (id == R.id.rl_screen_outer_content) {
            if (expanded) {
                collapseScreen();
            } else {
                expandScreen();
                Drawable outerBg = getResources().getDrawable(R.mipmap.ic_expandable_select_bg);
                screenOuterContent.setBackground(outerBg);
                screenInnerContent.setBackground(null);
                Drawable dr = getResources().getDrawable(R.mipmap.ic_down_icon);
                screenText.setCompoundDrawablesWithIntrinsicBounds(null, null, dr, null);
                selectViewContent.setVisibility(View.VISIBLE);
                expanded = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exclusive_code);
        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.applyStatusBarStyle(this);
        fragmentManager = getSupportFragmentManager();
        // register runs only when isRegistered reports false for this activity. unregister in
        // onDestroy is its counterpart.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The views must be found before the title and listeners use them, and fragmentManager
        // above must be set before addCodeFragment.
        initViews();
        initTitleBar();
        initListeners();
        addCodeFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the fragment refresh and the view
     * changes below can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveEvent(StaffMessageEvent event) {
        int type = event.getType();
        Object obj = event.getObj();
        // 筛选条件确定后刷新列表并收起筛选面板
        if (type == 20003) {
            if (obj instanceof ExclusiveRequestBean) {
                ExclusiveRequestBean bean = (ExclusiveRequestBean) obj;
                codeFragment.refreshWithRequest(bean);
            }
            collapseScreen();
        }
    }

}
