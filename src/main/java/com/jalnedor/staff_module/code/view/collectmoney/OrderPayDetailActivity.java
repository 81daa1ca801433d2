/*
 * Shows the payment detail screen for one of three order kinds and submits the payment the staff
 * member confirms. The kind is chosen by which intent extra is present: a new-course pay order, a
 * supplement order or an upgrade order, checked in that order. onCreate reads the extras, fills
 * the amount labels and prefills the amount input, then for supplement orders loads the merchant
 * choices and member regions from PunchApiClient into the lists behind the two pickers. Tapping
 * pay validates the input, converts the yuan amount to cents, shows a confirm dialog and, once
 * confirmed, hands the request to ReceiveMoneyPresenter. The presenter reports back through the
 * PayResult callbacks, and a non-null result opens ReceiveMoneyCodeActivity.
 */
package com.jalnedor.staff_module.code.view.collectmoney;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.BuyType;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.MerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.receivemoney.BuyCourseBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderNextBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;
import com.jalnedor.staff_module.code.bean.receivemoney.SupplementRequestBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeRequestBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.callback.ObjectCallback;
import app.callback.ResponseCallback;
import app.contract2.UpgradeContract;
import app.course.api.PunchApiClient;
import app.presenter.ReceiveMoneyPresenter;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import pay.confirm.PayConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 补款订单详情界面
 *
 * */
public class OrderPayDetailActivity extends BaseActivity implements View.OnClickListener, UpgradeContract.PayResultPresenter3, UpgradeContract.PayResultPresenter2, UpgradeContract.PayResultPresenter {

    /**
     * 补款订单信息
     * */
    public static final String EXTRA_BEAN = "enter_params_bean";

    /**
     * 升级订单信息
     * */
    public static final String EXTRA_UPGRADE_BEAN = "enter_params_upgrade_bean";

    /**
     * 支付订单信息，购买新课程
     * */
    public static final String EXTRA_PAY_ORDER_BEAN = "enter_params_pay_order_bean";

    public JsmCommonTitleBar titleBar;

    /**
     * Written only in the upgrade branch of fillOrderDetail, where it shows the upgrade buy type
     * name.
     */
    public TextView orderDetailTips;

    /** 订单金额 */
    public TextView orderPriceCount;

    /** 购买的课程 */
    public TextView courseNameCount;

    /** 待支付金额 */
    public TextView toBePaidCount;

    /** 需要支付金额 输入框 */
    public EditText payCountInput;

    /** 应付金额 */
    public TextView needPayCount;

    /** 已支付金额 */
    public TextView paidPriceCount;

    // 所属商户号
    public LinearLayout merchantInfoContent;
    public TextView merchantInfoText;
    /**
     * Filled only by applyStaffMerchantInfo. showMerchantPicker and submitSupplement both index it
     * with selectedMerchantIndex, where -1 means no merchant has been picked yet.
     */
    public List<MerchantInfoBean> merchantList = new ArrayList<>();
    // 当前选中商户
    public int selectedMerchantIndex = -1;

    // 学员所属地区
    public LinearLayout studentLocationContent;
    public TextView studentLocationText;
    /**
     * Filled by loadMemberLocations. provinceIndex points into this list and cityIndex into that
     * province's children, with -1 meaning not yet picked. showAreaPicker casts this field to
     * ArrayList, which relies on it keeping the ArrayList instance created here.
     */
    public List<ProvinceBean> provinceList = new ArrayList<>();
    // 选中的省份和城市
    public int provinceIndex = -1;
    public int cityIndex = -1;


    /** 立即支付按钮*/
    public Button payNowButton;

    /**
     * Created in onCreate with this activity as its view, so submission results arrive through the
     * onPay* callbacks at the end of the class.
     */
    public ReceiveMoneyPresenter presenter;

    /** 补款中的信息 */
    public SupplementBean supplementBean;

    /** 升级中的信息 */
    public UpgradeBean upgradeBean;

    /** 支付订单信息 */
    public PayOrderNextBean payOrderNextBean;

    /** 支付确认对话框 */
    public PayConfirmDialog payDialog;

