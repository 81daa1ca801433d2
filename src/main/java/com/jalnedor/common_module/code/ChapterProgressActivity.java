/*
 * Shows one course's chapters with their study progress in a vertical list. onCreate creates the
 * presenter and reads the course id and name from the launching intent. It then binds the views,
 * styles the title bar and asks the presenter for chapters while a loading indicator is visible.
 * The presenter answers through showChapters or showError, and both hide that indicator. The
 * request is issued last because showChapters writes into the adapter that initViews creates, and
 * initViews needs courseName already loaded.
 */
package com.jalnedor.common_module.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import app.util.Logger;
import app.util.ToastUtils;
import app.contract.CourseChapterContract;
import app.presenter.impl.ChapterPresenter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.common_module.R;
import com.jalnedor.common_module.code.adapter.ChapterProgressListAdapter;
import com.jalnedor.common_module.code.bean.CourseChapterBean;

import java.util.ArrayList;

@Route(name = "ChapterProgressActivityInfo", path = "/common_module/ChapterProgressActivity")
public class ChapterProgressActivity extends BaseActivity implements CourseChapterContract.ChapterView {

    // 标题栏
    public JsmCommonTitleBar titleBar;
    // 课程名称
    public TextView courseNameText;
    // 列表
    public RecyclerView recyclerView;
    // 列表适配器
    public ChapterProgressListAdapter adapter;
    // 章节数据获取
    public ChapterPresenter presenter;
    /**
     * Stays 0 when there is no intent at all, and becomes -1 when the intent lacks the id extra;
     * either value goes to the presenter unchanged.
     */
    public int courseId;
    public String courseName;

    /**
     * 加载界面参数
     */
    private void loadIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // -1 is the fallback when the caller passed no course id.
            courseId = intent.getIntExtra("key_enter_params_course_id", -1);
            courseName = intent.getStringExtra("key_enter_params_course_name");
        }
    }

    /**
     * 请求数据
     */
    private void requestChapterProgress() {
        showLoading();
        // The answer arrives through showChapters or showError, each of which hides the loading
        // indicator shown just above.
        presenter.loadChapters(courseId);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setBarBackgroundColor(getResources().getColor(R.color.color_4C8EFF));
        titleBar.setBackIcon(R.mipmap.ic_white_left);
        titleBar.setTitleText(getString(R.string.string_study_progress));
        titleBar.setTitleTextColor(getResources().getColor(R.color.white));
        titleBar.setDividerVisibility(View.GONE);
    }

    private void initViews() {
        titleBar = findViewById(R.id.chapter_progress_title_bar);
        courseNameText = findViewById(R.id.tv_course_name_in_chapter_progress);
        recyclerView = findViewById(R.id.rv_chapter_progress);

        // Relies on loadIntentParams having run first; otherwise courseName is still null here.
        courseNameText.setText(courseName);

        // Vertical, not reversed, so chapters appear top to bottom in the order the adapter
        // receives them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ChapterProgressListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false)
                .statusBarColor(R.color.color_4C8EFF).fitsSystemWindows(true).init();
    }

    /**
     * 章节进度加载失败
     */
    @Override
    public void showError(String info) {
        hideLoading();
        // Failures are logged and also shown to the user as a toast with the same message.
        Logger.getInstance().logError("queryOnlineCourseProgressFail:" + info);
        ToastUtils.show(this, info);

    }

    @Override
    public void showChapters(ArrayList<CourseChapterBean> chapters) {
        hideLoading();
        // A null or empty answer leaves whatever the adapter already holds, so it never clears
        // chapters shown earlier.
        if (chapters == null || chapters.isEmpty()) {
            return;
        }
        adapter.setChapters(chapters);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_progress);

        // The presenter receives this activity as its view, which is how its results reach
        // showChapters and showError.
        presenter = new ChapterPresenter(this);

        loadIntentParams();
        initViews();
        initTitleBar();
        requestChapterProgress();
    }
}
