/*
 * Shows a vertical list of TikTokShareBean entries and lets each row be shared. The base list
 * fragment obtains its data through onResult, and this class acts as its own ResultListener.
 * onResult fetches the list from PersonCheckApi and hands it back in a map, or reports an error
 * through the callback. A tap on a row's share button builds ShareManager parameters from that
 * row's bean and starts sharing from the hosting activity.
 */
package com.jalnedor.education_center.code.view.personcheck;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.TikTokShareBean;
import com.jalnedor.education_center.code.view.personcheck.adapter.ShareListAdapter;

import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.education.repository.PersonCheckApi;
import app.module.share.core.ShareManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TikTokShareListFragment extends BaseListFragment<TikTokShareBean> implements ResultListener {

    /**
     * Created on the first onResult call and reused for later loads.
     */
    public PersonCheckApi personCheckApi;

    public static TikTokShareListFragment newInstance() {
        Bundle args = new Bundle();
        TikTokShareListFragment fragment = new TikTokShareListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<TikTokShareBean> data) {
        return new ShareListAdapter(data);
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }


    /**
     * On code 10000 the fetched list is handed back in a single-entry map under the key dataList.
     * Any other code, or a transport failure, is wrapped in an Exception carrying the message and
     * passed to callback.onError.
     */
    @Override
    public void onResult(int whatPage, int lastId, final ResultCallback callback) {
        if (personCheckApi == null) {
            this.personCheckApi = new PersonCheckApi();
        }

        personCheckApi.getTikTokShareList(new DataCallback<BaseJsonBean<List<TikTokShareBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<List<TikTokShareBean>> jBean) {
                if (jBean.getCode() == 10000) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("dataList", jBean.getData());
                    callback.onSuccess(map);
                } else {
                    callback.onError(new Exception(jBean.getMsg()));
                }
            }

            @Override
            public void onFailure(String error) {
                callback.onError(new Exception(error));
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Registered after super.initView() so that the adapter already exists. Only clicks on
        // btn_share_tiktok are handled, and a null bean at the clicked position is skipped.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId()==R.id.btn_share_tiktok){
                    TikTokShareBean bean = dataList.get(position);
                    if (bean == null) {
                        return;
                    }
                    // Parameters are built from the bean's url, description, title and image, in
                    // that order, and the share is started with the fragment's activity via
                    // requireActivity().
                    ShareManager.ShareParams shareParams = new ShareManager.ShareParams(bean.url,
                            bean.description,
                            bean.title,
                            bean.image);
                    ShareManager.getInstance().share(requireActivity(),shareParams);
                }
            }
        });
    }
}
