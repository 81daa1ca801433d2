/*
 * Shows the supervision detail table, reached through the same department filter screen as the
 * staff check table. openScreen starts DepartmentScreenActivity with the SupervisionGroup enter
 * type. onActivityResult completes the returned time range and reloads. loadTableData fetches
 * SupervisionDetailTableBean rows through getSupervisionDetailTable. getRequester returns the
 * fragment itself, so the base table fragment drives loading through loadTableData, using the
 * inherited requester and screenRequest fields.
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
import com.jalnedor.datacenter.code.bean.table.SupervisionDetailTableBean;
import com.jalnedor.datacenter.code.view.screen.DepartmentScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class SupervisionGroupTableFragment extends BaseTableFragment<SupervisionDetailTableBean> implements TableDataSource {
    /**
     * Request code matched in onActivityResult. Results from any other launch pass through
     * untouched after the super call.
     */
    public static final int REQUEST_CODE_SUPERVISION_GROUP = 1809;

    public static SupervisionGroupTableFragment newInstance() {
        Bundle bundle = new Bundle();
        SupervisionGroupTableFragment fragment = new SupervisionGroupTableFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void openScreen() {
        // The enter type tells the shared filter activity which table is asking, so the same
        // activity can serve the staff check table as well.
        DepartmentScreenActivity.start(activity, REQUEST_CODE_SUPERVISION_GROUP, DepartmentScreenEnterType.SupervisionGroup);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled filter screen gives a result code other than RESULT_OK, so nothing reloads.
        if (requestCode == REQUEST_CODE_SUPERVISION_GROUP && resultCode == Activity.RESULT_OK && data != null) {
            // 返回数据
            TableScreenRequestBean screen = (TableScreenRequestBean) data.getSerializableExtra("key_return_screen_data");
            // When the extra "key_return_screen_data" is missing, screen is null and the else
            // branch reloads the current screenRequest unchanged.
            if (screen != null) {
                // 获取到筛选数据，进行加载
                if (!TextUtils.isEmpty(screen.startTime) && TextUtils.isEmpty(screen.endTime)) {
                    // A filled start with an empty end copies start into end. The following check
                    // does the reverse, so after both checks the times are either both set or both
                    // empty.
                    screen.endTime = screen.startTime;
                }
                if (!TextUtils.isEmpty(screen.endTime) && TextUtils.isEmpty(screen.startTime)) {
                    screen.startTime = screen.endTime;
                }
                // 如果为空，则沿用之前选择的
                if (TextUtils.isEmpty(screen.startTime)) {
                    // When both times are still empty, the previous screenRequest's times are
                    // used. A screen with no dates therefore keeps the last range instead of
                    // loading an open one.
                    screen.startTime = screenRequest.startTime;
                }
                if (TextUtils.isEmpty(screen.endTime)) {
                    screen.endTime = screenRequest.endTime;
                }
                fetchData(screen, true);
            } else {
                // 使用之前传入的screen进行再次加载
                reload(screenRequest);
            }
        }
    }

    @Override
    public void loadTableData(TableScreenRequestBean screen, ResultCallback callback) {
        // Lazily creates the repository the first time a load runs.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getSupervisionDetailTable(screen, new DataCallback<BaseJsonBean<BaseListBean<SupervisionDetailTableBean>>>() {
            @Override
            public void onFailure(String code) {
                if (callback != null) {
                    callback.onError(new Exception(code));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SupervisionDetailTableBean>> listBaseJsonBean) {
                // The data is handed on only for code 10000. Any other code becomes an error
                // carrying getMsg().
                if (listBaseJsonBean.getCode() == 10000) {
                    final BaseListBean<SupervisionDetailTableBean> data = listBaseJsonBean.getData();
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
