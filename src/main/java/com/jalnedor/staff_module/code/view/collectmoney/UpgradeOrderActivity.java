/*
 * Screen where staff collect a price difference to upgrade a student's purchased course order.
 * Picking a student through the search screen clears earlier picks and loads that student's
 * purchased orders and location data. Picking a session reloads the merchant list for that
 * session. The upgrade course, merchant and area are then chosen from picker dialogs, and each
 * choice is stored as an index into a shared list, with -1 meaning none. Submitting validates
 * these fields, asks for confirmation and sends a check request; its result gets the merchant and
 * location filled in and opens the payment detail screen.
 */
package com.jalnedor.staff_module.code.view.collectmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.MerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeRequestBean;
import com.jalnedor.staff_module.code.view.collectmoney.adapter.BuyCourseListAdapter;
import com.jalnedor.staff_module.code.view.collectmoney.adapter.UpgradeCourseListAdapter;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ClipboardUtils;
import app.router2.RouterNavigator;
import app.course.api.PunchApiClient;
import app.presenter.ReceiveMoneyPresenter;
import app.contract2.UpgradeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 补差价收款-升级订单页面
 */
@Route(name = "UpgradeOrderActivity", path = "/staff_module/UpgradeOrderActivity")
public class UpgradeOrderActivity extends BaseActivity implements View.OnClickListener, UpgradeContract.SupplementListPresenter,
        UpgradeContract.MemberListPresenter2, UpgradeContract.UpgradePresenter {
    /**
     * 请求码
     */
    public static final int REQUEST_SEARCH_MEMBER = 0x200;
    /**
     * onActivityResult acts on a request code only together with a specific result code, 630 for
     * student search and 564 for session selection.
     */
    public static final int REQUEST_SELECT_SESSION = 0x201;

    // view
    public JsmCommonTitleBar titleBar;
    public TextView phoneInput; // 学员手机号
    public TextView sessionText; // 场次
    public TextView merchantText; // 收款商户
    public RecyclerView alreadyBuyList; // 已购订单
    public TextView upgradeCourseText; // 升级产品
    public RecyclerView upgradeCourseList; //升级列表
    public RelativeLayout locationContent; // 地区
    public TextView locationText; // 地区
    public NestedScrollView scrollView;
    public Button upgradeButton; // 升级按钮

    // 场次id
    public int selectedSessionId = -1;
    /**
     * Taken from the chosen session, reset to -1 when the session screen returns nothing, and
     * written as the city id in onUpgradeLoaded.
     */
    public int orderAreaLocationId = -1;

    // 已购课程列表
    public BuyCourseListAdapter alreadyBuyAdapter;
    /**
     * Backing list of the purchased-orders adapter. The adapter's selected positions index into
     * it, so it is always refilled and then passed to setOrders together.
     */
    public ArrayList<SupplementBean> supplementBeans = new ArrayList<>();
    // 可升级课程
    public ArrayList<MemberInfoBean> upgradeMemberList = new ArrayList<>();
    /**
     * Index into upgradeMemberList of the picked course, or -1. It is reset to -1 whenever that
     * list is cleared, so it never points into an old list.
     */
    public int selectedUpgradeIndex = -1;
    public UpgradeCourseListAdapter upgradeCourseAdapter;

    /**
     * Student returned by the search screen. While it is null, session picking, course picking and
     * submit all do nothing or stop with a toast.
     */
    public MemberInfoBean member;
    /**
     * Only valid against the current merchants contents. fillMerchants rebuilds the list and this
     * index together.
     */
    public int selectedMerchantIndex = -1;
    public List<MerchantInfoBean> merchants = new ArrayList<>();

    /**
     * Province tree for the area picker. selectedCityIndex indexes the children of the province at
     * selectedProvinceIndex, so the picker always sets both at once.
     */
    public List<ProvinceBean> provinces = new ArrayList<>();
    public int selectedProvinceIndex = -1;
    public int selectedCityIndex = -1;

    public ReceiveMoneyPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_upgrade_order);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this);

        // Created before any click or callback can reach it.
        presenter = new ReceiveMoneyPresenter(this);

        initViews(); // 初始化控件
        initTitleBar(); // 初始化标题栏
        // First merchant load, with no session or product filter. Choosing a session reloads it
        // with that session's id.
        loadMerchantInfo(null, null); // 获取商户信息
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar_upgrade_order);
        scrollView = findViewById(R.id.scroll_view_in_upgrade_course);
        phoneInput = findViewById(R.id.et_input_student_phone);
        sessionText = findViewById(R.id.tv_select_session);
        merchantText = findViewById(R.id.tv_select_merchant_info);
        alreadyBuyList = findViewById(R.id.rv_already_buy_course_list);
        upgradeCourseText = findViewById(R.id.tv_select_upgrade_course);
        upgradeCourseList = findViewById(R.id.rv_upgrade_course_list);
        locationContent = findViewById(R.id.rl_student_location_content_view);
        locationText = findViewById(R.id.tv_student_location);

        upgradeButton = findViewById(R.id.btn_upgrade);
        sessionText.setOnClickListener(this);
        merchantText.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        upgradeCourseText.setOnClickListener(this);
        locationText.setOnClickListener(this);

        initRecyclerViews();
    }

    private void initRecyclerViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        alreadyBuyList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        alreadyBuyList.setLayoutManager(layoutManager);
        alreadyBuyAdapter = new BuyCourseListAdapter(this);
        alreadyBuyList.setAdapter(alreadyBuyAdapter);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        upgradeCourseList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        upgradeCourseList.setLayoutManager(layoutManager);
        upgradeCourseAdapter = new UpgradeCourseListAdapter(this);
        upgradeCourseList.setAdapter(upgradeCourseAdapter);
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_upgrade_order_text));
    }

    /**
     * Checks student, session, at least one purchased order, upgrade course, and then the area if
     * its row is visible. The first failing check shows a toast and returns, so no request is
     * sent.
     */
    private void submitUpgrade() {
        final UpgradeRequestBean request = new UpgradeRequestBean();

        // 学员id
        if (member != null) {
            request.setMemberNo(member.getId());
        } else {
            ToastUtils.showToast(this, getString(R.string.string_please_input_student_name_or_phone_text));
            return;
        }

        // 选择的场次id
        if (selectedSessionId == -1) {
            ToastUtils.showToast(this, getResources().getString(R.string.string_please_choose_sessions_tips));
            return;
        }

        // The session id is sent as a string. The -1 case was rejected above.
        request.setCourseSessionId(String.valueOf(selectedSessionId));

        // 已购订单
        List<Integer> selectedPositions = alreadyBuyAdapter.getSelectedPositions();
        if (selectedPositions == null || selectedPositions.isEmpty()) {
            ToastUtils.showToast(this, "请选择已购订单");
            return;
        }
        List<String> orderNos = new ArrayList<>();
        for (Integer pos : selectedPositions) {
            SupplementBean supplementBean = supplementBeans.get(pos);
            if (supplementBean != null) {
                orderNos.add(supplementBean.getOrderNo());
            }
        }
        request.setOrderNos(orderNos);

        // 升级课程id
        if (selectedUpgradeIndex == -1) {
            ToastUtils.showToast(this, getResources().getString(R.string.string_please_select_upgrade_course_text));
            return;
        }

        // If the picked entry is null, the course id is left unset and the request still goes
        // ahead.
        MemberInfoBean upgradeMember = upgradeMemberList.get(selectedUpgradeIndex);
        if (upgradeMember != null) {
            request.setCourseId(upgradeMember.getId());
        }

        // 地区
        if (locationContent.isShown()) {
            if (selectedProvinceIndex == -1 || selectedCityIndex == -1) {
                ToastUtils.showToast(this, "请选择学员地区");
                return;
            }
        }

        // Uses the text shown in the student field, which holds the name and value set in
        // onActivityResult.
        String msg = "确认为学员 " + phoneInput.getText().toString() + " 补差价收款吗？";
        // request is final so the listener can capture it. The check request is sent only after
        // the user confirms.
        ClipboardUtils.showConfirmDialog(getSupportFragmentManager(), msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                presenter.checkUpgrade(request);
            }
        });
    }

    @Override
    public void onSupplementsLoaded(ArrayList<SupplementBean> supplementBeans) {
        hideLoading();
        this.supplementBeans.clear();
        if (supplementBeans == null || supplementBeans.isEmpty()) {
            ToastUtils.showToast(this, "该学员没有已购课程");
        } else {
            this.supplementBeans.addAll(supplementBeans);
        }

        alreadyBuyAdapter.setOrders(this.supplementBeans);
    }

    @Override
    public void onSupplementsError(String msg) {
        hideLoading();
        Logger.getInstance().logError("getDifferentOderListFail：" + msg);

        ToastUtils.showToast(this, msg);
        // On error the list is also emptied and the adapter refreshed, so no stale orders stay
        // selectable.
        this.supplementBeans.clear();
        alreadyBuyAdapter.setOrders(this.supplementBeans);
    }

    /**
     * Resets student, location, session, orders and upgrade course. The merchant selection and
     * merchant list are left as they are.
     */
    public void clearSelection() {
        member = null;
        phoneInput.setText("");

        // 重置地区
        resetLocation();

        sessionText.setText("");
        selectedSessionId = -1;
        supplementBeans.clear();
        alreadyBuyAdapter.setOrders(supplementBeans);

        upgradeCourseText.setText("");
        upgradeMemberList.clear();
        selectedUpgradeIndex = -1;
        upgradeCourseAdapter.setCourses(upgradeMemberList);
    }

    @Override
    public void onMemberListError2(String msg) {
        hideLoading();
        Logger.getInstance().logError("getNotBuyCourseListFail:" + msg);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onMemberListLoaded2(ArrayList<MemberInfoBean> memberInfoBeans) {
        hideLoading();
        upgradeMemberList.clear();
        if (memberInfoBeans != null && !memberInfoBeans.isEmpty()) {
            upgradeMemberList.addAll(memberInfoBeans);
            final ArrayList<String> names = new ArrayList<>();
            for (MemberInfoBean memberInfoBean : upgradeMemberList) {
                names.add(memberInfoBean.getName());
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // Opens the picker on the previously chosen course when there is one.
            if (selectedUpgradeIndex != -1) {
                builder.setSelectedIndex(selectedUpgradeIndex);
            }

            SinglePickerDialogFragment singlePickerDialogFragment = builder
                    .setTitle(getString(R.string.string_please_select_upgrade_course_text))
                    .setItems(names).build();

            singlePickerDialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(final int index) {
                    // The adapter is given a one-item list holding only the chosen course, while
                    // upgradeMemberList keeps every option for the next pick.
                    selectedUpgradeIndex = index;
                    MemberInfoBean memberInfoBean = upgradeMemberList.get(selectedUpgradeIndex);
                    if (memberInfoBean != null) {
                        upgradeCourseText.setText(memberInfoBean.getName());
                        final List<MemberInfoBean> coursePlanList = new ArrayList<>();
                        coursePlanList.add(memberInfoBean);
                        upgradeCourseAdapter.setCourses(coursePlanList);
                        // Posted so the scroll runs after the new item has been laid out.
                        // Otherwise fullScroll could stop short of the bottom.
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                }
            });
            singlePickerDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());

        } else {
            ToastUtils.showToast(this, "该学员没有可升级的课程");
        }
    }

    @Override
    public void onUpgradeLoaded(UpgradeBean data) {
        hideLoading();
        if (data != null) {
            Intent intent = new Intent(this, OrderPayDetailActivity.class);
            // The isEmpty check covers an index left over after the merchant list was emptied. If
            // nothing is picked, the merchant fields stay as returned.
            if (selectedMerchantIndex != -1 && !merchants.isEmpty()) {
                MerchantInfoBean merchantInfoBean = merchants.get(selectedMerchantIndex);
                data.setMerchantId(merchantInfoBean.id);
                data.setMerchantName(merchantInfoBean.remark);
            }

            // Stops only when there is no area id and the session id is 0. For example, session 7
            // with area -1 passes and writes "-1" as the city id.
            if (orderAreaLocationId == -1 && selectedSessionId == 0) {
                ToastUtils.showToast(context, "请选择成交地区");
                return;
            }

            data.setCityId(String.valueOf(orderAreaLocationId));
            // 学员所属地区
            if (selectedProvinceIndex != -1 && selectedCityIndex != -1) {
                if (provinces != null) {
                    ProvinceBean provinceBean = provinces.get(selectedProvinceIndex);
                    if (provinceBean != null) {
                        List<CityBean> cityBeans = provinceBean.getChildren();
                        if (cityBeans != null && !cityBeans.isEmpty()) {
                            CityBean cityBean = cityBeans.get(selectedCityIndex);
                            if (cityBean != null) {
                                data.setMemberLocationId(String.valueOf(cityBean.getId()));
                            }
                        }
                    }
                }
            }
            // The object is passed as an intent extra, which requires UpgradeBean to be Parcelable
            // or Serializable.
            intent.putExtra("enter_params_upgrade_bean", data);
            startActivity(intent);
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void onUpgradeError(String msg) {
        hideLoading();
        Logger.getInstance().logError("getDiffOrderInfoFail:" + msg);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code checked with each request code is handled. Any other combination is
        // ignored.
        if (requestCode == REQUEST_SEARCH_MEMBER && resultCode == 630) {
            // 填入学员信息
            member = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (member != null) {
                // Shows the student as their name and value separated by a space. The confirmation
                // message later reads this text back.
                phoneInput.setText(member.getName() + " " + member.getValue());

                showLoading();

                // Earlier orders and course choice are cleared before the new loads, so the
                // selected indexes cannot point into the previous student's lists.
                supplementBeans.clear();
                alreadyBuyAdapter.setOrders(supplementBeans);

                upgradeCourseText.setText("");
                upgradeMemberList.clear();
                selectedUpgradeIndex = -1;
                upgradeCourseAdapter.setCourses(upgradeMemberList);

                // Two loads start together. Each one shows the loading indicator and hides it from
                // its own callback.
                presenter.loadUpgradeInfo(member.getId());
                loadLocations(member.getId());
            }
        } else if (resultCode == 564 && requestCode == REQUEST_SELECT_SESSION) {
            SessionBean sessionBean = data.getParcelableExtra("result_data");
            if (sessionBean != null) {
                orderAreaLocationId = sessionBean.getOrderAreaLocationId();
                sessionText.setText(sessionBean.getName());
                selectedSessionId = sessionBean.getId();
                // A session id of 0 is sent as an empty string. fillMerchants then resets the
                // merchant selection from the new reply.
                loadMerchantInfo(selectedSessionId != 0 ? String.valueOf(selectedSessionId) : "", null);
            } else {
                // When the session screen returns no session, both ids go back to -1, so submit
                // asks for a session again.
                selectedSessionId = -1;
                orderAreaLocationId = -1;
                sessionText.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. The student field is a TextView used as a button that opens the
        // search screen.
        int id = v.getId();
        if (id == R.id.et_input_student_phone) {
            // 搜索学员或服务人员
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(this, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_SEARCH_MEMBER);
        } else if (id == R.id.tv_select_session) {
            // 选择场次
            if (member != null) {
                Bundle bundle = new Bundle();
                // Passes the student id so the session screen can list that student's sessions,
                // with the order-area option turned on.
                bundle.putBoolean("key_show_order_area_params", true);
                bundle.putString("key_enter_params_member_no", member.getId());
                RouterNavigator.getInstance().navigateForResult(this, "/common_module/SelectSessionActivity", bundle, REQUEST_SELECT_SESSION);
            }
        } else if (id == R.id.tv_select_merchant_info) {
            // 选择商户
            showMerchantPicker();
        } else if (id == R.id.tv_student_location) {
            // 选择地区
            showAreaPicker();
        } else if (id == R.id.tv_select_upgrade_course) {
            // 选择升级课程
            if (member != null) {
                showLoading();
                // Loads the upgradable courses for the current student. The loading indicator
                // stays until a callback hides it.
                presenter.showUpgradeError(member.getId());
            }
        } else if (id == R.id.btn_upgrade) {
            // 升级课程，跳转收费页面
            submitUpgrade();
        }
    }

    /**
     * 填入商户信息
     */
    private void fillMerchants(StaffMerchantInfoBean bean) {
        // A null bean, or an empty merchant list, returns early and keeps the previous merchants
        // and selection.
        if (bean != null) {
            MerchantInfoBean currentMerchant = bean.merchant;
            List<MerchantInfoBean> merchantInfoBeans = bean.unionpayConfigResps;
            if (merchantInfoBeans == null || merchantInfoBeans.isEmpty()) return;


            selectedMerchantIndex = -1;
            merchantText.setText("");
            if (currentMerchant != null) {
                // indexOf depends on MerchantInfoBean equality. If the current merchant is found,
                // it becomes the selection and its remark is shown.
                int index = merchantInfoBeans.indexOf(currentMerchant);
                if (index != -1) {
                    selectedMerchantIndex = index;
                    merchantText.setText(currentMerchant.remark);
                } else {
                    // If the current merchant is absent, it is inserted at the front of the list
                    // from the response and selected at index 0. If there is no current merchant,
                    // the index stays -1.
                    selectedMerchantIndex = 0;
                    merchantInfoBeans.add(0, currentMerchant);
                }
            }
            // merchants is replaced with these entries, and selectedMerchantIndex refers to
            // positions in that list.
            merchants.clear();
            merchants.addAll(merchantInfoBeans);
        }
    }

    /**
     * 加载商户信息
     */
    private void loadMerchantInfo(String sessionId, String productId) {
        // Creates a new client for each call. The reply is used only when its code equals 10000;
        // any other code shows the reply's message instead.
        showLoading();
        final PunchApiClient apiClient = new PunchApiClient();
        apiClient.getStaffMerchantInfo(sessionId, productId, new DataCallback<BaseJsonBean<StaffMerchantInfoBean>>() {
            @Override
            public void onFailure(String s) {
                ToastUtils.showToast(UpgradeOrderActivity.this, s);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseJsonBean<StaffMerchantInfoBean> bean) {
                hideLoading();
                if (bean.getCode() == 10000) {
                    StaffMerchantInfoBean data = bean.getData();
                    fillMerchants(data);
                } else {
                    ToastUtils.showToast(UpgradeOrderActivity.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * 显示区域选择
     */
    private void showAreaPicker() {
        // Does nothing until loadLocations has filled provinces.
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        AreaPickerDialogFragment.AreaPickerBuilder areaPickerBuilder = new AreaPickerDialogFragment.AreaPickerBuilder();
        if (selectedProvinceIndex != -1) {
            areaPickerBuilder.setProvinceIndex(selectedProvinceIndex);
        }

        if (selectedCityIndex != -1) {
            areaPickerBuilder.setCityIndex(selectedCityIndex);
        }

        AreaPickerDialogFragment areaPickerDialogFragment = areaPickerBuilder.setTitle("所属地区")
                .setProvinces((ArrayList<ProvinceBean>) provinces).build();

        areaPickerDialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                // Both indexes are stored before the lookup. So even when the province is null or
                // has no cities, they stay set and the submit area check passes.
                selectedProvinceIndex = provinceIndex;
                selectedCityIndex = cityIndex;

                ProvinceBean provinceBean = provinces.get(provinceIndex);
                if (provinceBean == null) {
                    return;
                }
                List<CityBean> cityBeans = provinceBean.getChildren();
                if (cityBeans == null || cityBeans.isEmpty()) {
                    return;
                }
                CityBean cityBean = cityBeans.get(cityIndex);
                if (cityBean != null) {
                    locationText.setText(cityBean.getName());
                }
            }
        });
        areaPickerDialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    /**
     * 显示商户选择
     */
    private void showMerchantPicker() {
        if (merchants == null || merchants.isEmpty()) {
            return;
        }

        // Names are built in the same order as merchants, so the picked index is a valid
        // selectedMerchantIndex.
        final ArrayList<String> names = new ArrayList<>();

        for (MerchantInfoBean bean : merchants) {
            names.add(bean.remark);
        }

        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (selectedMerchantIndex != -1) {
            builder.setSelectedIndex(selectedMerchantIndex);
        }
        SinglePickerDialogFragment singleDialog = builder.setItems(names)
                .setTitle("收款商户").build();
        singleDialog.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                selectedMerchantIndex = index;
                merchantText.setText(names.get(index));
            }
        });
        singleDialog.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * 重置所属地区
     */
    private void resetLocation() {
        // Hiding the row turns off the area requirement in submitUpgrade until loadLocations shows
        // it again.
        locationContent.setVisibility(View.GONE);
        locationText.setText("");
        provinces.clear();
        selectedProvinceIndex = -1;
        selectedCityIndex = -1;
    }

    /**
     * 加载所属地区
     */
    private void loadLocations(String memberNo) {
        showLoading();
        final PunchApiClient apiClient = new PunchApiClient();
        // A failure only hides the loading indicator. The area row and provinces keep whatever
        // state they had.
        apiClient.getMemberLocation(memberNo, new DataCallback<BaseJsonBean<MemberLocationBean>>() {
            @Override
            public void onFailure(String s) {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseJsonBean<MemberLocationBean> bean) {
                hideLoading();
                if (bean.getCode() == 10000) {
                    MemberLocationBean data = bean.getData();
                    if (data != null) {
                        resetLocation();
                        // For example, a myLoctionId of 12 hides the row and submit skips the area
                        // check, while 0 shows it and an area must be picked.
                        locationContent.setVisibility(data.myLoctionId > 0 ? View.GONE : View.VISIBLE);
                        List<ProvinceBean> lists = data.allData;
                        if (lists != null && !lists.isEmpty()) {
                            // The provinces are appended after resetLocation emptied the list, so
                            // the picker never mixes two students' data.
                            provinces.addAll(data.allData);
                        }
                    }
                }
            }
        });
    }
}
