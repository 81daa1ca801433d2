/*
 * Collects a course purchase that was paid elsewhere and submits it as a filled-in order. onCreate
 * binds the views and starts loading the merchant list. Picking a member goes through the search
 * screen, and onActivityResult then resets the course choice and asks the presenter for that
 * member's courses, which arrive in showMembers. Each picker stores the chosen position in an
 * index field, where -1 means nothing is chosen yet. submit checks that every required choice is
 * set, builds a FillOrderRequestBean and sends it through the presenter. The outcome comes back in
 * setStatusLoading or showStatusError.
 */
package com.jalnedor.renvoro.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.MerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.PayType;
import com.jalnedor.renvoro.code.bean.request.FillOrderRequestBean;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.callback.IntCallback;
import app.callback.IntSextetCallback;
import app.presenter2.OrderPresenter;
import app.repository.OrderRepository;
import app.router2.RouterNavigator;
import app.util.DateUtils;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import trading.contract.OrderContract;
import trading.event.TradingMessageEvent;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 购买课程补单, in the form of FillUpgradeCourseActivity: a course the member bought and paid
 * elsewhere is filled in as an order (orderType 1) with its payment: the member, the course (one
 * the member has not bought), the amount received, the way, the merchant and the trade time.
 */
public class FillBuyCourseActivity extends BaseActivity implements View.OnClickListener,
        OrderContract.MemberInfoView, OrderContract.StatusView {
    /**
     * The request code that onActivityResult matches to recognise the reply from the member
     * search.
     */
    public static final int REQUEST_CODE_MEMBER_SEARCH = 325;

    public JsmCommonTitleBar titleBar;
    public TextView memberMobileText;
    public TextView memberNameText;
    public TextView courseText;
    public TextView coursePriceText;
    public EditText receiveAmountInput;
    public TextView payWayText;
    public EditText payNoInput;
    public TextView merchantText;
    public TextView tradeTimeText;
    public EditText remarkInput;
    public Button confirmButton;

    public OrderPresenter presenter;
    public MemberInfoBean memberInfo;
    /**
     * Holds the courses for the currently picked member; it is emptied and refilled on each new
     * member, so courseIndex only makes sense against the latest load.
     */
    public List<MemberInfoBean> courses = new ArrayList<>();
    /**
     * The value -1 means no course is chosen, and submit refuses it; payIndex and merchantIndex
     * follow the same rule.
     */
    public int courseIndex = -1;
    /**
     * This array order is the picker order, so payIndex 0 sends type 3 (bank card) and payIndex 1
     * sends type 4 (cash).
     */
    public PayType[] payTypes = {PayType.BANK_CARD, PayType.MONEY};
    public int payIndex = -1;
    /**
     * Filled once by loadMerchants; merchantIndex indexes into this list.
     */
    public List<MerchantInfoBean> merchants = new ArrayList<>();
    public int merchantIndex = -1;
    /**
     * Stays null until the time picker returns a value, and submit rejects it while it is empty.
     */
    public String tradeTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_buy_course);
        StatusBarUtils.initStatusBarColor(this);
        StatusBarUtils.initStatusBarStyle(this);
        presenter = new OrderPresenter(this);

        titleBar = findViewById(R.id.title_bar_in_fill_buy_course);
        memberMobileText = findViewById(R.id.tv_member_mobile_in_fill_buy_course);
        memberNameText = findViewById(R.id.tv_member_name_in_fill_buy_course);
        courseText = findViewById(R.id.tv_select_course_in_fill_buy_course);
        coursePriceText = findViewById(R.id.tv_course_price_in_fill_buy_course);
        receiveAmountInput = findViewById(R.id.et_receive_amount_in_fill_buy_course);
        payWayText = findViewById(R.id.tv_select_pay_way_in_fill_buy_course);
        payNoInput = findViewById(R.id.et_pay_no_in_fill_buy_course);
        merchantText = findViewById(R.id.tv_select_merchant_in_fill_buy_course);
        tradeTimeText = findViewById(R.id.tv_select_trade_time_in_fill_buy_course);
        remarkInput = findViewById(R.id.et_remark_in_fill_buy_course);
        confirmButton = findViewById(R.id.btn_confirm_in_fill_buy_course);

        titleBar.setTitleText("购买课程补单");
        memberMobileText.setOnClickListener(this);
        courseText.setOnClickListener(this);
        payWayText.setOnClickListener(this);
        merchantText.setOnClickListener(this);
        tradeTimeText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The load starts at creation so the merchant picker has entries; until it finishes,
        // tapping the merchant row opens nothing because showPicker skips empty lists.
        loadMerchants();
    }

    private void loadMerchants() {
        // Both filter arguments are null. Merchants are added only when the code is 10000 and both
        // the data and its config list are present; any other reply, including code 10000 with no
        // list, shows bean.getMsg().
        new OrderRepository().loadStaffMerchantInfo(null, null, new DataCallback<BaseJsonBean<StaffMerchantInfoBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<StaffMerchantInfoBean> bean) {
                if (bean.getCode() == 10000 && bean.getData() != null && bean.getData().unionpayConfigResps != null) {
                    merchants.addAll(bean.getData().unionpayConfigResps);
                } else {
                    ToastUtils.showToast(FillBuyCourseActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.showToast(FillBuyCourseActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_member_mobile_in_fill_buy_course) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            // Opens the shared search screen by its route path and passes the title as an extra;
            // the reply comes back to onActivityResult tagged with REQUEST_CODE_MEMBER_SEARCH.
            RouterNavigator.getInstance().navigateForResult(this, "/common_module/StudentOrServiceSearchActivity",
                    bundle, REQUEST_CODE_MEMBER_SEARCH);
        } else if (viewId == R.id.tv_select_course_in_fill_buy_course) {
            ArrayList<String> names = new ArrayList<>();
            for (MemberInfoBean course : courses) {
                names.add(course.getName());
            }
            // The picker lists course names, and the price line shows the chosen course's tips
            // value; before a member is picked the list is empty, so no picker opens.
            showPicker("购买课程", names, courseIndex, index -> {
                courseIndex = index;
                courseText.setText(courses.get(index).getName());
                coursePriceText.setText(courses.get(index).getTipsValue());
            });
        } else if (viewId == R.id.tv_select_pay_way_in_fill_buy_course) {
            ArrayList<String> names = new ArrayList<>();
            for (PayType payType : payTypes) {
                names.add(payType.getName());
            }
            showPicker("支付方式", names, payIndex, index -> {
                payIndex = index;
                payWayText.setText(payTypes[index].getName());
                // Cash needs no payment number, so the field is hidden for MONEY; submit still
                // reads its text into seqId.
                payNoInput.setVisibility(payTypes[index] == PayType.MONEY ? View.GONE : View.VISIBLE);
            });
        } else if (viewId == R.id.tv_select_merchant_in_fill_buy_course) {
            ArrayList<String> names = new ArrayList<>();
            for (MerchantInfoBean merchant : merchants) {
                names.add(merchant.remark);
            }
            showPicker("收款商户", names, merchantIndex, index -> {
                merchantIndex = index;
                merchantText.setText(merchants.get(index).remark);
            });
        } else if (viewId == R.id.tv_select_trade_time_in_fill_buy_course) {
            Calendar calendar = Calendar.getInstance();
            // The picker starts at the current moment. Calendar months count from 0, hence the +1,
            // so March is 2 and is passed as 3.
            TimePickerDialogFragment picker = new TimePickerDialogFragment.TimePickerBuilder()
                    .setYear(calendar.get(Calendar.YEAR)).setMonth(calendar.get(Calendar.MONTH) + 1)
                    .setDay(calendar.get(Calendar.DAY_OF_MONTH)).setHour(calendar.get(Calendar.HOUR_OF_DAY))
                    .setMinute(calendar.get(Calendar.MINUTE)).setSecond(calendar.get(Calendar.SECOND)).build();
            picker.setSelectListener(new IntSextetCallback() {
                @Override
                public void onResult(int year, int month, int day, int hour, int minute, int second) {
                    // DateUtils joins the six picked parts into one string, which is both shown on
                    // screen and sent later as the trade time.
                    tradeTime = DateUtils.buildDateTime(year, month, day, hour, minute, second);
                    tradeTimeText.setText(tradeTime);
                }
            });
            picker.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
        } else if (viewId == R.id.btn_confirm_in_fill_buy_course) {
            submit();
        }
    }

    private void showPicker(String title, ArrayList<String> names, int selected, IntCallback callback) {
        // An empty list opens nothing. This covers the courses before a member is picked and the
        // merchants before they have loaded.
        if (names.isEmpty()) {
            return;
        }
        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // Only a real earlier choice is preselected; -1 leaves the builder's default row.
        if (selected != -1) {
            builder.setSelectedIndex(selected);
        }
        SinglePickerDialogFragment picker = builder.setItems(names).setTitle(title).build();
        picker.setItemClickListener(callback);
        picker.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    private void submit() {
        // The checks run in form order and stop at the first gap, so each tap shows at most one
        // toast; the payment number and remark are optional.
        String amount = receiveAmountInput.getText().toString();
        if (memberInfo == null) {
            ToastUtils.showToast(this, "请选择学员");
        } else if (courseIndex == -1) {
            ToastUtils.showToast(this, "请选择购买课程");
        } else if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(this, "请输入收款金额");
        } else if (payIndex == -1) {
            ToastUtils.showToast(this, "请选择支付方式");
        } else if (merchantIndex == -1) {
            ToastUtils.showToast(this, "请选择收款商户");
        } else if (TextUtils.isEmpty(tradeTime)) {
            ToastUtils.showToast(this, "请选择交易时间");
        } else {
            FillOrderRequestBean requestBean = new FillOrderRequestBean();
            requestBean.setMemberNo(memberInfo.getId());
            requestBean.setCourseId(courses.get(courseIndex).getId());
            // Fixed for this form: a single course, order type 1 and source type 2.
            requestBean.setCourseCount("1");
            requestBean.setOrderType("1");
            requestBean.setSourceType("2");
            requestBean.setPayType(String.valueOf(payTypes[payIndex].getType()));
            requestBean.setSeqId(payNoInput.getText().toString());
            // The merchant's id is sent, while its remark is only the label shown in the picker.
            requestBean.setmerchantId(merchants.get(merchantIndex).id);
            BigDecimal amountBigDecimal;
            try {
                // Text that is not a number, such as "12a", lands here and gets the same toast as
                // an empty amount; the half-filled request is dropped and nothing is sent.
                amountBigDecimal = new BigDecimal(amount);
            } catch (NumberFormatException e) {
                ToastUtils.showToast(this, "请输入收款金额");
                return;
            }
            // Converts yuan to fen, so 12.34 × 100 becomes 1234. intValue drops any remaining
            // fraction, so 12.345 becomes 1234.5 and then 1234.
            requestBean.setRealAmount(String.valueOf(amountBigDecimal.multiply(new BigDecimal(100)).intValue()));
            requestBean.setTradeTime(tradeTime);
            requestBean.setRemark(remarkInput.getText().toString());
            requestBean.setTerminal("Android");
            // The loading view is hidden again in setStatusLoading or showStatusError.
            showLoading();
            presenter.fillOrder(requestBean);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with result code 630 is accepted; any other reply leaves
        // the form as it was.
        if (requestCode == REQUEST_CODE_MEMBER_SEARCH && resultCode == 630) {
            memberInfo = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (memberInfo != null) {
                memberMobileText.setText(memberInfo.getValue());
                memberNameText.setText(memberInfo.getName());
                // A new member makes the earlier course choice invalid, so the list, the index and
                // both course texts are cleared before the new load starts.
                courses.clear();
                courseIndex = -1;
                courseText.setText("");
                coursePriceText.setText("");
                showLoading();
                // The courses the member has not bought yet.
                presenter.loadMembers(memberInfo.getId());
            }
        }
    }

    @Override
    public void showMembers(ArrayList<MemberInfoBean> list) {
        hideLoading();
        // A null list leaves courses empty, so the course picker stays closed.
        if (list != null) {
            courses.addAll(list);
        }
    }

    @Override
    public void showMemberError(String msg) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void setStatusLoading(boolean success) {
        hideLoading();
        // On success the screen shows a toast, tells the list to reload and closes; on failure it
        // stays open so the form can be sent again.
        if (success) {
            ToastUtils.showToast(this, getString(R.string.string_opeartion_success_text));
            // Event 10004 reloads the order list.
            EventBus.getDefault().post(new TradingMessageEvent(10004));
            ActivityManager.getInstance().finishCurrentActivity();
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showStatusError(String msg) {
        hideLoading();
        ToastUtils.showToast(this, msg);
    }
}
