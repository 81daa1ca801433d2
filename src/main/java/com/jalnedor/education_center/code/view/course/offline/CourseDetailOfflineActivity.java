/*
 * Shows the detail of an offline student course as a list of form rows. The rows are built from a
 * bundled JSON description and the StudentCourseBean passed in the intent. onCreate sets the
 * layout and status bar, reads the extra, then builds the list and the title; the extra must be
 * read first because the row callback reads studentCourse. The callback rewrites the
 * registration-form row: when a form was submitted, the row becomes tappable and opens the form
 * image, or reports that no image exists.
 */
package com.jalnedor.education_center.code.view.course.offline;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.signform.SignFormDetailActivity;

import app.common.FormUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.List;

/**
 * 线下课程详情
 */
@Route(path = "/education_center/CourseDetailOfflineActivity", name = "CourseDetailOfflineActivity")
public class CourseDetailOfflineActivity extends BaseActivity {
    /**
     * Key under which callers put the Parcelable StudentCourseBean.
     */
    public static final String ENTER_PARAMS_BEAN_KEY = "KEY_ENTER_PARAMS_BEAN";
    public JsmCommonTitleBar titleBar;
    public RecyclerView formRecycler;
    public FormListAdapter formAdapter;
    public StudentCourseBean studentCourse;

    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            studentCourse = intent.getParcelableExtra(ENTER_PARAMS_BEAN_KEY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_offline);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        // Must run before initViews, whose row callback dereferences studentCourse.
        readIntentParams();
        initViews();
        initTitle();
    }

    private void initTitle() {
        titleBar.setTitleText(getString(R.string.string_student_course_detail_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.offline_course_detail_title_bar);
        formRecycler = findViewById(R.id.rv_offline_course_detail_form);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        formRecycler.setLayoutManager(layoutManager);
        formAdapter = new FormListAdapter(this, getSupportFragmentManager());
        formRecycler.setAdapter(formAdapter);

        // Only the row whose key is submitRegisterFormYn is changed; any other row handed to the
        // callback is left as loaded.
        FormUtils.FormBeanCallback formBeanCallback = new FormUtils.FormBeanCallback() {
            @Override
            public void onFormBean(FormBean formBean, Object tmpBean) {
                if (TextUtils.equals(formBean.getKey(), "submitRegisterFormYn")) {
                    // If submitted, the row shows a "view" label with a more-arrow and a click
                    // handler; otherwise it shows a dash, no arrow, and no handler is set here.
                    if (studentCourse.isSubmitRegisterFormYn()) {
                        formBean.setValue("查看");
                        formBean.setShowMore(true);
                        formBean.setOnClickListener(createRegisterFormClickListener(studentCourse));
                    } else {
                        formBean.setValue("-");
                        formBean.setShowMore(false);
                    }
                }
            }
        };
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "student_offline_course_detail.json", studentCourse, formBeanCallback);
        formAdapter.setItems(formBeans);
    }

    /**
     * The listener captures the bean passed in and reads the image URL when clicked, not when the
     * row is built.
     */
    private View.OnClickListener createRegisterFormClickListener(StudentCourseBean tmpBean) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String registerImgUrl = tmpBean.getRegisterImgUrl();
                // A null or empty URL shows a toast instead of opening the form detail screen.
                if (!TextUtils.isEmpty(registerImgUrl)) {
                    // 进入表明表详情页
                    SignFormDetailActivity.start(context, registerImgUrl);
                } else {
                    // 没有填写表明表
                    ToastUtils.show(context, "没有填写表明表");
                }
            }
        };
    }
}
