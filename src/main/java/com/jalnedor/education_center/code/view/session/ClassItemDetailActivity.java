/*
 * Shows the details of one registration, identified by the sign number read from the intent, as a
 * form list. onCreate sets up the views and, if the sign number is non-empty, asks
 * SessionPresenter for the detail. The detail comes back through showClassDetail or
 * showDetailError. showClassDetail builds the rows from the class_item_detail_form.json layout and
 * the detail bean. It then adjusts a few rows by key and expands the check-in text into extra rows
 * before handing them to FormListAdapter.
 */
package com.jalnedor.education_center.code.view.session;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ClassDetailBean;

import app.common.FormUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.router.WebNavigator;
import app.education.presenter.ClassDetailContract;
import app.course.presenter.SessionPresenter;

import java.util.ArrayList;
import java.util.List;

public class ClassItemDetailActivity extends BaseActivity implements ClassDetailContract.ClassDetailView {

    /**
     * 此Activity依赖的参数Key
     */
    public static final String KEY_SIGN_NO = "key_enter_params_sign_no";

    /**
     * 标题栏
     */
    public JsmCommonTitleBar titleBar;

    /**
     * 表单列表
     */
    public RecyclerView recyclerView;

    /**
     * 适配器
     */
    public FormListAdapter adapter;

    /**
     * 报名编号
     */
    public String signNo;

    /**
     * Created in onCreate before loadDetail uses it; its replies arrive in showClassDetail or
     * showDetailError.
     */
    public SessionPresenter presenter;

    /**
     * 从Intent中读取参数
     */
    private void readSignNoFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            signNo = intent.getStringExtra(KEY_SIGN_NO);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_item_detail);
        StatusBarUtils.applyStatusBarMode(this);
        StatusBarUtils.initStatusBar(this);
        presenter = new SessionPresenter(this);
        readSignNoFromIntent();
        initViews();
        setupTitle();
        loadDetail();
    }

    private void loadDetail() {
        // Without a sign number no request is made and no loading indicator is shown, so the form
        // stays empty.
        if (!TextUtils.isEmpty(signNo)) {
            showLoading();
            presenter.loadTransactionDetail(signNo);
        }
    }

    /**
     * 初始化标题栏
     */
    private void setupTitle() {
        titleBar.setTitleText(getString(R.string.string_study_detail_text));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        titleBar = findViewById(R.id.class_item_detail_title_bar);
        recyclerView = findViewById(R.id.rv_class_item_detail_form);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(adapter);
    }

    /**
     * 访问后台获取到数据后刷新界面
     */
    @Override
    public void showClassDetail(final ClassDetailBean classDetail) {
        hideLoading();
        if (classDetail != null) {
            // The callback receives each form bean as it is built, so rows can be changed by key
            // before they are displayed.
            List<FormBean> data = FormUtils.loadFormBeans(this, "class_item_detail_form.json", classDetail, new FormUtils.FormBeanCallback() {
                @Override
                public void onFormBean(FormBean formBean, Object data) {
                    String key = formBean.getKey();
                    if (TextUtils.equals("tpName", key)) {
                        // The exam and questionnaire rows get click listeners that open the URL
                        // held in this detail bean.
                        formBean.setOnClickListener(createExamClickListener(classDetail));
                    }
                    if (TextUtils.equals("qsName", key)) {
                        formBean.setOnClickListener(createQuestionnaireClickListener(classDetail));
                    }
                    if (TextUtils.equals("receiveGiftStatusStr", key)) {
                        // The status code becomes text: 2 shows 否, 3 shows 是, and any other value
                        // shows a dash.
                        if (classDetail.getReceiveGiftStatus() == 2) {
                            formBean.setValue("否");
                        } else if (classDetail.getReceiveGiftStatus() == 3) {
                            formBean.setValue("是");
                        } else {
                            formBean.setValue("-");
                        }
                    }
                }
            });
            String checkInInfoStr = classDetail.getCheckInInfoStr();
            if (!TextUtils.isEmpty(checkInInfoStr)) {
                // One extra row is made per line. For example, "A\nB\nC" gives three rows, with
                // dividers on the first two. split drops trailing empty strings, so a text made
                // only of newlines yields no rows, and the isEmpty check below then skips the
                // insert.
                String[] split = checkInInfoStr.split("\n");
                for (int i = 0; i < data.size(); i++) {
                    FormBean formBean = data.get(i);
                    if (TextUtils.equals(formBean.getKey(), "checkRecord")) {
                        List<FormBean> checkRecords = new ArrayList<>();
                        for (int j = 0; j < split.length; j++) {
                            String item = split[j];
                            FormBean record = new FormBean();
                            record.setType("autoFill");
                            record.setName(item);
                            record.setRequired(false);
                            record.setEnable(false);
                            record.setMoney(false);
                            if (j != split.length - 1) {
                                record.setShowDivider(true);
                            } else {
                                record.setShowDivider(false);
                            }
                            record.setShowMore(false);
                            record.setHint("");
                            checkRecords.add(record);
                        }
                        if (!checkRecords.isEmpty()) {
                            // The records go directly after the checkRecord row, and the break
                            // stops at the first such row. Only one checkRecord row is ever
                            // expanded, and the loop never walks over the rows it has just
                            // inserted.
                            data.addAll(i + 1, checkRecords);
                        }
                        break;
                    }
                }
            }
            adapter.setItems(data);
        }
    }

    /**
     * The URL is read from the bean at click time. An empty URL shows a toast instead of opening a
     * web page titled 考试试卷.
     */
    private View.OnClickListener createExamClickListener(final ClassDetailBean itemDetail) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = itemDetail.getExamUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebNavigator.openUrl(ClassItemDetailActivity.this.context, url, "考试试卷");
                } else {
                    ToastUtils.showToast(ClassItemDetailActivity.this.context, "没有参加考试");
                }
            }
        };
    }

    /**
     * Same pattern as the exam listener, but it uses the questionnaire URL, the page title 调查问卷
     * and its own toast text.
     */
    private View.OnClickListener createQuestionnaireClickListener(final ClassDetailBean itemDetail) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = itemDetail.getQuestionnaireUrl();
                if (!TextUtils.isEmpty(url)) {
                    WebNavigator.openUrl(ClassItemDetailActivity.this.context, url, "调查问卷");
                } else {
                    ToastUtils.showToast(ClassItemDetailActivity.this.context, "没有填写调查问卷");
                }
            }
        };
    }

    /**
     * 加载详情数据失败的回调
     */
    @Override
    public void showDetailError(String msg) {
        // Only logs and shows the message. The form keeps whatever rows it had, and this screen
        // offers no retry.
        hideLoading();
        Logger.getInstance().logError("querySignUpItemsFail:" + msg);
        ToastUtils.showToast(this, msg);
    }
}