    /**
     * 初始化参数
     * */
    private void readIntentParams() {
        // Any of the three extras may be missing and leaves its field null. Which field is
        // non-null decides the mode used by fillOrderDetail, loadInitialData and submitPay.
        Intent intent = getIntent();
        if (intent != null) {
            supplementBean = intent.getParcelableExtra(EXTRA_BEAN);
            upgradeBean = intent.getParcelableExtra(EXTRA_UPGRADE_BEAN);
            payOrderNextBean = intent.getParcelableExtra(EXTRA_PAY_ORDER_BEAN);
        }
    }

    /**
     * 初始化控件
     * */
    private void initViews() {
        // Must run after setContentView and after readIntentParams, because fillOrderDetail below
        // reads the order beans and writes into these views.
        titleBar = findViewById(R.id.order_pay_detail_title_bar);

        orderDetailTips = findViewById(R.id.tv_order_detail_tips);

        orderPriceCount = findViewById(R.id.tv_order_price_count);

        courseNameCount = findViewById(R.id.tv_order_course_name_and_count);

        toBePaidCount = findViewById(R.id.tv_order_to_be_paid_count);

        payCountInput = findViewById(R.id.et_input_pay_count);

        needPayCount = findViewById(R.id.tv_order_need_pay_count);

        paidPriceCount = findViewById(R.id.tv_order_paid_price_count);

        merchantInfoContent = findViewById(R.id.ll_merchant_info_content);

        merchantInfoText = findViewById(R.id.tv_select_merchant_info);

        payNowButton = findViewById(R.id.btn_pay_now);

        studentLocationContent = findViewById(R.id.ll_student_location_content);

        studentLocationText = findViewById(R.id.tv_student_location);

        // All three clickable views share onClick, which tells them apart by view id.
        payNowButton.setOnClickListener(this);

        studentLocationText.setOnClickListener(this);
        merchantInfoContent.setOnClickListener(this);

        // The details are filled before the watcher below is attached, so the initial amount
        // written into the input is already there when it is added.
        fillOrderDetail();

        addPayCountWatcher();
    }

    private void addPayCountWatcher() {
        payCountInput.addTextChangedListener(new ResponseCallback(payCountInput));
    }

