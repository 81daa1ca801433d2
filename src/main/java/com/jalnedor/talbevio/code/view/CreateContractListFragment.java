/*
 * Shows a paged list of entries that each carry a member and a course, with a row tap leading to
 * the contract creation screen. Pages come from onResult, which queries ContractRepository with
 * page size, page and the current screenBean filter and returns the rows under "dataList".
 * onChanged swaps the filter and refreshes the list.
 */
package com.jalnedor.talbevio.code.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.talbevio.code.adapter.NeedCreateContractListAdapter;
import com.jalnedor.talbevio.code.bean.NeedCreateContractBean;
import com.jalnedor.talbevio.code.bean.screen.AgreeListScreenBean;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;

import talbevio.model.ContractRepository;
import app.callback.ObjectCallback;
import app.callback.ObjectListener;
import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同管理-需创建合同列表
 */
public class CreateContractListFragment extends BaseListFragment<NeedCreateContractBean> implements ResultListener, ObjectListener {

    /**
     * Created on the first page request and reused afterwards.
     */
    public ContractRepository contractApi;
    /**
     * Null until onChanged delivers an AgreeListScreenBean; passed unchanged to every page
     * request.
     */
    public AgreeListScreenBean screenBean;

    public static CreateContractListFragment newInstance() {
        Bundle bundle = new Bundle();
        CreateContractListFragment fragment = new CreateContractListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<NeedCreateContractBean> agreementBeanList) {
        return new NeedCreateContractListAdapter(agreementBeanList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        ((NeedCreateContractListAdapter) listAdapter).setClickListener(new ObjectCallback() {
            @Override
            public void invoke(Object obj) {
                int pos = (int) obj;
                NeedCreateContractBean bean = dataList.get(pos);
                CreateContractActivity.launch(context, bean);
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public void onResult(int page, int pageSize, final ResultCallback resultCallback) {
        if (contractApi == null) {
            contractApi = new ContractRepository();
        }

        // pageSize comes before page in this call.
        contractApi.loadNeedCreateContracts(pageSize, page, screenBean, new DataCallback<BaseJsonBean<BaseListBean<NeedCreateContractBean>>>() {
            @Override
            public void onFailure(String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Exception(msg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<NeedCreateContractBean>> data) {
                // A null response yields onSuccess(null); a response without list data reports its
                // server message through onError.
                Map<String, Object> map = null;
                if (data != null) {
                    BaseListBean<NeedCreateContractBean> result = data.getData();
                    if (result == null) {
                        if (resultCallback != null) {
                            resultCallback.onError(new Exception(data.getMsg()));
                        }
                        return;
                    }
                    map = new HashMap<>();
                    // The rows go back under "dataList", the key the success map uses.
                    map.put("dataList", result.getList());
                }

                if (resultCallback != null) {
                    resultCallback.onSuccess(map);
                }
            }
        });
    }

    /**
     * Only an AgreeListScreenBean replaces the filter, yet every call refreshes the list.
     */
    @Override
    public void onChanged(Object data) {
        if (data instanceof AgreeListScreenBean) {
            this.screenBean = (AgreeListScreenBean) data;
        }
        refreshData(true, false);
    }
}
