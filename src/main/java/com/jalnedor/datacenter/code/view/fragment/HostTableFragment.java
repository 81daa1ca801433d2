/*
 * Shows a host table whose rows come from a DataCenterRepository and are narrowed by a filter
 * screen. openScreen starts DepartmentScreenActivity, and its OK result comes back to
 * onActivityResult, which fills in any missing start or end time and passes the filter to
 * fetchData. getRequester returns this fragment as the TableDataSource, and its loadTableData
 * makes the repository call and reports the outcome through a ResultCallback.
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
import com.jalnedor.datacenter.code.bean.table.HostTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class HostTableFragment extends BaseTableFragment<HostTableBean> implements TableDataSource {

    public static final int requestCode = 2164; //请求码

    public static HostTableFragment newInstance() {
        Bundle args = new Bundle();
        HostTableFragment fragment = new HostTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.Host);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode parameter hides the static field, so the class name is needed to reach
        // the constant; other codes or a cancelled screen are ignored after the super call.
        if (requestCode == HostTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // A filter with only a start time gets that same value as its end, which gives
                    // a one-point range; the next check does the reverse for a filter with only an
                    // end.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // After the mirroring, both times are either set or both empty, so these two
                    // fallbacks fire together and take the range from the current screenRequest.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // With no filter bean, the current screenRequest is used again; a null intent
                    // skips both paths and nothing reloads.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // The repository is created on first use and kept in the inherited field, so later loads
        // reuse it.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getHostTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<HostTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<HostTableBean>> response) {
                // Only code 10000 passes the list on; any other code becomes an Exception carrying
                // the response message, and with a null callback both outcomes are dropped.
                if (response.getCode() == 10000) {
                    BaseListBean<HostTableBean> data = response.getData();
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(response.getMsg()));
                    }
                }
            }
        });
    }

    @Override
    public TableDataSource getRequester() {
        return this;
    }
}
