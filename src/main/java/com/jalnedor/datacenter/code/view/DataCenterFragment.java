/*
 * Shows one statistics type as a line chart of order and payment amounts above a type-specific
 * table, both driven by one shared time range. After the view is built, applyTimeRange runs with
 * the range from one week ago to now. For the types it lists, it only hides the chart area; for
 * any other type, it stores the range in chartsRequest and asks ChartsPresenter for data, which
 * comes back through showCharts or showError. In every case it copies the range into
 * screenRequest, and loadTableFragment swaps in a new table fragment and reloads it. Tapping the
 * screen label opens DataCenterTimeScreenActivity under request code 2184, and its result runs
 * applyTimeRange again.
 */
package com.jalnedor.datacenter.code.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.datacenter.R;
import com.jalnedor.datacenter.code.bean.ChartsBean;
import com.jalnedor.datacenter.code.bean.ChartsType;
import com.jalnedor.datacenter.code.bean.request.ChartsRequestBean;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;
import com.jalnedor.datacenter.code.view.fragment.BaseTableFragment;
import com.jalnedor.datacenter.code.view.fragment.BranchPerformanceTableFragment;
import com.jalnedor.datacenter.code.view.fragment.BranchTurnoverTableFragment;
import com.jalnedor.datacenter.code.view.fragment.HostTableFragment;
import com.jalnedor.datacenter.code.view.fragment.LecturerDetailTableFragment;
import com.jalnedor.datacenter.code.view.fragment.LecturerTableFragment;
import com.jalnedor.datacenter.code.view.fragment.OperationTableFragment;
import com.jalnedor.datacenter.code.view.fragment.ServiceTableFragment;
import com.jalnedor.datacenter.code.view.fragment.SessionTableFragment;
import com.jalnedor.datacenter.code.view.fragment.ShareTableFragment;
import com.jalnedor.datacenter.code.view.fragment.StaffCheckTableFragment;
import com.jalnedor.datacenter.code.view.fragment.SupervisionGroupTableFragment;
import com.jalnedor.datacenter.code.view.fragment.SupervisionTableFragment;
import com.jalnedor.datacenter.code.view.fragment.TeamTableFragment;
import com.jalnedor.datacenter.code.view.screen.DataCenterTimeScreenActivity;

import app.util.ChartUtils;
import app.util.DateUtils;
import app.util.Logger;
import app.datacenter.charts.ChartsContract;
import app.module.datacenter.code.presenter.ChartsPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the click listener for the screen label. chartsType is read
 * from the arguments in onCreate and must be set before onViewCreated uses it.
 */
public class DataCenterFragment extends BaseFragment implements ChartsContract.ChartsView, View.OnClickListener {
    /**
     * Arguments key under which newInstance stores the serialized ChartsType.
     */
    public static final String KEY_TYPE = "key_type";
    public Context hostContext;

    public LinearLayout chartsContent;
    public NestedScrollView scrollView;
    public LineChart lineChart;
    public TextView titleView;
    public TextView screenView;
    public TextView line1View;
    public TextView line2View;
    /**
     * One request object is reused for every chart load; type, startTime and endTime are
     * overwritten before each call.
     */
    public ChartsRequestBean chartsRequest = new ChartsRequestBean();
    public ChartsPresenter presenter;
    public ChartsType chartsType;
    public BaseTableFragment tableFragment;

    /**
     * orderAmounts, payAmounts and rows are parallel: index i in each refers to the same returned
     * row and to the X value i on the chart.
     */
    public List<Float> orderAmounts = new ArrayList<>();
    public List<Float> payAmounts = new ArrayList<>();
    public List<ChartsBean.RowsBean> rows = new ArrayList<>();
    /**
     * Time range handed to the table fragment; it is refreshed on every applyTimeRange call,
     * including for table-only types.
     */
    public TableScreenRequestBean screenRequest = new TableScreenRequestBean();
    public BaseActivity activity;
    public ValueProvider valueProvider;

    /**
     * Binds the layout views and titles the card with the type's name followed by 统计, so
     * chartsType must already be read from the arguments.
     */
    private void initViews(View view) {
        chartsContent = view.findViewById(R.id.ll_charts_content);
        titleView = view.findViewById(R.id.tv_charts_title);
        screenView = view.findViewById(R.id.tv_screen_charts);
        line1View = view.findViewById(R.id.tv_chart_line_1);
        line2View = view.findViewById(R.id.tv_chart_line_2);
        lineChart = view.findViewById(R.id.line_charts_in_data_center);
        scrollView = view.findViewById(R.id.scroll_view_content);
        titleView.setText(chartsType.getName() + "统计");
        bindListeners();
    }

