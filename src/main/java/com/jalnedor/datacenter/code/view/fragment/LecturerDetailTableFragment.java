/*
 * Shows a lecturer detail table whose rows come from a DataCenterRepository and are narrowed by a
 * filter screen. openScreen starts DepartmentScreenActivity in its LecturerDetail mode, and
 * onActivityResult takes the filter the screen returns, completes its time range and passes it to
 * fetchData. Requests reach loadTableData because getRequester returns this fragment, and that
 * method forwards the repository result to the given ResultCallback.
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
import com.jalnedor.datacenter.code.bean.table.LecturerDetailTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class LecturerDetailTableFragment extends BaseTableFragment<LecturerDetailTableBean> implements TableDataSource {

    public static final int requestCode = 1842; //请求码

    public static LecturerDetailTableFragment newInstance() {
        Bundle args = new Bundle();
        LecturerDetailTableFragment fragment = new LecturerDetailTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.LecturerDetail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The class name is needed because the requestCode parameter hides the static constant; a
        // result with any other code, or one that is not OK, gets no handling after the super
        // call.
        if (requestCode == LecturerDetailTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // These checks mirror a one-sided range: if only the start is set, the end
                    // becomes a copy of it, and if only the end is set, the start copies it.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // When the screen returned no times at all, both fields fall back to the
                    // current screenRequest, so the range that was already shown is kept.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // If the intent carries no filter bean, the query runs again with the existing
                    // screenRequest; if the intent itself is null, no reload happens.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // The repository is built lazily on the first load and then shared through the inherited
        // requester field.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getLecturerDetailTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<LecturerDetailTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<LecturerDetailTableBean>> response) {
                // A response counts as success only when its code equals 10000, and then its data
                // is handed on; otherwise the message is wrapped in an Exception, and a null
                // callback receives neither result.
                if (response.getCode() == 10000) {
                    BaseListBean<LecturerDetailTableBean> data = response.getData();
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
