/*
 * Acts as a filter panel for a coupon list: the user types a coupon name, picks a status from a
 * fixed list and picks a course from a list loaded through CouponPresenter. The choices are packed
 * into a CouponListRequestBean and posted on the default EventBus. Picker choices are kept only as
 * indexes into statusList and courseList, with -1 meaning nothing chosen, and search turns each
 * set index into a request field. The course list arrives asynchronously: clicking the course
 * field asks the presenter to load, and the presenter answers through showCouponTypes, which opens
 * the picker, or through showTypeError. Views exist only after onViewCreated, and reset and search
 * use them.
 */
package com.jalnedor.education_center.code.view.coupon.screen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.CouponStatus;
import com.jalnedor.education_center.code.bean.enumbean.CourseRequestType;
import com.jalnedor.education_center.code.bean.request.CouponListRequestBean;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.education.presenter.CouponContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.CouponPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CouponScreenFragment extends BaseFragment implements View.OnClickListener, CouponContract.CouponTypeView {
    /**
     * Captured in onAttach and used as the toast context in the presenter callbacks.
     */
    private Context context2;

    private JsmInputView nameInput;
    private JsmInputPopupView typePopup;
    private Button resetButton;
    private Button confirmButton;
    /**
     * Rebuilt on each search and set to null by reset; only the posted event carries it onward.
     */
    private CouponListRequestBean requestBean;

    private JsmInputPopupView courseNamePopup;//课程搜索
    private CouponPresenter presenter;
    /**
     * Null until the first non-null load and replaced on each later one.
     */
    private ArrayList<SpinnerBean> courseList;

    private List<CouponStatus> statusList = new ArrayList<>();   //状态
    /**
     * -1 means no status chosen; otherwise this is an index into statusList.
     */
    private int selectedStatusIndex = -1;
    private int selectedCourseIndex = -1;

    public static CouponScreenFragment newInstance() {
        CouponScreenFragment fragment = new CouponScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context2 = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order fixes the picker order and what each index means: 0 is ALL, 1 is effective
        // and 2 is unEffective.
        statusList.add(CouponStatus.ALL);
        statusList.add(CouponStatus.effective);
        statusList.add(CouponStatus.unEffective);
        // The presenter is built with this fragment as its view, so results come back through
        // showCouponTypes and showTypeError.
        presenter = new CouponPresenter(this);

        Bundle arguments = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        nameInput = view.findViewById(R.id.input_coupon_name);
        typePopup = view.findViewById(R.id.input_coupon_type);
        courseNamePopup = view.findViewById(R.id.input_course_name_in_coupon_screen); //课程名筛选
        resetButton = view.findViewById(R.id.btn_reset_in_coupon_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_coupon_screen);
        bindClickListeners();
    }

    private void bindClickListeners() {
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        nameInput.setOnClickListener(this);
        typePopup.setOnClickListener(this);
        courseNamePopup.setOnClickListener(this);
    }

    private void search() {
        // Each search starts from a fresh request and sets only the filled fields: an empty name
        // is left out, and a status or course is added only when its index is not -1. Because ALL
        // sits at index 0, choosing it still sends ALL's type id, which differs from leaving the
        // status unset.
        requestBean = new CouponListRequestBean();

        String value = nameInput.getInputValue();
        if (!TextUtils.isEmpty(value)) {
            requestBean.setTitle(value); //优惠券名字---可不填
        }
        if (selectedStatusIndex != -1) {
            CouponStatus status = statusList.get(selectedStatusIndex);
            int typeId = status.getTypeId();
            requestBean.setStatus(typeId);
        }
        //加上课程搜索
        if (selectedCourseIndex != -1) { //调用接口的课程名
            SpinnerBean spinnerBean = courseList.get(selectedCourseIndex);
            String id = spinnerBean.getId();
            // Only the chosen course's id goes into the request, not its displayed name.
            requestBean.setCourseId(id);
        }

        // The event carries code 30004 with the request as its payload and reaches subscribers
        // through the default EventBus.
        EduMessageEvent event = new EduMessageEvent(30004);
        event.setObj(requestBean);
        EventBus.getDefault().post(event);
    }

    /**
     * Clears every input and both indexes, so the next search sends a request with no filters;
     * reset itself posts nothing.
     */
    public void reset() {   //重置
        typePopup.clearValue();
        selectedStatusIndex = -1;
        selectedCourseIndex = -1;

        nameInput.clearInput();
        courseNamePopup.clearValue();  //课程清除
        requestBean = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_reset_in_coupon_screen) { //重置
            reset();
            // Reset is followed by a search, so pressing reset at once posts a request with no
            // filters.
            search();
        } else if (id == R.id.btn_confirm_in_coupon_screen) {  //搜索
            search();
        } else if (id == R.id.input_coupon_type) { //优惠劵状态
            final ArrayList<String> statusNames = new ArrayList<>();
            //遍历枚举, 得到全部名称
            for (CouponStatus status : statusList) {
                statusNames.add(status.getName());
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();

            builder.setItems(statusNames).setTitle("优惠券状态");
            // Reopening the picker preselects the last choice, if there is one.
            if (selectedStatusIndex != -1) {
                builder.setSelectedIndex(selectedStatusIndex);
            }
            SinglePickerDialogFragment dialogFragment = builder.build();
            dialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    // Stores the index for search and shows the chosen name in the field.
                    selectedStatusIndex = value;
                    typePopup.setInputValue(statusNames.get(selectedStatusIndex));
                }
            });
            dialogFragment.show(getFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else if (id == R.id.input_course_name_in_coupon_screen) {
            // Each click reloads the course list; the picker opens only when the presenter calls
            // showCouponTypes.
            presenter.loadCouponTypes(CourseRequestType.ALL.getTypeId());  //点击加载并弹出名字
        }
    }


    @Override
    public void showTypeError(String error) {
        // Logs the error and shows it as a toast; the earlier selections and courseList are left
        // as they were.
        Logger.getInstance().logError("queryCourseBoxFail:" + error);
        ToastUtils.showToast(context2, error);
    }

    @Override
    public void showCouponTypes(ArrayList<SpinnerBean> types) {
        if (types != null) {
            // courseList is replaced on each load while selectedCourseIndex is kept if it still
            // fits, so the index is read against the newest list.
            courseList = types;
            // For example, if the last pick was index 5 and the new list holds 4 courses, 5 >= 4,
            // so the pick and its shown value are dropped.
            if (selectedCourseIndex >= courseList.size()) {
                selectedCourseIndex = -1;
                courseNamePopup.clearValue();
            }
            //把对象转换成字符串
            final ArrayList<String> typeNames = new ArrayList<>();
            for (SpinnerBean spinner : courseList) {
                typeNames.add(spinner.getName());
            }

            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // A kept pick is preselected in the new picker.
            if (selectedCourseIndex != -1) {
                builder.setSelectedIndex(selectedCourseIndex);
            }
            SinglePickerDialogFragment typeDialogFragment = builder.setTitle(getString(R.string.string_please_select_course_name_text))
                    .setItems(typeNames).build();
            typeDialogFragment.setItemClickListener(new IntCallback() {  ///显示课程搜索结果列表
                @Override
                public void onValue(int value) {
                    // Stores the index for search and shows the course name in the field.
                    selectedCourseIndex = value;
                    courseNamePopup.setInputValue(typeNames.get(selectedCourseIndex));
                }
            });
            typeDialogFragment.show(getFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else {
            // A null list leaves courseList and the current selection untouched and only shows a
            // toast.
            ToastUtils.showToast(context2, "没有课程可供选择");
        }
    }

}
