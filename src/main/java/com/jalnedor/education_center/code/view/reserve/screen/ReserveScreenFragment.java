/*
 * Filter panel for the check-in record list: it collects a student, a service person, a session,
 * two check-in states and a group number, and publishes them as a ReserveScreenBean. Student,
 * service and session choices open other screens through RouterNavigator with request codes and
 * come back through onActivityResult, which stores the chosen ids in memberNo, referMemberNo and
 * sessionId. The two check-in states are picked in place from a shared option list. Confirm builds
 * a fresh bean from this state and posts it on the default EventBus inside an EduMessageEvent with
 * code 30000; reset clears the state first and then posts again.
 */
package com.jalnedor.education_center.code.view.reserve.screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.CheckInType;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;

import app.callback.IntCallback;
import app.education.event.EduMessageEvent;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 签到记录-筛选fragment
 */
public class ReserveScreenFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    public static final int REQUEST_SESSION = 837;
    public static final int REQUEST_STUDENT = 838;
    public static final int REQUEST_SERVICE = 839;

    /**
     * Both are set in onAttach; activity is the host that navigateForResult launches from.
     */
    public Context context;
    public Activity activity;

    public JsmInputPopupView studentInput;
    public JsmInputPopupView serviceInput;
    public JsmInputPopupView sessionInput;
    public JsmInputPopupView signStateInput;
    public JsmInputPopupView allSignStateInput;
    public JsmInputView groupNumInput;
    public Button resetButton;
    public Button confirmButton;
    /**
     * Replaced by a new bean on each applyFilter, so any field left unset there is absent from the
     * posted filter.
     */
    public ReserveScreenBean screenBean = new ReserveScreenBean();

    /**
     * Parallel to filterNames: position i in both lists is the same option, and checkInIndex and
     * allCheckInIndex index into them.
     */
    public List<CheckInType> checkInTypes = new ArrayList<>();
    public ArrayList<String> filterNames = new ArrayList<>();
    /**
     * Index 0 is ALL, the first option added by initCheckInOptions; resetFilters returns both
     * indexes to it.
     */
    public int checkInIndex = 0;
    public int allCheckInIndex = 0;

    /**
     * -1 means no session has been picked, and applyFilter then adds no session condition.
     */
    public int sessionId = -1;

    /**
     * Student and service person ids returned by the search screens; a null or empty value adds no
     * condition.
     */
    public String memberNo;
    public String referMemberNo;

    /**
     * The add order fixes the indexes: 0 is ALL, 1 is CHECK_IN and 2 is UN_CHECK. Both pickers
     * show these names, and both state filters map back through this list.
     */
    private void initCheckInOptions(){
        CheckInType checkInType = CheckInType.ALL;
        checkInTypes.add(checkInType);
        filterNames.add(checkInType.getFilterName());

        CheckInType checkInType2 = CheckInType.CHECK_IN;
        checkInTypes.add(checkInType2);
        filterNames.add(checkInType2.getFilterName());

        CheckInType checkInType3 = CheckInType.UN_CHECK;
        checkInTypes.add(checkInType3);
        filterNames.add(checkInType3.getFilterName());

    }

    /**
     * Must run before any click handling, because bindClickListeners and every handler use these
     * fields.
     */
    private void initViews(View view) {
        studentInput = view.findViewById(R.id.input_student_name_or_phone);
        serviceInput = view.findViewById(R.id.input_service_name_or_phone);
        sessionInput = (JsmInputPopupView) view.findViewById(R.id.input_reserve_session);
        signStateInput = (JsmInputPopupView) view.findViewById(R.id.input_sign_state);
        allSignStateInput = (JsmInputPopupView) view.findViewById(R.id.input_all_sign_state);
        groupNumInput = view.findViewById(R.id.input_reserve_group_num);
        resetButton = view.findViewById(R.id.btn_reset);
        confirmButton = view.findViewById(R.id.btn_confirm);
        bindClickListeners();
    }


    /**
     * Attaches an empty argument bundle; the fragment reads none of its arguments.
     */
    public static ReserveScreenFragment newInstance() {
        ReserveScreenFragment fragment = new ReserveScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ReserveScreenFragment() {
        // Required empty public constructor
    }

    /**
     * Clears the picked member numbers, the session and the inputs, then sets "是否签到" and
     * "是否全部签到" back to ALL.
     */
    private void resetFilters() {
        memberNo = "";
        referMemberNo = "";
        studentInput.clearValue();
        serviceInput.clearValue();
        sessionInput.clearValue();
        signStateInput.clearValue();
        allSignStateInput.clearValue();
        groupNumInput.clearInput();
        // Matches the no-session value that applyFilter checks.
        sessionId = -1;

        // 是否签到默认的是全部选项
        checkInIndex = 0;
        allCheckInIndex = 0;
    }

    private void applyFilter() {
        screenBean = new ReserveScreenBean();
        // A type of -1 leaves the state unset. For example, with checkInIndex 1 the CHECK_IN type
        // is sent as its decimal string.
        int type = checkInTypes.get(checkInIndex).getType();
        if (type != -1) {
            screenBean.setCheckIn(String.valueOf(type));
        }
        int type2 = checkInTypes.get(allCheckInIndex).getType();
        if (type2 != -1) {
            screenBean.setAllCheckInYn(String.valueOf(type2));
        }
        if(!TextUtils.isEmpty(referMemberNo)){
            screenBean.setReferMemberNo(referMemberNo);
        }
        if(!TextUtils.isEmpty(memberNo)){
            screenBean.setMemberNo(memberNo);
        }
        // The group number is sent as typed text, without parsing.
        String groupNum = groupNumInput.getInputValue();
        if(!TextUtils.isEmpty(groupNum)){
            screenBean.setSignGroupId(groupNum);
        }
        // A picked session with id 12 is sent as "12".
        if(sessionId!=-1){
            screenBean.setSignCourseSessionId(String.valueOf(sessionId));
        }
        // The bean travels as the event's obj under code 30000.
        EduMessageEvent eduMessageEvent = new EduMessageEvent(30000);
        eduMessageEvent.setObj(screenBean);
        EventBus.getDefault().post(eduMessageEvent);
    }

    /**
     * 添加点击事件
     */
    private void bindClickListeners() {
        signStateInput.setOnClickListener(this);
        allSignStateInput.setOnClickListener(this);
        sessionInput.setOnClickListener(this);
        serviceInput.setOnClickListener(this);
        studentInput.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 这个处理的是前一个activity的结果
        super.onActivityResult(requestCode, resultCode, data);
        // Session results count only with result code 564, and member search results only with
        // 630; any other pair is ignored.
        if (resultCode == 564 && requestCode == REQUEST_SESSION) {
            SessionBean sessionBean = data.getParcelableExtra("result_data");
            sessionInput.setInputValue(sessionBean.getName());
            sessionId = sessionBean.getId();
        }else if(requestCode==REQUEST_STUDENT && resultCode==630){
            MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            // The input shows the value followed by the name in parentheses, for example X(Y) for
            // value X and name Y, while only the id is kept for filtering.
            studentInput.setInputValue(memberInfoBean.getValue()+"("+memberInfoBean.getName()+")");
            memberNo = memberInfoBean.getId();
        }else if(requestCode==REQUEST_SERVICE && resultCode==630){
            MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            serviceInput.setInputValue(memberInfoBean.getValue()+"("+memberInfoBean.getName()+")");
            // The service search fills referMemberNo rather than memberNo.
            referMemberNo = memberInfoBean.getId();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    @Override
    public void onClick(View v) {
        // The student and service searches open the same search screen. The service one also
        // passes the Service member type, and each has its own request code so onActivityResult
        // can route the result.
        if(v.getId()==R.id.input_student_name_or_phone) {
            // 学员电话或姓名
            Bundle studentBundle = new Bundle();
            studentBundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", studentBundle, REQUEST_STUDENT);
        } else if(v.getId()==R.id.input_service_name_or_phone) {
            // 服务人
            Bundle serviceBundle = new Bundle();
            serviceBundle.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            serviceBundle.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", serviceBundle, REQUEST_SERVICE);
        } else if (v.getId() == R.id.input_reserve_session) {
            Bundle bundle = new Bundle();
            // 展示自然班级
            bundle.putBoolean("key_show_natural_params", true);
            // The chosen session comes back under REQUEST_SESSION.
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/SelectSessionActivity", bundle, REQUEST_SESSION);
        } else if(v.getId() == R.id.input_sign_state){
            // The picker opens on the current choice. Its callback stores the new index and shows
            // that option's filter name, which applyFilter later maps to a type.
            SinglePickerDialogFragment dialog = new SinglePickerDialogFragment.SinglePickerBuilder()
                    .setItems(filterNames)
                    .setTitle("是否签到")
                    .setSelectedIndex(checkInIndex)
                    .build();
            dialog.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    checkInIndex = value;
                    String desc = checkInTypes.get(checkInIndex).getFilterName();
                    signStateInput.setInputValue(desc);
                }
            });
            dialog.show(getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else if(v.getId() == R.id.input_all_sign_state){
            // Same options and behaviour as the sign-state picker, but it writes allCheckInIndex,
            // which feeds allCheckInYn.
            SinglePickerDialogFragment dialog = new SinglePickerDialogFragment.SinglePickerBuilder()
                    .setItems(filterNames)
                    .setTitle("是否全部签到")
                    .setSelectedIndex(allCheckInIndex)
                    .build();
            dialog.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    allCheckInIndex = value;
                    String desc = checkInTypes.get(allCheckInIndex).getFilterName();
                    allSignStateInput.setInputValue(desc);
                }
            });
            dialog.show(getChildFragmentManager(), "allSignStatePicker");
        }
        else if (v.getId() == R.id.btn_reset) {
            // Reset also posts, so the list is refiltered with the cleared state at once instead
            // of keeping the old filter.
            resetFilters();
            applyFilter();

        } else if (v.getId() == R.id.btn_confirm) {
            applyFilter();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reserve_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The options are added right after the views are bound, so they exist before any picker
        // can be opened by a click.
        initCheckInOptions();
    }
}
