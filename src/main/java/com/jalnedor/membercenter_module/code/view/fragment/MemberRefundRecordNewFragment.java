/*
 * Lists a member's refund records page by page inside BaseListFragment and opens
 * MemberRefundDetailActivity for a tapped record. The member id comes from the arguments set in
 * newInstance. onResult fetches each page through MemberPresenter.loadRefundList and returns it
 * through the ResultCallback as a map. The click handler is registered in setRecordListeners, and
 * the detail screen receives only the record's refundmentNo and loads the rest itself.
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
import com.jalnedor.membercenter_module.code.bean.MemberRefundBean;
import com.jalnedor.membercenter_module.code.view.adapter.RefundRecordListNewAdapter;
import com.jalnedor.membercenter_module.code.view.detail.MemberRefundDetailActivity;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.membercenter.presenter.MemberPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberRefundRecordNewFragment extends BaseListFragment<MemberRefundBean> implements ResultListener {
    public static final String ENTER_PARAMS_MEMBER_ID = "enter_params_member_id";

    public String memberId;

    public MemberPresenter presenter;

    /**
     * Build the fragment through this factory; onCreate reads memberId only from the arguments
     * Bundle.
     */
    public static MemberRefundRecordNewFragment newInstance(String memberId) {
        MemberRefundRecordNewFragment fragment = new MemberRefundRecordNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ENTER_PARAMS_MEMBER_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments memberId remains null and is sent as null to the refund list
            // request.
            memberId = getArguments().getString(ENTER_PARAMS_MEMBER_ID);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter(List<MemberRefundBean> dataList) {
        return new RefundRecordListNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public void setRecordListeners() {
        // The base class's own setup runs first, then the row click handler is added.
        super.setRecordListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly; a null entry is skipped without opening
                // anything.
                MemberRefundBean dataBean = dataList.get(position);
                if (dataBean != null) {
                    Intent intent = new Intent(context, MemberRefundDetailActivity.class);
                    // Only refundmentNo is passed; MemberRefundDetailActivity reads it under
                    // ENTER_PARAMS_REFUND_NO and requests the full record from the server.
                    intent.putExtra(MemberRefundDetailActivity.ENTER_PARAMS_REFUND_NO, dataBean.refundmentNo);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onResult(int pageSize, int pageNum, ResultCallback callback) {
        // The presenter is created on the first page request and reused afterwards.
        if (presenter == null) {
            presenter = new MemberPresenter();
        }
        // pageSize and pageNum arrive in that order but are passed to the presenter as pageNum,
        // pageSize.
        presenter.loadRefundList(pageNum, pageSize, memberId, new DataCallback<BaseJsonBean<BaseListBean<MemberRefundBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<MemberRefundBean>> dataBeanBaseJsonBean) {
                Map<String, Object> data = new HashMap<>();
                if (dataBeanBaseJsonBean.getCode() == 10000) {
                    BaseListBean<MemberRefundBean> dataBeanBaseListBean = dataBeanBaseJsonBean.getData();
                    List<MemberRefundBean> list = dataBeanBaseListBean.getList();
                    Map<String, Object> map = new HashMap<>();
                    // Only the list goes back to the base class, under the key "dataList".
                    map.put("dataList", list);
                    callback.onSuccess(map);
                } else {
                    // A code other than 10000 is reported like a failed request, with the server
                    // message in the Exception.
                    callback.onError(new Exception(dataBeanBaseJsonBean.getMsg()));
                }
            }
        });
    }
}
