package com.jalnedor.common_module.code;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;

import app.contract.MemberContract;
import app.presenter.impl.StaffPresenter;

import java.util.ArrayList;

/**
 * 学员/联系人搜索：searches the members by name or mobile (only agents when the searcher type is
 * Service) and returns the one tapped to the caller, with result code 630 and the member under
 * RETURN_PARAMS_BEAN.
 */
@Route(path = "/common_module/StudentOrServiceSearchActivity", name = "StudentOrServiceSearchActivity")
public class StudentOrServiceSearchActivity extends BaseSearchActivity<MemberInfoBean> implements MemberContract.MemberView {

    /**
     * Read on every title() call; without it the title is null.
     */
    public static final String ENTER_PARAMS_TITLE = "ENTER_PARAMS_TITLE";
    /**
     * Without this extra the search is for students, which sends agent -1.
     */
    public static final String ENTER_PARAMS_SEARCHER_TYPE = "ENTER_PARAMS_SEARCHER_TYPE";
    /**
     * GiftCouponActivity checks for 630 before reading the member from RETURN_PARAMS_BEAN.
     */
    public static final int RESULT_CODE = 630;

    public int searcherType;

    public StudentOrServiceSearchActivity() {
        super(RESULT_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new StaffPresenter(this);
        searcherType = getIntent().getIntExtra(ENTER_PARAMS_SEARCHER_TYPE, MemberTypeEnum.Student.getType());
    }

    @Override
    protected String title() {
        // GiftCouponActivity passes "学员搜索" here.
        return getIntent().getStringExtra(ENTER_PARAMS_TITLE);
    }

    @Override
    protected void search(String keyword) {
        // The server's agent filter: 1 for contacts (agents), -1 leaves it out.
        int agent = searcherType == MemberTypeEnum.Service.getType() ? 1 : -1;
        presenter.loadMembers(agent, keyword);
    }

    @Override
    protected String rowText(MemberInfoBean member) {
        // A null name or value prints as "null" in the row.
        return member.getName() + " " + member.getValue();
    }

    @Override
    public void showMembers(ArrayList<MemberInfoBean> members) {
        showResults(members);
    }

    @Override
    public void showMemberError(String errorMsg) {
        showError(errorMsg);
    }
}
