/*
 * Same flow as the branch performance table, but with BranchTurnoverTableBean rows from
 * getBranchTurnoverTable and request code 2176 for DepartmentScreenActivity in its BranchTurnover
 * mode. A screen result has its empty dates filled first from each other and then from
 * screenRequest. It is fetched with isForce true, so the stored range is kept for later fallbacks.
 */
package com.jalnedor.datacenter.code.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.datacenter.code.bean.DepartmentScreenEnterType;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;
import com.jalnedor.datacenter.code.bean.table.BranchTurnoverTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.table.TableDataSource;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;

public class BranchTurnoverTableFragment extends BaseTableFragment<BranchTurnoverTableBean> implements TableDataSource {
    /**
     * Request code used both to launch the screen and to match its result in onActivityResult.
     */
    public static final int SCREEN_REQUEST_CODE = 2176;

    public static BranchTurnoverTableFragment newInstance() {
        Bundle args = new Bundle();
        BranchTurnoverTableFragment fragment = new BranchTurnoverTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        // Launches the department screen in the BranchTurnover mode through the host activity.
        DepartmentScreenActivity.start(activity, SCREEN_REQUEST_CODE, DepartmentScreenEnterType.BranchTurnover);
    }

    @Override
    public TableDataSource getRequester() {
        return this;
    }

    /**
     * Acts only on code 2176 with RESULT_OK and non-null data. A missing screen bean reloads the
     * stored range.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCREEN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean requestBean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (requestBean != null) {
                    // A single date is mirrored, so an empty start with end E becomes E to E. When
                    // both are empty, the dates from screenRequest are used.
                    if (!TextUtils.isEmpty(requestBean.startTime) && TextUtils.isEmpty(requestBean.endTime)) {
                        requestBean.endTime = requestBean.startTime;
                    }
                    if (!TextUtils.isEmpty(requestBean.endTime) && TextUtils.isEmpty(requestBean.startTime)) {
                        requestBean.startTime = requestBean.endTime;
                    }
                    if (TextUtils.isEmpty(requestBean.startTime)) {
                        requestBean.startTime = screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(requestBean.endTime)) {
                        requestBean.endTime = screenRequest.endTime;
                    }
                    fetchData(requestBean, true);
                } else {
                    reload(screenRequest);
                }
            }
        }
    }
    /**
     * The repository is created on the first call. Code 10000 hands getData to onSuccess, and
     * other codes turn getMsg into an Exception passed to onError, unless the callback is null.
     */
    @Override
    public void loadTableData(TableScreenRequestBean requestBean, final ResultCallback callback) {
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getBranchTurnoverTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<BranchTurnoverTableBean>>>() {
            @Override
            public void onFailure(String error) {
                if(callback != null) {
                    callback.onError(new Exception(error));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<BranchTurnoverTableBean>> response) {
                if (response.getCode() == 10000) {
                    BaseListBean<BranchTurnoverTableBean> listBean = response.getData();
                    if(callback != null) {
                        callback.onSuccess(listBean);
                    }
                } else {
                    if(callback != null) {
                        callback.onError(new Exception(response.getMsg()));
                    }
                }
            }
        });
    }
}
