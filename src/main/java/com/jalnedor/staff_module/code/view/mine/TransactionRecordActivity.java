/*
 * Hosts the transaction-record tabs. initViews builds the pager adapter and ties the tab layout to
 * it. After that, loadTitles asks the presenter for tab titles, which onTitlesLoaded hands to the
 * adapter. Tapping the search field opens the student search screen for a result; the chosen
 * member is shown in the field and its id goes to the adapter as the search key.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.view.tablayout.JsmTabLayout;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;
import com.jalnedor.staff_module.code.view.mine.adapter.TransactionRecordFragmentAdapter;

import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.router2.RouterNavigator;
import app.contract2.TransactionRecordContract;
import app.presenter.TransactionPresenter;

import java.util.List;

public class TransactionRecordActivity extends BaseActivity implements TransactionRecordContract.TransactionTitlePresenter {
    public JsmTabLayout tabLayout;
    public ViewPager viewPager;
    public TransactionRecordFragmentAdapter pagerAdapter;
    public TransactionPresenter presenter;
    public JsmCommonTitleBar titleBar;
    public TextView searchInput;

    /**
     * Request code used when launching the search screen and matched again in onActivityResult.
     */
    public final static int REQUEST_SEARCH = 0x123;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);

        presenter = new TransactionPresenter(this);
        initViews();
        setupTitleBar();
        // Runs after initViews so pagerAdapter already exists when onTitlesLoaded delivers the
        // titles.
        loadTitles();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handled only for this request with result code 630; the chosen member is read from the
        // RETURN_PARAMS_BEAN extra.
        if (requestCode == REQUEST_SEARCH && resultCode == 630) {
            MemberInfoBean member = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            searchInput.setText(member.getName() + " " + member.getValue());
            // The field shows the name and value, but the adapter receives the member id.
            pagerAdapter.setSearchKeyword(member.getId());
        }
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_transaction_record_text));
        titleBar.setDividerVisibility(View.GONE);
    }

    private void initViews() {
        titleBar = findViewById(R.id.transaction_record_title_bar);
        tabLayout = (JsmTabLayout) findViewById(R.id.tab_layout_in_transaction_record);
        searchInput = (TextView) findViewById(R.id.tv_input_search);
        viewPager = (ViewPager) findViewById(R.id.vp_transaction_record);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The search screen's title is passed in the bundle, and the result comes back
                // through REQUEST_SEARCH.
                bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
                RouterNavigator.getInstance().navigateForResult(
                        TransactionRecordActivity.this,
                        "/common_module/StudentOrServiceSearchActivity",
                        bundle,
                        REQUEST_SEARCH);
            }
        });
        setupViewPager();
    }

    private void loadTitles() {
        showLoading();
        presenter.showRecordLoading();
    }

    private void setupViewPager() {
        pagerAdapter = new TransactionRecordFragmentAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter so the tabs are built from this adapter's pages.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * TransactionRecordFragment calls this when it resets to page 1, so the field no longer shows
     * a keyword that the list has dropped.
     */
    public void clearSearchInput() {
        searchInput.setText("");
    }

    @Override
    public void onTitlesLoaded(List<TransactionRecordTitleBean> titles) {
        // Titles replace the adapter's pages; an error leaves the pager as it is.
        hideLoading();
        pagerAdapter.setTitles(titles);
    }

    @Override
    public void onTitlesError(String errMsg) {
        Logger.getInstance().logError("transactionRecordsTitleFail:" + errMsg);
        ToastUtils.show(this, errMsg);
        hideLoading();
    }


}
