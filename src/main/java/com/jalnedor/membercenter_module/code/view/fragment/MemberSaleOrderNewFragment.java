/*
 * Lists a member's sale orders page by page inside BaseListFragment. The member id comes from the
 * arguments written in newInstance. onResult fetches each page through
 * MemberPresenter.loadOrderList and returns it through the ResultCallback as a map. Tapping a row
 * routes to the order detail screen with only the order number.
 */
package com.jalnedor.membercenter_module.code.view.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;
import com.jalnedor.membercenter_module.code.view.adapter.SaleOrderListNewAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.membercenter.presenter.MemberPresenter;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberSaleOrderNewFragment extends BaseListFragment<MemberOrderBean> implements ResultListener {
    /**
     * The text of this key differs from the ENTER_PARAMS_MEMBER_ID keys of the other list
     * fragments; newInstance and onCreate both use this constant, so the two sides stay in step.
     */
    public static final String KEY_ENTER_PARAMS_MEMBER_ID = "key_enter_params_member_id";

    public String memberId;

    public MemberPresenter presenter;

    public static MemberSaleOrderNewFragment newInstance(String memberId) {
        MemberSaleOrderNewFragment fragment = new MemberSaleOrderNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ENTER_PARAMS_MEMBER_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the fragment was made without arguments, memberId stays null and is sent as null
            // with each page request.
            memberId = getArguments().getString(KEY_ENTER_PARAMS_MEMBER_ID);
        }
    }

    @Override
    public BaseQuickAdapter createAdapter(List<MemberOrderBean> dataList) {
        return new SaleOrderListNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ResultListener getResultListener() {
        // Returning this makes onResult the page source for the base list.
        return this;
    }

    @Override
    public void setListeners() {
        super.setListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly; a null entry leads to no navigation.
                MemberOrderBean dataBean = dataList.get(position);
                if (dataBean != null) {
                    Bundle bundle = new Bundle();
                    // The order detail screen receives only the order number, so it has to load
                    // the order itself.
                    bundle.putString("enter_params_order_no", dataBean.getOrderNo());
                    RouterNavigator.getInstance().navigateWithBundle(context,
                            "/renvoro_module/OrderDetailActivity", bundle);
                }
            }
        });
    }

    @Override
    public void onResult(int pageSize, int pageNum, ResultCallback callback) {
        if (presenter == null) {
            // The presenter is created on the first page request and kept for later pages.
            presenter = new MemberPresenter();
        }
        // onResult gets pageSize before pageNum, and the presenter takes pageNum first, so the
        // order is swapped here.
        presenter.loadOrderList(pageNum, pageSize, memberId, new DataCallback<BaseJsonBean<BaseListBean<MemberOrderBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<MemberOrderBean>> dataBeanBaseJsonBean) {
                if (dataBeanBaseJsonBean.getCode() == 10000) { // 请求成功
                    BaseListBean<MemberOrderBean> dataBeanBaseListBean = dataBeanBaseJsonBean.getData();
                    List<MemberOrderBean> list = dataBeanBaseListBean.getList();
                    Map<String, Object> map = new HashMap<>();
                    // The page goes back under the key "dataList"; other fields of the list bean
                    // are not forwarded.
                    map.put("dataList", list);
                    callback.onSuccess(map);
                } else {
                    // A code other than 10000 ends in onError like a failed request, carrying the
                    // server message.
                    callback.onError(new Exception(dataBeanBaseJsonBean.getMsg()));
                }
            }
        });
    }
}
