/*
 * Builds a TableScreenRequestBean of report filters and returns it as a result extra when the
 * confirm button is clicked. The filters are a staff member, a location and start and end dates.
 * The launch request code picks a type of 1 or 2, which only changes the staff title text. Each
 * filter has its own flow that writes into the shared mRequestBean. The staff member comes from a
 * routed search screen whose answer arrives in onActivityResult. The location comes from a
 * province list fetched from DataCenterRepository and shown in an area picker, and the dates come
 * from date pickers through applyDate.
 */
package com.jalnedor.datacenter.code.view.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.datacenter.R;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.callback.IntTripleCallback;
import app.datacenter.callback.DataCenterRepository;
import app.router2.RouterNavigator;
import app.util.DateUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团队报表和督导报表筛选
 */
public class TeamOrSupervisionTableScreenActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extra key under which the filled mRequestBean is returned.
     */
    public static final String KEY_RETURN_DATA = "key_return_data";

    /**
     * Request codes for launch, which maps them to type 1 and type 2; any other code sends no
     * type, so readTypeFromIntent falls back to 1.
     */
    public static final int REQUEST_SALES_MANAGER = 0x997;
    public static final int REQUEST_ASSISTANT = 0x998;

    /**
     * Request code for the staff search screen; onActivityResult matches it to read the chosen
     * staff member.
     */
    public static final int REQUEST_STAFF_SELECT = 0x999;

    public static final String KEY_TYPE = "key_type";

    public int type;

    public RelativeLayout mStartTimeLayout;

    public TextView mStartTimeView;

    public RelativeLayout mEndTimeLayout;

    public TextView mEndTimeView;

    public JsmCommonTitleBar mTitleBar;

    public TextView mStaffTitleView;

    public TextView mStaffInfoView;

    public TextView mLocationInfoView;

    public Button mConfirmButton;

    /**
     * Set to this in onCreate; the repository callbacks use it for their toasts.
     */
    public Context mContext;

    /**
     * Created on the first location click and reused for later fetches.
     */
    public DataCenterRepository mPresenter;

    /**
     * Indices into the picker list that begins with the added "全部" entry, kept between openings so
     * the picker reopens at the last choice; -1 means no choice yet and leaves the builder's own
     * default.
     */
    public int mCityIndex = -1;
    public int mProvinceIndex = -1;

    /**
     * Collects every filter; any filter not chosen keeps whatever value the bean's constructor
     * gives it.
     */
    public TableScreenRequestBean mRequestBean;

    /**
     * Must run before initViews, which picks the staff title from type; without the extra, type
     * becomes 1.
     */
    private void readTypeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra(KEY_TYPE, 1);
        }
    }

    /**
     * Writes both the shown date and the request bound so the view and the returned bean stay in
     * step; a start date is set to 00:00:00 of the chosen day.
     */
    private void applyDate(boolean asStart, int year, int month, int day) {
        if (asStart) {
            mStartTimeView.setText(DateUtils.formatDate(year, month, day));
            mRequestBean.startTime = DateUtils.buildDateTime(year, month, day, 0, 0, 0);
        } else {
            mEndTimeView.setText(DateUtils.formatDate(year, month, day));
            // The end date is set to 23:59:59, like the end in the time screen, so an end bound
            // used inclusively covers the whole of that day.
            mRequestBean.endTime = DateUtils.buildDateTime(year, month, day, 23, 59, 59);
        }
    }

    private void initTitleBar() {
        mTitleBar.setTitleText("筛选");
    }

    private void initViews() {
        mTitleBar = findViewById(R.id.title_bar_in_team_or_supervision);
        mStaffTitleView = findViewById(R.id.tv_select_staff_info_title);
        mStaffInfoView = findViewById(R.id.tv_select_staff_info);
        mLocationInfoView = findViewById(R.id.tv_select_location_info);
        mConfirmButton = findViewById(R.id.btn_confirm_team_screen);
        // Any type other than 1 or 2 leaves the layout's own title text.
        if (type == 1) {
            mStaffTitleView.setText("销售经理姓名");
        } else if (type == 2) {
            mStaffTitleView.setText("助教姓名");
        }

        mStaffInfoView.setOnClickListener(this);
        mLocationInfoView.setOnClickListener(this);
        mConfirmButton.setOnClickListener(this);

        // Only the text views get click listeners; the surrounding layouts get none.
        mStartTimeLayout = findViewById(R.id.rl_start_time_select_content);
        mStartTimeView = findViewById(R.id.tv_select_start_time_info);

        mEndTimeLayout = findViewById(R.id.rl_end_time_select_content);
        mEndTimeView = findViewById(R.id.tv_select_end_time_info);

        mStartTimeView.setOnClickListener(this);
        mEndTimeView.setOnClickListener(this);
    }


    /**
     * Fetches the province list again on every location click and opens the picker only when the
     * response code is 10000; any other code, or a failed call, shows a toast and opens nothing.
     */
    private void loadProvinces() {
        if (mPresenter == null) {
            mPresenter = new DataCenterRepository();
        }
        mPresenter.getProvince(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(TeamOrSupervisionTableScreenActivity.this.mContext, errorMsg);
                Logger.getInstance().logError("getProvince error:" + errorMsg);
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> responseBean) {
                if (responseBean.getCode() == 10000) {
                    ArrayList<ProvinceBean> provinceBeans = responseBean.getData();
                    showAreaPicker(provinceBeans);
                } else {
                    ToastUtils.show(TeamOrSupervisionTableScreenActivity.this.mContext, responseBean.getMsg());
                }
            }
        });
    }

    /**
     * Prepends a "全部" province holding a single "全部" city with id 0, so every real entry moves one
     * index up. Example: picking the second city of the first real province reports provinceIndex
     * 1 and cityIndex 1.
     */
    private void showAreaPicker(final ArrayList<ProvinceBean> provinceBeans) {
        // 全部 ，默认为0
        List<CityBean> cities = new ArrayList<>();
        CityBean cityBean = new CityBean();
        cityBean.setName("全部");
        cityBean.setId(0);
        cities.add(cityBean);

        ProvinceBean provinceBean = new ProvinceBean();
        provinceBean.setName("全部");
        provinceBean.setId(0);
        provinceBean.setChildren(cities);

        // The entry is inserted into the list passed in, which the listener below also indexes, so
        // both see the same shifted positions.
        provinceBeans.add(0, provinceBean);
        AreaPickerDialogFragment.AreaPickerBuilder builder = new AreaPickerDialogFragment.AreaPickerBuilder();
        if (mProvinceIndex != -1) {
            builder.setProvinceIndex(mProvinceIndex);
        }
        if (mCityIndex != -1) {
            builder.setCityIndex(mCityIndex);
        }
        AreaPickerDialogFragment dialogFragment = builder
                .setTitle("所属地区")
                .setProvinces(provinceBeans)
                .build();
        dialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                TeamOrSupervisionTableScreenActivity.this.mProvinceIndex = provinceIndex;
                TeamOrSupervisionTableScreenActivity.this.mCityIndex = cityIndex;
                // The indices are stored before this lookup, so they are kept even when the
                // province has no cities and nothing else changes.
                ProvinceBean provinceBean = provinceBeans.get(mProvinceIndex);
                if (provinceBean != null) {
                    List<CityBean> cities = provinceBean.getChildren();
                    if (cities != null && !cities.isEmpty()) {
                        CityBean cityBean = cities.get(mCityIndex);
                        mLocationInfoView.setText(cityBean.getName());
                        int id = cityBean.getId();
                        // An id of 0 means "全部" and clears locationId, dropping any earlier city.
                        if (id != 0) {
                            mRequestBean.locationId = String.valueOf(id);
                        } else {
                            mRequestBean.locationId = null;
                        }
                    }
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    /**
     * The flag is captured by the callback, so a confirmed date goes to the bound chosen when the
     * picker opened; cancelling leaves both the text and the bean unchanged.
     */
    private void showDatePicker(final boolean chooseStartTime) {
        DatePickerDialogFragment.Builder builder = new DatePickerDialogFragment.Builder();
        if (chooseStartTime) {
            builder.withTitle("开始时间");
        } else {
            builder.withTitle("结束时间");
        }
        DatePickerDialogFragment dialogFragment = builder.build();
        dialogFragment.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                // 父Activity更新选择的事件
                applyDate(chooseStartTime, year, month, day);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }

    /**
     * 外部调用此方法，显示当前的Activity。
     */
    public static void launch(BaseActivity activity, int requestCode) {
        // Puts type 1 or 2 for the two known codes only; any other code leaves the extra unset.
        Intent intent = new Intent(activity, TeamOrSupervisionTableScreenActivity.class);
        if (requestCode == REQUEST_SALES_MANAGER) {
            intent.putExtra(KEY_TYPE, 1);
        } else if (requestCode == REQUEST_ASSISTANT) {
            intent.putExtra(KEY_TYPE, 2);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result from the staff search with result code 631 and non-null data is read; the
        // returned bean's real name is shown, and its id becomes platformUserId.
        if (requestCode == REQUEST_STAFF_SELECT) {
            if (resultCode == 631) {
                if (data != null) {
                    StaffMemberBean bean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
                    mStaffInfoView.setText(bean.getRealName());
                    mRequestBean.platformUserId = bean.getId();
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_select_staff_info) {
            Bundle bundle = new Bundle();
            // Opens the search screen by route path with an empty bundle; it answers through
            // onActivityResult with REQUEST_STAFF_SELECT.
            RouterNavigator.getInstance().navigateForResult(this, "/common_module/StaffInfoSearchActivity", bundle, REQUEST_STAFF_SELECT);
        } else if (id == R.id.tv_select_location_info) {
            loadProvinces();
        } else if (id == R.id.btn_confirm_team_screen) {
            // Returns the bean as it stands, whether or not any filter was chosen.
            Intent intent = new Intent();
            intent.putExtra(KEY_RETURN_DATA, mRequestBean);
            setResult(RESULT_OK, intent);
            ActivityManager.getInstance().finishTop();

        } else if (id == R.id.tv_select_start_time_info) {
            showDatePicker(true);
        } else if (id == R.id.tv_select_end_time_info) {
            showDatePicker(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext and mRequestBean are set before any click can reach the callbacks that use
        // them. readTypeFromIntent runs before initViews reads type, and initTitleBar needs the
        // mTitleBar that initViews finds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_or_supervision_table_screen);

        mContext = this;
        mRequestBean = new TableScreenRequestBean();
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this);
        readTypeFromIntent();
        initViews();
        initTitleBar();
    }
}
