/*
 * Shows a read-only detail screen for an online student course. A StudentCourseBean arrives as a
 * Parcelable extra, and its fields fill a vertical list of form rows described by a bundled JSON
 * file. start builds the launching intent, and onCreate reads the extra before handing off to the
 * base class. The base class's layout and view hooks then set up the list.
 */
package com.jalnedor.education_center.code.view.course.live;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseTitleActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;

import app.common.FormUtils;

import java.util.List;

/**
 * 线上课程详情
 */
public class CourseDetailLiveActivity extends BaseTitleActivity {
    /**
     * start writes this key and readIntentParams reads it; if the two disagree, studentCourse
     * stays null.
     */
    public static final String ENTER_PARAMS_BEAN_KEY = "KEY_ENTER_PARAMS_BEAN";
    public StudentCourseBean studentCourse;
    public RecyclerView formView;
    public FormListAdapter formAdapter;

    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            studentCourse = intent.getParcelableExtra(ENTER_PARAMS_BEAN_KEY);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when context is the Application, because Android needs
     * a new task to start an activity from a non-activity context. An Activity context keeps the
     * new screen in the caller's task.
     */
    public static void start(Context context, StudentCourseBean tmpStudentCourse) {
        Intent intent = new Intent(context, CourseDetailLiveActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(ENTER_PARAMS_BEAN_KEY, tmpStudentCourse);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_course_detail_live;
    }

    @Override
    public void initView() {
        super.initView();
        // Only looks up the list here; the layout manager and adapter are attached later in
        // setView.
        formView = findViewById(R.id.rv_form);

    }

    @Override
    public void setView() {
        super.setView();
        setTitleText("课程详情");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        formView.setLayoutManager(layoutManager);
        // The adapter gets the support fragment manager so rows that open dialogs can show them
        // from this activity.
        formAdapter = new FormListAdapter(this, getSupportFragmentManager());
        formView.setAdapter(formAdapter);

        // Rows come from the bundled form description and are filled from studentCourse, so
        // setView relies on readIntentParams having run first.
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "student_live_course_detail.json", studentCourse);
        formAdapter.setItems(formBeans);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so studentCourse is already set when the base class runs its
        // own setup.
        readIntentParams();
        super.onCreate(savedInstanceState);
    }
}
