/*
 * Shows a paged list of check-in records, filtered by a request object that refreshWithRequest
 * replaces before each reload. onResult fetches a page from the check-in repository and hands its
 * list to the base class under the "dataList" key. A tap on a row opens the check-in detail.
 * Adapter callbacks open an image viewer for the row's proof images or the screen for changing its
 * group number.
 */
package com.jalnedor.education_center.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.code.adapter.SignManageListNewAdapter;
import com.jalnedor.education_center.code.bean.CheckInBean;
import com.jalnedor.education_center.code.bean.CheckInListBean;
import com.jalnedor.education_center.code.bean.request.CheckListRequestBean;
import com.jalnedor.education_center.code.view.sign.ModifyGroupNumActivity;
import com.jalnedor.education_center.code.view.sign.SignDetailActivity;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.education.repository.CheckInRepository;
import app.router2.RouterNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到管理列表
 */
public class TabSignManageNewFragment extends BaseListFragment<CheckInBean> implements ResultListener {

    /**
     * Filter passed with each page request; it stays null until refreshWithRequest sets it.
     */
    public CheckListRequestBean checkListRequest;
    /**
     * Created lazily on the first page load and reused after that.
     */
    public CheckInRepository signApi;

    public static TabSignManageNewFragment newInstance() {
        Bundle args = new Bundle();
        TabSignManageNewFragment fragment = new TabSignManageNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<CheckInBean> data) {
        return new SignManageListNewAdapter(data);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // A tap on a row opens the check-in detail with the whole bean as an extra.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CheckInBean item = (CheckInBean) mDataList.get(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, SignDetailActivity.class);
                    intent.putExtra("key_enter_params_bean", item);
                    startActivity(intent);
                }
            }
        });

        ((SignManageListNewAdapter) mAdapter).setListener(new SignManageListNewAdapter.OnSignActionListener() {
            @Override
            public void onVoucherClick(int position) {
                CheckInBean item = (CheckInBean) mDataList.get(position);
                if (item != null) {
                    // Nothing happens when the row is null or its proof path is empty.
                    String proofPath = item.getProofPath();
                    if (!TextUtils.isEmpty(proofPath)) {
                        // The proof path may hold several comma-separated image paths
                        ArrayList<String> images = new ArrayList<>();
                        // For example, "a.jpg,b.jpg" becomes two entries, while "a.jpg," gives one
                        // entry, because split drops trailing empty strings. A path with no comma
                        // is added as a single entry.
                        if (proofPath.contains(",")) {
                            String[] strings = proofPath.split(",");
                            images.addAll(Arrays.asList(strings));
                        } else {
                            images.add(proofPath);
                        }

                        // The viewer is opened by its route path and starts at the first image.
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("image_list", images);
                        bundle.putInt("currentPosition", 0);
                        RouterNavigator.getInstance().navigateWithBundle(mContext, "/common_module/LookImagesActivity", bundle);

                    }
                }
            }

            @Override
            public void onModifyGroupClick(int position) {
                CheckInBean item = (CheckInBean) mDataList.get(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, ModifyGroupNumActivity.class);
                    // The full bean is passed under the same key that the detail screen intent
                    // uses.
                    intent.putExtra("key_enter_params_bean", item);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Makes this fragment the page loader for the base class.
     */
    @Override
    public ResultListener getLoader() {
        return this;
    }

    /**
     * Stores the new filter, then reloads the list through the base class refresh.
     */
    public void refreshWithRequest(CheckListRequestBean checkListRequest) {
        this.checkListRequest = checkListRequest;
        refresh(true, false);
    }

    /**
     * Passes the page size before the page number. On code 10000 the page's list goes into a map
     * under "dataList". Any other code, or a network failure, ends in callback.onError with the
     * server message or the failure text.
     */
    @Override
    public void onResult(int page, int pageSize, ResultCallback callback) {
        if (signApi == null) {
            signApi = new CheckInRepository();
        }
        signApi.getCheckInList(pageSize, page, checkListRequest, new DataCallback<BaseJsonBean<CheckInListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CheckInListBean> bean) {
                if (bean.getCode() == 10000) {
                    CheckInListBean data = bean.getData();
                    Map<String, Object> map = new HashMap<>();
                    map.put("dataList", data.getList());
                    callback.onSuccess(map);
                } else {
                    callback.onError(new Exception(bean.getMsg()));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onError(new Exception(errMsg));
            }
        });
    }

}
