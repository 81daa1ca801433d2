/*
 * Shows a paged list of PersonCheckInfo rows inside BaseListFragment. The base class asks onResult
 * for each page, and onResult fetches it through PersonCheckApi with the current request, then
 * returns the rows in a map under "dataList". The filter panel reaches this fragment through
 * onChanged, which replaces the request used by later page loads and starts a reload. Tapping a
 * row opens PersonCheckDetailActivity with that row's memberNo.
 */
package com.jalnedor.education_center.code.view.personcheck;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.education_center.code.bean.personcheck.PersonCheckInfo;
import com.jalnedor.education_center.code.bean.request.PersonCheckRequest;
import com.jalnedor.education_center.code.view.personcheck.adapter.PersonCheckListAdapter;
import com.jalnedor.education_center.code.view.personcheck.detail.PersonCheckDetailActivity;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ObjectListener;
import app.callback.ResultCallback;
import app.education.repository.PersonCheckApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 诊断信息: the members' diagnoses, page by page, under the filter the centre's filter panel sends;
 * a tap on a row opens the member's diagnosis detail.
 */
public class PersonCheckListFragment extends BaseListFragment<PersonCheckInfo> implements ResultListener, ObjectListener {

    public PersonCheckApi personCheckApi = new PersonCheckApi();

    /**
     * Filter sent with every page request. It starts empty, and in this file it is only replaced
     * as a whole, by onChanged.
     */
    public PersonCheckRequest request = new PersonCheckRequest();

    public static PersonCheckListFragment newInstance() {
        PersonCheckListFragment fragment = new PersonCheckListFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<PersonCheckInfo> data) {
        return new PersonCheckListAdapter(data);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public void setListener() {
        // The row's memberNo is all the detail screen receives; the detail screen loads everything
        // else itself.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            PersonCheckInfo info = dataList.get(position);
            PersonCheckDetailActivity.start(context, info.memberNo);
        });
    }

    @Override
    public void onResult(int pageSize, int pageNo, final ResultCallback callback) {
        // The API takes the page number before the page size, which is the reverse of onResult's
        // parameter order.
        personCheckApi.getPersonCheckList(pageNo, pageSize, request, new DataCallback<BaseJsonBean<BaseListBean<PersonCheckInfo>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<PersonCheckInfo>> jBean) {
                // Only code 10000 counts as success; any other code becomes an error carrying the
                // server's message. A success with null data still calls onSuccess, with a map
                // that has no "dataList" entry.
                if (jBean.getCode() == 10000) {
                    Map<String, Object> map = new HashMap<>();
                    if (jBean.getData() != null) {
                        map.put("dataList", jBean.getData().getList());
                    }
                    callback.onSuccess(map);
                } else {
                    callback.onError(new Exception(jBean.getMsg()));
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures and server error codes both end in callback.onError, so the
                // base list handles them the same way.
                callback.onError(new Exception(error));
            }
        });
    }

    /** The filter panel's PersonCheckRequest replaces the filter and reloads the first page. */
    @Override
    public void onChanged(Object o) {
        if (o instanceof PersonCheckRequest) {
            request = (PersonCheckRequest) o;
            loadData(true, true);
        }
    }
}
