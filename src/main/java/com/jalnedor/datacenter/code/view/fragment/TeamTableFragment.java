/*
 * Shows the team table, using the same filter screen as the supervision table but its own request
 * code. openScreen launches TeamOrSupervisionTableScreenActivity. onActivityResult turns the
 * returned filter into a complete start and end time and loads it. loadTableData fetches
 * TeamTableBean rows through getTeamTable. The fragment acts as its own TableDataSource, and the
 * inherited requester and screenRequest fields carry the repository and the last filter between
 * calls.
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
import com.jalnedor.datacenter.code.bean.table.TeamTableBean;
import com.jalnedor.datacenter.code.view.screen.TeamOrSupervisionTableScreenActivity;

import app.activity.DataCallback;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;
import app.datacenter.table.TableDataSource;

public class TeamTableFragment extends BaseTableFragment<TeamTableBean> implements TableDataSource {

    public static TeamTableFragment newInstance() {
        Bundle args = new Bundle();
        TeamTableFragment fragment = new TeamTableFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void openScreen() {
        // 2455 must match the code checked in onActivityResult. The supervision table uses 2456
        // with the same screen.
        TeamOrSupervisionTableScreenActivity.launch(activity, 2455);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, a non-OK result or no Intent are left to the super
        // call.
        if (requestCode == 2455 && resultCode == Activity.RESULT_OK && data != null) {
            // The filter is read from the extra "key_return_data". If it is missing, the else
            // branch reloads the previous filter.
            TableScreenRequestBean screen = (TableScreenRequestBean) data.getSerializableExtra("key_return_data");
            if (screen != null) {
                // 获取到筛选数据，进行加载
                if (!TextUtils.isEmpty(screen.startTime) && TextUtils.isEmpty(screen.endTime)) {
                    // A range given on one side only is made to start and end at that same value,
                    // in either direction.
                    screen.endTime = screen.startTime;
                }
                if (!TextUtils.isEmpty(screen.endTime) && TextUtils.isEmpty(screen.startTime)) {
                    screen.startTime = screen.endTime;
                }
                // 如果为空，则沿用之前选择的
                if (TextUtils.isEmpty(screen.startTime)) {
                    // If both times are empty, the last filter's range is copied in, so only the
                    // non-time fields change.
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
        // The repository is created on the first load and reused afterwards.
        if (requester == null) {
            requester = new DataCenterRepository();
        }
        requester.getTeamTable(screen, new DataCallback<BaseJsonBean<BaseListBean<TeamTableBean>>>() {
            @Override
            public void onFailure(String code) {
                if (callback != null) {
                    // A transport failure passes its code string as the Exception message.
                    callback.onError(new Exception(code));
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<TeamTableBean>> listBaseJsonBean) {
                // Response code 10000 forwards the list data. Other codes become an error with the
                // response message.
                if (listBaseJsonBean.getCode() == 10000) {
                    final BaseListBean<TeamTableBean> data = listBaseJsonBean.getData();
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
