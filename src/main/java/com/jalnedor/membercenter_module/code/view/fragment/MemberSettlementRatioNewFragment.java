/*
 * Shows a paged, vertical list of settlement records for one member, and opens a detail screen
 * when a row is tapped. The member id comes in through the fragment arguments, is read in
 * onCreate, and is then passed with every page request. The base list fragment drives loading: it
 * gets its listener from getLoaderCallback, which returns this fragment, and calls onResult with a
 * page number and size. The page comes back through the callback either as a map whose "dataList"
 * entry holds the rows, or as an error.
 */
package com.jalnedor.membercenter_module.code.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.membercenter_module.code.bean.SettlementBean;
import com.jalnedor.membercenter_module.code.view.adapter.MemberSettlementListNewAdapter;
import com.jalnedor.membercenter_module.code.view.detail.MemberSettlementDetailActivity;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.membercenter.presenter.MemberPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSettlementRatioNewFragment extends BaseListFragment<SettlementBean> implements ResultListener {
    /**
     * newInstance and onCreate both use this argument key, so they must stay in step or memberId
     * stays null.
     */
    public static final String ENTER_PARAMS_MEMBER_ID = "enter_params_member_id";

    public String memberId;

    public MemberPresenter presenter;

    /**
     * Building through this factory keeps the member id across fragment recreation, because the
     * system restores arguments but not fields.
     */
    public static MemberSettlementRatioNewFragment newInstance(String memberId) {
        MemberSettlementRatioNewFragment fragment = new MemberSettlementRatioNewFragment();
        Bundle args = new Bundle();
        args.putString(ENTER_PARAMS_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<SettlementBean> dataList) {
        return new MemberSettlementListNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void setupItemClickListener() {
        super.setupItemClickListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // dataList is the base class's list behind the adapter, so the tapped position
                // indexes it directly; a null row opens nothing.
                SettlementBean settlementBean = dataList.get(position);
                if (settlementBean != null) {
                    Intent intent = new Intent(context, MemberSettlementDetailActivity.class);
                    intent.putExtra("enter_params_bean", settlementBean);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResult(int pageNum, int pageSize, final ResultCallback callback) {
        // The presenter is created on the first page request and reused for every later page.
        if (presenter == null) {
            presenter = new MemberPresenter();
        }
        // The page size is passed before the page number here, the reverse of onResult's own
        // parameter order.
        presenter.loadSettlementList(pageSize, pageNum, memberId, new DataCallback<BaseJsonBean<BaseListBean<SettlementBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SettlementBean>> data) {
                Map<String, Object> map = new HashMap<>();
                // Only code 10000 counts as success. Any other code is reported as an error with
                // the server's message, so the base list sees it the same way as a network
                // failure.
                if (data.getCode() == 10000) {
                    // The page's rows go to the base list under the "dataList" key.
                    map.put("dataList", data.getData().getList());
                    callback.onSuccess(map);
                } else {
                    callback.onError(new Exception(data.getMsg()));
                }
            }

            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }
        });
    }

    @Override
    public ResultListener getLoaderCallback() {
        // Returning this sends the base class's page loads to onResult above.
        return this;
    }

    // =============================================================================================
    //
    // 生命周期相关回调方法
    //
    // =============================================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built without newInstance; memberId then stays
        // null and is sent that way.
        Bundle arguments = getArguments();
        if (arguments != null) {
            memberId = arguments.getString(ENTER_PARAMS_MEMBER_ID);
        }
    }
}
