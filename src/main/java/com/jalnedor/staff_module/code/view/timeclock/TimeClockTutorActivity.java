/*
 * Hosts the tutor list for one punch id. It takes the id from the punchId extra, places a
 * TimeClockTutorFragment for it in the container and keeps a reference to that fragment. The
 * add-tutor button opens TimeClockAddTutorActivity with REQUEST_ADD_TUTOR. When a result with that
 * code and RESULT_OK comes back, onActivityResult tells the kept fragment to reload through
 * onChanged.
 */
package com.jalnedor.staff_module.code.view.timeclock;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import app.util.StatusBarUtils;

public class TimeClockTutorActivity extends BaseActivity {



    public JsmCommonTitleBar titleBar;
    public TextView addTutorButton;
    public FrameLayout container;
    /**
     * Request code passed with the add-tutor screen and matched again in onActivityResult.
     */
    public static final int REQUEST_ADD_TUTOR = 0x0110; // 添加助教

    public String punchId;

    /**
     * Set in initFragment to either the restored fragment or a new one, and used by
     * onActivityResult to trigger a reload.
     */
    public TimeClockTutorFragment tutorFragment;

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        punchId = intent.getStringExtra("punchId");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.activity_time_clock_tutor);

        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);

        // 获取控件
        initViews();

        // 添加监听器
        initListeners();

        // 初始化Fragment
        initFragment();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.title_bar);
        addTutorButton = (TextView) findViewById(R.id.tv_add_tutor);
        container = (FrameLayout) findViewById(R.id.fl_container);
    }

    /**
     * 添加监听器
     */
    private void initListeners() {
        addTutorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeClockAddTutorActivity.start(TimeClockTutorActivity.this, REQUEST_ADD_TUTOR, punchId);
            }
        });
    }

    /**
     * 初始化Fragment
     */
    private void initFragment() {
        titleBar.setTitleText("助教列表");
        titleBar.setDividerVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentById(R.id.fl_container);
        // After recreation the fragment manager has already restored the fragment, so that
        // instance is kept as tutorFragment. Without this the field would stay null and a second
        // fragment would be added.
        if (existing instanceof TimeClockTutorFragment) {
            tutorFragment = (TimeClockTutorFragment) existing;
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        tutorFragment = TimeClockTutorFragment.newInstance(punchId);
        fragmentTransaction.add(R.id.fl_container, tutorFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Running the add at once attaches the fragment before onCreate returns rather than on a
        // later main-thread pass.
        fragmentManager.executePendingTransactions();
    }

    public static void start(Context context, String punchId) {
        Intent starter = new Intent(context, TimeClockTutorActivity.class);
        // Calling startActivity from an Application context needs FLAG_ACTIVITY_NEW_TASK, so the
        // flag is set only for that kind of context.
        if (context instanceof Application) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra("punchId", punchId);
        context.startActivity(starter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, or a cancelled add, leave the list as it is. onChanged ignores its
        // argument, so null is passed.
        if (requestCode == REQUEST_ADD_TUTOR && resultCode == RESULT_OK) {
            tutorFragment.onChanged(null);
        }
    }
}
