/*
 * Shows a paged list of supplementary orders for the current memberId, loaded through
 * ReceiveMoneyRepository. getLoader returns this fragment as the ResultListener, so its onResult
 * fetches each page and hands the list back in a map under "dataList". setMemberId stores the
 * filter and calls refresh, so every member change reloads. Tapping a row opens
 * OrderPayDetailActivity with that row's bean.
 */
package com.jalnedor.staff_module.code.view.collectmoney;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.view.collectmoney.adapter.SupplementListNewAdapter;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ObjectCallback;
import app.callback.ResultCallback;
import app.course.api.ReceiveMoneyRepository;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupplementOrderFragment extends BaseListFragment<SupplementBean> implements ResultListener {

    /**
     * Null until setMemberId is first called; it is sent as-is with each page request.
     */
    public String memberId;

    public static SupplementOrderFragment newInstance() {
        Bundle bundle = new Bundle();
        SupplementOrderFragment fragment = new SupplementOrderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<SupplementBean> list) {
        return new SupplementListNewAdapter((dataList));
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        ((SupplementListNewAdapter) adapter).setListener(new ObjectCallback() {
            @Override
            public void invoke(Object data) {
                // Rows whose callback data is not a SupplementBean are ignored; otherwise the bean
                // is passed to the detail page under "enter_params_bean".
                if (!(data instanceof SupplementBean)) return;
                SupplementBean tempBean = (SupplementBean) data;
                Intent intent = new Intent(context, OrderPayDetailActivity.class);
                intent.putExtra("enter_params_bean", tempBean);
                startActivity(intent);
            }
        });

    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
        // Reloads on every call, even when the id has not changed.
        refresh(true, false);
    }

    public ReceiveMoneyRepository orderApi;

    @Override
    public void onResult(int pageNo, int pageSize, ResultCallback callback) {
        // The repository is created lazily on the first page request and reused for later pages.
        if (orderApi == null) {
            orderApi = new ReceiveMoneyRepository();
        }
        // The repository takes pageSize before pageNo, the reverse of onResult's parameter order.
        orderApi.getSupplementPage(pageSize, pageNo, memberId, new DataCallback<BaseJsonBean<BaseListBean<SupplementBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SupplementBean>> data) {
                // Only code 10000 counts as success. Any other code becomes an error carrying the
                // server's message, so the list shows a failure rather than empty data.
                if (data.getCode() == 10000) {
                    BaseListBean<SupplementBean> baseListBean = data.getData();
                    Map map = new HashMap<>();
                    // The page's list is returned in a map under "dataList", the key the result
                    // callback reads.
                    map.put("dataList", baseListBean.getList());
                    callback.onSuccess(map);
                } else {
                    callback.onError(new Exception(data.getMsg()));
                }
            }
        });
    }

    @Override
    public ResultListener getLoader() {
        return this;
    }

}
