/*
 * Lists course reservations page by page and lets the user open a reservation's detail or start
 * changing it. The base list fragment gets its adapter and vertical layout from the create methods
 * and uses this fragment as its loader, so every page request reaches onResult. onResult asks
 * ReserveRepository for that page under the current screen filter and reports either a map with
 * "dataList" or an error. setScreenBean stores a new filter and refreshes the list. The edit
 * screen receives a parameter bean built from the chosen item rather than the item itself.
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
import com.jalnedor.education_center.code.adapter.ReserveCourseListNewAdapter;
import com.jalnedor.education_center.code.bean.ReserveItemBean;
import com.jalnedor.education_center.code.bean.ReserveListBean;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;
import com.jalnedor.education_center.code.view.reserve.ModifyReserveActivity;
import com.jalnedor.education_center.code.view.reserve.detail.ReserveCourseDetailActivity;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.education.repository.ReserveRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabReserveCourseNewFragment extends BaseListFragment<ReserveItemBean> implements ResultListener {

    /**
     * Made on the first page request, then kept and reused.
     */
    public ReserveRepository repository;
    /**
     * Screening filter for every page load; it stays null until setScreenBean runs.
     */
    public ReserveScreenBean screenBean;

    /**
     * Hands over an empty argument bundle, from which nothing is read back here.
     */
    public static TabReserveCourseNewFragment newInstance() {
        Bundle args = new Bundle();

        TabReserveCourseNewFragment fragment = new TabReserveCourseNewFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<ReserveItemBean> list) {
        return new ReserveCourseListNewAdapter(list);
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
        // The cast to ReserveCourseListNewAdapter further down holds because createAdapter returns
        // only that type.
        super.initListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item at the tapped position is sent whole to the detail screen, so
                // ReserveItemBean must be a type putExtra accepts, such as Serializable or
                // Parcelable.
                ReserveItemBean bean = mDataList.get(position);
                Intent intent = new Intent(mContext, ReserveCourseDetailActivity.class);
                intent.putExtra("key_enter_params_bean", bean);
                startActivity(intent);
            }
        });

        ((ReserveCourseListNewAdapter) mAdapter).setListener(new ReserveCourseListNewAdapter.OnModifyReserveListener() {
            @Override
            public void onModifyClick(int position) {
                ReserveItemBean bean = mDataList.get(position);
                // A null entry at the tapped position opens nothing.
                if (bean != null) {
                    Intent intent = new Intent(mContext, ModifyReserveActivity.class);
                    // Only six fields of the item are copied into a separate parameter bean for
                    // the edit screen.
                    ModifyReserveActivity.EnterParamsBean enterParamsBean = new ModifyReserveActivity.EnterParamsBean();
                    // The start time is taken from the item's creation time.
                    enterParamsBean.setStartTime(bean.getCreateTime());
                    enterParamsBean.setMemberMobile(bean.getMemberMobile());
                    enterParamsBean.setCourseId(bean.getCourseId());
                    enterParamsBean.setMemberNo(bean.getMemberNo());
                    enterParamsBean.setCourseSessionName(bean.getCourseSessionName());
                    enterParamsBean.setSignNo(bean.getSignNo());
                    // The extra key matches the one the item click uses, but here the value is the
                    // parameter bean, not the list item.
                    intent.putExtra("key_enter_params_bean", enterParamsBean);
                    startActivity(intent);
                }
            }
        });
    }

    public void setScreenBean(ReserveScreenBean screenBean) {
        this.screenBean = screenBean;
        // Reloads the list at once so the new filter takes effect.
        refresh(true, false);
    }

    @Override
    public void onResult(int pageIndex, int pageSize, ResultCallback callback) {
        if (repository == null) {
            repository = new ReserveRepository();
        }

        // The page size is passed before the page index, the opposite of onResult's own order.
        repository.loadReserveList(pageSize, pageIndex, screenBean, new DataCallback<BaseJsonBean<ReserveListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<ReserveListBean> data) {
                // Only code 10000 counts as success; any other code turns the response's message
                // into the error sent to the callback.
                if (data.getCode() == 10000) {
                    ReserveListBean listBean = data.getData();
                    Map<String, Object> map = new HashMap<>();

                    // The items travel back under "dataList", the only key in the map.
                    map.put("dataList", listBean.getList());
                    callback.onSuccess(map);
                } else {
                    Exception exception = new Exception(data.getMsg());
                    callback.onError(exception);
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed request becomes an Exception with its message and reaches the callback
                // the same way a rejected response does.
                Exception exception = new Exception(message);
                callback.onError(exception);
            }
        });
    }
}
