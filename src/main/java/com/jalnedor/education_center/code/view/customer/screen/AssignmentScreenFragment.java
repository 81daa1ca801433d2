/*
 * Filters assignment records. The user picks a student through a search screen, a course from a
 * server-loaded picker, an optional class period for that course and a date range, and the
 * fragment then posts an EduMessageEvent carrying an AssigenRequestBean for the list to query
 * with. The paramsType argument (online or offline) decides whether the period field shows, which
 * course category is requested, whether campId is sent and which event code is posted. Selections
 * are kept as indices into courseList and issueList plus the chosen member, and choosing a course
 * clears the period selection.
 */
package com.jalnedor.education_center.code.view.customer.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.ScreenCourseType;
import com.jalnedor.education_center.code.bean.customer.WhatIssueBean;
import com.jalnedor.education_center.code.bean.request.AssigenRequestBean;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.ToastUtils;
import app.education.event.EduMessageEvent;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AssignmentScreenFragment extends Fragment implements View.OnClickListener {

    public Context context;
    public FragmentActivity activity;

    /**
     * These are the values expected under PARAMS_TYPE_KEY. Any other value leaves the period field
     * at its layout visibility and behaves like online for the course category and event code, but
     * campId is sent only when the value is exactly ONLINE_TYPE.
     */
    public static final String PARAMS_TYPE_KEY = "params_type";
    public static final String ONLINE_TYPE = "1";
    public static final String OFFLINE_TYPE = "2";

    // 入口类型
    public String paramsType = "1";

    // 最上方的输入组件
    public JsmInputPopupView studentInfoView;
    public JsmInputPopupView courseNameView;
    public JsmInputPopupView whatIssueView;

    // 选择日期view
    public JsmSelectTimeView selectTimeView;

    // 底部的重置、确定按钮
    public Button resetButton;
    public Button confirmButton;

    // 选中的课程的记录
    public int selectedCourseIndex = -1;
    // 选择的学员的记录
    public MemberInfoBean selectedMember;
    // 选中的课程班的记录
    public int selectedIssueIndex = -1;

    // 数据源
    public CustomerOrderApi dataManager;

    // 数据集合
    public List<SpinnerBean> courseList;
    /**
     * Unlike courseList, this list is created eagerly, so showIssueDialog and the course picker's
     * clear call can use it before any period request has run.
     */
    public List<WhatIssueBean> issueList = new ArrayList<>();

    /**
     * This code is passed to the router for the student search screen and checked again in
     * onActivityResult.
     */
    public static final int STUDENT_SEARCH_REQUEST_CODE = 13113;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getString returns null when the key is missing, and null matches neither
            // type; with no arguments at all, paramsType stays "1".
            paramsType = getArguments().getString(PARAMS_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_assignment_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClickListeners();
    }

    /**
     * 拿到的Activity以后，给Activity和Context变量赋值
     * @param context
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The activity is kept for the router call in onClick, and context for the toasts shown
        // from network callbacks.
        this.activity = getActivity();
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == STUDENT_SEARCH_REQUEST_CODE) {
            // Only result code 630 is read as carrying a picked member; any other result leaves
            // the current selection as it was.
            if (resultCode == 630) {
                MemberInfoBean result = data.getParcelableExtra("RETURN_PARAMS_BEAN");
                // This is assigned even when the result is null, which drops the member from the
                // next search while the displayed name stays unchanged.
                selectedMember = result;
                if (result != null) {
                    studentInfoView.setInputValue(result.getName());
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_student_info){
            // 点击学员Id输入框，打开搜索页面
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE","学员搜索");
            // The picked member comes back through onActivityResult with
            // STUDENT_SEARCH_REQUEST_CODE.
            RouterNavigator.getInstance().navigateForResult(activity,"/common_module/StudentOrServiceSearchActivity",bundle,STUDENT_SEARCH_REQUEST_CODE);
        } else if (id == R.id.input_course_name){
            // 点击课程输入框，请求接口,打开课程选择器
            loadCourses();
        } else if (id == R.id.input_what_issue){
            // 点击期数输入框，获取当前课程的筛选条件，再在弹窗显示列表，选择期数
            loadWhatIssues();
        } else if (id == R.id.btn_reset){
            //点击重置按钮
            resetFilters();
            // Reset also posts a search straight away with every filter cleared, so the list
            // reloads unfiltered without pressing confirm.
            submitSearch();
        } else if (id == R.id.btn_confirm) {
            //点击确认筛选按钮
            submitSearch();
        }
    }

    /**
     * The type is stored in the arguments so that onCreate reads it back, including when the
     * system recreates the fragment.
     */
    public static AssignmentScreenFragment newInstance(String paramsType) {
        AssignmentScreenFragment fragment = new AssignmentScreenFragment();
        Bundle args = new Bundle();
        args.putString(AssignmentScreenFragment.PARAMS_TYPE_KEY, paramsType);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View view) {
        studentInfoView = view.findViewById(R.id.input_student_info);
        courseNameView = view.findViewById(R.id.input_course_name);
        whatIssueView = view.findViewById(R.id.input_what_issue);
        selectTimeView = view.findViewById(R.id.input_select_time);
        resetButton = view.findViewById(R.id.btn_reset);
        confirmButton = view.findViewById(R.id.btn_confirm);

        selectTimeView.setFragmentManager(getFragmentManager());
        // Periods apply only to online panels, so the period field is hidden for offline ones.
        if (TextUtils.equals(paramsType,ONLINE_TYPE)){
            whatIssueView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(paramsType,OFFLINE_TYPE)){
            whatIssueView.setVisibility(View.GONE);
        }
    }


    private void bindClickListeners() {
        studentInfoView.setOnClickListener(this);
        courseNameView.setOnClickListener(this);
        whatIssueView.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void loadCourses() {
        // 获取课程数据
        if (dataManager == null) {
            dataManager = new CustomerOrderApi();
        }
        if (courseList == null){
            courseList = new ArrayList<>();
        }
        // Once courses have been fetched, later taps reuse them without a network call. An empty
        // server result leaves the list empty, so the next tap requests again.
        if (!courseList.isEmpty()){
            showCourseDialog();
            return;
        }
        // Offline panels ask for offline courses, and any other paramsType asks for online and
        // live ones.
        ScreenCourseType screenCourseType = ScreenCourseType.ONLINE_AND_LIVE;
        if (TextUtils.equals(paramsType,OFFLINE_TYPE)){
            screenCourseType = ScreenCourseType.OFFLINE;
        }
        dataManager.getScreenCourseTypes(screenCourseType,new DataCallback<BaseJsonBean<List<SpinnerBean>>>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<SpinnerBean>> result) {
                // Any code other than 10000 shows the server's message and leaves courseList
                // empty.
                if (result.getCode() == 10000) {
                    // 刷新课程列表并弹出课程选择框
                    List<SpinnerBean> data = result.getData();
                    // The list is cleared before filling so that it mirrors this response. Null
                    // data leaves it empty, and showCourseDialog then shows its toast instead of a
                    // picker.
                    courseList.clear();
                    if (data != null) {
                        courseList.addAll(data);
                    }
                    showCourseDialog();
                } else {
                    ToastUtils.show(context, result.getMsg());
                }
            }
        });
    }

    private void loadWhatIssues(){
        // 根据课程数据，获取课程班数据
        if (selectedCourseIndex == -1){
            ToastUtils.show(context,"请先选择课程");
            return;
        }
        // selectedCourseIndex is set only by the course picker, so courseList has been loaded
        // whenever this line is reached.
        SpinnerBean courseBean = courseList.get(selectedCourseIndex);
        if (courseBean == null){
            return;
        }
        if (dataManager == null) {
            dataManager = new CustomerOrderApi();
        }
        // Periods are requested on every tap rather than cached, because they depend on the
        // currently chosen course.
        dataManager.getWhatIssues(courseBean.getId(),new DataCallback<BaseJsonBean<List<WhatIssueBean>>>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<WhatIssueBean>> result) {
                if (result.getCode() == 10000) {
                    // 刷新期数列表并弹出期数选择框
                    issueList.clear();
                    List<WhatIssueBean> data = result.getData();
                    if (data != null) {
                       issueList.addAll(data);
                    }
                    showIssueDialog();
                } else {
                    ToastUtils.show(context, result.getMsg());
                }
            }
        });
    }

    /**
     * This clears the visible inputs and the held selections. The cached courseList is kept, so
     * the next course tap opens the picker without refetching.
     */
    private void resetFilters() {
        // 执行重置操作
        studentInfoView.clearValue();
        courseNameView.clearValue();
        whatIssueView.clearValue();
        selectTimeView.clearTimes();

        selectedCourseIndex = -1;
        selectedIssueIndex = -1;
        selectedMember = null;

    }

    private void submitSearch() {
        // 处理确认筛选操作
        AssigenRequestBean bean = new AssigenRequestBean();
        // Each filter is added only when it was chosen. For example, on an online panel with
        // course index 2 and period index 0, courseId comes from courseList entry 2 and campId
        // from issueList entry 0; on an offline panel campId is never set.
        if (selectedCourseIndex != -1){
            SpinnerBean courseBean = courseList.get(selectedCourseIndex);
            if (courseBean != null){
                bean.courseId = courseBean.getId();
                if (TextUtils.equals(paramsType,ONLINE_TYPE)){
                    if (selectedIssueIndex != -1){
                        WhatIssueBean issueBean = issueList.get(selectedIssueIndex);
                        if (issueBean != null){
                            bean.campId = issueBean.id;
                        }
                    }
                }

            }
        }
        if (selectedMember != null){
            bean.memberNo = selectedMember.getId();
        }
        String startTime = selectTimeView.getStartTime();
        String endTime = selectTimeView.getEndTime();
        if (!TextUtils.isEmpty(startTime)){
            // The start date is widened to the first second of its day and the end date to the
            // last second of its day, so both chosen days are included in full.
            bean.startTime = startTime + " 00:00:00";
        }
        if (!TextUtils.isEmpty(endTime)){
            bean.endTime = endTime + " 23:59:59";
        }

        // 通知列表执行查询操作（30010 线上，30011 线下）
        EduMessageEvent messageEvent = new EduMessageEvent(30010);
        if (TextUtils.equals(paramsType,OFFLINE_TYPE)){
            messageEvent = new EduMessageEvent(30011);
        }
        // Subscribers registered on the default EventBus receive the request bean inside this
        // event.
        messageEvent.setObj(bean);
        EventBus.getDefault().post(messageEvent);
    }

    private void showCourseDialog() {
        // This guards both a list that was never loaded and an empty server result.
        if (courseList == null || courseList.isEmpty()) {
            ToastUtils.show(context, "没有可以选择的课程");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (SpinnerBean bean : courseList) {
            names.add(bean.getName());
        }

        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // The previous choice is preselected, so reopening the picker shows the current course.
        if (selectedCourseIndex!=-1){
            builder.setSelectedIndex(selectedCourseIndex);
        }

        SinglePickerDialogFragment fragment = builder.setItems(names)
                .setTitle("选择课程")
                .build();
        fragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int position) {
                // Picking a course clears the period index, the period list and the period text,
                // so submitSearch cannot send a campId that belongs to the previous course.
                selectedCourseIndex = position;
                courseNameView.setInputValue(names.get(position));
                selectedIssueIndex = -1;
                issueList.clear();
                whatIssueView.setInputValue("");
            }
        });
        fragment.show(getChildFragmentManager(), "CourseDialog");

    }

    private void showIssueDialog() {
        if (issueList.isEmpty()) {
            ToastUtils.show(context, "没有可选择的期数");
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (WhatIssueBean bean : issueList) {
            // Names are built in issueList order, so the picker position equals the issueList
            // index that submitSearch reads.
            names.add(String.valueOf(bean.whatIssue));
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        builder.setTitle("选择期数").setItems(names);
        if (selectedIssueIndex != -1){
            builder.setSelectedIndex(selectedIssueIndex);
        }
        SinglePickerDialogFragment fragment = builder.build();
        fragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int position) {
                selectedIssueIndex = position;
                whatIssueView.setInputValue(names.get(position));
            }
        });
        fragment.show(getChildFragmentManager(), "IssueDialog");

    }
}
