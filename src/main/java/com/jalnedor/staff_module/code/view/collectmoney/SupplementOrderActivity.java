/*
 * Lets staff pick a member and lists that member's supplementary orders in a hosted
 * SupplementOrderFragment. Tapping the search field opens a routed search screen for a result. A
 * returned member sets memberId, fills the field and passes the id to the fragment, which reloads.
 * The clear button and resetSearch (called from ReceiveMoneyCodeActivity) set memberId to an empty
 * string and reload. initFragment must have run before any of these, since each one calls
 * supplementFragment.
 */
package com.jalnedor.staff_module.code.view.collectmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import app.router2.RouterNavigator;
import app.util.StatusBarUtils;

@Route(name = "SupplementOrderActivity", path = "/staff_module/SupplementOrderActivity")
public class SupplementOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code sent with the search navigation and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_SEARCH = 0x871;

    public JsmCommonTitleBar titleBar;
    public TextView searchInput;
    public View clearMemberButton;

    public SupplementOrderFragment supplementFragment;
    public String memberId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplement_order);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this);

        initViews();
        initTitleBar();
        initFragment();
    }

    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.supplement_order_title_bar);
        searchInput = findViewById(R.id.et_input_search);
        clearMemberButton = findViewById(R.id.iv_clear_member_info);
        clearMemberButton.setOnClickListener(this);

        // The search field works as a button: the search screen is opened with a title passed
        // under "ENTER_PARAMS_TITLE", and its answer comes back through onActivityResult.
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
                RouterNavigator.getInstance()
                        .navigateForResult(SupplementOrderActivity.this, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_CODE_SEARCH);
            }
        });
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_supplement_order_text));
    }

    private void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment into the container itself.
        // Reusing that instance avoids stacking a second copy and keeps supplementFragment
        // pointing at the visible one.
        Fragment existing = fragmentManager.findFragmentById(R.id.fl_supplement_content);
        if (existing instanceof SupplementOrderFragment) {
            supplementFragment = (SupplementOrderFragment) existing;
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        supplementFragment = SupplementOrderFragment.newInstance();
        transaction.add(R.id.fl_supplement_content, supplementFragment);
        transaction.commitAllowingStateLoss();
        // Running the transaction at once means the fragment is added before onCreate returns,
        // rather than later.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Empties the field and memberId, then reloads the list unfiltered by member.
     */
    public void resetSearch() {
        searchInput.setText("");
        searchInput.clearFocus();
        memberId = "";
        supplementFragment.setMemberId(memberId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must match; any other result is ignored and
        // the current member stays selected.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == 630) {
            MemberInfoBean bean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (bean != null) {
                memberId = bean.getId();
                // The field shows the member's name and value separated by a space, while only the
                // id is kept for filtering.
                searchInput.setText(bean.getName() + " " + bean.getValue());
                clearMemberButton.setVisibility(View.VISIBLE);
                supplementFragment.setMemberId(memberId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Hides the clear button and resets the field and memberId, so the fragment reloads with
        // an empty id.
        if (id == R.id.iv_clear_member_info) {
            clearMemberButton.setVisibility(View.GONE);
            searchInput.setText("");
            memberId = "";
            supplementFragment.setMemberId(memberId);
        }
    }

}
