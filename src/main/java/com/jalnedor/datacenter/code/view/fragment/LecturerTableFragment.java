/*
 * Shows a lecturer table loaded from a DataCenterRepository and filtered through
 * DepartmentScreenActivity. openScreen starts that screen with this class's request code, and
 * onActivityResult takes the returned filter, makes its start and end times complete, and passes
 * it to fetchData. getRequester exposes the fragment as the TableDataSource, so loading goes
 * through loadTableData, which calls the repository's lecturer table query and reports the list or
 * an error.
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
import com.jalnedor.datacenter.code.bean.table.LecturerTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class LecturerTableFragment extends BaseTableFragment<LecturerTableBean> implements TableDataSource {

    public static final int requestCode = 2165; //请求码

    public static LecturerTableFragment newInstance() {
        Bundle args = new Bundle();
        LecturerTableFragment fragment = new LecturerTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        DepartmentScreenActivity.start(activity, requestCode, DepartmentScreenEnterType.Lecturer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The static constant has to be named through the class because the parameter shares its
        // name; results with any other code, or that are not OK, fall through unhandled.
        if (requestCode == LecturerTableFragment.requestCode && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                TableScreenRequestBean bean = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
                if (bean != null) {
                    // A single given time is copied to the empty side, so a filter holding only a
                    // start becomes the range from that start to the same value, and an end-only
                    // filter is handled the same way.
                    if (!TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = bean.startTime;
                    }
                    if (!TextUtils.isEmpty(bean.endTime) && TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = bean.endTime;
                    }
                    // These fallbacks only matter when both times came back empty, and then the
                    // range is taken from the current screenRequest.
                    if (TextUtils.isEmpty(bean.startTime)) {
                        bean.startTime = this.screenRequest.startTime;
                    }
                    if (TextUtils.isEmpty(bean.endTime)) {
                        bean.endTime = this.screenRequest.endTime;
                    }
                    fetchData(bean, true);
                } else {
                    // The screen sent back no filter bean, so the existing screenRequest is used
                    // to reload; a null intent skips this step as well.
                    reload(this.screenRequest);
                }
            }
        }
    }

    @Override
    public void loadTableData(final TableScreenRequestBean requestBean, final ResultCallback callback) {
        // The repository is created the first time data is needed and then kept in the requester
        // field inherited from the base fragment.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getLecturerTable(requestBean, new DataCallback<BaseJsonBean<BaseListBean<LecturerTableBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                if (callback != null) {
                    callback.onError(new Exception(errorMsg));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<LecturerTableBean>> response) {
                // Code 10000 is the only success case that passes data on; any other code is
                // turned into an Exception from the response message, and nothing is reported when
                // the callback is null.
                if (response.getCode() == 10000) {
                    BaseListBean<LecturerTableBean> data = response.getData();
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
