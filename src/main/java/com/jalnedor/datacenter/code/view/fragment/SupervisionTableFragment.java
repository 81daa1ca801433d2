/*
 * Shows the supervision table. Its filter comes from TeamOrSupervisionTableScreenActivity, which
 * the team table also uses. onActivityResult completes the returned date range and calls
 * fetchData. loadTableData requests SupervisionTableBean rows from a lazily created
 * DataCenterRepository and reports success or failure to the ResultCallback. Because getRequester
 * returns this, the base fragment's loading goes through loadTableData. screenRequest holds the
 * last filter used.
 */
package com.jalnedor.datacenter.code.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;
import com.jalnedor.datacenter.code.bean.table.SupervisionTableBean;
import com.jalnedor.datacenter.code.view.screen.TeamOrSupervisionTableScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class SupervisionTableFragment extends BaseTableFragment<SupervisionTableBean> implements TableDataSource {

    public static SupervisionTableFragment newInstance() {
        Bundle args = new Bundle();
        SupervisionTableFragment fragment = new SupervisionTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        // 2456 is the request code checked in onActivityResult. The team table launches the same
        // screen with 2455, which keeps their results apart.
        TeamOrSupervisionTableScreenActivity.launch(activity, 2456);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2456 && resultCode == Activity.RESULT_OK && data != null) {
            // This screen returns its filter under "key_return_data", not the
            // "key_return_screen_data" key that the department screen uses.
            TableScreenRequestBean screen = (TableScreenRequestBean) data.getSerializableExtra("key_return_data");
            if (screen != null) {
                // 获取到筛选数据，进行加载
                if (!TextUtils.isEmpty(screen.startTime) && TextUtils.isEmpty(screen.endTime)) {
                    // With start A and end empty, end becomes A. The next check covers end set but
                    // start empty.
                    screen.endTime = screen.startTime;
                }
                if (!TextUtils.isEmpty(screen.endTime) && TextUtils.isEmpty(screen.startTime)) {
                    screen.startTime = screen.endTime;
                }
                // 如果为空，则沿用之前选择的
                if (TextUtils.isEmpty(screen.startTime)) {
                    // Times left empty after the copying above are taken from the previous filter,
                    // so the old range stays in force.
                    screen.startTime = screenRequest.startTime;
                }
                if (TextUtils.isEmpty(screen.endTime)) {
                    screen.endTime = screenRequest.endTime;
                }
                fetchData(screen, true);
            } else {
                // With a RESULT_OK but no filter extra, the current filter is loaded again.
                reload(screenRequest);
            }
        }
    }

    @Override
    public void loadTableData(TableScreenRequestBean screen, ResultCallback callback) {
        // The repository is built on demand and kept for reuse.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getSupervisionTable(screen, new DataCallback<BaseJsonBean<BaseListBean<SupervisionTableBean>>>() {
            @Override
            public void onFailure(String code) {
                // The failure code string becomes the Exception message. Nothing is reported if
                // the callback is null.
                if (callback != null) {
                    callback.onError(new Exception(code));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SupervisionTableBean>> listBaseJsonBean) {
                // Only code 10000 counts as success. For any other code, the message from the
                // response is wrapped in an Exception.
                if (listBaseJsonBean.getCode() == 10000) {
                    final BaseListBean<SupervisionTableBean> data = listBaseJsonBean.getData();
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
