/*
 * Shows the share data table, filtered through DepartmentScreenActivity's ShareData mode and
 * loaded from a DataCenterRepository. When the screen finishes with this class's request code,
 * onActivityResult makes sure the returned filter has both a start and an end time and passes it
 * to fetchData; if no filter came back, it reloads the current screenRequest. getRequester hands
 * out this fragment, so loadTableData answers requests and forwards the repository outcome to a
 * ResultCallback.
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
import com.jalnedor.datacenter.code.bean.table.ShareTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class ShareTableFragment extends BaseTableFragment<ShareTableBean> implements TableDataSource {

    public static final int requestCode = 2167; //请求码

    public static ShareTableFragment newInstance() {
        Bundle args = new Bundle();
        ShareTableFragment fragment = new ShareTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.ShareData);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The requestCode parameter hides the static field, so the constant is reached through the
        // class name; a different code or a result that is not OK is skipped.
        if (requestCode == ShareTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // Each missing bound is copied from the bound that was given, so choosing only
                    // a start, or only an end, still yields a complete range that starts and ends
                    // on that one value.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // When neither time was chosen, both fields remain empty here and are filled
                    // from the current screenRequest, keeping the previous range.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // A null filter bean reloads the existing screenRequest, while a null intent
                    // is ignored.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // The repository is built on the first load and kept in the inherited field for later
        // loads.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getShareTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<ShareTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<ShareTableBean>> response) {
                // Code 10000 is the only value that sends the data on; any other code sends the
                // response message as an Exception, and a null callback drops both outcomes.
                if (response.getCode() == 10000) {
                    BaseListBean<ShareTableBean> data = response.getData();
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
