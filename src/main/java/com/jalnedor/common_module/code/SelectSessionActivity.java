/*
 * Lets the user choose a course session and returns it to the caller. The user either marks the
 * deal as natural, optionally with a deal area, or picks an area, an optional date range and then
 * a session. Province and deal-area lists are fetched through the presenter on the first tap of
 * their row and kept for later taps; sessions are fetched again on every tap. Each answer arrives
 * in a show… callback that hides the loading indicator and opens a picker. The pickers write their
 * choice into index and text fields, and the confirm button turns those fields into a SessionBean
 * returned with result code 564.
 */
package com.jalnedor.common_module.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import app.activity.ActivityManager;
import app.callback.IntCallback;
import app.callback.IntTripleCallback;
import app.contract.LocationContract;
import app.presenter.impl.SessionPresenter;
import app.util.DateUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.LocationBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.common_module.R;
import com.jalnedor.common_module.code.bean.RequestSessionBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Route(name = "SelectSessionActivity", path = "/common_module/SelectSessionActivity")
public class SelectSessionActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, LocationContract.LocationView {

    // 标题栏
    public JsmCommonTitleBar titleBar;
    // 是否自然成交布局
    public LinearLayout naturalContent;
    public RadioButton naturalRadio;
    public RadioButton notNaturalRadio;
    // 选择成交地区布局，默认隐藏
    public LinearLayout orderAreaContent;
    public TextView orderAreaText;

    // 不是自然成交选项内容,默认隐藏
    public LinearLayout notNaturalContent;
    // 选择地区
    public LinearLayout areaContent;
    public TextView areaText;
    // 开始时间
    public LinearLayout startTimeContainer;
    public TextView startTimeText;
    // 结束时间
    public LinearLayout endTimeContainer;
    public TextView endTimeText;
    // 场次名称
    public LinearLayout sessionNameContent;
    public TextView sessionNameText;

    // 确认
    public Button confirmButton;
    // 数据请求
    public SessionPresenter presenter;
    // 开始时间
    public String startTime;
    // 结束时间
    public String endTime;
    public String courseId;
    public String memberNo;
    // 省市列表对象
    public ArrayList<ProvinceBean> provinces = new ArrayList<>();
    // 成交地区列表
    public ArrayList<LocationBean> locations = new ArrayList<>();

    /**
     * Index into provinces and then into that province's children, used to reopen the area picker
     * on the last choice.
     */
    public int selectedProvinceIndex = 0;
    public int selectedCityIndex = 0;
    /**
     * -1 means no area is chosen yet, which blocks the session query. 0 is the synthetic 全部 entry
     * and sends no location filter.
     */
    public int selectedCityId = -1;

    /**
     * Index into locations; -1 until a deal area is chosen.
     */
    public int orderAreaIndex = -1;
    // 场次列表
    public List<SessionBean> sessions = new ArrayList<>();
    // 选中的场次
    public int sessionIndex = 0;
    //是否显示自然成交选项
    public boolean showNaturalParams = true;
    //是否显示成交地区
    public boolean showOrderAreaParams = false;

    /**
     * 加载界面参数
     */
    private void loadIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            // Both defaults keep the natural option visible and the deal-area row hidden unless
            // the caller asks otherwise.
            showOrderAreaParams = intent.getBooleanExtra("key_show_order_area_params", false);
            showNaturalParams = intent.getBooleanExtra("key_show_natural_params", true);

