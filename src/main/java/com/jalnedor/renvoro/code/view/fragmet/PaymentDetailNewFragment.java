/*
 * Shows a paged list of payment records for a date range; tapping a row opens
 * TabPaymentListDetailActivity with that record's pay number. getResultListener returns this
 * fragment, so onResult loads each page through PaymentRepository and passes the list back in a
 * map under "dataList". setQueryParams stores the dates and reloads.
 */
package com.jalnedor.renvoro.code.view.fragmet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.renvoro.code.bean.PaymentListDataBean;
import com.jalnedor.renvoro.code.bean.PaymentListItemBean;
import com.jalnedor.renvoro.code.view.adapter.PayDetailListNewAdapter;
import com.jalnedor.renvoro.code.view.fragmet.tabpaylist.TabPaymentListDetailActivity;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.repository.PaymentRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc : 缴费列表新的Fragment实现
 */
public class PaymentDetailNewFragment extends BaseListFragment<PaymentListItemBean> implements ResultListener {

    public String startDate;
    public String endDate;

    /**
     * Created on the first onResult and reused afterwards.
     */
    public PaymentRepository presenter;

    /**
     * 需要传递参数使用此方法构建
     *
     * @return 实例对象
     */
    public static PaymentDetailNewFragment newInstance() {
        Bundle args = new Bundle();
        PaymentDetailNewFragment fragment = new PaymentDetailNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<PaymentListItemBean> data) {
        return new PayDetailListNewAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 点击列表项，进入详情页
                PaymentListItemBean paymentListItemBean = dataList.get(position);
                if (null != paymentListItemBean) {
                    Intent intent = new Intent(context, TabPaymentListDetailActivity.class);
                    // The detail screen receives the pay number under "enter_params_pay_no".
                    intent.putExtra("enter_params_pay_no", paymentListItemBean.getPayNo());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * The first argument becomes endDate and the second becomes startDate: setQueryParams(a, b)
     * gives endDate = a and startDate = b, and refresh then reloads with them.
     */
    public void setQueryParams(String timeTypeStr, String currentMonthStr) {
        this.endDate = timeTypeStr;
        this.startDate = currentMonthStr;
        refresh(true, false);
    }

    @Override
    public void onResult(int page, int pageSize, ResultCallback resultCallback) {
        if (null == presenter) {
            presenter = new PaymentRepository();
        }
        // pageSize goes before page, and endDate before startDate, so setQueryParams(a, b) reaches
        // the repository as (size, page, a, b).
        presenter.loadPaymentList(pageSize, page, endDate, startDate, new DataCallback<BaseJsonBean<PaymentListDataBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                // resultCallback is used with no null check here, so onResult needs a non-null
                // callback.
                resultCallback.onError(new Exception(errorMsg));
            }

            @Override
            public void onSuccess(BaseJsonBean<PaymentListDataBean> bean) {
                Map<String, Object> dataMap = new HashMap<>();
                // Only code 10000 returns the list; any other code goes to onError with the bean's
                // message.
                if (bean.getCode() == 10000) {
                    dataMap.put("dataList", bean.getData().getList());
                    resultCallback.onSuccess(dataMap);
                } else {
                    resultCallback.onError(new Exception(bean.getMsg()));
                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }
}
