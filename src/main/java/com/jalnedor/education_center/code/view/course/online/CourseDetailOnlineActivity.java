/*
 * Shows one online student course as a read-only form. The course arrives as a Parcelable intent
 * extra, and FormUtils builds the rows from student_online_course_detail.json, filled from that
 * bean. A FormListAdapter on a vertical RecyclerView displays the rows. The callback given to
 * FormUtils runs once per row and rewrites only the submitRegisterFormYn row, so that row can open
 * SignFormDetailActivity or show a toast when tapped.
 */
package com.jalnedor.education_center.code.view.course.online;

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
 * 线上课程详情: the online student course passed as "key_enter_params_bean", shown as the offline
 * detail shows its course.
 */
@Route(path = "/education_center/CourseDetailOnlineActivity", name = "CourseDetailOnlineActivity")
public class CourseDetailOnlineActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller must put a StudentCourseBean; onCreate reads it
     * once.
     */
    public static final String ENTER_PARAMS_BEAN_KEY = "key_enter_params_bean";
    public JsmCommonTitleBar titleBar;
    public RecyclerView formRecycler;
    public FormListAdapter formAdapter;
    public StudentCourseBean studentCourse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail_online);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        Intent intent = getIntent();
        if (intent != null) {
            studentCourse = intent.getParcelableExtra(ENTER_PARAMS_BEAN_KEY);
        }
        titleBar = findViewById(R.id.online_course_detail_title_bar);
        titleBar.setTitleText(getString(R.string.string_student_course_detail_text));
        formRecycler = findViewById(R.id.rv_online_course_detail_form);
        // Vertical and not reversed, so rows appear top to bottom in the order FormUtils returns
        // them.
        formRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        formAdapter = new FormListAdapter(this, getSupportFragmentManager());
        // The adapter is attached empty; setItems at the end of onCreate fills it once the form
        // list is built.
        formRecycler.setAdapter(formAdapter);

        // As on the offline detail: a submitted sign-up form shows a clickable "查看", else "-".
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "student_online_course_detail.json", studentCourse, new FormUtils.FormBeanCallback() {
            @Override
            public void onFormBean(FormBean formBean, Object tmpBean) {
                // Rows are matched by key; every other row keeps the value FormUtils filled in
                // from the bean.
                if (TextUtils.equals(formBean.getKey(), "submitRegisterFormYn")) {
                    if (studentCourse.isSubmitRegisterFormYn()) {
                        formBean.setValue("查看");
                        formBean.setShowMore(true);
                        formBean.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The image URL is checked when the row is tapped, not when the
                                // form is built; an empty URL shows a toast instead of opening the
                                // detail.
                                if (!TextUtils.isEmpty(studentCourse.getRegisterImgUrl())) {
                                    SignFormDetailActivity.start(context, studentCourse.getRegisterImgUrl());
                                } else {
                                    ToastUtils.show(context, "没有填写表明表");
                                }
                            }
                        });
                    } else {
                        formBean.setValue("-");
                        formBean.setShowMore(false);
                    }
                }
            }
        });
        formAdapter.setItems(formBeans);
    }
}
