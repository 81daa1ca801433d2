/*
 * Lets staff agree to or reject one refund. onCreate reads the type and refund number from the
 * intent, sets the title and remark hint to match, and loads the refund's detail into a summary
 * text. The confirm button sends the decision and remark through RefundRepository.passRefund. On
 * code 10000 it posts TradingMessageEvent 10002 and closes the screen; otherwise it toasts the
 * server's message. Every request shows the loading indicator and hides it in both callbacks
 * before anything else.
 */
package com.jalnedor.renvoro.code.view.fragmet.refundmanager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.RefundManageDetailBean;
import com.jalnedor.renvoro.code.bean.request.RefundPassRequestBean;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.repository.RefundRepository;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import trading.event.TradingMessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 同意退款 (enter_params_current_type 17) or 驳回退款 (18) of the refund "enter_params_refund_no":
 * shows the refund, takes a remark and sends the decision (type 1 agree, 2 reject).
 */
public class RefundAgreeOrRejectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only this value is tested, so any other type (18 or anything else) is handled as a
     * rejection.
     */
    public static final int TYPE_AGREE = 17;

    public JsmCommonTitleBar titleBar;
    public TextView refundInfoText;
    public EditText remarkInput;
    public Button confirmButton;

    public int currentType;
    public String refundNo;
    public RefundRepository repository = new RefundRepository();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_agree_or_reject);
        StatusBarUtils.initStatusBarColor(this);
        StatusBarUtils.initStatusBarStyle(this);

        // With no type extra the screen opens in agree mode.
        currentType = getIntent().getIntExtra("enter_params_current_type", TYPE_AGREE);
        // No check is made here; a missing extra leaves refundNo null, and it is sent that way to
        // both requests.
        refundNo = getIntent().getStringExtra("enter_params_refund_no");

        titleBar = findViewById(R.id.refund_agree_or_reject_title_bar);
        refundInfoText = findViewById(R.id.tv_refund_info_in_agree_or_reject);
        remarkInput = findViewById(R.id.et_remark_in_agree_or_reject);
        confirmButton = findViewById(R.id.btn_confirm_in_agree_or_reject);

        // Any type other than 17 gets the reject title and the reject-reason hint.
        titleBar.setTitleText(currentType == TYPE_AGREE ? "同意退款" : "驳回退款");
        remarkInput.setHint(currentType == TYPE_AGREE ? "请输入备注" : "请输入驳回原因");
        confirmButton.setOnClickListener(this);
        loadRefund();
    }

    private void loadRefund() {
        showLoading();
        repository.getRefundDetail(refundNo, new DataCallback<BaseJsonBean<RefundManageDetailBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<RefundManageDetailBean> bean) {
                hideLoading();
                // The summary is filled only when the code is 10000 and data is present. Otherwise
                // the server's msg is toasted, including for a 10000 response with no data.
                if (bean.getCode() == 10000 && bean.getData() != null) {
                    RefundManageDetailBean refund = bean.getData();
                    // Four lines: the refund number in the formatted string, the member's name and
                    // mobile, the formatted amount, and the status name.
                    refundInfoText.setText(String.format(getString(R.string.string_refund_order_no_text), refund.refundmentNo)
                            + "\n" + refund.memberName + " " + refund.memberMobile
                            + "\n" + String.format(getString(R.string.string_money_text), refund.refundAmountStr)
                            + "\n" + refund.refundStatusName);
                } else {
                    ToastUtils.showToast(RefundAgreeOrRejectActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showToast(RefundAgreeOrRejectActivity.this, msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm_in_agree_or_reject) {
            RefundPassRequestBean request = new RefundPassRequestBean();
            request.setRefundmentNo(refundNo);
            // Maps the screen type to the request's type: 17 sends 1 (agree), and any other value,
            // for example 18, sends 2 (reject).
            request.setType(currentType == TYPE_AGREE ? 1 : 2);
            // The remark is sent exactly as typed, and an empty field is sent as an empty string.
            request.setPassRemark(remarkInput.getText().toString());
            showLoading();
            repository.passRefund(request, new DataCallback<BaseJsonBean>() {
                @Override
                public void onSuccess(BaseJsonBean bean) {
                    hideLoading();
                    if (bean.getCode() == 10000) {
                        ToastUtils.showToast(RefundAgreeOrRejectActivity.this, getString(R.string.string_opeartion_success_text));
                        // Event 10002 reloads the refund list.
                        EventBus.getDefault().post(new TradingMessageEvent(10002));
                        // The event is posted before the screen closes, so the list reloads while
                        // this activity finishes.
                        ActivityManager.getInstance().finishCurrentActivity();
                    } else {
                        ToastUtils.showToast(RefundAgreeOrRejectActivity.this, bean.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    ToastUtils.showToast(RefundAgreeOrRejectActivity.this, msg);
                }
            });
        }
    }
}
