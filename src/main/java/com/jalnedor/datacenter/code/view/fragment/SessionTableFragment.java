/*
 * Shows the session table: filters come from DepartmentScreenActivity in its Session mode, and
 * rows come from a DataCenterRepository. onActivityResult accepts only this class's request code
 * with an OK result, fills in any missing time bound, and then calls fetchData. getRequester
 * returns this fragment, so loadTableData handles the load, asking the repository for session rows
 * and reporting the list or the failure message to the ResultCallback.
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
import com.jalnedor.datacenter.code.bean.table.SessionTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class SessionTableFragment extends BaseTableFragment<SessionTableBean> implements TableDataSource {

    public static final int requestCode = 2178; //请求码

    public static SessionTableFragment newInstance() {
        Bundle args = new Bundle();
        SessionTableFragment fragment = new SessionTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.Session);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static field has to be named through the class because the parameter hides it;
        // results from other request codes, or that are not OK, are left to the super call only.
        if (requestCode == SessionTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // A filter with only a start time gets an end equal to that start, and the
                    // next check copies a lone end time back to the start, so a half-filled range
                    // always becomes a one-point range.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // These two fallbacks fire together, only when the screen returned no times,
                    // and restore the range from the current screenRequest.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // The intent held no filter bean, so the current screenRequest is reloaded; a
                    // null intent triggers no load at all.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // The repository is created on demand and kept in the inherited requester field, so it is
        // built only once.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getSessionTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<SessionTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SessionTableBean>> response) {
                // Data is passed on only for code 10000; any other code is reported as an
                // Exception made from the response message, and nothing is reported if the
                // callback is null.
                if (response.getCode() == 10000) {
                    BaseListBean<SessionTableBean> data = response.getData();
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
