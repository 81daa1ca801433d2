/*
 * Builds a filter panel for a contract list. Pickers and search screens fill the selection fields,
 * and confirm turns them into an AgreeListScreenBean that is posted on the EventBus inside a
 * TradingMessageEvent with code 60000. The title type arrives through newInstance's arguments;
 * when it is createManager, the state and contract-type inputs are hidden. State and contract-type
 * choices are indexes into fixed lists, courses and provinces are fetched through
 * ContractRepository when their inputs are tapped, and member and session come back through
 * onActivityResult. Reset clears the selections and posts an empty bean with the same code, so
 * listeners receive both through one event.
 */
package com.jalnedor.talbevio.code.view.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.AgreeStateType;
import com.jalnedor.talbevio.code.bean.ContractTitleType;
import com.jalnedor.talbevio.code.bean.ContractType;
import com.jalnedor.talbevio.code.bean.screen.AgreeListScreenBean;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;

import trading.event.TradingMessageEvent;
import talbevio.model.ContractRepository;
import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 签订合同 筛选页
 * 根据合同类型是否为展业经理而展示不同的筛选条件
 */
public class AgreementScreenFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument key under which newInstance stores the title type and from which onCreate reads it
     * back.
     */
    public static final String KEY_TITLE_TYPE = "key_title_type";

    /**
     * Set in onCreate, which runs before onViewCreated, so bindViews can already compare it with
     * createManager.
     */
    public ContractTitleType contractTitleType; // 合同标题类型

    public Context context;
    /**
     * Cast from the host in onAttach, so the fragment must sit in a BaseActivity or the cast
     * throws ClassCastException; it drives the loading indicator and is the origin of routed
     * navigation.
     */
    public BaseActivity activity;
    /**
     * Created lazily by showCoursePicker or loadProvinces on first use and reused after that.
     */
    public ContractRepository agreementRequest;

    /**
     * Matched in onActivityResult together with result code 630 to recognise the member search
     * result.
     */
    public int memberRequestCode = 0x777; // 查找学员请求码

    /**
     * Replaced by a fresh bean on every reset or confirm; a posted bean is not edited afterwards.
     */
    public AgreeListScreenBean screenBean; // 最终的筛选结果

    // 筛选条件，学员
    public MemberInfoBean selectedMember; // 选中的学员

    // 筛选条件，课程session
    public int sessionRequestCode = 0x333; // 选择课程session请求码
    /**
     * Filled from onActivityResult; applyScreen sends its id as a string.
     */
    public SessionBean selectedSession; // 选中的session

    // 筛选条件，省市区
    public ArrayList<ProvinceBean> provinces = new ArrayList<>(); // 需要先调用接口请求数据
    /**
     * -1 means no area is chosen; index 0 is the inserted "全部" entry, so server provinces start at
     * index 1.
     */
    public int provinceIndex = -1;
    /**
     * Index into the children of the province at provinceIndex, not into a global city list.
     */
    public int cityIndex = -1;

    // 合同状态数据
    public int stateIndex = -1;
    /**
     * Its order fixes what stateIndex means, because the picker labels are built from this list in
     * the same order.
     */
    public List<AgreeStateType> stateTypes = new ArrayList<>();

    // 签订合同类型数据
    public int contractTypeIndex = -1;
    /**
     * Indexed by contractTypeIndex exactly as stateTypes is indexed by stateIndex.
     */
    public List<ContractType> contractTypes = new ArrayList<>();

    // 课程名称数据
    public int courseIndex = -1;
    /**
     * Stays empty until a course is actually picked from the dialog.
     */
    public List<SaleCourseBean> courses = new ArrayList<>();

    // 状态 和 合同类型数据初始化
    {
        // Runs on every construction. For example, stateIndex 0 maps to all and adds no filter,
        // while stateIndex 2 maps to signFinish.
        stateTypes.add(AgreeStateType.all);
        stateTypes.add(AgreeStateType.launch);
        stateTypes.add(AgreeStateType.signFinish);
        stateTypes.add(AgreeStateType.fail);
        stateTypes.add(AgreeStateType.refuse);
        stateTypes.add(AgreeStateType.invalidated);

        contractTypes.add(ContractType.all);
        contractTypes.add(ContractType.contract);
        contractTypes.add(ContractType.agreement);
        contractTypes.add(ContractType.rights);
    }

    public Button resetButton;
    public Button confirmButton;
    public JsmInputPopupView agreementStateInput; // 合同状态
    public JsmInputPopupView contractTypeInput;
    public JsmInputPopupView memberNameInput; // 签订学员
    public JsmInputPopupView courseInput;
    public JsmInputPopupView sessionInput;
    public JsmInputPopupView locationInput;

    /**
     * Stores the title type in the arguments bundle so that it is restored when the system
     * recreates the fragment.
     */
    public static AgreementScreenFragment newInstance(ContractTitleType titleType) {
        AgreementScreenFragment fragment = new AgreementScreenFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(AgreementScreenFragment.KEY_TITLE_TYPE, titleType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the key is absent, getSerializable yields null, contractTitleType stays null, and
            // bindViews keeps every input visible.
            contractTitleType = (ContractTitleType) getArguments().getSerializable(KEY_TITLE_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_agreement_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View view) {

        // 合同状态
        agreementStateInput = view.findViewById(R.id.input_agreement_state);

        // 签订类型
        contractTypeInput = view.findViewById(R.id.input_contract_type);

        // 签订学员
        memberNameInput = view.findViewById(R.id.input_agreement_member_name);

        // 重置和确定
        resetButton = view.findViewById(R.id.btn_reset_in_agreement_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_agreement_screen);

        // 课程名称
        courseInput = view.findViewById(R.id.input_contract_course);

        // session
        sessionInput = view.findViewById(R.id.input_course_session);

        // 学员所属地区
        locationInput = view.findViewById(R.id.input_member_location);

        // Each input and button shares this fragment as its listener, and onClick tells them apart
        // by view id.
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        courseInput.setOnClickListener(this);
        agreementStateInput.setOnClickListener(this);
        contractTypeInput.setOnClickListener(this);
        memberNameInput.setOnClickListener(this);

        sessionInput.setOnClickListener(this);
        locationInput.setOnClickListener(this);


        // 当为展业经理时: 合同状态 和 合同类型 这两个筛选条件不显示
        if (contractTitleType == ContractTitleType.createManager) {
            // Hidden inputs cannot be tapped, so their indexes stay -1 and applyScreen leaves the
            // status and method fields unset.
            agreementStateInput.setVisibility(View.GONE);
            contractTypeInput.setVisibility(View.GONE);
        }
    }

    //**************************   以下是对fragment的内容进行刷新的功能代码   *****************************


    // 点击【重置】：清空所有用户的选择信息，并将结果发出去
    private void resetScreen() {

        // 清空学员值
        memberNameInput.clearValue();
        selectedMember = null;

        // 清空状态值
        agreementStateInput.clearValue();
        stateIndex = -1;

        // 清空签订类型
        contractTypeInput.clearValue();
        contractTypeIndex = -1;

        // 清理课程名称
        courseInput.clearValue();
        courseIndex = -1;

        selectedSession = null;
        sessionInput.clearValue();

        cityIndex = -1;
        provinceIndex = -1;
        // Emptying the list also disables the location block in applyScreen until loadProvinces
        // runs again.
        provinces.clear();
        locationInput.clearValue();

        // Nothing is set on this bean, so the posted event carries no filter at all.
        screenBean = new AgreeListScreenBean();

        // 发送筛选结果
        TradingMessageEvent messageEvent = new TradingMessageEvent(60000);
        messageEvent.setObj(screenBean);
        // Posts with the same code 60000 as applyScreen, so one listener handles both reset and
        // confirm.
        EventBus.getDefault().post(messageEvent);
    }

    // 点击【确认】：将信息进行封装并传递出去
    private void applyScreen() {

        // Any criterion left unselected stays at the new bean's default value.
        screenBean = new AgreeListScreenBean();

        // 合同状态
        if (stateIndex != -1) {
            // Example: stateIndex 1 gives launch, so memberContractStatus becomes
            // String.valueOf(launch.getTypeId()); stateIndex 0 gives all, and the field is left
            // unset.
            AgreeStateType stateType = stateTypes.get(stateIndex);
            if (stateType != AgreeStateType.all) {
                screenBean.memberContractStatus = String.valueOf(stateType.getTypeId());
            }
        }

        // 合同类型
        if (contractTypeIndex != -1) {
            // Same mapping as the state block: index 0 is all and sends nothing, and any other
            // index sends that type's id as a string.
            ContractType contractType = contractTypes.get(contractTypeIndex);
            if (contractType != ContractType.all) {
                screenBean.contractMethod = String.valueOf(contractType.getTypeId());
            }
        }

        // 课程名称
        if (courseIndex != -1 && !courses.isEmpty()) {
            SaleCourseBean selectedCourse = courses.get(courseIndex);
            if (selectedCourse != null) {
                screenBean.courseId = selectedCourse.getId();
            }
        }

        // 签订学员
        if (selectedMember != null) {
            // The member's id is sent as memberNo.
            String memberNo = selectedMember.getId();
            screenBean.memberNo = memberNo;
        }

        // session
        if (selectedSession != null) {
            screenBean.courseSessionId = String.valueOf(selectedSession.getId());
        }

        // 学员所在地区
        if (!provinces.isEmpty() && provinceIndex != -1 && cityIndex != -1) {
            // Example: choosing "全部" gives provinceIndex 0 and cityIndex 0, which are the entries
            // inserted by showAreaPicker; cityId is then 0 and memberLocationId becomes "".
            // Choosing a real city sends only the city id, never the province id.
            ProvinceBean province = provinces.get(provinceIndex);
            if (province != null) {
                List<CityBean> cities = province.getChildren();
                if (cities != null && !cities.isEmpty()) {
                    CityBean city = cities.get(cityIndex);
                    if (city != null) {
                        int cityId = city.getId();
                        if (cityId == 0) {//“全部”为0，需要传入“""”
                            screenBean.memberLocationId = "";
                        } else {
                            screenBean.memberLocationId = String.valueOf(cityId);
                        }
                    }
                }
            }
        }

        // 发送筛选结果
        TradingMessageEvent messageEvent = new TradingMessageEvent(60000);
        messageEvent.setObj(screenBean);
        EventBus.getDefault().post(messageEvent);
    }


    //**************************   以下是对fragment进行交互的功能   ***********************

    @Override
    public void onClick(View v) {
        // Dispatches by the id of the clicked view. Picking a value only stores it; nothing is
        // posted until reset or confirm.
        int id = v.getId();
        if (id == R.id.btn_reset_in_agreement_screen) {
            resetScreen();
        } else if (id == R.id.btn_confirm_in_agreement_screen) {
            applyScreen();
        } else if (id == R.id.input_agreement_state) {
            showStatePicker();
        } else if (id == R.id.input_contract_type) {
            showContractTypePicker();
        } else if (id == R.id.input_agreement_member_name) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // The chosen member comes back in onActivityResult under memberRequestCode.
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, memberRequestCode);
        } else if (id == R.id.input_contract_course) {
            showCoursePicker();
        } else if (id == R.id.input_course_session) { // 选择课程
            Bundle bundle = new Bundle();
            // The chosen session comes back in onActivityResult under sessionRequestCode with
            // result code 564.
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/SelectSessionActivity", bundle, sessionRequestCode);
        } else if (id == R.id.input_member_location) {
            // The area picker opens only after the province request succeeds, so every tap
            // requests the list again.
            loadProvinces();
        }
    }

    // 回调函数，根据各自的请求码和结果码处理结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回学员信息
        if (requestCode == memberRequestCode && resultCode == 630) {
            // The member comes from the RETURN_PARAMS_BEAN extra, and the input shows its name and
            // value separated by a space.
            selectedMember = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (selectedMember != null) {
                memberNameInput.setInputValue(selectedMember.getName() + " " + selectedMember.getValue());
            }
        } else if (requestCode == sessionRequestCode && resultCode == 564) { //返回课程session
            if (data != null) {
                // The session comes from the result_data extra, and the input shows its name.
                SessionBean session = data.getParcelableExtra("result_data");
                selectedSession = session;
                if (session != null) {
                    sessionInput.setInputValue(session.getName());
                }
            }
        }
    }

    /**
     * 合同状态选择对话框
     */
    private void showStatePicker() {
        // Labels follow the order of stateTypes, so the index reported by the picker is directly a
        // valid stateIndex.
        final ArrayList<String> items = new ArrayList<>();
        for (AgreeStateType stateType : stateTypes) {
            items.add(stateType.getName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (stateIndex != -1) {
            // Reopening the dialog highlights the previous choice.
            builder.setSelectedIndex(stateIndex);
        }
        SinglePickerDialogFragment dialog = builder.setTitle("状态").setItems(items).build();
        dialog.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int id) {
                // The picker reports a position within items, and that position is stored as
                // stateIndex.
                stateIndex = id;
                agreementStateInput.setInputValue(items.get(id));
            }
        });
        dialog.show(getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * 签订类型
     */
    private void showContractTypePicker() {
        // Built in the order of contractTypes, so the picked index can serve directly as
        // contractTypeIndex.
        final ArrayList<String> items = new ArrayList<>();
        for (ContractType type : contractTypes) {
            items.add(type.getName());
        }

        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (contractTypeIndex != -1) {
            builder.setSelectedIndex(contractTypeIndex);
        }
        SinglePickerDialogFragment dialog = builder.setTitle("签订类型").setItems(items).build();
        dialog.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int id) {
                contractTypeIndex = id;
                contractTypeInput.setInputValue(items.get(id));
            }
        });
        dialog.show(getChildFragmentManager(), "ContractTypePicker");
    }

    /**
     * 查找课程（获取课程）
     */
    private void showCoursePicker() {
        // Loading is shown before the request and hidden in both callbacks.
        activity.showLoading();
        if (agreementRequest == null) {
            agreementRequest = new ContractRepository();
        }
        agreementRequest.loadSaleCourses(new DataCallback<BaseJsonBean<List<SaleCourseBean>>>() {
            @Override
            public void onFailure(String message) {
                activity.hideLoading();
                ToastUtils.showToast(context, message);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<SaleCourseBean>> data) {
                activity.hideLoading();
                // Only code 10000 opens the picker. Any other code, or a null or empty list, just
                // hides loading and shows nothing.
                if (data.getCode() == 10000) {
                    List<SaleCourseBean> coursesData = data.getData();
                    // 提取course名称
                    final ArrayList<String> items = new ArrayList<>();
                    if (coursesData != null && !coursesData.isEmpty()) {
                        // courses is replaced by this response's list when a course is chosen, so
                        // courseIndex always points into the list the dialog showed.
                        for (SaleCourseBean course : coursesData) {
                            items.add(course.getName());
                        }

                        // No selected index is passed, so the dialog opens without the previous
                        // course marked.
                        SinglePickerDialogFragment dialog = new SinglePickerDialogFragment.SinglePickerBuilder()
                                .setTitle("选择课程").setItems(items).build();
                        dialog.setItemClickListener(new IntCallback() {
                            @Override
                            public void onValue(int id) {
                                courses.clear();
                                courses.addAll(coursesData);
                                courseIndex = id;
                                courseInput.setInputValue(items.get(id));
                            }
                        });
                        dialog.show(getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
                    }
                }

            }

        });
    }

    /**
     * 加载所在地区
     */
    private void loadProvinces() {
        if (agreementRequest == null) {
            agreementRequest = new ContractRepository();
        }
        agreementRequest.loadProvinces(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(context, message);
                Logger.getInstance().logError("getProvince error:" + message);
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> data) {
                // Any code other than 10000 shows the response message as a toast, and no picker
                // opens.
                if (data.getCode() == 10000) {
                    ArrayList<ProvinceBean> provinces = data.getData();
                    showAreaPicker(provinces);
                } else {
                    ToastUtils.showToast(context, data.getMsg());
                }
            }
        });
    }

    /**
     * 所属地区
     */
    private void showAreaPicker(ArrayList<ProvinceBean> provinceList) {
        // 需要手动加入“全部”数据
        List<CityBean> cities = new ArrayList<>();
        CityBean allCity = new CityBean();
        allCity.setName("全部");
        allCity.setId(0);
        cities.add(allCity);
        // id为0，表示“全部”
        ProvinceBean allProvince = new ProvinceBean();
        allProvince.setName("全部");
        allProvince.setId(0);
        allProvince.setChildren(cities);
        // Inserting at the front shifts every server province up by one and changes the list
        // passed in.
        provinceList.add(0, allProvince);
        // The field now holds the same list the dialog shows, so applyScreen resolves the stored
        // indexes against it.
        this.provinces = provinceList;

        AreaPickerDialogFragment.AreaPickerBuilder builder = new AreaPickerDialogFragment.AreaPickerBuilder();
        // Earlier indexes are applied to the newly loaded list to preselect the previous area.
        if (provinceIndex != -1) {
            builder.setProvinceIndex(provinceIndex);
        }
        if (cityIndex != -1) {
            builder.setCityIndex(cityIndex);
        }

        AreaPickerDialogFragment dialog = builder.setTitle("所属地区").setProvinces(provinceList).build();
        dialog.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                // Qualified with the outer class because the parameters shadow the fields of the
                // same names.
                AgreementScreenFragment.this.provinceIndex = provinceIndex;
                AgreementScreenFragment.this.cityIndex = cityIndex;
                ProvinceBean province = provinceList.get(AgreementScreenFragment.this.provinceIndex);
                if (province == null) {
                    return;
                }
                List<CityBean> cities = province.getChildren();
                // The indexes are already stored at this point; if the province has no cities,
                // only the input text is left unchanged.
                if (cities == null || cities.isEmpty()) {
                    return;
                }
                CityBean city = cities.get(AgreementScreenFragment.this.cityIndex);
                locationInput.setInputValue(city.getName());
            }
        });
        // Shown through the child fragment manager, so the dialog is tied to this fragment's
        // lifecycle.
        dialog.show(getChildFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }
}
