/*
 * Base for the data-center tables. It inflates a layout with a screen button and a container,
 * builds a MySmartTable in the container, and loads rows through the TableDataSource that each
 * subclass returns from getRequester. reload stores the request as screenRequest and then fetches.
 * fetchData with isForce true fetches without storing it, so screenRequest keeps the range last
 * set by the parent. Replies reach onDataLoaded or onLoadError through a ResultCallback, and each
 * of these replaces the container content with either a new table or a load-state view.
 */
package com.jalnedor.datacenter.code.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.BaseBackgroundFormat;
import com.bin.david.form.data.format.bg.BaseCellBackgroundFormat;
import com.bin.david.form.data.style.FontStyle;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.view.MySmartTable;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.datacenter.R;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;

import app.util.DisplayUtils;
import app.util.Logger;
import app.util.LoginUtils;
import app.util.ToastUtils;
import app.datacenter.table.TableDataSource;
import app.datacenter.callback.DataCenterRepository;
import app.callback.ResultCallback;

import java.lang.reflect.Field;
import java.util.List;

/**
 * T is the row bean type that the table displays and that BaseListBean carries in the reply.
 */
public abstract class BaseTableFragment<T> extends BaseFragment {
    public Context hostContext;
    public BaseActivity activity;
    public TextView screenButton;
    public FrameLayout tableContainer;
    public MySmartTable<T> table;
    /**
     * Range last passed to reload; subclasses use it to fill in dates missing from a screen
     * result.
     */
    public TableScreenRequestBean screenRequest;
    /**
     * Repository that the subclasses create lazily inside loadTableData.
     */
    public DataCenterRepository requester;

    /**
     * Wires the screen button to the subclass's openScreen and builds the first empty table.
     */
    private void initViews(View view) {
        screenButton = view.findViewById(R.id.tv_screen_table);
        tableContainer = view.findViewById(R.id.fl_table_view_content);
        screenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScreen();
            }
        });
        setupTable();
    }

    /**
     * Clears the container each time, so every call builds a new table and drops the previous
     * table or load-state view.
     */
    private void setupTable() {
        tableContainer.removeAllViews();
        table = new MySmartTable<T>(activity);
        table.setCanVerticalScroll(false);
        tableContainer.addView(table);
        // 设置表格
        int verticalPadding = DisplayUtils.dpToPx(hostContext,15.0F);
        int columnTitleVerticalPadding = DisplayUtils.dpToPx(hostContext,16.0F);
        FontStyle columnTitleStyle = new FontStyle(hostContext, 12, getResources().getColor(R.color.color_666666));
        BaseBackgroundFormat columnTitleBackgroundFormat = new BaseBackgroundFormat(getResources().getColor(R.color.color_f9f9f9));
        FontStyle contentStyle = new FontStyle(hostContext, 14, getResources().getColor(R.color.color_333333));
        table.getConfig().setShowTableTitle(false)
                .setShowXSequence(false) // 是否显示列序号
                .setShowYSequence(false) // 是否显示行序号
                .setVerticalPadding(verticalPadding)
                .setColumnTitleVerticalPadding(columnTitleVerticalPadding)
                .setColumnTitleStyle(columnTitleStyle)
                .setColumnTitleBackground(columnTitleBackgroundFormat)
                .setContentStyle(contentStyle)
                .setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
                    @Override
                    public int getBackGroundColor(CellInfo cellInfo) {
                        // Stripes the content rows: rows 0, 2 and 4 are white, and rows 1, 3 and 5
                        // use color_f9f9f9.
                        if (cellInfo.row % 2 == 0) {
                            return Color.WHITE;
                        } else {
                            return getResources().getColor(R.color.color_f9f9f9);
                        }

                    }
                });
    }

    /**
     * Replaces the table with a load-result view in the given state. Only state 2, used for an
     * empty list, gets the "当前没有数据." text.
     */
    private void showLoadState(int state) {
        tableContainer.removeAllViews();
        JsmLoadResultView view = new JsmLoadResultView(hostContext);
        view.setState(state);
        if (state == 2) {
            view.setTvLoadResult("当前没有数据.");
        }
        tableContainer.addView(view);
    }

    public abstract void openScreen();

    public abstract TableDataSource getRequester();


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Ignored once the fragment is detached, because the reply can arrive later. It shows state 3
     * when no user is logged in and state 6 otherwise.
     */
    public void onLoadError(String e) {
        if(isAdded()) {
            activity.hideLoading();
            ToastUtils.showToast(hostContext,e);
            Logger.getInstance().logError("getTabDataFail:"+e);
            if (!LoginUtils.isLoggedIn()) {
                showLoadState(3);
            } else {
                showLoadState(6);
            }
        }
    }

    /**
     * A null or empty list shows state 2. Otherwise a new table is built and filled, so rows from
     * an earlier load are not kept.
     */
    public void onDataLoaded(List<T> list) {
        if(isAdded()) {
            activity.hideLoading();
            if (list == null || list.isEmpty()) {
                showLoadState(2);
            } else {
                setupTable();
                // Fill each row's "num" field with its 1-based position
                try {
                    for (int i = 0; i < list.size(); i++) {
                        Object t = list.get(i);
                        Field field = t.getClass().getDeclaredField("num");
                        field.setInt(t, i + 1);
                    }
                } catch (Exception e) {
                }
                table.setTableData(list);
                table.invalidate();
            }
        }
    }

    /**
     * Records the request as screenRequest and then fetches.
     */
    public void reload(TableScreenRequestBean requestBean) {
        fetchData(requestBean, false);
    }

    /**
     * isForce true fetches the given request but keeps screenRequest as it was. Nothing is sent
     * when there is no data source or the fragment is detached. Replies that are not a
     * BaseListBean are ignored.
     */
    public void fetchData(final TableScreenRequestBean requestBean, boolean isForce) {
        if (!isForce) {
            screenRequest = requestBean;
        }
        TableDataSource requester = getRequester();
        if (requester != null && isAdded()) {
            activity.showLoading();
            requester.loadTableData(requestBean, new ResultCallback() {
                @Override
                public void onError(Exception error) {
                    onLoadError(error.getMessage());
                }

                @Override
                public void onSuccess(Object response) {
                    if (response instanceof BaseListBean) {
                        BaseListBean<T> listBean = (BaseListBean<T>) response;
                        onDataLoaded(listBean.getList());
                    }
                }
            });
        }
    }

    /**
     * Keeps the context and host activity; the cast requires a BaseActivity host.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.hostContext = context;
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Every subclass uses the same layout, which holds the screen button and the table container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_team_table, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }
}
