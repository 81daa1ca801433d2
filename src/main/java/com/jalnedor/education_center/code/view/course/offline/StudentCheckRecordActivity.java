/*
 * Loads the check-in records of one student in one course and shows them in a striped SmartTable.
 * onCreate reads the course id and member number from the intent, builds the table inside its
 * container, then asks CoursePresenter for the records. The presenter answers through
 * showCheckRecords or showRecordError. A load-result view reports the outcome and reloads on tap,
 * sending the same request with the same ids.
 */
package com.jalnedor.education_center.code.view.course.offline;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.CheckRecordBean;

import app.util.DisplayUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.education.presenter.StudentCourseContract;
import app.course.presenter.CoursePresenter;

import java.util.ArrayList;

@Route(path = "/education_center/StudentCheckRecordActivity", name = "StudentCheckRecordActivity")
public class StudentCheckRecordActivity extends BaseActivity implements StudentCourseContract.CheckRecordView {
    /**
     * String extras; either one is null if the caller omits it, and both are passed to the
     * presenter unchanged.
     */
    public static final String ENTER_PARAMS_COURSE_ID_KEY = "key_enter_params_course_id";
    // 会员编号
    public static final String ENTER_PARAMS_MEMBER_NO_KEY = "key_enter_params_member_no";
    public JsmCommonTitleBar titleBar;
    public SmartTable<CheckRecordBean> table;
    public CoursePresenter presenter;
    public String courseId;
    public String memberNo;
    public JsmLoadResultView loadResultView;
    public FrameLayout tableContainer;

    private void readIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            courseId = intent.getStringExtra(ENTER_PARAMS_COURSE_ID_KEY);
            memberNo = intent.getStringExtra(ENTER_PARAMS_MEMBER_NO_KEY);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_check_record);
        StatusBarUtils.setLightMode(this);
        StatusBarUtils.setTransparent(this);
        presenter = new CoursePresenter(this);
        // The ids must be read before loadRecords, which sends them with the request.
        readIntentParams();
        initViews();
        initTitle();
        loadRecords();
    }

    private void loadRecords() {
        // Whichever view callback the presenter calls clears this loading indicator.
        showLoading();
        presenter.loadCourseDetail(courseId, memberNo);
    }

    private void initTitle() {
        titleBar.setTitleText(getString(R.string.string_check_record_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.student_check_record_title_bar);
        loadResultView = findViewById(R.id.loading_result_in_check_record);
        tableContainer = findViewById(R.id.fragment_table);
        // The table is created in code and added to the container, so initTableStyle configures it
        // after creation.
        table = new SmartTable<>(this);
        tableContainer.addView(table);
        initTableStyle();
    }

    private void initTableStyle() {
        // Paddings are given in dp and converted to pixels for the table config.
        int tableVerticalPadding = DisplayUtils.dpToPx(this, 15.0F);
        int tableColumnTitleVerticalPadding = DisplayUtils.dpToPx(this, 16.0F);

        FontStyle columnTitleFontStyle = new FontStyle(this, 12, getResources().getColor(R.color.color_666666));
        BaseBackgroundFormat baseBackgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_f9f9f9));

        FontStyle contentFontStyle = new FontStyle(this, 14, getResources().getColor(R.color.color_333333));
        // Hides the table title and both sequence headers, so only column titles and content rows
        // are drawn.
        table.getConfig()
                .setShowTableTitle(false)
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setVerticalPadding(tableVerticalPadding)
                .setColumnTitleVerticalPadding(tableColumnTitleVerticalPadding)
                .setColumnTitleStyle(columnTitleFontStyle)
                .setColumnTitleBackground(baseBackgroundFormat)
                .setContentStyle(contentFontStyle)
                .setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackGroundColor(CellInfo cellInfo) {
                        // Even rows are white and odd rows use the column-title background colour;
                        // for example, rows 0 and 2 are white and row 1 is tinted.
                        if (cellInfo.row % 2 == 0) {
                            return Color.WHITE;
                        }
                        return getResources().getColor(R.color.color_f9f9f9);
                    }
                });
        // Tapping the result view repeats the load, whatever state it currently shows.
        loadResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadRecords();
            }
        });
    }

    @Override
    public void showRecordError(String errorTips) {
        hideLoading();
        Logger.getInstance().logError("getCheckInRecordListFail:" + errorTips);
        ToastUtils.show(this, errorTips);
        // The error state depends on login status: one state when logged out and a different one
        // when logged in.
        if (!LoginUtils.isLogin()) {
            loadResultView.setState(3);
        } else {
            loadResultView.setState(6);
        }
    }

    @Override
    public void showCheckRecords(ArrayList<CheckRecordBean> records) {
        hideLoading();
        if (records != null && !records.isEmpty()) {
            // Numbers rows from 1 in list order, so the third record gets 3; this writes into the
            // beans passed in.
            for (int index = 0; index < records.size(); index++) {
                CheckRecordBean tmpBean = records.get(index);
                tmpBean.setNum(index + 1);
            }
            // Non-empty data switches the result view before the table receives the records. Null
            // or empty data sets a different state and leaves the table as it was.
            loadResultView.setState(1);
            table.setData(records);
        } else {
            loadResultView.setState(2);
        }
    }
}
