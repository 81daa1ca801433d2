/*
 * Shows a filter panel for course sessions with a name field, a session-type picker and an area
 * picker, and publishes the chosen filters as a SessionRequestBean over EventBus. Clicking the
 * area field asks ReservePresenter for provinces, and its showProvinces callback prepends an "all"
 * entry and opens the picker, whose selection sets locationId. The type picker stores an index
 * into sessionTypes, which is filled in onCreate. Confirm builds a fresh request from these
 * fields, and reset clears them before doing the same, so both post an event. A value of -1 in
 * locationId or typeIndex means that filter is left out.
 */
package com.jalnedor.education_center.code.view.session.screen;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.SessionType;
import com.jalnedor.education_center.code.bean.request.SessionRequestBean;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.education.presenter.ReserveContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.ReservePresenter;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程场次筛选
 */
public class SessionScreenFragment extends BaseFragment implements View.OnClickListener, ReserveContract.ProvinceListView {

    /**
     * Set in onAttach and used for the toast shown when loading provinces fails.
     */
    public Context context;
    public ReservePresenter presenter;

    public JsmInputView nameInput;                 // 场次名称输入框
    public JsmInputPopupView typeInput;            // 场次类型输入框
    public JsmInputPopupView areaInput;            // 上课地点输入框

    public Button resetButton;                     // 重置按钮
    public Button confirmButton;                   // 确认按钮

    /**
     * Province tree shown by the area picker, refilled from the presenter on each area click with
     * the "全部" (all) entry at index 0.
     */
    public ArrayList<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Kept between picks so the area picker reopens at the last chosen province and city;
     * resetFilters leaves these two as they are.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;                      // 城市选择的下标

    public ArrayList<SessionType> sessionTypes = new ArrayList<>();         // 场次类型
    public int locationId = -1;                    // 地区ID
    public int typeIndex = -1;                     // 已选择的场次类型的下标

    /**
     * Replaced with a new bean on each submit, so filters from an earlier submit never carry over.
     */
    public SessionRequestBean request = new SessionRequestBean();

    /**
     * Must run after inflation in onViewCreated, since the click listeners are attached to the
     * views found here.
     */
    private void bindViews(@NonNull View view) {
        areaInput = view.findViewById(R.id.input_session_area);
        typeInput = view.findViewById(R.id.input_session_type);
        nameInput = view.findViewById(R.id.input_session_name);

        resetButton = view.findViewById(R.id.btn_reset_in_session_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_session_screen);

        bindClickListeners();
    }

    public static SessionScreenFragment newInstance() {
        SessionScreenFragment fragment = new SessionScreenFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the inputs and sets the -1 "not chosen" markers, but keeps provinceIndex and
     * cityIndex; the reset click then submits, so listeners get a request with no filters.
     */
    private void resetFilters() {
        typeInput.clearValue();
        typeIndex = -1;

        areaInput.clearValue();
        locationId = -1;

        nameInput.clearInput();
    }

    /**
     * Example: with "全部" picked (id -1), typeIndex 2 and an empty name, the new request has only
     * its type set, taken from SessionType.exclusive and turned into a string.
     */
    private void submitFilters() {
        request = new SessionRequestBean();
        if (locationId != -1) {
            request.setLocationId(String.valueOf(locationId));
        }
        if (typeIndex != -1) {
            int type = sessionTypes.get(typeIndex).getType();
            request.setType(String.valueOf(type));
        }
        String name = nameInput.getInputValue();
        if (!TextUtils.isEmpty(name)) {
            request.setName(name);
        }
        // Posts with event code 30002 and carries the request as the event's object for
        // subscribers.
        EduMessageEvent event = new EduMessageEvent(30002);
        event.setObj(request);
        EventBus.getDefault().post(event);
    }

    private void bindClickListeners() {
        areaInput.setOnClickListener(this);
        typeInput.setOnClickListener(this);

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * 地区选择器
     */
    private void showAreaPicker() {
        // Opens at the stored indexes so the previous selection is shown preselected.
        AreaPickerDialogFragment dialogFragment = new AreaPickerDialogFragment.AreaPickerBuilder()
                .setTitle("请选择地区").setProvinces(provinces)
                .setProvinceIndex(provinceIndex).setCityIndex(cityIndex)
                .build();
        dialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int indexProvince, int indexCity) {
                provinceIndex = indexProvince;
                cityIndex = indexCity;

                // Looks the city up in this fragment's provinces list, so the returned indexes
                // refer to the same list passed to setProvinces.
                List<CityBean> cities = provinces.get(provinceIndex).getChildren();
                CityBean cityBean = cities.get(cityIndex);
                // Picking the "全部" entry gives id -1, which submitFilters treats as no location
                // filter.
                locationId = cityBean.getId();

                areaInput.setInputValue(cityBean.getName());
            }
        });
        dialogFragment.show(getFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void showProvinces(List<ProvinceBean> data) {
        // A null list does nothing, so the old provinces stay and no picker is shown.
        if (data != null) {
            provinces.clear();
            //添加全部到头部
            List<CityBean> city = new ArrayList<>();
            CityBean cityBean = new CityBean();
            cityBean.setName("全部");
            cityBean.setId(-1);
            city.add(cityBean);
            ProvinceBean provinceBean = new ProvinceBean();
            provinceBean.setName("全部");
            provinceBean.setId(-1);
            provinceBean.setChildren(city);
            // Inserts into the list handed over by the presenter at index 0, which shifts the real
            // provinces to index 1 and up.
            data.add(0, provinceBean);
            provinces.addAll(data);
            // The picker is opened here, once the data has arrived, rather than straight from the
            // click.
            showAreaPicker();
        }
    }

    @Override
    public void showProvinceError(String errMsg) {
        Logger.getInstance().logError("getProvinceFail:" + errMsg);
        ToastUtils.show(context, errMsg);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();

        // An area click only starts the province load; the picker appears later in showProvinces
        // or an error toast in showProvinceError.
        if (vid == R.id.input_session_area) {
            // 地区选择
            presenter.getProvince();
        } else if (vid == R.id.input_session_type) {
            // 场次类型
            final ArrayList<String> items = new ArrayList<>();
            // Labels follow the order of sessionTypes, so the position the picker returns indexes
            // sessionTypes directly.
            for (SessionType sessionType : sessionTypes) {
                items.add(sessionType.getValue());
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // With -1 nothing has been chosen yet, so the picker keeps its own default selection.
            if (typeIndex != -1) {
                builder.setSelectedIndex(typeIndex);
            }
            SinglePickerDialogFragment singlePickerDialogFragment = builder
                    .setTitle("场次类型")
                    .setItems(items).build();
            singlePickerDialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    typeIndex = value;
                    // The label comes from the same items list, so the shown text matches the
                    // stored index.
                    typeInput.setInputValue(items.get(typeIndex));
                }
            });
            singlePickerDialogFragment.show(getFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else if (vid == R.id.btn_reset_in_session_screen) {
            // 重置
            resetFilters();
            // Reset also submits, publishing a request with no filters set.
            submitFilters();
        } else if (vid == R.id.btn_confirm_in_session_screen) {
            // 确认
            submitFilters();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This order sets both the picker order and the meaning of typeIndex: 0 is normal, 1
        // undetermined, 2 exclusive.
        sessionTypes.add(SessionType.normal);
        sessionTypes.add(SessionType.undetermined);
        sessionTypes.add(SessionType.exclusive);

        // The presenter gets this fragment as its ProvinceListView and reports back through
        // showProvinces or showProvinceError.
        presenter = new ReservePresenter(this);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_session_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
    }
}
