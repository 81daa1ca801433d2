package com.jalnedor.common_module.code;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;

import app.contract.MemberContract;
import app.presenter.impl.StaffPresenter;

import java.util.ArrayList;

/**
 * 员工搜索：searches the staff by name or mobile and returns the one tapped to the caller, with
 * result code 631 and the staff member under RETURN_PARAMS_BEAN. Same form as the member search.
 */
@Route(path = "/common_module/StaffInfoSearchActivity", name = "StaffInfoSearchActivity")
public class StaffInfoSearchActivity extends BaseSearchActivity<StaffMemberBean> implements MemberContract.StaffView {

    /**
     * GiftCouponActivity-style callers match this code to read RETURN_PARAMS_BEAN; it differs from
     * the member search's 630.
     */
    public static final int RESULT_CODE = 631;

    /**
     * The base class returns results with this code.
     */
    public StaffInfoSearchActivity() {
        super(RESULT_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so searches can only use it once onCreate has returned.
        presenter = new StaffPresenter(this);
    }

    @Override
    protected String title() {
        return "员工搜索";
    }

    @Override
    protected void search(String keyword) {
        // StaffPresenter.addMember searches the staff by name or mobile (no position filter).
        presenter.addMember(keyword, null);
    }

    @Override
    protected String rowText(StaffMemberBean member) {
        // A row reads "name mobile"; a null part prints as "null".
        return member.getRealName() + " " + member.getMobile();
    }

    @Override
    public void showStaff(ArrayList<StaffMemberBean> staff) {
        showResults(staff);
    }

    @Override
    public void showStaffError(String errorMsg) {
        showError(errorMsg);
    }
}