    /**
     * 初始化标题头
     * */
    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_order_detail_title));
    }

    /**
     * 填充订单详情内容，
     * 根据不同的参数完成不同的界面填充
     * */
    private void fillOrderDetail() {
        // Same priority as submitPay, so the order that is shown is the same order that gets
        // submitted.
        if (payOrderNextBean != null) {
            // 购买新课程
            SupplementBean bean = payOrderNextBean.getSupplementBean();
            // A new-course order reuses the supplement layout, using the SupplementBean carried
            // inside the pay order.
            fillSupplementDetail(bean);
        } else if (supplementBean != null) {
            // 补款订单
            fillSupplementDetail(supplementBean);
        } else if (upgradeBean != null) {
            // 升级订单
            orderDetailTips.setText(BuyType.UPGRADE_BUY.getName());
            // The payable amount fills both the order amount label and the need-to-pay label. The
            // paid label shows the amount paid in the previous phase.
            String tempPrice = upgradeBean.getPayableAmountStr();
            orderPriceCount.setText("￥" + tempPrice);
            UpgradeBean.CourseRespBean courseRespBean = upgradeBean.getCourseResp();
            if (courseRespBean != null) {
                // An upgrade always covers one course, so the count is written as a fixed "x1".
                courseNameCount.setText(courseRespBean.getName() + "x1");
            }
            String payInfo = getResources().getString(R.string.string_order_need_pay_count_text);
            String unpaidPrice = upgradeBean.getUnpaidAmountStr();
            // The resource string is a format pattern, and its placeholder receives the unpaid
            // amount with the yuan sign, for example "￥120.00".
            toBePaidCount.setText(String.format(payInfo, "￥" + unpaidPrice));
            // The input starts at the full unpaid amount, which is also the ceiling enforced by
            // watchMaxPayAmount.
            payCountInput.setText(unpaidPrice);
            needPayCount.setText("￥" + tempPrice);
            paidPriceCount.setText("￥" + upgradeBean.getProPhasePaidAmountStr());
            watchMaxPayAmount(unpaidPrice);
        }
    }

    /**
     * Fetches the member's region data. Response code 10000 is treated as success, and any other
     * code or a failure only hides the loading indicator without a message.
     */
    private void loadMemberLocations(String memberNo) {
        showLoading();
        PunchApiClient apiClient = new PunchApiClient();
        apiClient.getMemberLocation(memberNo, new DataCallback<BaseJsonBean<MemberLocationBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<MemberLocationBean> data) {
                hideLoading();
                if (data.getCode() == 10000) {
                    MemberLocationBean bean = data.getData();
                    if (bean != null) {
                        // If the member already has a region (myLoctionId 5, for example), the row
                        // is hidden. With 0 it stays visible, and submitSupplement then requires a
                        // region to be picked.
                        studentLocationContent.setVisibility(bean.myLoctionId > 0 ? View.GONE : View.VISIBLE);
                        if (bean.allData != null && !bean.allData.isEmpty()) {
                            // Appends rather than replaces, so provinceList holds a single copy
                            // because this runs once per onCreate.
                            provinceList.addAll(bean.allData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
            }
        });
    }

    /**
     * Fetches the merchants this order can be paid to. A non-10000 code or a failure is shown to
     * the user as a toast.
     */
    private void loadStaffMerchantInfo(String courseBuyNo, String buyOrderNo) {
        showLoading();
        PunchApiClient apiClient = new PunchApiClient();
        apiClient.getStaffMerchantInfo(courseBuyNo, buyOrderNo, new DataCallback<BaseJsonBean<StaffMerchantInfoBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<StaffMerchantInfoBean> data) {
                hideLoading();
                if (data.getCode() == 10000) {
                    StaffMerchantInfoBean bean = data.getData();
                    applyStaffMerchantInfo(bean);
                } else {
                    ToastUtils.show(OrderPayDetailActivity.this, data.getMsg());
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.show(OrderPayDetailActivity.this, errorMsg);
                hideLoading();
            }
        });
    }

    /**
     * 填充补款订单信息
     * */
    private void fillSupplementDetail(SupplementBean bean) {
        // Fills the labels from a supplement bean. A null or empty course list leaves the course
        // label untouched.
        String tempPrice = bean.getOrderAmountStr();
        orderPriceCount.setText("￥" + tempPrice);
        List<SupplementBean.ListBean> list = bean.getList();
        if (list != null && !list.isEmpty()) {
            for (SupplementBean.ListBean listBean : list) {
                int count = listBean.getCourseCount();
                String courseA = listBean.getCourseName();
                // append builds one line per course, so items (A, 2) and (B, 1) produce
                // "Ax2\nBx1\n".
                courseNameCount.append(courseA + "x" + count + "\n");
            }
        }
        String payInfo = getResources().getString(R.string.string_order_need_pay_count_text);
        String unpaidPrice = bean.getUnpaidAmountStr();
        toBePaidCount.setText(String.format(payInfo, "￥" + unpaidPrice));
        payCountInput.setText(unpaidPrice);
        String payableAmount = bean.getPayableAmountStr();
        needPayCount.setText("￥" + payableAmount);
        // The paid label shows the bean's real amount, while the need-to-pay label above shows the
        // payable amount.
        String realPayAmount = bean.getRealAmountStr();
        paidPriceCount.setText("￥" + realPayAmount);
        watchMaxPayAmount(unpaidPrice);
    }

    /**
     * Caps the typed amount at maxPayAmount. With a maximum of "100.00", typing "150" shows a
     * toast and resets the input to "100.00" with the cursor at the end.
     */
    private void watchMaxPayAmount(final String maxPayAmount) {
        payCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String temp = s.toString();
                // An empty input is allowed through here, and the submit methods reject it when
                // they parse it.
                if (!TextUtils.isEmpty(temp)) {
                    try {
                        // Text that is not a number, such as a lone ".", throws and is swallowed
                        // below, leaving the input as typed.
                        float tempV = Float.parseFloat(temp);
                        float maxV = Float.parseFloat(maxPayAmount);
                        if (tempV > maxV) {
                            ToastUtils.show(OrderPayDetailActivity.this, "支付金额不能大于应付金额");
                            // Calling setText fires this watcher again, but the new value equals
                            // the maximum, so the check passes and the calls stop.
                            payCountInput.setText(maxPayAmount);
                            payCountInput.setSelection(maxPayAmount.length());
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 根据参数加载数据
     * 数据类型：
     * 1.获取商户信息
     * 2.获取学员所属信息
     * */
    private void loadInitialData() {
        // Upgrade and pay-order modes carry a fixed merchant name, while supplement mode fetches a
        // merchant list the user picks from.
        if (upgradeBean != null) {
            setMerchantName(upgradeBean.getMerchantName());
        }

        if (payOrderNextBean != null) {
            setMerchantName(payOrderNextBean.getMerchantName());
        }

        if (supplementBean != null) {
            String courseBuyNo = supplementBean.getOrderNo();
            String memberNo = supplementBean.getMemberNo();
            if (!TextUtils.isEmpty(courseBuyNo)) {
                // Enabled so that taps on the merchant row reach onClick and open the merchant
                // picker.
                merchantInfoContent.setEnabled(true);
                // The course purchase number is left null, and the supplement's order number is
                // sent as the buy order number.
                loadStaffMerchantInfo(null, courseBuyNo);
            }
            if (!TextUtils.isEmpty(memberNo)) {
                loadMemberLocations(memberNo);
            }
        }
    }

    /**
     * 设置指定的商户名称
     * */
    private void setMerchantName(String name) {
        // A non-empty name is shown and the row is disabled, and a disabled view does not deliver
        // clicks, so the merchant picker cannot be opened. An empty name leaves both unchanged.
        if (!TextUtils.isEmpty(name)) {
            merchantInfoText.setText(name);
            merchantInfoContent.setEnabled(false);
        }
    }

    /**
     * Stores the merchant choices and preselects the server's default. With list [A, B] and
     * default B, index 1 is selected. With default C, which is not in the list, it becomes [C, A,
     * B] and index 0 is selected.
     */
    private void applyStaffMerchantInfo(StaffMerchantInfoBean bean) {
        if (bean != null) {
            MerchantInfoBean defaultMerchant = bean.merchant;
            List<MerchantInfoBean> merchantInfoBeans = bean.unionpayConfigResps;
            // A null or empty list stores nothing, so selectedMerchantIndex stays -1 and
            // submitSupplement stops with the select-merchant toast.
            if (merchantInfoBeans != null && !merchantInfoBeans.isEmpty()) {
                if (defaultMerchant != null) {
                    // indexOf matches using MerchantInfoBean.equals.
                    int defaultIndex = merchantInfoBeans.indexOf(defaultMerchant);
                    if (defaultIndex != -1) {
                        selectedMerchantIndex = defaultIndex;
                        merchantInfoText.setText(defaultMerchant.remark);
                    } else {
                        selectedMerchantIndex = 0;
                        merchantInfoBeans.add(0, defaultMerchant);
                    }
                }
                merchantList.addAll(merchantInfoBeans);
            }
        }
    }

    private void showAreaPicker() {
        // If the region data has not loaded, or came back empty, tapping the region row does
        // nothing.
        if (provinceList != null && !provinceList.isEmpty()) {
            AreaPickerDialogFragment.AreaPickerBuilder builder = new AreaPickerDialogFragment.AreaPickerBuilder();
            // Passing the earlier choice makes the picker reopen on the province and city picked
            // last time.
            if (provinceIndex != -1) {
                builder.setProvinceIndex(provinceIndex);
            }

            if (cityIndex != -1) {
                builder.setCityIndex(cityIndex);
            }

            AreaPickerDialogFragment fragment = builder
                    .setTitle("所属地区")
                    .setProvinces((ArrayList<ProvinceBean>) provinceList)
                    .build();

            fragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
                @Override
                public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                    // The callback parameters shadow the fields, so the fields are qualified with
                    // the outer class.
                    OrderPayDetailActivity.this.provinceIndex = provinceIndex;
                    OrderPayDetailActivity.this.cityIndex = cityIndex;
                    // The province and city indices from the picker are used directly as positions
                    // in provinceList and in that province's children.
                    ProvinceBean provinceBean = provinceList.get(provinceIndex);
                    if (provinceBean != null) {
                        List<CityBean> cityBeans = provinceBean.getChildren();
                        if (cityBeans != null && !cityBeans.isEmpty()) {
                            CityBean cityBean = cityBeans.get(cityIndex);
                            if (cityBean != null) {
                                studentLocationText.setText(cityBean.getName());
                            }
                        }
                    }
                }
            });
            fragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
        }
    }

    /**
     * 显示商户数据
     * */
    private void showMerchantPicker() {
        if (merchantList != null && !merchantList.isEmpty()) {
            // The labels are built in merchantList order, so the index the picker returns is also
            // a valid index into merchantList.
            ArrayList<String> items = new ArrayList<>();
            for (MerchantInfoBean bean : merchantList) {
                items.add(bean.remark);
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();

            if (selectedMerchantIndex != -1) {
                builder.setSelectedIndex(selectedMerchantIndex);
            }

            SinglePickerDialogFragment fragment = builder.setItems(items)
                    .setTitle("收款商户")
                    .build();
            fragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    selectedMerchantIndex = value;
                    merchantInfoText.setText(items.get(value));
                }
            });
            fragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        }
    }

    /**
     * One dialog is reused. It is dismissed before the new callback and info are set, so repeated
     * taps replace its content instead of stacking dialogs.
     */
    private void showPayDialog(PayConfirmDialog.PayInfo info, ObjectCallback callback) {
        if (payDialog == null) {
            payDialog = new PayConfirmDialog(this);
        }
        payDialog.dismiss();
        payDialog.setConfirmCallback(callback);
        payDialog.showWithInfo(info);
    }

    /**
     * @param context 上下文
     * @param bean 支付订单
     * */
    public static void start(Context context, PayOrderNextBean bean) {
        Intent intent = new Intent(context, OrderPayDetailActivity.class);
        // An Application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_PAY_ORDER_BEAN, bean);
        context.startActivity(intent);
    }

    /**
     * 向服务器提交申报支付
     * */
    private void submitPayOrderNext() {
        try {
            // The request prepared with the pay order is modified in place and sent as it is after
            // confirmation.
            final PayOrderRequestBean requestBean = payOrderNextBean.getRequestBean();
            String amountV = payCountInput.getText().toString();
            // The yuan amount typed by the user is sent in whole cents, rounded to the nearest
            // cent. For example, "12.34" becomes 1234. Empty or non-numeric input
            // throws NumberFormatException and ends in the toast below.
            requestBean.setRealAmount((int) Math.round(Double.parseDouble(amountV) * 100));
            requestBean.setTerminal("Android");
            // The labels were written as "￥" plus the amount, so everything after the sign is
            // kept. "￥88.00" becomes "88.00" for the dialog.
            String tempPrice = needPayCount.getText().toString();
            if (tempPrice.contains("￥")) {
                // 防止意外
                tempPrice = tempPrice.substring(tempPrice.indexOf("￥") + 1);
            }

            String payInfo = paidPriceCount.getText().toString();
            if (payInfo.contains("￥")) {
                // 防止意外
                payInfo = payInfo.substring(payInfo.indexOf("￥") + 1);
            }
            showPayDialog(new PayConfirmDialog.PayInfo(payOrderNextBean.getMerchantName(), requestBean.getBuyCourses(), tempPrice, payInfo, amountV), new ObjectCallback() {
                @Override
                public void invoke(Object value) {
                    // The confirm dialog passes a Boolean, and only true sends the request. Any
                    // other answer leaves the screen as it is.
                    if ((boolean)value) {
                        showLoading();
                        presenter.submitUpgradePay(requestBean);
                    }
                }
            });
        } catch (NumberFormatException e) {
            ToastUtils.show(OrderPayDetailActivity.this, "输入金额有误");
        }
    }

    /**
     * 向服务器提交补款信息
     * */
    private void submitSupplement() {
        // Checks run in this order: a merchant must be picked, then a region if the region row is
        // on screen, then the amount must parse. Each failed check shows a toast and sends
        // nothing.
        try {
            final SupplementRequestBean requestBean = new SupplementRequestBean();

            if (selectedMerchantIndex == -1) {
                ToastUtils.show(this, "请选择收款商户号");
                return;
            }

            MerchantInfoBean merchantInfoBean = merchantList.get(selectedMerchantIndex);
            requestBean.setMerchantId(merchantInfoBean.id);

            // isShown is true only when the row and all of its ancestors are visible, so a row
            // hidden by loadMemberLocations skips this check.
            if (studentLocationContent.isShown()) {
                if (cityIndex == -1 || provinceIndex == -1) {
                    ToastUtils.show(this, "请选择学员所属地区");
                    return;
                }
            }

            // The region id is attached whenever both indices are set. If none was picked, the
            // request goes out without one.
            if (provinceIndex != -1 && cityIndex != -1 && provinceList != null) {
                ProvinceBean provinceBean = provinceList.get(provinceIndex);
                if (provinceBean != null) {
                    List<CityBean> cityBeans = provinceBean.getChildren();
                    if (cityBeans != null && !cityBeans.isEmpty()) {
                        CityBean cityBean = cityBeans.get(cityIndex);
                        if (cityBean != null) {
                            requestBean.setMemberLocationId(String.valueOf(cityBean.getId()));
                        }
                    }
                }

            }

            requestBean.setOrderNo(supplementBean.getOrderNo());
            String amountVStr = payCountInput.getText().toString();
            // The amount is converted to cents and sent as text, so "5" becomes "500".
            requestBean.setPayAmount(String.valueOf((int) Math.round(Double.parseDouble(amountVStr) * 100)));
            requestBean.setTerminal("Android");
            List<BuyCourseBean> courseBeans = new ArrayList<>();
            List<SupplementBean.ListBean> data = supplementBean.getList();
            // The course lines for the confirm dialog are rebuilt from the supplement's items,
            // carrying over each one's id, count, buy type and sale price.
            for (SupplementBean.ListBean listBean : data) {
                BuyCourseBean bean = new BuyCourseBean();
                bean.setCourseName(listBean.getCourseName());
                bean.setCourseCount(listBean.getCourseCount());
                bean.setCourseId(listBean.getCourseId());
                bean.setBuyType(listBean.getBuyType());
                bean.setSellPrice(listBean.getCourseSalePrice());
                courseBeans.add(bean);
            }
            String tempPrice = needPayCount.getText().toString();
            if (tempPrice.contains("￥")) {
                // 防止意外
                tempPrice = tempPrice.substring(tempPrice.indexOf("￥") + 1);
            }

            String payInfo = paidPriceCount.getText().toString();
            if (payInfo.contains("￥")) {
                // 防止意外
                payInfo = payInfo.substring(payInfo.indexOf("￥") + 1);
            }
            // The dialog shows the chosen merchant's remark, the same text the picker listed.
            showPayDialog(new PayConfirmDialog.PayInfo(merchantInfoBean.remark, courseBeans, tempPrice, payInfo, amountVStr), new ObjectCallback() {
                @Override
                public void invoke(Object value) {
                    if ((boolean)value) {
                        showLoading();
                        presenter.submitSupplement(requestBean);
                    }
                }
            });
        } catch (NumberFormatException e) {
            ToastUtils.show(OrderPayDetailActivity.this, "输入金额有误");
        }
    }

    /**
     * 向服务器提交升级支付
     * */
    private void submitUpgrade() {
        // Every id in the request is copied from the upgrade bean. Only the amount comes from user
        // input.
        try {
            final UpgradeRequestBean requestBean = new UpgradeRequestBean();
            requestBean.setCourseId(upgradeBean.getCourseId());
            requestBean.setMemberNo(upgradeBean.getMemberNo());
            requestBean.setCourseSessionId(upgradeBean.getCourseSessionId());
            requestBean.setOrderNos(upgradeBean.getOrderNos());
            requestBean.setMerchantId(upgradeBean.getMerchantId());
            requestBean.setMemberLocationId(upgradeBean.getMemberLocationId());
            requestBean.setCityId(upgradeBean.getCityId());
            String amountV = payCountInput.getText().toString();
            // The unpaid amount sent is the typed value in cents, not the amount shown on the
            // label.
            requestBean.setUnpaidAmount(String.valueOf((int) Math.round(Double.parseDouble(amountV) * 100)));
            requestBean.setTerminal("Android");
            // 付款信息
            UpgradeBean.CourseRespBean courseRespBean = upgradeBean.getCourseResp();
            List<BuyCourseBean> buyCourseBeans = new ArrayList<>();
            BuyCourseBean buyCourseBean = new BuyCourseBean();
            // Matches the fixed "x1" shown by fillOrderDetail for upgrades.
            buyCourseBean.setCourseCount(1); // 默认就只有一次
            buyCourseBean.setCourseName(courseRespBean.getName());
            buyCourseBean.setBuyType(BuyType.UPGRADE_BUY.getType());
            buyCourseBean.setSellPrice(courseRespBean.getSellPrice());
            buyCourseBean.setCourseId(courseRespBean.getId());
            buyCourseBeans.add(buyCourseBean);

            String tempPrice = needPayCount.getText().toString();
            if (tempPrice.contains("￥")) {
                // 防止意外
                tempPrice = tempPrice.substring(tempPrice.indexOf("￥") + 1);
            }

            String payInfo = paidPriceCount.getText().toString();
            if (payInfo.contains("￥")) {
                // 防止意外
                payInfo = payInfo.substring(payInfo.indexOf("￥") + 1);
            }

            showPayDialog(new PayConfirmDialog.PayInfo(upgradeBean.getMerchantName(), buyCourseBeans, tempPrice, payInfo, amountV), new ObjectCallback() {
                @Override
                public void invoke(Object value) {
                    if ((boolean)value) {
                        showLoading();
                        presenter.submitUpgrade(requestBean);
                    }
                }
            });
        } catch (Exception e) {
            ToastUtils.show(OrderPayDetailActivity.this, "输入金额有误");
        }
    }

    /**
     * Uses the same priority as fillOrderDetail. If no bean is present, the pay button does
     * nothing.
     */
    private void submitPay() {
        if (payOrderNextBean != null) {
            submitPayOrderNext();
        } else if (supplementBean != null) {
            submitSupplement();
        } else if (upgradeBean != null) {
            submitUpgrade();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_pay_now) {
            // 申报支付
            submitPay();
        } else if (id == R.id.ll_merchant_info_content) {
            showMerchantPicker();
        } else if (id == R.id.tv_student_location) {
            showAreaPicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created before the views so that a click can always reach it.
        // readIntentParams must run before initViews, and loadInitialData runs last because it
        // writes into the merchant views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay_detail);

        StatusBarUtils.initStatusBar(this);
        StatusBarUtils.setStatusBarMode(this);

        presenter = new ReceiveMoneyPresenter(this);
        readIntentParams();
        initViews();
        initTitleBar();
        loadInitialData();
    }

    /**
     * The three success callbacks behave the same way. Each one hides the loading indicator and
     * opens the payment code screen with the result and the merchant label currently shown, or
     * shows a generic failure toast when the result is null.
     */
    @Override
    public void onPayOrderSuccess(PayOrderResultBean bean) {
        hideLoading();
        if (bean != null) {
            // 跳转到付款码
            ReceiveMoneyCodeActivity.start(OrderPayDetailActivity.this, bean, merchantInfoText.getText().toString());
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void onPayOrderError(String msg) {
        // The error callbacks hide the loading indicator, show the server message, and log it with
        // a prefix so failures can be told apart in the log.
        hideLoading();
        ToastUtils.show(this, msg);
        Logger.getInstance().logError("orderSupplementFail:" + msg);
    }

    @Override
    public void onPayRecordError(String msg) {
        hideLoading();
        ToastUtils.show(this, msg);
        Logger.getInstance().logError("orderSupplementFail:" + msg);
    }

    @Override
    public void onPayRecordSaved(PayOrderResultBean bean) {
        hideLoading();
        if (bean != null) {
            // 跳转到付款码
            ReceiveMoneyCodeActivity.start(OrderPayDetailActivity.this, bean, merchantInfoText.getText().toString());
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void onPayResultError(String msg) {
        // Logged with its own prefix, separate from the prefix used by the other two error
        // callbacks.
        hideLoading();
        ToastUtils.show(this, msg);
        Logger.getInstance().logError("payDiffOrderFail:" + msg);
    }

    @Override
    public void onPayResultLoaded(PayOrderResultBean bean) {
        hideLoading();
        if (bean != null) {
            // 跳转到付款码
            ReceiveMoneyCodeActivity.start(OrderPayDetailActivity.this, bean, merchantInfoText.getText().toString());
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }
}