    /**
     * The type goes into the arguments Bundle, while valueProvider is only assigned on this
     * instance and is not part of the arguments.
     */
    public static DataCenterFragment newInstance(ChartsType type, ValueProvider valueProvider) {
        DataCenterFragment fragment = new DataCenterFragment();
        fragment.valueProvider = valueProvider;
        Bundle args = new Bundle();
        args.putSerializable(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }
    private void bindListeners() {
        screenView.setOnClickListener(this);
    }

    /**
     * Picks the table class by chartsType. A type not listed leaves tableFragment at its previous
     * value, which is null on the first call, and then nothing is added or loaded.
     */
    private void loadTableFragment() {
        if(chartsType == ChartsType.TUAN_ZHANG) {
            tableFragment = TeamTableFragment.newInstance();
        } else if(chartsType == ChartsType.DU_DAO) {
            tableFragment = SupervisionTableFragment.newInstance();
        } else if(chartsType == ChartsType.DU_DAO_DETAIL) {
            tableFragment = SupervisionGroupTableFragment.newInstance();
        } else if(chartsType == ChartsType.FU_WU_SHANG) {
            tableFragment = ServiceTableFragment.newInstance();
        } else if(chartsType == ChartsType.YU_YING_CENTER) {
            tableFragment = OperationTableFragment.newInstance();
        } else if(chartsType == ChartsType.CHANG_CI) {
            tableFragment = SessionTableFragment.newInstance();
        } else if(chartsType == ChartsType.FEN_GONG_SI_YE_JI) {
            tableFragment = BranchPerformanceTableFragment.newInstance();
        } else if(chartsType == ChartsType.FEN_GONG_SI_YIN_YE_E) {
            tableFragment = BranchTurnoverTableFragment.newInstance();
        }else if(chartsType == ChartsType.STAFF_CHECK_IN) {
            tableFragment = StaffCheckTableFragment.newInstance();
        }else if(chartsType == ChartsType.SHARE_DATA) {
            tableFragment = ShareTableFragment.newInstance();
        }else if(chartsType == ChartsType.LECTURER) {
            tableFragment = LecturerTableFragment.newInstance();
        }else if(chartsType == ChartsType.LECTURER_DETAIL) {
            tableFragment = LecturerDetailTableFragment.newInstance();
        }else if(chartsType == ChartsType.HOST) {
            tableFragment = HostTableFragment.newInstance();
        }
        // Each call puts a fresh table fragment in place of the one before, under the same tag.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // commitNow attaches the fragment right away, because reload reaches fetchData, which does
        // nothing while the fragment is not added.
        if (tableFragment != null) {
            ft.replace(R.id.fl_table_parent_content, tableFragment,chartsType.getName());
            ft.show(tableFragment);
            ft.commitNow();
            tableFragment.reload(screenRequest);
        }
    }

    /**
     * Skipped when this fragment is detached, since applyTimeRange can also run from an activity
     * result. The type id is set on every call.
     */
    private void requestChartsData() {
        if (!isAdded()) {
            return;
        }
        activity.showLoading();
        chartsRequest.type = chartsType.getTypeId();
        presenter.loadCharts(chartsRequest);
    }

    /**
     * Hides the loading indicator and logs the message; the chart keeps whatever data it drew
     * last.
     */
    @Override
    public void showError(String msg) {
        activity.hideLoading();
        Logger.getInstance().logError("getChartsDataFail:" + msg);
    }

    /**
     * Rebuilds the chart from the reply. A null bean changes nothing. A null row list leaves the
     * three lists cleared but does not redraw the chart. For each row i, the marker map gets
     * [time, order text, pay text] and the two amount lists get the parsed floats.
     */
    @Override
    public void showCharts(ChartsBean bean) {
        activity.hideLoading();
        if (null == bean) {
            return;
        }
        rows.clear();
        orderAmounts.clear();
        payAmounts.clear();
        List<ChartsBean.RowsBean> rowList = bean.getRows();
        if (null != rowList) {
            rows.addAll(rowList);
            final Map<Integer, List<String>> map = new HashMap<>();
            for (int i = 0; i < rows.size(); i++) {
                ChartsBean.RowsBean rowsBean = rows.get(i);
                List<String> list = new ArrayList<>();
                list.add(rowsBean.getTime());
                String orderAmount = rowsBean.getTotalOrderAmountStr();
                String payAmount = rowsBean.getTotalPayAmountStr();
                // Amounts of 10000 or more are shown in 万. For example, "25000" becomes "下单金额：2.5
                // 万", while "800" is shown as the original string "下单金额：800".
                if (Float.parseFloat(orderAmount) >= 10000) {
                    list.add("下单金额：" + (Float.parseFloat(orderAmount) / 10000) + " 万");
                } else {
                    list.add("下单金额：" + (orderAmount));
                }
                if (Float.parseFloat(payAmount) >= 10000) {
                    list.add("付款金额：" + (Float.parseFloat(payAmount) / 10000) + " 万");
                } else {
                    list.add("付款金额：" + (payAmount));
                }
                map.put(i, list);
                orderAmounts.add(Float.parseFloat(orderAmount));
                payAmounts.add(Float.parseFloat(payAmount));
            }
            // Draws the two lines from the parallel float lists, and the marker uses the map keyed
            // by the same indexes.
            ChartUtils.setLineData(lineChart, orderAmounts, payAmounts);
            ChartUtils.setMarkerData(lineChart, map);
            // X values are row indexes, so the label for index i is row i's time, parsed and shown
            // as month and day. An index outside the row list gets an empty label.
            ChartUtils.setAxisFormatter(lineChart.getXAxis(), new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    int index = (int) value;
                    if (index >= 0 && index < rowList.size()) {
                        return DateUtils.formatMonthDay(DateUtils.parseDate(rowList.get(index).getTime()).getTime());
                    } else {
                        return "";
                    }
                }
            });
            // Left-axis labels of 10000 or more are divided into 万; for example, 30000 shows as
            // "3.0万". Smaller values use the formatter's default text.
            ChartUtils.setAxisFormatter(lineChart.getAxisLeft(), new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    if (value >= 10000) {
                        return (value / 10000) + "万";
                    }
                    return super.getFormattedValue(value);
                }
            });
        }
    }

    /**
     * For request code 2184 with RESULT_OK, it applies the returned start_time and end_time extras
     * and shows the screen_time text on the label. Every other result is handed to the current
     * table fragment, which checks its own request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2184 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String sTime = data.getStringExtra("start_time");
                String eTime = data.getStringExtra("end_time");
                String screenName = data.getStringExtra("screen_time");
                applyTimeRange(sTime, eTime);
                screenView.setText(screenName);
            }

        } else {
            tableFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the context and the host activity for later calls; the cast requires the host activity
     * to be a BaseActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.hostContext = context;
        activity = (BaseActivity) getActivity();
    }

    /**
     * For the listed types the chart card is hidden and no chart request is sent. Every type still
     * stores the range in screenRequest and reloads the table.
     */
    private void applyTimeRange(String startTime, String eTime) {
        if (chartsType == ChartsType.FEN_GONG_SI_YE_JI
                || chartsType == ChartsType.DU_DAO_DETAIL
                || chartsType == ChartsType.FEN_GONG_SI_YIN_YE_E
                || chartsType == ChartsType.STAFF_CHECK_IN
                || chartsType == ChartsType.LECTURER
                || chartsType == ChartsType.LECTURER_DETAIL
                || chartsType == ChartsType.HOST
                || chartsType == ChartsType.SHARE_DATA) {
            chartsContent.setVisibility(View.GONE);
        } else {
            chartsContent.setVisibility(View.VISIBLE);
            chartsRequest.startTime = startTime;
            chartsRequest.endTime = eTime;
            requestChartsData();
        }
        screenRequest.startTime = startTime;
        screenRequest.endTime = eTime;
        loadTableFragment();
    }

    /**
     * Opens the time screen under 2184, the same code onActivityResult checks for.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_screen_charts) {
            DataCenterTimeScreenActivity.launch(activity, 2184);
        }
    }

    /**
     * Creates the presenter with this fragment as its view before the type is read from the
     * arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ChartsPresenter(this);
        if (getArguments() != null) {
            chartsType = (ChartsType) getArguments().getSerializable(KEY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_data_center, container, false);
    }

    /**
     * The first load covers the range from one week ago to now, as produced by DateUtils.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        applyTimeRange(DateUtils.getDateOneWeekAgo(), DateUtils.formatDateTime(System.currentTimeMillis()));

    }
    /**
     * A callback with one int getter, supplied through newInstance.
     */
    public interface ValueProvider {
        int getValue();
    }
}