            courseId = intent.getStringExtra("key_enter_params_course_id");
            memberNo = intent.getStringExtra("key_enter_params_member_no");
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_select_session_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.select_session_title_bar);
        naturalContent = findViewById(R.id.ll_natural_content_in_session);
        naturalRadio = findViewById(R.id.rb_is_natural);
        notNaturalRadio = findViewById(R.id.rb_not_natural);
        orderAreaContent = findViewById(R.id.ll_select_order_area_content);
        orderAreaText = findViewById(R.id.tv_select_order_area);
        notNaturalContent = findViewById(R.id.ll_not_natural_content);
        areaContent = findViewById(R.id.ll_select_area_content);
        areaText = findViewById(R.id.tv_select_area);
        startTimeText = findViewById(R.id.tv_select_course_start_time);
        endTimeText = findViewById(R.id.tv_select_course_end_time);
        sessionNameContent = findViewById(R.id.ll_select_session_name_content);
        sessionNameText = findViewById(R.id.tv_select_session_name);
        confirmButton = findViewById(R.id.btn_confirm);

        // The listeners are attached after all findViewById calls, since initListeners uses every
        // bound view.
        initListeners();

        if (!showNaturalParams) {
            naturalContent.setVisibility(View.GONE);
        } else {
            naturalContent.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        naturalRadio.setOnCheckedChangeListener(this);
        notNaturalRadio.setOnCheckedChangeListener(this);
        orderAreaContent.setOnClickListener(this);
        areaContent.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        sessionNameContent.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 展示地区选择
     */
    private void showAreaPicker() {
        // The picker opens on the previous choice; it is 0/0, the 全部 entry, before any pick.
        AreaPickerDialogFragment areaPickerDialogFragment = new AreaPickerDialogFragment.AreaPickerBuilder()
                .setTitle("选择地区")
                .setProvinces(provinces)
                .setProvinceIndex(selectedProvinceIndex)
                .setCityIndex(selectedCityIndex)
                .build();
        areaPickerDialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                selectedProvinceIndex = provinceIndex;
                selectedCityIndex = cityIndex;
                // Choosing the 全部 province yields its only city, 全部, with id 0, which the session
                // query treats as no location filter.
                CityBean area = provinces.get(selectedProvinceIndex).getChildren().get(selectedCityIndex);
                selectedCityId = area.getId();
                areaText.setText(area.getName());
            }
        });
        areaPickerDialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    /**
     * 展示成交地区选择
     */
    private void showOrderAreaPicker() {
        ArrayList<String> options = new ArrayList<>();
        for (LocationBean location : locations) {
            options.add(location.getLocationName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // The picker is preselected only when an earlier choice exists.
        if (orderAreaIndex != -1) {
            builder.setSelectedIndex(orderAreaIndex);
        }
        SinglePickerDialogFragment optionDialogFragment = builder.setTitle("成交地区").setItems(options).build();
        optionDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                // value is a row of options, which was built from locations in the same order.
                LocationBean location = locations.get(value);
                if (location != null) {
                    orderAreaIndex = value;
                    orderAreaText.setText(location.getLocationName());
                }
            }
        });
        optionDialogFragment.show(getSupportFragmentManager(), "OrderAreaPicker");
    }

    /**
     * 展示结束时间
     */
    private void showEndTimePicker() {
        Calendar calendar = Calendar.getInstance();
        // An earlier choice seeds the picker; otherwise it opens on today's date.
        if (!TextUtils.isEmpty(endTime)){
            calendar.setTime(DateUtils.parseDateTime(endTime));
        }
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment.Builder()
                .withTitle("结束时间")
                .withYear(calendar.get(Calendar.YEAR))
                .withMonth(calendar.get(Calendar.MONTH) + 1)
                .withDay(calendar.get(Calendar.DAY_OF_MONTH))
                .build();
        datePickerDialogFragment.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                // The end of the range is pinned to 23:59:59 so that the whole last day is
                // included; the start is set to 00:00:00.
                endTime = DateUtils.buildDateTime(year, month, day, 23, 59, 59);
                String s = DateUtils.formatDate(year, month, day);
                endTimeText.setText(s);
            }
        });
        datePickerDialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }

    /**
     * 展示开始时间
     */
    private void showStartTimePicker() {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(startTime)){
            calendar.setTime(DateUtils.parseDateTime(startTime));
        }
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment.Builder()
                .withTitle("开始时间")
                .withYear(calendar.get(Calendar.YEAR))
                .withMonth(calendar.get(Calendar.MONTH) + 1)
                .withDay(calendar.get(Calendar.DAY_OF_MONTH))
                .build();
        datePickerDialogFragment.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                startTime = DateUtils.buildDateTime(year, month, day, 0, 0, 0);
                String s = DateUtils.formatDate(year, month, day);
                startTimeText.setText(s);
            }
        });
        datePickerDialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void showLocations(List<LocationBean> data) {
        hideLoading();
        // A null answer leaves locations empty, so the next tap on the row fetches them again.
        if (data != null) {
            locations.clear();
            locations.addAll(data);
            showOrderAreaPicker();
        }
    }

    @Override
    public void showProvinces(List<ProvinceBean> data) {
        hideLoading();
        if (data != null) {
            this.provinces.clear();
            List<CityBean> cities = new ArrayList<>();
            // A synthetic 全部 province with one 全部 city, both with id 0, is put first so the user
            // can search without an area filter.
            CityBean fullCity = new CityBean();
            fullCity.setName("全部");
            fullCity.setId(0);
            cities.add(fullCity);
            ProvinceBean province = new ProvinceBean();
            province.setName("全部");
            province.setId(0);
            province.setChildren(cities);
            provinces.clear();
            provinces.add(0, province);
            provinces.addAll(data);
            // The picker opens only after the data exists, since it reads provinces directly.
            showAreaPicker();
        }
    }

    @Override
    public void showLocationError(String info) {
        hideLoading();
        Logger.getInstance().logError("getProvinceFail:" + info);
        ToastUtils.show(this, info);
    }

    @Override
    public void showProvinceError(String info) {
        hideLoading();
        Logger.getInstance().logError("queryCourseSessionListFail:" + info);
        ToastUtils.show(this, info);
    }

    @Override
    public void showSessions(List<SessionBean> data) {
        hideLoading();
        // The list is cleared before the empty check, so an empty answer leaves nothing for
        // confirm to return.
        sessions.clear();
        if (data == null || data.isEmpty()) {
            // 没有可选数据
            ToastUtils.show(this, "没有可选择的场次");
            return;
        }
        // 只保留可选的场次，使下标与选择列表一致
        ArrayList<String> pullDownNames = new ArrayList<>();
        for (SessionBean session : data) {
            if (session.isEnabled()) {
                sessions.add(session);
                pullDownNames.add(session.getPullDownName());
            }
        }
        // A choice that the new list no longer holds is dropped, so the picker and 确定 start from
        // the first session again.
        if (sessionIndex >= sessions.size()) {
            sessionIndex = 0;
            sessionNameText.setText("");
        }

        // Empty when every session returned is disabled.
        if (!pullDownNames.isEmpty()) {
            SinglePickerDialogFragment selectSessionDialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                    .setItems(pullDownNames)
                    .setSelectedIndex(sessionIndex)
                    .setTitle("选择场次")
                    .build();
            selectSessionDialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    sessionIndex = value;
                    // pullDownNames and sessions were filled in the same loop, so the same index
                    // names the same session in both.
                    sessionNameText.setText(pullDownNames.get(sessionIndex));
                }
            });
            selectSessionDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else {
            ToastUtils.show(this, "没有可选择的场次");
        }
    }

    @Override
    public void showSessionError(String info) {
        hideLoading();
        Logger.getInstance().logError("getHotCityFail:" + info);
        ToastUtils.show(this, info);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is false for the button being unchecked; only the newly checked button changes the
        // layout.
        if (b) {
            int id = compoundButton.getId();
            if (id == R.id.rb_is_natural) {
                // INVISIBLE hides the fields but keeps their space in the layout, while the
                // deal-area row is removed with GONE.
                notNaturalContent.setVisibility(View.INVISIBLE);
                // The deal-area row appears only when the caller asked for it.
                if (showOrderAreaParams) {
                    orderAreaContent.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.rb_not_natural) {
                notNaturalContent.setVisibility(View.VISIBLE);
                orderAreaContent.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_select_order_area_content) {
            // Lists that were fetched once are reused; otherwise a fetch is started and its
            // callback opens the picker.
            if (!locations.isEmpty()) {
                showOrderAreaPicker();
            } else {
                // 获取地区信息
                showLoading();
                presenter.loadLocations();
            }
        } else if (id == R.id.ll_select_area_content) {
            if (!provinces.isEmpty()) {
                showAreaPicker();
            } else {
                // 获取地区信息
                showLoading();
                presenter.getProvince();
            }
        } else if (id == R.id.tv_select_course_start_time) {
            showStartTimePicker();
        } else if (id == R.id.tv_select_course_end_time) {
            showEndTimePicker();
        } else if (id == R.id.ll_select_session_name_content) {
            // 进行场次查询
            if (selectedCityId == -1) {
                // An area must be chosen first; 全部 (id 0) counts as a choice.
                ToastUtils.show(this, "请选择地区");
                return;
            }
            RequestSessionBean body = new RequestSessionBean();
            // Id 0 (全部) leaves the location unset, so the query covers all areas.
            if (selectedCityId != 0) {
                body.setLocationId(String.valueOf(selectedCityId));
            }
            if (!TextUtils.isEmpty(startTime)) {
                body.setStartTime(startTime);
            }
            if (!TextUtils.isEmpty(endTime)) {
                body.setEndTime(endTime);
            }
            if (!TextUtils.isEmpty(courseId)) {
                body.setCourseId(courseId);
            }
            showLoading();

            // With a member number the body is sent through loadSessions; without one,
            // createSession receives the same body.
            if (!TextUtils.isEmpty(memberNo)) {
                body.setMemberNo(memberNo);
                presenter.loadSessions(body);
            } else{
                presenter.createSession(body);
            }

        } else if (id == R.id.btn_confirm) {
            // 确定
            Intent data = new Intent();
            SessionBean session = null;
            // The natural choice is sent back as a synthetic session with id 0 and the name 自然成交.
            if (naturalRadio.isChecked()) {
                session = new SessionBean();
                if (showOrderAreaParams) {
                    // 显示成交地区选择，成交地区必须填
                    if (orderAreaIndex == -1) {
                        ToastUtils.show(context, "请选择成交地区");
                        return;
                    }
                    LocationBean locationBean = locations.get(orderAreaIndex);
                    if (locationBean != null) {
                        session.setOrderAreaLocationId(locationBean.getLocationId());
                    }
                }
                session.setId(0);
                session.setName("自然成交");
            } else {
                // Not natural with no session loaded sends back null as result_data. sessionIndex
                // is always in range here, because showSessions resets it whenever the list
                // shrinks below it.
                if (sessions != null && !sessions.isEmpty()) {
                    session = sessions.get(sessionIndex);
                }
            }

            data.putExtra("result_data", session);
            // The caller tells this result apart by the code 564 and reads the session from
            // result_data.
            setResult(564, data);
            ActivityManager.getInstance().finishTop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_session);
        StatusBarUtils.setDefaultColor(this);
        StatusBarUtils.setDarkText(this);

        // The presenter receives this activity as its view, so its answers come back through the
        // show… callbacks above.
        presenter = new SessionPresenter(this);

        loadIntentParams();
        initViews();
        initTitleBar();
    }
}
