/*
 * Shows a customer's orders as a vertical paged list filtered by a keyword, and opens an order's
 * detail screen when a row is tapped. The base list fragment gets this fragment from
 * getResultListener and calls onResult with a page number and size. onResult asks CustomerOrderApi
 * for that page using the current keyword and hands the rows back in a map under the key dataList.
 * search stores a new keyword and calls reloadData, so later page requests use it. The keyword
 * field is the only state that search and onResult share.
 */
package com.jalnedor.education_center.code.view.customer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.education_center.code.bean.customer.CustomerOrderListBean;
import com.jalnedor.education_center.code.view.customer.adapter.OrderListAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.education.repository.CustomerOrderApi;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends BaseListFragment<CustomerOrderListBean> implements ResultListener {

    /**
     * Created on the first onResult and reused for every later page.
     */
    public CustomerOrderApi presenter;
    /**
     * Sent with every page request; it stays empty until search runs, so the first load uses an
     * empty keyword.
     */
    public String keyword = "";

    public static OrderListFragment newInstance() {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<CustomerOrderListBean> dataList) {
        return new OrderListAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes itemList, the rows the base class keeps for the adapter; a null
                // entry is skipped and the tap does nothing.
                CustomerOrderListBean item = itemList.get(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    // Only the order number is passed to the detail screen, under this key, so the
                    // receiving screen must read the same key.
                    bundle.putString("enter_params_order_no", item.getOrderNo());
                    RouterNavigator.getInstance().navigateWithBundle(context, "/renvoro_module/OrderDetailActivity", bundle);
                }
            }
        });
    }

    public void search(String keyword) {
        // Stored before reloadData so that the page requests which follow read the new keyword.
        this.keyword = keyword;
        reloadData(true, false);
    }

    @Override
    public void onResult(int pageNo, int pageSize, ResultCallback callback) {
        // The API object is built on demand, so a fragment that never loads data never creates
        // one.
        if (presenter == null) {
            presenter = new CustomerOrderApi();
        }
        presenter.getCustomerOrderList(pageNo, pageSize, keyword, new DataCallback<BaseJsonBean<BaseListBean<CustomerOrderListBean>>>() {
            @Override
            public void onFailure(String msg) {
                // callback is checked for null on every path; with no callback, the result is
                // simply dropped.
                if (callback != null) {
                    callback.onError(new Exception(msg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<CustomerOrderListBean>> data) {
                // Only code 10000 counts as success; any other code turns the server message into
                // an error for the callback.
                if (data.getCode() == 10000) {
                    BaseListBean<CustomerOrderListBean> base = data.getData();
                    Map<String, Object> result = new HashMap<>();
                    // The page's list is placed in a new map under the key dataList, which is the
                    // shape handed to the callback.
                    result.put("dataList", base.getList());
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(data.getMsg()));
                    }
                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        // The fragment is its own data source for the base list.
        return this;
    }
}
