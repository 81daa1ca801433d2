/*
 * Filter screen that collects criteria into a TableScreenRequestBean and returns it to the caller.
 * The caller opens it with start, passing a DepartmentScreenEnterType. That type decides which
 * rows are shown and which request field each choice fills. Tapping a row opens one of three
 * things: a member or staff search screen, whose result comes back through onActivityResult; a
 * department picker, loaded through DataCenterRepository and handled by DepartmentListCallback and
 * DepartmentItemSelectListener; or a local area, check-in state or date picker. Each picker keeps
 * its last position in an index field, where -1 means none, so reopening it preselects that row.
 * Confirm returns the accumulated request with RESULT_OK.
 */
package com.jalnedor.datacenter.code.view.screen;

import android.app.Activity;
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
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.DatePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.datacenter.R;
import com.jalnedor.datacenter.code.bean.DepartmentScreenEnterType;
import com.jalnedor.datacenter.code.bean.DepartmentType;
import com.jalnedor.datacenter.code.bean.StaffCheckInState;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.callback.IntCallback;
import app.callback.IntTripleCallback;
import app.datacenter.callback.DataCenterRepository;
import app.router2.RouterNavigator;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DepartmentScreenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key for the enter type. start writes it and readEnterTypeFromIntent reads it
     * back as a Serializable.
     */
    public static final String KEY_ENTER_ENUM = "key_enter_enum";
    /**
     * The two request codes let onActivityResult tell which search screen returned.
     */
    public static final int REQUEST_MEMBER_SEARCH = 2181;
    public static final int REQUEST_STAFF_SEARCH = 2169;//员工搜索界面requestCode
    /**
     * Extra key under which the confirm button returns screenRequest to the caller.
     */
    public static final String KEY_RETURN_SCREEN_DATA = "key_return_screen_data";
    public Context context;

    public JsmCommonTitleBar titleBar;
    public RelativeLayout serviceLayout;//服务人员布局
    public TextView serviceText;//服务人员信息文本
    public RelativeLayout departmentLayout;//部门布局
    public TextView departmentText;//部门信息文本
    public RelativeLayout branchLayout;//所属校区布局
    public TextView branchText;//所属校区信息文本
    public RelativeLayout operationCenterLayout;//所属运营中心布局
    public TextView operationCenterText;//所属运营中心信息文本
    public RelativeLayout staffInfoLayout;//员工信息布局
    public TextView staffTitleText;
    public TextView staffNameText;//员工姓名信息文本
    public RelativeLayout checkStateLayout;//签到状态布局
    public TextView checkStateText;//签到状态信息文本
    public RelativeLayout locationLayout;//所属地区布局
    public TextView locationTitleText;
    public TextView locationNameText;//所属地区信息文本
    public RelativeLayout startTimeLayout;//开始时间布局
    public TextView startTimeText;//开始时间信息文本
    public RelativeLayout endTimeLayout;//结束时间布局
    public TextView endTimeText;//结束时间信息文本
    public Button confirmButton;//确定按钮

    /**
     * Null when the intent carries no enter type. Then no enter-type branch in this class matches,
     * so no rows are made visible and no type-specific request field is ever written.
     */
    public DepartmentScreenEnterType enterType;//筛选界面展示类型
    /**
     * Positions in the area picker's list, which has the inserted "全部" entry at position 0. So a
     * server province's index is one more than its position in the server list.
     */
    public int provinceIndex = -1;//省级
    public int cityIndex = -1;//市县级
    public int branchIndex = -1;//所属校区索引
    public int operationCenterIndex = -1;//所属运营中心索引
    public int departmentIndex = -1;//所属部门索引
    /**
     * Position in checkInStates; -1 until the check-in state picker has been used.
     */
    public int checkStateIndex = -1;//签到状态索引
    /**
     * Accumulates every choice. Fields are only overwritten by later choices and never reset,
     * except the two location fields, which selectCity clears.
     */
    public TableScreenRequestBean screenRequest = new TableScreenRequestBean();//接口请求数据

    /**
     * Filled once in onCreate; its order defines what each check-in picker position means.
     */
    public List<StaffCheckInState> checkInStates = new ArrayList<>();

    /**
     * Created lazily by the first area or department load, then reused for every later request.
     */
    public DataCenterRepository presenter;

    /**
     * requestCode is handed back to the caller's own onActivityResult together with the
     * KEY_RETURN_SCREEN_DATA result.
     */
    public static void start(BaseActivity context, int requestCode, DepartmentScreenEnterType enterType) {
        Intent intent = new Intent(context, DepartmentScreenActivity.class);
        intent.putExtra(KEY_ENTER_ENUM, enterType);
        context.startActivityForResult(intent, requestCode);
    }

    //供部门列表回调访问
    public static int getBranchIndex(DepartmentScreenActivity activity) {
        // The department callback and item listener reach the index fields only through these
        // static accessors.
        return activity.branchIndex;
    }

    /**
     * The setters store the index and return it unchanged.
     */
    public static int setBranchIndex(DepartmentScreenActivity activity, int index) {
        activity.branchIndex = index;
        return index;
    }

    public static int getOperationCenterIndex(DepartmentScreenActivity activity) {
        return activity.operationCenterIndex;
    }

    public static int setOperationCenterIndex(DepartmentScreenActivity activity, int index) {
        activity.operationCenterIndex = index;
        return index;
    }

    public static int getDepartmentIndex(DepartmentScreenActivity activity) {
        return activity.departmentIndex;
    }

    public static int setDepartmentIndex(DepartmentScreenActivity activity, int index) {
        activity.departmentIndex = index;
        return index;
    }

    /**
     * Gives the item listener access to the private applyDepartmentChoice.
     */
    public static void onDepartmentPicked(DepartmentScreenActivity activity, SpinnerBean bean, DepartmentType type) {
        activity.applyDepartmentChoice(bean, type);
    }

    public static Context getScreenContext(DepartmentScreenActivity activity) {
        // Returns the context field set in onCreate; it is null before onCreate runs.
        return activity.context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_department_screen);
        // Set before any picker can open, because callbacks show their toasts with this context.
        context = this;
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // Insertion order fixes the picker positions: 0 is notCheck, 1 is checked, 2 is toBeCheck.
        checkInStates.add(StaffCheckInState.notCheck);
        checkInStates.add(StaffCheckInState.checked);
        checkInStates.add(StaffCheckInState.toBeCheck);
        // Must run before initViews, because applyEnterTypeVisibility there reads enterType.
        readEnterTypeFromIntent();
        initViews();
        initTitleBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_MEMBER_SEARCH) {//学员或服务搜索界面
            // Only result code 0x0276 is handled; any other code, including a cancelled search,
            // changes nothing. The member id goes to referNo for Service or to memberId for
            // ShareData, and other types only show the name.
            if (resultCode == 0x0276) {
                MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
                serviceText.setText(memberInfoBean.getName());
                if (enterType == DepartmentScreenEnterType.Service) {
                    screenRequest.referNo = memberInfoBean.getId();
                } else if (enterType == DepartmentScreenEnterType.ShareData) {
                    screenRequest.memberId = memberInfoBean.getId();
                }
            }
        } else if (requestCode == REQUEST_STAFF_SEARCH) {//员工搜索界面
            // Only 0x0277 with non-null data is handled. The staff id goes to userId,
            // platformUserId or teacherId depending on enterType, and other types only show the
            // name.
            if (resultCode == 0x0277) {
                if (data != null) {
                    StaffMemberBean staffInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
                    staffNameText.setText(staffInfoBean.getRealName());
                    if (enterType == DepartmentScreenEnterType.StaffCheckIn) {//员工签到
                        screenRequest.userId = staffInfoBean.getId();
                    } else if (enterType == DepartmentScreenEnterType.Lecturer
                            || enterType == DepartmentScreenEnterType.Host) {//讲师列表 or 主持人
                        screenRequest.platformUserId = staffInfoBean.getId();
                    } else if (enterType == DepartmentScreenEnterType.LecturerDetail) {//讲师详情
                        screenRequest.teacherId = staffInfoBean.getId();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both search screens are opened by router path for a result. What comes back is handled
        // in onActivityResult, matched by request code.
        if (id == R.id.tv_select_service_info) {//服务人员选择
            Bundle bundle = new Bundle();
            bundle.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            bundle.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            RouterNavigator.getInstance().navigateForResult(this,
                    "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_MEMBER_SEARCH);
        } else if (id == R.id.tv_select_branch_info) {//所属校区
            loadDepartmentList(DepartmentType.BranchOffice);
        } else if (id == R.id.tv_select_operation_center_info) {//所属运营中心
            loadDepartmentList(DepartmentType.OperationCenter);
        } else if (id == R.id.tv_select_department_info) {//所属部门
            // For ShareData the department row loads the operation-center list. The
            // OperationCenter branch of applyDepartmentChoice then fills departmentText and
            // departmentId for that type.
            if (enterType == DepartmentScreenEnterType.ShareData) {
                loadDepartmentList(DepartmentType.OperationCenter);
            } else {
                loadDepartmentList(DepartmentType.Department);
            }
        } else if (id == R.id.tv_staff_select_name_info) {//员工信息
            Bundle bundle = new Bundle();
            RouterNavigator.getInstance().navigateForResult(this,
                    "/common_module/StaffInfoSearchActivity", bundle, REQUEST_STAFF_SEARCH);
        } else if (id == R.id.tv_check_state_time_info) {//签到状态
            showCheckStatePicker();
        } else if (id == R.id.tv_select_location_name_info) {//所属地区
            loadProvinces();
        } else if (id == R.id.tv_select_start_time_info) {//开始时间
            showDatePicker(true);
        } else if (id == R.id.tv_select_end_time_info) {//结束时间
            showDatePicker(false);
        } else if (id == R.id.btn_department_screen_confirm) {//确定
            // Returns screenRequest as it stands. Fields never chosen keep whatever defaults
            // TableScreenRequestBean gives them.
            Intent intent = new Intent();
            intent.putExtra(KEY_RETURN_SCREEN_DATA, screenRequest);
            setResult(Activity.RESULT_OK, intent);
            ActivityManager.getInstance().finishTop();
        }
    }

    /**
     * @description 从跳转Intent中读取类型
     */
    private void readEnterTypeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null here, and so does an intent that is itself null.
            enterType = (DepartmentScreenEnterType) intent.getSerializableExtra(KEY_ENTER_ENUM);
        }
    }

    /**
     * @description 初始化视图
     */
    private void initViews() {
        titleBar = findViewById(R.id.title_bar_in_department_screen);
        serviceLayout = findViewById(R.id.rl_service_select_content);
        serviceText = findViewById(R.id.tv_select_service_info);
        departmentLayout = findViewById(R.id.rl_department_select_content);
        departmentText = findViewById(R.id.tv_select_department_info);
        branchLayout = findViewById(R.id.rl_branch_select_content);
        branchText = findViewById(R.id.tv_select_branch_info);
        operationCenterLayout = findViewById(R.id.rl_operation_center_select_content);
        operationCenterText = findViewById(R.id.tv_select_operation_center_info);
        staffInfoLayout = findViewById(R.id.rl_staff_info_select_content);
        staffTitleText = findViewById(R.id.tv_staff_select_name_info_title);
        staffNameText = findViewById(R.id.tv_staff_select_name_info);
        checkStateLayout = findViewById(R.id.rl_check_state_select_content);
        checkStateText = findViewById(R.id.tv_check_state_time_info);
        locationLayout = findViewById(R.id.rl_location_center_select_content);
        locationTitleText = findViewById(R.id.tv_select_location_info_title);
        locationNameText = findViewById(R.id.tv_select_location_name_info);
        startTimeLayout = findViewById(R.id.rl_start_time_select_content);
        startTimeText = findViewById(R.id.tv_select_start_time_info);
        endTimeLayout = findViewById(R.id.rl_end_time_select_content);
        endTimeText = findViewById(R.id.tv_select_end_time_info);
        confirmButton = findViewById(R.id.btn_department_screen_confirm);

        // Listeners are set on the text views, not the layouts, because onClick matches the text
        // view ids.
        bindClickListeners();
        // Visibility is only ever set to VISIBLE. Rows not named for a type keep the visibility
        // given by the layout resource.
        applyEnterTypeVisibility();
    }

    /**
     * @description 控件添加监听
     */
    private void bindClickListeners() {
        serviceText.setOnClickListener(this);
        departmentText.setOnClickListener(this);
        branchText.setOnClickListener(this);
        operationCenterText.setOnClickListener(this);
        staffNameText.setOnClickListener(this);
        checkStateText.setOnClickListener(this);
        locationNameText.setOnClickListener(this);
        startTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * @description 根据筛选界面展示类型，展示隐藏指定布局
     */
    private void applyEnterTypeVisibility() {
        // The branches are exclusive, one per enter type. StaffCheckIn, Lecturer and Host also
        // relabel the shared staff or location row, so one layout serves several filters.
        if (enterType == DepartmentScreenEnterType.Service) {//服务绩效
            serviceLayout.setVisibility(View.VISIBLE);
            operationCenterLayout.setVisibility(View.VISIBLE);
            branchLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.OperationCenter) {//运营中心绩效
            operationCenterLayout.setVisibility(View.VISIBLE);
            branchLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.Session) {//部门现场数
            branchLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.BranchPerformance) {//校区绩效
            branchLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.BranchTurnover) {//校区流水
            branchLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.StaffCheckIn) {//员工签到
            staffInfoLayout.setVisibility(View.VISIBLE);
            checkStateLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
            locationTitleText.setText("场次地区");
            locationNameText.setHint("请选择场次地区");
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.ShareData) {//分享数据
            serviceLayout.setVisibility(View.VISIBLE);
            departmentLayout.setVisibility(View.VISIBLE);
            locationLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.Lecturer) {//讲师列表
            staffInfoLayout.setVisibility(View.VISIBLE);
            staffTitleText.setText("讲师");
            staffNameText.setHint("请选择讲师");
            locationLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.LecturerDetail) {//讲师详情
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.SupervisionGroup) {//督导组
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        } else if (enterType == DepartmentScreenEnterType.Host) {//主持人
            staffInfoLayout.setVisibility(View.VISIBLE);
            staffTitleText.setText("主持人");
            staffNameText.setHint("请选择主持人");
            locationLayout.setVisibility(View.VISIBLE);
            startTimeLayout.setVisibility(View.VISIBLE);
            endTimeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @description 初始化标题
     */
    private void initTitleBar() {
        titleBar.setTitleText("筛选");
    }

    /**
     * @description 加载省市区数据
     */
    private void loadProvinces() {
        // Shares the lazily created repository with loadDepartmentList.
        if (presenter == null) {
            presenter = new DataCenterRepository();
        }
        presenter.getProvince(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> response) {
                // 10000 is the code treated as success; any other code only shows the response
                // message as a toast.
                if (response.getCode() == 10000) {
                    ArrayList<ProvinceBean> list = response.getData();
                    showAreaPicker(list);
                } else {
                    ToastUtils.show(context, response.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(context, error);
                Logger.getInstance().logError("getProvince error:" + error);
            }
        });
    }

    /**
     * @description 加载部门数据
     */
    private void loadDepartmentList(DepartmentType departmentType) {
        if (presenter == null) {
            presenter = new DataCenterRepository();
        }
        // The callback keeps departmentType so that the response updates the matching index field
        // and text for that type.
        presenter.getDepartmentList(departmentType.getType(), new DepartmentListCallback(this, departmentType));
    }

    /**
     * @description 展示地区选择器
     */
    private void showAreaPicker(ArrayList<ProvinceBean> list) {
        // Prepends a "全部" province whose only city is "全部" with id 0. The response list itself is
        // changed, and since provinces are fetched again on every tap, each list gets exactly one
        // such entry.
        List<CityBean> cityList = new ArrayList<>();
        CityBean cityBean = new CityBean();
        cityBean.setName("全部");
        cityBean.setId(0);
        cityList.add(cityBean);

        ProvinceBean provinceBean = new ProvinceBean();
        provinceBean.setName("全部");
        provinceBean.setId(0);
        provinceBean.setChildren(cityList);
        list.add(0, provinceBean);

        AreaPickerDialogFragment.AreaPickerBuilder builder = new AreaPickerDialogFragment
                .AreaPickerBuilder();
        // Restores the last chosen province and city positions; -1 leaves the picker's own
        // default.
        if (provinceIndex != -1) {
            builder.setProvinceIndex(provinceIndex);
        }
        if (cityIndex != -1) {
            builder.setCityIndex(cityIndex);
        }

        // StaffCheckIn and LecturerDetail get the "场次地区" title and all other types get "所属地区".
        if (enterType == DepartmentScreenEnterType.StaffCheckIn
                || enterType == DepartmentScreenEnterType.LecturerDetail) {
            builder.setTitle("场次地区");
        } else {
            builder.setTitle("所属地区");
        }
        AreaPickerDialogFragment dialogFragment = builder.setProvinces(list).build();

        dialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int position1, int position2) {
                // Positions are saved before the lookup, so even a province without cities is
                // preselected next time.
                provinceIndex = position1;
                cityIndex = position2;
                ProvinceBean pb = list.get(provinceIndex);
                if (pb != null) {
                    List<CityBean> cityList = pb.getChildren();
                    // A province with a null or empty city list changes neither the text nor the
                    // request. Picking positions 0,0 selects the "全部" city with id 0, which
                    // selectCity treats as clearing.
                    if (cityList != null && !cityList.isEmpty()) {
                        CityBean cb = cityList.get(cityIndex);
                        locationNameText.setText(cb.getName());
                        selectCity(cb);
                    }
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    /**
     * @description 选择地区
     */
    private void selectCity(CityBean cb) {
        int cityId = cb.getId();
        // Picking "全部" (id 0) clears locationId and location, dropping any earlier city.
        if (cityId != 0) {//0为全部
            // A non-zero id is stored as its decimal string, for example 310 becomes "310". It
            // goes to locationId for the listed types or to location for StaffCheckIn, and any
            // other type keeps only the shown name.
            if (enterType == DepartmentScreenEnterType.Session
                    || enterType == DepartmentScreenEnterType.BranchPerformance
                    || enterType == DepartmentScreenEnterType.Lecturer
                    || enterType == DepartmentScreenEnterType.Host
                    || enterType == DepartmentScreenEnterType.LecturerDetail
                    || enterType == DepartmentScreenEnterType.ShareData) {//部门现场数,校区绩效,讲师列表
                screenRequest.locationId = String.valueOf(cityId);
            } else if (enterType == DepartmentScreenEnterType.StaffCheckIn) {//员工签到
                screenRequest.location = String.valueOf(cityId);
            }
        } else {
            screenRequest.locationId = null;
            screenRequest.location = null;
        }
    }

    /**
     * @description 应用时间
     */
    private void applyDateChoice(boolean isStart, int year, int month, int day) {
        // The start date gets 00:00:00 and the end date gets 23:59:59, so the range includes both
        // whole days. For example, an end day of 5 becomes "…-05 23:59:59".
        if (isStart) {
            startTimeText.setText(formatDate(year, month, day));
            screenRequest.startTime = formatDateTime(year, month, day, 0, 0, 0);
        } else {
            endTimeText.setText(formatDate(year, month, day));
            screenRequest.endTime = formatDateTime(year, month, day, 23, 59, 59);
        }
    }

    /**
     * @param type 部门类型
     * @description 部门选择
     */
    private void applyDepartmentChoice(SpinnerBean bean, DepartmentType type) {
        // The branch text is always updated. The bean id goes to companyNo for Service,
        // OperationCenter and BranchTurnover, to companyId for Session, and to departmentNo for
        // BranchPerformance and LecturerDetail.
        if (type == DepartmentType.BranchOffice) {//所属校区
            branchText.setText(bean.getName());
            if (enterType == DepartmentScreenEnterType.Service
                    || enterType == DepartmentScreenEnterType.OperationCenter) {//服务或运营中心
                screenRequest.companyNo = bean.getId();
            } else if (enterType == DepartmentScreenEnterType.Session) {//部门现场数
                screenRequest.companyId = bean.getId();
            } else if (enterType == DepartmentScreenEnterType.BranchPerformance
                    || enterType == DepartmentScreenEnterType.LecturerDetail) {//校区绩效，讲师详情
                screenRequest.departmentNo = bean.getId();
            } else if (enterType == DepartmentScreenEnterType.BranchTurnover) {//校区流水
                screenRequest.companyNo = bean.getId();
            }
        } else if (type == DepartmentType.OperationCenter) {//所属运营中心
            // For Service and OperationCenter the operation-center id is stored in departmentNo.
            // ShareData reaches this branch from the department row, so it also sets
            // departmentText.
            operationCenterText.setText(bean.getName());
            if (enterType == DepartmentScreenEnterType.Service
                    || enterType == DepartmentScreenEnterType.OperationCenter) {//服务或运营中心
                screenRequest.departmentNo = bean.getId();
            } else if (enterType == DepartmentScreenEnterType.ShareData) {//分享数据
                departmentText.setText(bean.getName());
                screenRequest.departmentId = bean.getId();
            }
        } else if (type == DepartmentType.Department) {//所属部门
            // For the Department type only the text changes and no request field is written.
            departmentText.setText(bean.getName());
        }
    }

    /**
     * @description 展示签到状态
     */
    private void showCheckStatePicker() {
        // Names are added in checkInStates order, so a picker position maps straight back to its
        // state.
        ArrayList<String> list = new ArrayList<>();
        for (StaffCheckInState item : checkInStates) {
            list.add(item.getName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment
                .SinglePickerBuilder();
        if (checkStateIndex != -1) {
            builder.setSelectedIndex(checkStateIndex);
        }
        SinglePickerDialogFragment dialogFragment = builder.setTitle("签到状态")
                .setItems(list)
                .build();
        dialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int position) {
                // The position is saved before lookup so the next opening preselects it.
                checkStateIndex = position;
                StaffCheckInState stateEnum = checkInStates.get(checkStateIndex);
                checkStateText.setText(stateEnum.getName());
                // Only StaffCheckIn stores the state, as the string of its type value. Other types
                // just show the name.
                if (enterType == DepartmentScreenEnterType.StaffCheckIn) {//员工签到
                    screenRequest.checkIn = String.valueOf(stateEnum.getType());
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * @return 返回yyyy-MM-dd格式
     */
    private String formatDate(int year, int month, int date) {
        StringBuilder builder = new StringBuilder();
        // The year is appended unpadded. Month and day below 10 get a leading zero, so month 3 and
        // day 7 give "…-03-07", while 12 stays "12".
        builder.append(year).append("-");
        if (month < 10) {
            builder.append(0);
        }
        builder.append(month).append("-");
        if (date < 10) {
            builder.append(0);
        }
        builder.append(date);
        return builder.toString();
    }

    /**
     * @return 返回yyyy-MM-dd HH:mm:ss格式
     */
    private String formatDateTime(int year, int month, int day, int hour, int minute, int second) {
        StringBuilder builder = new StringBuilder();
        // Same padding rule as formatDate, extended to hour, minute and second. For example 0, 0,
        // 0 gives "00:00:00" and 23, 59, 59 is unchanged.
        builder.append(year).append("-");
        if (month < 10) {
            builder.append(0);
        }
        builder.append(month).append("-");
        if (day < 10) {
            builder.append(0);
        }
        builder.append(day).append(" ");

        if (hour < 10) {
            builder.append(0);
        }
        builder.append(hour).append(":");

        if (minute < 10) {
            builder.append(0);
        }
        builder.append(minute).append(":");

        if (second < 10) {
            builder.append(0);
        }
        builder.append(second);
        return builder.toString();
    }

    /**
     * @param isStart 是否为开始时间
     * @description 展示日期选择器
     */
    private void showDatePicker(boolean isStart) {
        DatePickerDialogFragment.Builder builder = new DatePickerDialogFragment.Builder();
        if (isStart) {
            builder.withTitle("开始时间");
        } else {
            builder.withTitle("结束时间");
        }
        DatePickerDialogFragment dialogFragment = builder.build();
        // The listener captures isStart, so each dialog writes only its own start or end field.
        dialogFragment.setConfirmListener(new IntTripleCallback() {
            @Override
            public void onResult(int year, int month, int day) {
                applyDateChoice(isStart, year, month, day);
            }
        });
        dialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
    }

}
