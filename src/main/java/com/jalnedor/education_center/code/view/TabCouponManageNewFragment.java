/*
 * Shows coupons as a vertical paged list and opens a detail or gift screen for a tapped coupon.
 * The base list fragment gets its adapter and layout from the create methods and takes this
 * fragment as its loader, so each page request lands in onResult. onResult queries
 * CouponRepository with the current filter and answers the base list's callback with either a
 * "dataList" map or an error. setRequestBean swaps the filter and reloads the list, so later page
 * loads use the new filter.
 */
package com.jalnedor.education_center.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.code.adapter.CouponManageListNewAdapter;
import com.jalnedor.education_center.code.bean.CouponBean;
import com.jalnedor.education_center.code.bean.CouponListBean;
import com.jalnedor.education_center.code.bean.request.CouponListRequestBean;
import com.jalnedor.education_center.code.view.coupon.CouponDetailActivity;
import com.jalnedor.education_center.code.view.coupon.GiftCouponActivity;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.education.repository.CouponRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabCouponManageNewFragment extends BaseListFragment<CouponBean> implements ResultListener {

    /**
     * Created lazily on the first page request and reused for every request after that.
     */
    public CouponRepository repository;
    /**
     * Filter sent with every page request; it is null until setRequestBean is called and is passed
     * on as it is.
     */
    public CouponListRequestBean requestBean;

    /**
     * The arguments are an empty bundle, and nothing here reads start parameters from it.
     */
    public static TabCouponManageNewFragment newInstance() {
        Bundle args = new Bundle();

        TabCouponManageNewFragment fragment = new TabCouponManageNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<CouponBean> list) {
        return new CouponManageListNewAdapter(list);
    }

    @Override
    public ResultListener getLoader() {
        return this;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        // The cast of mAdapter to CouponManageListNewAdapter further down holds because
        // createAdapter returns only that type.
        super.initListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes mDataList, and a null entry there opens nothing.
                CouponBean bean = mDataList.get(position);
                if (bean != null) {
                    Intent intent = new Intent(mContext, CouponDetailActivity.class);
                    // The id is passed in its String form, so an id of 42 arrives as "42".
                    intent.putExtra("key_enter_params_coupon_id", String.valueOf(bean.getId()));
                    startActivity(intent);
                }
            }
        });

        ((CouponManageListNewAdapter) mAdapter).setListener(new CouponManageListNewAdapter.OnGiftClickListener() {
            @Override
            public void onGiftClick(int position) {
                CouponBean bean = mDataList.get(position);
                if (bean != null) {
                    Intent intent = new Intent(mContext, GiftCouponActivity.class);
                    // The whole bean goes into the intent, so CouponBean must be a type putExtra
                    // accepts, such as Serializable or Parcelable.
                    intent.putExtra("key_enter_params_bean", bean);
                    startActivity(intent);
                }
            }
        });
    }

    public void setRequestBean(CouponListRequestBean requestBean) {
        this.requestBean = requestBean;
        // Reloads the list at once so the new filter takes effect.
        refresh(true, false);
    }

    @Override
    public void onResult(int pageIndex, int pageSize, ResultCallback callback) {
        if (repository == null) {
            repository = new CouponRepository();
        }
        // The page size is passed before the page index, the reverse of onResult's parameter
        // order.
        repository.getCouponList(pageSize, pageIndex, requestBean, new DataCallback<BaseJsonBean<CouponListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CouponListBean> data) {
                // Only code 10000 is treated as success; any other code becomes an Exception
                // carrying the response's message.
                if (data.getCode() == 10000) {
                    CouponListBean listBean = data.getData();
                    Map<String, Object> map = new HashMap<>();
                    // The page's items are handed back under the "dataList" key, the only entry in
                    // the map.
                    map.put("dataList", listBean.getList());

                    callback.onSuccess(map);
                } else {
                    Exception exception = new Exception(data.getMsg());
                    callback.onError(exception);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request is reported like a rejected response, as an Exception carrying
                // the failure message.
                Exception exception = new Exception(message);
                callback.onError(exception);
            }
        });
    }
}
