/*
 * Builds a filter for exclusive sessions from three inputs and broadcasts it over EventBus. The
 * inputs are an area picked from a province/city list, a session type picked from a single-choice
 * list, and a free-text name. Views are bound in onViewCreated and every tap goes through onClick.
 * Tapping the area input fetches provinces and opens the area picker once they arrive; tapping the
 * type input opens a picker built from sessionTypes, which is filled in onCreate. Both pickers
 * write indexes and the chosen location id into fields, and submitFilter reads those fields to
 * build a fresh ExclusiveRequestBean, so choices take effect only on confirm or reset.
 */
package com.jalnedor.staff_module.code.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.ToastUtils;
import app.course.api.SessionApi;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.ExclusiveRequestBean;
import com.jalnedor.staff_module.code.bean.ExclusiveSessionType;

import staff.event.StaffMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：独家场次筛选
 */
public class ExclusiveScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Captured in onAttach and used only for toasts, so it is null until the fragment is attached.
     */
    public Context hostContext;

    public Button resetButton;
    public Button confirmButton;
    public JsmInputPopupView areaInput;
    public JsmInputPopupView typeInput;
    public JsmInputView nameInput;

    /**
     * Created on the first area tap and reused for every later request.
     */
    public SessionApi provinceLoader;
    /**
     * Refilled on each successful load with a "全部" entry at index 0, so province index 0 means no
     * area filter.
     */
    public ArrayList<ProvinceBean> provinces = new ArrayList<>();
    public ArrayList<ExclusiveSessionType> sessionTypes = new ArrayList<>();

    /**
     * Index into provinces, handed back to the picker so it reopens at the last choice;
     * resetFilters leaves it unchanged.
     */
    public int selectedProvinceIndex = 0;
    /**
     * Index into the chosen province's children; like the province index, it survives a reset.
     */
    public int selectedCityIndex = 0;
    /**
     * -1 means no area filter. The placeholder city also has id -1, so picking "全部" sends no
     * location.
     */
    public int selectedLocationId = -1;
    /**
     * Index into sessionTypes; -1 means no type has been chosen.
     */
    public int selectedTypeIndex = -1;

    /**
     * Replaced with a new bean on every submit, so a filter that was cleared does not linger from
     * an earlier request.
     */
    public ExclusiveRequestBean requestBean = new ExclusiveRequestBean();


    /**
     * Listeners are attached only after all five views are looked up, since setClickListeners
     * dereferences each of them.
     */
    private void bindViews(View view) {
        areaInput = view.findViewById(R.id.input_session_area);
        typeInput = view.findViewById(R.id.input_session_type);

        nameInput = view.findViewById(R.id.input_session_name);

        resetButton = view.findViewById(R.id.btn_reset_in_session_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_session_screen);

        setClickListeners();
    }

    /**
     * Every area tap sends a new request, and the picker opens only from the success callback,
     * never directly.
     */
    private void loadProvinces() {
        if (provinceLoader == null) {
            provinceLoader = new SessionApi();
        }

        provinceLoader.listProvinces(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(hostContext, message);
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> bean) {
                // Only a response code of 10000 is treated as success; any other code shows the
                // server's message instead.
                if (bean.getCode() == 10000) {
                    ArrayList<ProvinceBean> tmpData = bean.getData();

                    // Null data returns early, which keeps the previous list and opens no picker.
                    if (tmpData == null) {
                        return;
                    }
                    provinces.clear();

                    //添加一个空的市，占位用
                    List<CityBean> list = new ArrayList<>();
                    CityBean otherCity = new CityBean();
                    otherCity.setName("全部");
                    otherCity.setId(-1);
                    list.add(otherCity);

                    //在全国层添加一个空单元
                    ProvinceBean otherProvince = new ProvinceBean();
                    otherProvince.setName("全部");
                    otherProvince.setId(-1);
                    otherProvince.setChildren(list);
                    // The placeholder is inserted into the server's list itself, so each real
                    // province sits one index later than in the response.
                    tmpData.add(0, otherProvince);

                    provinces.addAll(tmpData);
                    // A list that comes after the user has left the screen opens no picker.
                    if (isAdded() && !isStateSaved()) {
                        showAreaPicker();
                    }
                } else {
                    ToastUtils.showToast(hostContext, bean.getMsg());
                }
            }
        });

    }


    /**
     * The argument bundle is always empty.
     */
    public static ExclusiveScreenFragment newInstance() {
        ExclusiveScreenFragment fragment = new ExclusiveScreenFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears both picker inputs, their "nothing chosen" markers and the name field. The picker
     * indexes stay as they were.
     */
    private void resetFilters() {
        typeInput.clearValue();
        selectedTypeIndex = -1;
        areaInput.clearValue();
        selectedLocationId = -1;
        nameInput.clearInput();
    }

    /**
     * Example: location id 12, type index 2 and an empty name give locationId "12", type set to
     * getType() of the third entry in sessionTypes, and no name.
     */
    private void submitFilter() {
        requestBean = new ExclusiveRequestBean();

        if (selectedLocationId != -1) {
            requestBean.setLocationId(String.valueOf(selectedLocationId));
        }
        if (selectedTypeIndex != -1){
            ExclusiveSessionType mySessionType = sessionTypes.get(selectedTypeIndex);
            int myType = mySessionType.getType();
            requestBean.setType(String.valueOf(myType));
        }
        String name = nameInput.getInputValue();
        if (!TextUtils.isEmpty(name)) {
            requestBean.setName(name);
        }

        //刷新页面
        StaffMessageEvent event = new StaffMessageEvent(20003);
        event.setObj(requestBean);
        EventBus.getDefault().post(event);
    }

    private void setClickListeners() {
        areaInput.setOnClickListener(this);
        typeInput.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }


    /**
     * The picker receives the shared provinces list and the last indexes, so it opens on the
     * previous selection.
     */
    private void showAreaPicker() {
        AreaPickerDialogFragment fragment = new AreaPickerDialogFragment.AreaPickerBuilder()
                .setTitle("请选择地区")
                .setProvinces(provinces)
                .setProvinceIndex(selectedProvinceIndex)
                .setCityIndex(selectedCityIndex)
                .build();

        fragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                selectedProvinceIndex = provinceIndex;
                selectedCityIndex = cityIndex;
                ProvinceBean selectedProvince = provinces.get(selectedProvinceIndex);
                CityBean selectedCity = selectedProvince.getChildren().get(selectedCityIndex);
                selectedLocationId = selectedCity.getId();
                String areaName = selectedCity.getName();
                areaInput.setInputValue(areaName);
            }
        });
        fragment.show(getFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        hostContext = context;
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.input_session_area) {//地区
            loadProvinces();
        } else if (vId == R.id.input_session_type) {//类别
            // Titles are rebuilt on each tap in sessionTypes order, so the index the picker
            // returns maps straight back into sessionTypes.
            ArrayList<String> titles = new ArrayList<>();
            for (ExclusiveSessionType sessionType : sessionTypes) {
                titles.add(sessionType.getValue());
            }

            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // A preselected index is set only when a type was chosen before; otherwise the
            // picker's default applies.
            if (selectedTypeIndex != -1) {
                builder.setSelectedIndex(selectedTypeIndex);
            }
            SinglePickerDialogFragment fragment = builder.setTitle("场次类型").setItems(titles).build();
            fragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int selectedIndex) {
                    selectedTypeIndex = selectedIndex;
                    typeInput.setInputValue(titles.get(selectedTypeIndex));
                }
            });
            fragment.show(getFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else if (vId == R.id.btn_reset_in_session_screen) {//重置
            // A reset also submits, so clearing the inputs immediately broadcasts an empty
            // request.
            resetFilters();
            submitFilter();
        } else if (vId == R.id.btn_confirm_in_session_screen) {
            submitFilter();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order of these three entries defines what each stored selectedTypeIndex refers to.
        sessionTypes.add(ExclusiveSessionType.normal);
        sessionTypes.add(ExclusiveSessionType.undetermined);
        sessionTypes.add(ExclusiveSessionType.exclusive);

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_exclusive_screen, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

}
