/*
 * Shows the staff check table. openScreen launches a department filter screen, and
 * onActivityResult takes the filter it returns, fills in any missing start or end time, and passes
 * it to fetchData. loadTableData asks a DataCenterRepository for the rows and reports the outcome
 * through a ResultCallback. The fragment is its own TableDataSource, so getRequester returns this
 * and the base table fragment calls back into loadTableData. The screenRequest, requester and
 * activity fields are inherited from BaseTableFragment and shared with it.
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
import com.jalnedor.datacenter.code.bean.table.StaffCheckTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class StaffCheckTableFragment extends BaseTableFragment<StaffCheckTableBean> implements TableDataSource {

    /**
     * Request code for the filter screen. onActivityResult ignores any result that carries a
     * different code.
     */
    public static final int REQUEST_CODE_STAFF_CHECK = 2168;

    public static StaffCheckTableFragment newInstance() {
        Bundle args = new Bundle();
        StaffCheckTableFragment fragment = new StaffCheckTableFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void openScreen() {
        // The StaffCheckIn enter type is what separates this launch from the supervision group
        // table, which opens the same DepartmentScreenActivity.
        DepartmentScreenActivity.start(activity, REQUEST_CODE_STAFF_CHECK, DepartmentScreenEnterType.StaffCheckIn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_STAFF_CHECK && resultCode == Activity.RESULT_OK && data != null) {
            // The filter comes back under the extra "key_return_screen_data". If the extra is
            // absent, screen is null and the else branch reloads with the previous filter.
            TableScreenRequestBean screen = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
            if (screen != null) {
                // 获取到筛选数据，进行加载
                if (!TextUtils.isEmpty(screen.startTime) && TextUtils.isEmpty(screen.endTime)) {
                    // A one-sided range is closed on itself. With start A and no end, both become
                    // A. The next check handles the mirror case.
                    screen.endTime = screen.startTime;
                }
                if (!TextUtils.isEmpty(screen.endTime) && TextUtils.isEmpty(screen.startTime)) {
                    screen.startTime = screen.endTime;
                }
                // 如果为空，则沿用之前选择的
                if (TextUtils.isEmpty(screen.startTime)) {
                    // This runs only when both times were empty. Both then fall back to the
                    // previous filter's times, so a filter that changes only other fields keeps
                    // the old range.
                    screen.startTime = screenRequest.startTime;
                }
                if (TextUtils.isEmpty(screen.endTime)) {
                    screen.endTime = screenRequest.endTime;
                }
                fetchData(screen, true);
            } else {
                reload(screenRequest);
            }
        }
    }

    @Override
    public void loadTableData(TableScreenRequestBean screen, ResultCallback callback) {
        // The repository is created on first load and kept in the inherited field for later loads.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getStaffCheckTable(screen, new DataCallback<BaseJsonBean<BaseListBean<StaffCheckTableBean>>>() {
            @Override
            public void onFailure(String code) {
                // A request failure arrives as a code string, which becomes the Exception message.
                // With a null callback the result is dropped.
                if (callback != null) {
                    callback.onError(new Exception(code));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StaffCheckTableBean>> listBaseJsonBean) {
                // Only response code 10000 passes its data on. Any other code reports the server
                // message as the Exception text.
                if (listBaseJsonBean.getCode() == 10000) {
                    final BaseListBean<StaffCheckTableBean> data = listBaseJsonBean.getData();
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                } else {
                    if (callback != null) {
                        callback.onError(new Exception(listBaseJsonBean.getMsg()));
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
