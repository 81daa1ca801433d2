/*
 * Shows the service table, with its filter chosen in DepartmentScreenActivity's Service mode and
 * its rows fetched from a DataCenterRepository. The screen's OK result arrives in
 * onActivityResult, which completes the filter's time range before calling fetchData, or reloads
 * the current screenRequest if no filter was returned. This fragment is its own TableDataSource
 * through getRequester, and loadTableData turns the repository response into a success or an error
 * on the ResultCallback.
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
import com.jalnedor.datacenter.code.bean.table.ServiceTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class ServiceTableFragment extends BaseTableFragment<ServiceTableBean> implements TableDataSource {

    public static final int requestCode = 2180; //请求码

    public static ServiceTableFragment newInstance() {
        Bundle args = new Bundle();
        ServiceTableFragment fragment = new ServiceTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.Service);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Because the requestCode parameter hides the static field, the class name is used to
        // reach the constant; any other code, or a result that is not OK, is ignored.
        if (requestCode == ServiceTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // When only one end of the range was chosen, its value is copied to the other,
                    // so a lone start or a lone end becomes a one-point range.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // After that mirroring, both fields are empty only together, and in that case
                    // the range is taken over from the current screenRequest.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // If the screen returned without a filter bean, the existing screenRequest is
                    // loaded again; a null intent does nothing.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // On the first call the repository is created and stored in the inherited field, and later
        // calls reuse it.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getServiceTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<ServiceTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<ServiceTableBean>> response) {
                // Code 10000 is the only one whose data reaches onSuccess; every other code
                // produces an Exception holding the response message, and a null callback means
                // neither is delivered.
                if (response.getCode() == 10000) {
                    BaseListBean<ServiceTableBean> data = response.getData();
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
