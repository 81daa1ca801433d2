/*
 * Acts as a filter panel for coupon usage details: it gathers a coupon name, a student's mobile
 * number or name and a coupon type chosen from a fixed two-entry list. On confirm it hands a
 * CouponDetailRequestBean straight to the hosting CouponDetailActivity. The type choice is kept as
 * an index into typeList, with -1 meaning none, and becomes a request field only when confirm is
 * pressed. The request travels through the context captured in onAttach, so it reaches a search
 * only when that context is a CouponDetailActivity.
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
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.CouponType;
import com.jalnedor.education_center.code.bean.request.CouponDetailRequestBean;
import com.jalnedor.education_center.code.view.coupon.CouponDetailActivity;

import app.callback.IntCallback;

import java.util.ArrayList;
import java.util.List;

public class CouponUseScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach; the confirm branch checks its type before calling into it.
     */
    private Context context3;

    private JsmInputView studentInput;
    private JsmInputView couponNameInput;  //优惠券名字
    private JsmInputPopupView typePopup;
    private Button resetButton;
    private Button confirmButton;
    /**
     * Rebuilt on each confirm and set to null by reset.
     */
    private CouponDetailRequestBean requestBean;  //请求体

    private List<CouponType> typeList = new ArrayList<>();
    /**
     * -1 means no type selected; otherwise this is an index into typeList.
     */
    private int selectedTypeIndex = -1;

    public static CouponUseScreenFragment newInstance() {
        CouponUseScreenFragment fragment = new CouponUseScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context3 = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This order fixes the picker positions: 0 is COMMON and 1 is COURSE.
        typeList.add(CouponType.COMMON);
        typeList.add(CouponType.COURSE);
        Bundle arguments = getArguments();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_use_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        studentInput = view.findViewById(R.id.input_student_info_in_coupon_use_screen);
        couponNameInput = view.findViewById(R.id.input_coupon_name_in_coupon_use_screen);
        typePopup = view.findViewById(R.id.input_coupon_type_in_coupon_use_screen);
        resetButton = view.findViewById(R.id.btn_reset_in_coupon_use_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_coupon_use_screen);
        bindClickListeners();
    }

    private void bindClickListeners() {
        // The two text inputs get no listener here; their values are read only when confirm is
        // pressed.
        typePopup.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Clears the inputs and the type index only; no search is sent, so the activity keeps its
     * current results until confirm is pressed.
     */
    public void reset() {
        studentInput.clearInput();   //清除搜索
        typePopup.clearValue();
        couponNameInput.clearInput();  //名称搜索
        selectedTypeIndex = -1;
        requestBean = null;


    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.input_coupon_type_in_coupon_use_screen) {
            // Labels come from each CouponType's getValue in typeList order, so the picker index
            // maps straight back to typeList.
            final ArrayList<String> typeNames = new ArrayList<>();
            for (CouponType type : typeList) {
                typeNames.add(type.getValue());
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // Reopening the picker preselects the previous choice, if there is one.
            if (selectedTypeIndex != -1) {
                builder.setSelectedIndex(selectedTypeIndex);
            }
            SinglePickerDialogFragment typeDialogFragment = builder.setTitle(getString(R.string.string_please_select_coupon_type_text))
                    .setItems(typeNames).build();
            typeDialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    // Stores the index for the next confirm and shows the chosen label in the
                    // field.
                    selectedTypeIndex = value;
                    typePopup.setInputValue(typeNames.get(selectedTypeIndex));
                }
            });
            typeDialogFragment.show(getFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());

        } else if (i == R.id.btn_reset_in_coupon_use_screen) {     //点击重置，触发事件
            // Unlike the coupon list filter, reset here is not followed by a search.
            reset();

        } else if (i == R.id.btn_confirm_in_coupon_use_screen) {   //点击确定，触发事件
            // Each confirm starts from an empty request; a blank name or student field and an
            // unset type are left out rather than sent empty.
            requestBean = new CouponDetailRequestBean();

            String title = couponNameInput.getInputValue();
            if (!TextUtils.isEmpty(title)) {
                requestBean.setTitle(title);
            }
            String mobileOrName = studentInput.getInputValue();
            if (!TextUtils.isEmpty(mobileOrName)) {
                requestBean.setMobileOrName(mobileOrName);
            }
            if (selectedTypeIndex != -1) {
                CouponType couponType = typeList.get(selectedTypeIndex);
                int type = couponType.getType();
                // The int type is sent as text, so a type of 1 becomes "1".
                requestBean.setType(String.valueOf(type));
            }

            // If the fragment is attached to any other context, the built request is not passed
            // anywhere.
            if (context3 instanceof CouponDetailActivity) {
                ((CouponDetailActivity) context3).searchWithRequest(requestBean);
            }
        }
    }
}
