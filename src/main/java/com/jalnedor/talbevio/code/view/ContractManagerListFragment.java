/*
 * Shows a paged list of contracts and lets the user open either a contract's detail screen or its
 * document in a web view. The base list fragment gets its pages from onResult. That method queries
 * ContractRepository with the page number, page size and the current screenBean filter, and hands
 * the rows back under "dataList". A new filter arrives through onChanged, is stored in screenBean
 * and triggers a refresh, so later pages use it too.
 */
package com.jalnedor.talbevio.code.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.talbevio.code.adapter.ContractManageListAdapter;
import com.jalnedor.talbevio.code.bean.AgreementBean;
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
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同管理-合同列表
 */
public class ContractManagerListFragment extends BaseListFragment<AgreementBean> implements ResultListener, ObjectListener {

    /**
     * Created lazily on the first page request and reused for later pages.
     */
    public ContractRepository contractApi;
    /**
     * Filter sent with every page request; null until onChanged first receives an
     * AgreeListScreenBean.
     */
    public AgreeListScreenBean screenBean;

    public static ContractManagerListFragment newInstance() {
        Bundle bundle = new Bundle();
        ContractManagerListFragment fragment = new ContractManagerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<AgreementBean> agreementBeanList) {
        return new ContractManageListAdapter(agreementBeanList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        ((ContractManageListAdapter) listAdapter).setClickListener(new ObjectCallback() {
            @Override
            public void invoke(Object obj) {
                // Expects an Integer; any other value makes this cast throw.
                int pos = (int) obj;
                final AgreementBean bean = dataList.get(pos);
                if (bean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ENTER_PARAMS_TITLE", bean.memberContractSubject);
                    bundle.putString("ENTER_PARAMS_URL", bean.memberContractUrl);
                    RouterNavigator.getInstance().navigateWithBundle(context, "/staff_module/WebViewActivity", bundle);
                }
            }
        });

        // A tap on the row itself opens the detail screen instead.
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AgreementBean bean = dataList.get(position);
                if (bean != null) {
                    AgreementDetailActivity.launch(context, bean);
                }
            }
        });
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    /**
     * The repository takes pageSize before page, the reverse of this method's parameters.
     */
    @Override
    public void onResult(int page, int pageSize, final ResultCallback resultCallback) {

        if (contractApi == null) {
            contractApi = new ContractRepository();
        }
        contractApi.loadAgreements(pageSize, page, screenBean, new DataCallback<BaseJsonBean<BaseListBean<AgreementBean>>>() {
            @Override
            public void onFailure(String msg) {
                if (resultCallback != null) {
                    resultCallback.onError(new Exception(msg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<AgreementBean>> data) {
                // If the response is null, map stays null and onSuccess gets null; if only the
                // inner list is null, the server message goes to onError instead.
                Map<String, Object> map = null;
                if (data != null) {
                    BaseListBean<AgreementBean> result = data.getData();
                    if (result == null) {
                        if (resultCallback != null) {
                            resultCallback.onError(new Exception(data.getMsg()));
                        }
                        return;
                    }
                    map = new HashMap<>();
                    // The success map carries the rows under the "dataList" key.
                    map.put("dataList", result.getList());
                }
                if (resultCallback != null) {
                    resultCallback.onSuccess(map);
                }
            }
        });
    }

    /**
     * Only an AgreeListScreenBean replaces the filter, but any value triggers a refresh with
     * whatever filter is current.
     */
    @Override
    public void onChanged(Object data) {
        if (data instanceof AgreeListScreenBean) {
            this.screenBean = (AgreeListScreenBean) data;
        }
        refreshData(true, false);
    }
}
