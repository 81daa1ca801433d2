/*
 * Records a payment entry against one order. The form collects the receiving merchant, pay way,
 * reference number, amount, time and remark, validates them and hands a FillPayWaterRequestBean to
 * OrderPresenter. When the view is created it loads the staff merchant data through
 * OrderRepository. The merchant list is kept in merchants and the chosen row in
 * selectedMerchantIndex, and both the picker and the submit step read them. The presenter gets
 * this fragment as its RefreshView, and the callbacks at the end show the outcome; on success they
 * post an order event and finish the top activity. Reset clears the inputs and reloads the
 * merchant data.
 */
package com.jalnedor.renvoro.code.view.fragmet.ordermanager.child.popup;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.MerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmExpandableSelectView;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.request.FillPayWaterRequestBean;

import app.callback.IntCallback;
import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.ToastUtils;
import trading.contract.OrderContract;
import trading.event.TradingMessageEvent;
import app.repository.OrderRepository;
import app.presenter2.OrderPresenter;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class description：
 * <p>填充流水</p>
 */
public class FillWaterFragment extends BaseFragment implements View.OnClickListener, OrderContract.RefreshView {
    /**
     * Bundle key under which newInstance stores the order number that onCreate reads back into
     * orderNo.
     */
    public static final String PARAM_ORDER_NO = "params_order_no";

    /**
     * Pay-way labels are compared with the selected text of payWaySelectView. They must equal the
     * entries of the pay_way_text string array, or the cash check and the pay-type mapping will
     * not match.
     */
    public static final String PAY_WAY_WECHAT = "微信";
    public static final String PAY_WAY_ALIPAY = "支付宝";
    public static final String PAY_WAY_UNIONPAY = "银联";
    public static final String PAY_WAY_CASH = "现金";

    /**
     * Pay-type codes sent in the request; submitPayWater maps each label above to the code with
     * the same suffix.
     */
    public static final String PAY_TYPE_WECHAT = "1";
    public static final String PAY_TYPE_ALIPAY = "2";
    public static final String PAY_TYPE_UNIONPAY = "3";
    public static final String PAY_TYPE_CASH = "4";

    // 支付方式
    public JsmExpandableSelectView payWaySelectView;

    // 交易流水号
    public JsmInputView transReferInput;

    // 收款商户
    public JsmInputPopupView merchantInput;
    /**
     * Position in merchants of the chosen receiving merchant. -1 means none is chosen, which
     * blocks submission. The picker also uses this value as its preselected row.
     */
    public int selectedMerchantIndex = -1;
    /**
     * Replaced as a whole only after a successful, non-empty merchant response, so positions stay
     * aligned with the picker rows.
     */
    public List<MerchantInfoBean> merchants = new ArrayList<>();

    // 支付金额
    public JsmInputView payAmountInput;

    // 支付时间
    public JsmSelectTimeView payTimeView;

    // 备注
    public JsmInputView remarkInput;

    // 重置按钮
    public Button resetButton;

    // 确认按钮
    public Button confirmButton;

    // 订单编号
    public String orderNo;

    public Context context;

    /**
     * Created in onCreate with this fragment passed as its view.
     */
    public OrderPresenter presenter;

    public BaseActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity is cast to BaseActivity because requestMerchantInfo calls its
        // showLoading and hideLoading.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new OrderPresenter(this);
        if (getArguments() != null) {
            // Without arguments orderNo stays null and is passed as null to the merchant request
            // and to the submitted bean.
            orderNo = getArguments().getString(PARAM_ORDER_NO);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fill_water, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the merchant request starts, because the response writes into
        // merchantInput.
        initViews(view);
        requestMerchantInfo(null, orderNo);
    }

