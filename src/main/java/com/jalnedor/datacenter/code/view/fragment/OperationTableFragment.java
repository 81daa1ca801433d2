/*
 * Shows the operation table: it opens DepartmentScreenActivity in its OperationCenter mode to pick
 * a filter, and loads rows from a DataCenterRepository. onActivityResult takes the filter returned
 * under this class's request code, fills in missing times, and passes it to fetchData; a result
 * with no filter reloads the current screenRequest. getRequester returns this fragment, so
 * loadTableData is the method that queries the repository and reports the result to a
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
import com.jalnedor.datacenter.code.bean.table.OperationTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class OperationTableFragment extends BaseTableFragment<OperationTableBean> implements TableDataSource {

    public static final int requestCode = 2179; //请求码

    public static OperationTableFragment newInstance() {
        Bundle args = new Bundle();
        OperationTableFragment fragment = new OperationTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.OperationCenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comparison needs the class-qualified constant because the requestCode parameter
        // hides it; other codes and non-OK results are passed over.
        if (requestCode == OperationTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // An open-ended filter is closed on itself: a start-only filter gets that
                    // value as its end, and the following check copies an end-only value back to
                    // the start.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // Both times are still empty only when the screen returned none, and then each
                    // one is taken from the current screenRequest so the previous range is kept.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // No filter bean came back, so the table is reloaded with the current
                    // screenRequest; a null intent leads to neither branch.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // The repository is lazily built on the first load and kept for reuse in the inherited
        // requester field.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getOperationTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<OperationTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<OperationTableBean>> response) {
                // The data is forwarded only when the code is 10000; any other code reports the
                // response message as an Exception, and a null callback silently drops either
                // outcome.
                if (response.getCode() == 10000) {
                    BaseListBean<OperationTableBean> data = response.getData();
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
