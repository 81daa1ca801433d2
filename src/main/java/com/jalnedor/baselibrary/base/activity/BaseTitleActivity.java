package com.jalnedor.baselibrary.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;

/**
 * Screen with the common title bar above the subclass's layout; the subclass fills in the steps
 * that onCreate runs in order.
 */
public abstract class BaseTitleActivity extends BaseActivity {

    public JsmCommonTitleBar titleBar;

    /** The frame the subclass's layout is inflated into (the data-binding screens look their roots up in it). */
    public FrameLayout contentView;
    public FrameLayout mRootView;

    public abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after BaseActivity has applied the status bar flags.
        setContentView(R.layout.activity_base_title);
        titleBar = findViewById(R.id.base_title_bar);
        contentView = mRootView = findViewById(R.id.fl_base_title_content);
        // The subclass's layout is attached as a child of contentView, not as the root.
        LayoutInflater.from(this).inflate(getLayoutResId(), contentView, true);
        // The steps run in a fixed order: intent, data, views, view values, listeners. titleBar
        // and contentView are ready in every step.
        obtainIntentData(getIntent());
        initData();
        initView();
        setView();
        setListener();
    }

    public void obtainIntentData(Intent intent) {
    }

    public void setView() {
    }

    public void initView() {
    }

    public void setListener() {
    }

    public void initData() {
    }

    public void setTitleText(String title) {
        // titleBar is null until onCreate has found it.
        titleBar.setTitleText(title);
    }
}