    /**
     * Creates the fragment so that the order number travels in the arguments bundle.
     */
    public static FillWaterFragment newInstance(String orderNo) {
        FillWaterFragment fragment = new FillWaterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ORDER_NO, orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initViews(View view) {
        payWaySelectView = view.findViewById(R.id.select_pay_way);
        transReferInput = view.findViewById(R.id.input_trans_refer_no);
        payAmountInput = view.findViewById(R.id.input_pay_number);
        payTimeView = view.findViewById(R.id.select_pay_time);
        merchantInput = view.findViewById(R.id.select_merchant_info);
        remarkInput = view.findViewById(R.id.input_remarks);
        resetButton = view.findViewById(R.id.btn_fill_water_reset);
        confirmButton = view.findViewById(R.id.btn_fill_water_confirm);

        // The time picker shows its dialog through this fragment's child fragment manager.
        payTimeView.setFragmentManager(getChildFragmentManager());

        // 初始化支付方式。
        final List<String> payWays = Arrays.asList(context.getResources().getStringArray(R.array.pay_way_text));

        merchantInput.setOnClickListener(this);
        payWaySelectView.setSelectData(payWays);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        payWaySelectView.setSelectedListener(new JsmExpandableSelectView.SelectedListener() {
            @Override
            public void onSelectChanged(int index, boolean isButtonSelect, boolean isInit) {
                String payWayText = payWays.get(index);
                if (isButtonSelect && payWayText.equals(PAY_WAY_CASH)) {
                    transReferInput.setVisibility(View.GONE);
                } else {
                    transReferInput.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_merchant_info) {
            showMerchantPicker();
        } else if (id == R.id.btn_fill_water_reset) {
            resetForm();
        } else if (id == R.id.btn_fill_water_confirm) {
            submitPayWater();
        }
    }

    private void requestMerchantInfo(String staffId, String orderNo) {
        // Loading is shown here and hidden in both callbacks, so each request pairs one show with
        // one hide.
        activity.showLoading();
        new OrderRepository().loadStaffMerchantInfo(staffId, orderNo, new DataCallback<BaseJsonBean<StaffMerchantInfoBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<StaffMerchantInfoBean> data) {
                activity.hideLoading();
                // 10000 is the success code checked here. Any other code shows the server message
                // and leaves merchants unchanged.
                if (data.getCode() == 10000) {
                    StaffMerchantInfoBean staffMerchantInfoBean = data.getData();
                    handleStaffMerchantInfo(staffMerchantInfoBean);
                } else {
                    ToastUtils.showToast(context, data.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.showToast(context, message);
                activity.hideLoading();
            }
        });
    }

    /**
     * A null bean, or a null or empty list, leaves merchants and selectedMerchantIndex as they
     * were.
     */
    private void handleStaffMerchantInfo(StaffMerchantInfoBean staffMerchantInfoBean) {
        if (staffMerchantInfoBean != null) {
            MerchantInfoBean customMerchantBean = staffMerchantInfoBean.merchant;
            List<MerchantInfoBean> merchantInfoList = staffMerchantInfoBean.unionpayConfigResps;
            if (merchantInfoList != null && !merchantInfoList.isEmpty()) {
                // 订单匹配的收款商户信息
                if (customMerchantBean != null) {
                    // indexOf matches through MerchantInfoBean equality. On a match, the order's
                    // merchant is preselected and its remark is shown; for example, list [A, B]
                    // with order merchant B gives index 1.
                    int index = merchantInfoList.indexOf(customMerchantBean);
                    if (index != -1) {
                        selectedMerchantIndex = index;
                        merchantInput.setInputValue(customMerchantBean.remark);
                    } else {
                        // 无法匹配时插入到列表首位并默认选中
                        selectedMerchantIndex = 0;
                        merchantInfoList.add(0, customMerchantBean);
                    }
                }

                merchants.clear();
                merchants.addAll(merchantInfoList);
            }
        }
    }

    private void showMerchantPicker() {
        // With no merchants the picker is not opened, so its index callback never runs against an
        // empty list.
        if (merchants == null || merchants.isEmpty()) {
            return;
        }
        // Rows are built in merchants order, so a picker index is also a position in merchants.
        final ArrayList<String> remarks = new ArrayList<>();
        for (MerchantInfoBean merchant : merchants) {
            remarks.add(merchant.remark);
        }
        SinglePickerDialogFragment.SinglePickerBuilder singlePickerBuilder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (selectedMerchantIndex != -1) {
            singlePickerBuilder.setSelectedIndex(selectedMerchantIndex);
        }
        SinglePickerDialogFragment fragment = singlePickerBuilder.setItems(remarks).setTitle("收款商户").build();
        fragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                // 重新显示选择项。
                selectedMerchantIndex = index;
                merchantInput.setInputValue(remarks.get(index));
            }
        });
        fragment.show(getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    private void resetForm() {
        payWaySelectView.resetSelection();
        payAmountInput.clearInput();
        remarkInput.clearInput();
        payTimeView.clearTimes();
        // Reloading can preselect the order's merchant again.
        requestMerchantInfo(null, orderNo);
    }

    /**
     * Checks run in a fixed order: merchant, pay way, reference number (except for cash), amount,
     * then time. The first failure shows a toast and returns without sending anything. The bean
     * reaches the presenter only when every check passes.
     */
    private void submitPayWater() {
        FillPayWaterRequestBean requestBean = new FillPayWaterRequestBean();
        requestBean.setOrderNo(orderNo);
        // 收款信息。
        if (selectedMerchantIndex == -1) {
            ToastUtils.showToast(context, "请选择收款商户");
            return;
        } else {
            requestBean.setMerchantId(merchants.get(selectedMerchantIndex).id);
        }

        String payWay = payWaySelectView.getSelectValue();
        if (TextUtils.isEmpty(payWay)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.string_please_select_pay_way));
            return;
        }

        // 支付方式
        if (PAY_WAY_ALIPAY.equals(payWay)) {
            requestBean.setPayType(PAY_TYPE_ALIPAY);
        } else if (PAY_WAY_WECHAT.equals(payWay)) {
            requestBean.setPayType(PAY_TYPE_WECHAT);
        } else if (PAY_WAY_UNIONPAY.equals(payWay)) {
            requestBean.setPayType(PAY_TYPE_UNIONPAY);
        } else if (PAY_WAY_CASH.equals(payWay)) {
            requestBean.setPayType(PAY_TYPE_CASH);
        }

        // 支付交易流水ID
        String transRefer = transReferInput.getInputValue();

        // 现金无需填写交易参考号
        if (!PAY_WAY_CASH.equals(payWay)) {
            if (TextUtils.isEmpty(transRefer)) {
                ToastUtils.showToast(context, "请输入交易参考号");
                return;
            } else {
                requestBean.setSeqId(transRefer);
            }
        }

        // 支付金额
        String payAmount = payAmountInput.getInputValue();
        if (TextUtils.isEmpty(payAmount)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.string_please_input_pay_amount));
            return;
        } else {
            Logger.getInstance().logVerbose("payAmount:" + payAmount);
            // Yuan are converted to integer fen by truncation. For example "12.34" gives 1234, and
            // "0.001" gives 0, which is rejected. Input that is not numeric shows the amount
            // prompt again.
            int tempAmount;
            try {
                tempAmount = new BigDecimal(payAmount).movePointRight(2).intValue();
            } catch (NumberFormatException e) {
                ToastUtils.showToast(context, context.getResources().getString(R.string.string_please_input_pay_amount));
                return;
            }
            if (tempAmount <= 0) {
                ToastUtils.showToast(context, "支付金额必须大于0");
                return;
            } else {
                requestBean.setPayAmount(String.valueOf(tempAmount));
            }
        }

        // 支付时间
        String startTime = payTimeView.getTime();
        // The time text from payTimeView is sent unchanged as the trade time.
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.string_pease_select_pay_time));
            return;
        } else {
            requestBean.setTradeTime(startTime);
        }

        // 填充备注
        requestBean.setRemark(remarkInput.getInputValue());
        presenter.fillPayWater(requestBean);
        // The keyboard is hidden after the request is handed off; the outcome arrives later
        // through the callbacks below.
        KeyboardUtils.hideKeyboard(payAmountInput);
    }

    @Override
    public void showRefreshError(String errMsg) {
        ToastUtils.showToast(context, errMsg);
        Logger.getInstance().logError("fillPayWaterFail:" + errMsg);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        if (refresh) {
            ToastUtils.showToast(context, context.getResources().getString(R.string.string_opeartion_success_text));
        } else {
            ToastUtils.showToast(context, context.getResources().getString(R.string.string_operation_fail_text));
            return;
        }
        // 发送订单事件
        TradingMessageEvent orderMessageEvent = new TradingMessageEvent(10003);
        EventBus.getDefault().post(orderMessageEvent);
        ActivityManager.getInstance().finishTop();
    }
}
