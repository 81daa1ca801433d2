/*
 * Collects a refund request for one order, whose number arrives as an intent extra, and submits it
 * through OrderPresenter. onCreate binds the views and wires the watchers, then asks the presenter
 * for the order detail and the refundable courses. The OrderContract callbacks fill the header and
 * the course list and set a default refund amount. Amounts travel in hundredths in the request but
 * are decimal text in the form, and each edit to the refund amount or to any deduction row
 * recomputes the actual refund as the refund minus all deductions. Confirm validates and builds
 * the request, may first ask for confirmation when started courses are selected, and on success
 * posts an EventBus event and closes the top activity.
 */
package com.jalnedor.renvoro.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.OutsideNotCancelDialog;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.CourseBean;
import com.jalnedor.education_center.code.bean.enumbean.CourseState;
import com.jalnedor.renvoro.code.bean.MemberInfoRespBean;
import com.jalnedor.renvoro.code.bean.OrderBasicItemRespBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.RefundType;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBeanV2;
import com.jalnedor.renvoro.code.bean.request.DeductionDetailsBean;
import com.jalnedor.renvoro.code.view.adapter.RefundCourseItemAdapter;

import common.util.TextUtil;
import app.callback.ResponseCallback;
import app.callback.IntCallback;
import com.jalnedor.baselibrary.callback.SimpleTextWatcher;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import trading.contract.OrderContract;
import trading.event.TradingMessageEvent;
import app.presenter2.OrderPresenter;
import app.activity.ActivityManager;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener,
        OrderContract.OrderDetailView,
        OrderContract.CourseView,
        OrderContract.ToggleView {

    /**
     * Intent extra key for the order number; readOrderNoFromIntent reads it, and both presenter
     * loads use that value.
     */
    public static final String KEY_ENTER_PARAMS_ORDER_NO = "key_enter_params_order_no";
    public JsmCommonTitleBar titleBar;
    // 表单内容布局
    public NestedScrollView formScrollView;
    // 扣费明细item视图布局
    public LinearLayout deductionItemContainer;
    // 表单退款类型布局
    public LinearLayout refundTypeLayout;
    // 可退课程布局
    public LinearLayout refundCourseLayout;
    public RecyclerView refundCourseRecyclerView;
    public Button resetButton;
    public Button confirmButton;
    public DeductionDetailsItemView deductionDetailsItem;
    // 订单号
    public TextView orderNoText;
    // 学生姓名
    public TextView studentNameText;
    // 学生手机号
    public TextView studentPhoneText;
    // 订单真实消费
    public TextView realAmountText;
    // 可退金额
    public TextView refundableAmountText;
    // 已选退款课程
    public TextView selectedCourseText;
    // 退款金额
    public EditText refundAmountInput;
    // 实际退款金额
    public TextView actualRefundAmountText;
    // 退款类型
    public TextView refundTypeText;
    // 备注输入
    public EditText remarkInput;
    // 备注字数提示
    public TextView remarkCountText;
    // 添加更多扣费明细
    public TextView addDeductionText;
    public String orderNo;
    // 退款类型名称列表
    public ArrayList<String> refundTypeNames = new ArrayList<>();
    /**
     * Every deduction row in screen order. Index 0 is the row from the layout, added in
     * setupViews, and resetForm keeps it while dropping the later rows from the container.
     */
    public List<DeductionDetailsItemView> deductionItems = new ArrayList<>();
    /**
     * One watcher shared by all rows' amount inputs; each change recomputes the actual refund from
     * the current refund amount input.
     */
    public TextWatcher deductionTextWatcher;
    public OrderPresenter presenter;
    /**
     * Null until showOrderDetail receives a non-null detail; applyDefaultRefundAmount and the type
     * picker check it before reading amounts.
     */
    public OrderDetailBean orderDetail;
    // 当前选择的退款类型下标
    public int refundTypeIndex = 0;
    public SimpleTextWatcher refundAmountWatcher;
    // 为false时跳过下一次退款金额输入变化（程序回填引起）
    public boolean shouldUpdateActualAmount;
    public RefundCourseItemAdapter courseAdapter;
    /**
     * Same list instance given to the adapter constructor and later to setNewData; showCourses
     * appends to it, and applyDefaultRefundAmount compares the selection against it.
     */
    public List<CourseBean> refundableCourses = new ArrayList<>();

    /**
     * Fills the picker labels in RefundType.values() order, and a picked index is passed straight
     * to RefundType.getTypeByIndex and stored in refundTypeIndex.
     */
    public ApplyRefundActivity() {
        for (RefundType type : RefundType.values()) {
            refundTypeNames.add(type.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_refund);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // Created before any load so requestOrderDetail can use it; this activity is passed in as
        // the view that takes its callbacks.
        presenter = new OrderPresenter(this);
        readOrderNoFromIntent();
        bindViews();
        setupTitleBar();

        // Runs last because the presenter callbacks write into the views and watchers that
        // bindViews has just set up.
        requestOrderDetail();
    }

    /**
     * Leaves orderNo null when there is no intent or no such extra.
     */
    private void readOrderNoFromIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            orderNo = intent.getStringExtra(KEY_ENTER_PARAMS_ORDER_NO);
        }
    }

    /**
     * Looks up every widget first, because setupViews then wires listeners, watchers and the
     * course list onto these references.
     */
    private void bindViews() {
        titleBar = findViewById(R.id.apply_refund_title_bar);
        formScrollView = this.<NestedScrollView>findViewById(R.id.refund_form_content);

        refundTypeLayout = findViewById(R.id.ll_refund_form_type);
        refundTypeText = findViewById(R.id.tv_refund_type);
        deductionItemContainer = findViewById(R.id.ll_refund_form_item_content);
        orderNoText = findViewById(R.id.tv_sales_order_no);
        studentNameText = findViewById(R.id.tv_auto_complete_student_name);
        studentPhoneText = findViewById(R.id.tv_auto_complete_student_phone);
        realAmountText = findViewById(R.id.tv_auto_complete_real_account);
        refundableAmountText = findViewById(R.id.tv_auto_complete_refund_account);
        refundCourseLayout = findViewById(R.id.rl_can_refund_course_content);
        selectedCourseText = findViewById(R.id.tv_selected_refund_course);

        actualRefundAmountText = findViewById(R.id.tv_actual_refund_account);
        refundAmountInput = findViewById(R.id.et_input_refund_account);

        remarkInput = findViewById(R.id.et_input_refund_remark);
        remarkCountText = findViewById(R.id.tv_refund_remark_count_tips);

        addDeductionText = findViewById(R.id.tv_click_add_deduction_details);
        // The first deduction row comes from the layout itself; addDeductionItem builds any
        // further rows in code.
        deductionDetailsItem = findViewById(R.id.deduction_details_item);

        refundCourseRecyclerView = this.<RecyclerView>findViewById(R.id.rv_can_refund_course);
        resetButton = findViewById(R.id.btn_apply_refund_reset);
        confirmButton = findViewById(R.id.btn_apply_refund_confirm);

        setupViews();
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getString(R.string.string_apply_refund_title_bar));
    }

    /**
     * 所选课程中有已上课的课程时弹窗确认
     *
     * @return 是否弹出了确认框
     */
    private boolean checkStartedCourseWarning() {
        boolean started = false;
        // Only refund type index 0 uses a course selection, so the other types never warn and
        // return false.
        if (refundTypeIndex == 0) {
            List<CourseBean> courseBeans = courseAdapter.getSelectedCourses();
            for (CourseBean courseBean : courseBeans) {
                // One started course is enough to ask, so the loop stops at the first match.
                if (courseBean.status == CourseState.ALREADY_IN_CLASS.getTypeId()) {
                    started = true;
                    break;
                }
            }
            if (started) {
                final OutsideNotCancelDialog dialog = new OutsideNotCancelDialog.Builder()
                        .setTitleText("提示")
                        .setContentText("所选退款课程有已上课的课程，确认要退款吗")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .build();
                // Confirm submits from here because onClick skips submitRefund when this method
                // returns true; cancel and back only close the dialog.
                dialog.setListener(new OutsideNotCancelDialog.ActionListener() {
                    @Override
                    public void onConfirm() {
                        submitRefund();
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onCancel() {
                        dialog.dismissAllowingStateLoss();
                    }

                    @Override
                    public void onBackPressed() {
                        dialog.dismissAllowingStateLoss();
                    }
                });
                dialog.show(getSupportFragmentManager(), OutsideNotCancelDialog.class.getSimpleName());
            }
        }
        return started;
    }

    /**
     * Reads the form into a request. Returns null after a toast for the first rule that fails:
     * empty refund amount, zero actual refund, a deduction row with an amount but no name, or no
     * row with an amount at all.
     */
    private ApplyRefundRequestBeanV2 buildRefundRequest() {
        String refundAccount = refundAmountInput.getText().toString();
        if (TextUtil.isEmpty(refundAccount)) {
            ToastUtils.show(this, getString(R.string.string_please_input_apply_refund_account_text));
            return null;
        }
        ApplyRefundRequestBeanV2 applyRefundRequestBean = new ApplyRefundRequestBeanV2();
        // Course ids are sent only for type index 0; other types leave courseIds unset.
        if (refundTypeIndex == 0) {
            List<CourseBean> courseBeans = courseAdapter.getSelectedCourses();
            List<String> courseIds = new ArrayList<>();
            for (CourseBean courseBean : courseBeans) {
                courseIds.add(courseBean.courseId);
            }
            applyRefundRequestBean.courseIds = courseIds;
        }
        applyRefundRequestBean.refundMethod = RefundType.getTypeByIndex(refundTypeIndex).getType();
        // Converted to hundredths through float and rounded, e.g. 120.5 gives 12050.
        applyRefundRequestBean.refundAmount = Math.round(Float.parseFloat(refundAccount) * 100);

        String actualRefundAccount = actualRefundAmountText.getText().toString();
        // Strips the prefix that updateRefundAmount puts before the shown amount, so a shown
        // 110.25 becomes 11025. An empty remainder counts as zero, and the next check rejects it.
        actualRefundAccount = actualRefundAccount.replace("\uffe5", "");
        if (TextUtil.isEmpty(actualRefundAccount)) {
            actualRefundAccount = "0";
        }
        applyRefundRequestBean.actualRefundAmount = Math.round(Float.parseFloat(actualRefundAccount) * 100);
        if (applyRefundRequestBean.actualRefundAmount == 0) {
            ToastUtils.show(mContext, "实际退款金额应大于0");
            return null;
        }

        applyRefundRequestBean.remark = remarkInput.getText().toString();

        // orderNo is taken from the loaded detail rather than the intent extra, and stays unset if
        // the detail or its basic item never arrived.
        if (orderDetail != null) {
            OrderBasicItemRespBean orderBasicItemRespBean = orderDetail.getOrderBasicItemResp();
            if (orderBasicItemRespBean != null) {
                applyRefundRequestBean.orderNo = orderBasicItemRespBean.getOrderNo();
            }
        }

        boolean validate = true;
        List<DeductionDetailsBean> refundList = new ArrayList<>();
        for (DeductionDetailsItemView view : deductionItems) {
            String projectAccount = view.getProjectAccount();
            // A row with an empty amount is skipped even when it has a name; a row with an amount
            // must also have a name.
            if (TextUtil.isEmpty(projectAccount)) continue;
            // 扣费精确到分
            int serviceCharge = Math.round(Float.parseFloat(projectAccount) * 100);

            String projectName = view.getProjectName();
            if (TextUtil.isEmpty(projectName)) {
                validate = false;
                ToastUtils.show(this, "请添加扣费明细项目名称");
                break;
            }
            DeductionDetailsBean deductionDetailsBean = new DeductionDetailsBean();
            deductionDetailsBean.setRefundName(projectName);
            deductionDetailsBean.setServiceCharge(serviceCharge);
            refundList.add(deductionDetailsBean);
        }
        if (!validate) {
            return null;
        }

        // At least one filled deduction row is required.
        if (refundList.isEmpty()) {
            ToastUtils.show(this, getString(R.string.string_please_input_deduction_details_text));
            return null;
        }
        applyRefundRequestBean.refundList = refundList;
        return applyRefundRequestBean;
    }

    /**
     * showLoading is reached only with a valid request; hideLoading is called in setToggleState
     * and showToggleError.
     */
    private void submitRefund() {
        ApplyRefundRequestBeanV2 request = buildRefundRequest();
        if (request == null) {
            return;
        }
        showLoading();
        presenter.applyRefundV2(request);
    }

    /**
     * 重置表单，保留表头信息，不去调用接口
     */
    private void resetForm() {
        // Clearing these inputs fires their watchers, so the actual refund text is recomputed from
        // the emptied fields.
        refundAmountInput.setText("");
        remarkInput.setText("");
        // 清空输入的内容，如果有多余删除多余的
        deductionDetailsItem.clearInputs();
        // Starts at 1 to keep the layout row; each later row is cleared and taken off the screen.
        if (deductionItems.size() > 1) {
            for (int i = 1; i < deductionItems.size(); i++) {
                final DeductionDetailsItemView view = deductionItems.get(i);
                view.clearInputs();
                deductionItemContainer.removeView(view);
            }
        }
        // Returns to the first refund type, so the course section is shown again and the adapter
        // gets the loaded course list.
        refundTypeIndex = 0;
        final RefundType type = RefundType.getTypeByIndex(refundTypeIndex);
        refundTypeText.setText(type.getName());

        refundCourseLayout.setVisibility(View.VISIBLE);
        refundCourseRecyclerView.setVisibility(View.VISIBLE);
        courseAdapter.setNewData(refundableCourses);
    }

    private void setupViews() {
        bindClickListeners();
        // Must run before setTextWatch below, because it creates deductionTextWatcher; the layout
        // row is then registered as the first entry of deductionItems.
        bindTextWatchers();

        setupCourseList();
        deductionItems.add(deductionDetailsItem);
        deductionDetailsItem.setTextWatch(deductionTextWatcher);
        final RefundType type = RefundType.getTypeByIndex(refundTypeIndex);
        refundTypeText.setText(type.getName());
    }

    private void setupCourseList() {
        // 退款课程
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        refundCourseRecyclerView.setLayoutManager(layoutManager);
        courseAdapter = new RefundCourseItemAdapter(refundableCourses);
        refundCourseRecyclerView.setAdapter(courseAdapter);
        // Every selection change in the adapter recomputes the default refund amount.
        courseAdapter.setListener(new RefundCourseItemAdapter.OnCourseSelectionListener() {
            @Override
            public void onSelectionChanged() {
                applyDefaultRefundAmount();
            }
        });
    }

    /**
     * One loading indicator covers both requests, and only the order detail callbacks hide it;
     * nothing here fixes the order of the two replies.
     */
    private void requestOrderDetail() {
        showLoading();

        presenter.loadOrderDetail(orderNo);
        presenter.loadCourses(orderNo);
    }

    private void bindClickListeners() {
        refundTypeLayout.setOnClickListener(this);
        addDeductionText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void bindTextWatchers() {
        remarkInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                final String string = s.toString();
                // Counter text is the character count over 80, e.g. 12/80.
                remarkCountText.setText(string.length() + "/80");
            }
        });

        // Added before refundAmountWatcher, so it is registered first on this input.
        refundAmountInput.addTextChangedListener(new ResponseCallback(refundAmountInput));
        refundAmountWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // A false flag swallows exactly one change and then re-arms itself, so the skip
                // never lasts past a single edit.
                if (!shouldUpdateActualAmount) {
                    shouldUpdateActualAmount = true;
                    return;
                }
                // User edits recompute only the actual refund text and never write back into the
                // input.
                updateRefundAmount(s.toString(), false);
            }
        };
        refundAmountInput.addTextChangedListener(refundAmountWatcher);

        deductionTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Deduction edits recompute against whatever the refund input holds now.
                updateRefundAmount(refundAmountInput.getText().toString(), false);
            }
        };
    }

    /***
     * 不去改变可退金额
     *
     * @param string  退款金额
     * @param isReset 为true时把结果回填到退款金额输入框
     */
    private void updateRefundAmount(final String string, boolean isReset) {
        // Works in hundredths to add the rows, then divides back. For example, a refund of 120.5
        // with deductions 10 and 0.25 gives 12050 - 1025 = 11025, shown as 110.25. An empty string
        // counts as zero; any other text must parse as a BigDecimal.
        BigDecimal proportion = new BigDecimal(100);
        // 退款金额
        BigDecimal applyRefundAmount = TextUtil.isEmpty(string) ? new BigDecimal(0).multiply(proportion) : new BigDecimal(string).multiply(proportion);
        // 项目扣费合计金额
        BigDecimal projectAmountTotal = BigDecimal.ZERO;
        // Every row is summed, and an empty row amount counts as zero.
        for (DeductionDetailsItemView view : deductionItems) {
            final String projectAccount = view.getProjectAccount();
            BigDecimal projectAmount = TextUtil.isEmpty(projectAccount)
                    ? new BigDecimal(0).multiply(proportion) :
                    new BigDecimal(projectAccount).multiply(proportion);
            projectAmountTotal = projectAmountTotal.add(projectAmount);
        }
        // 实际退款金额 = 退款金额 - 合计金额
        BigDecimal actualRefundAmount = applyRefundAmount.subtract(projectAmountTotal).divide(proportion);
        // Deductions above the refund amount clamp the result to zero instead of showing a
        // negative amount.
        if (actualRefundAmount.compareTo(BigDecimal.ZERO) < 0) {
            actualRefundAmount = BigDecimal.ZERO;
        }
        // Keeps at most two decimals and drops trailing zeros, so 100 shows as 100. Further digits
        // use DecimalFormat's default half-even rounding.
        DecimalFormat format = new DecimalFormat("##.##");
        final String result = format.format(actualRefundAmount);
        actualRefundAmountText.setText("\uffe5" + result);
        // When isReset is true the flag is cleared and the formatted value is written back into the
        // input, so the refund amount watcher skips that change while the flag is false.
        if (isReset) {
            shouldUpdateActualAmount = false;
            refundAmountInput.setText(result);
            // Puts the cursor back at the end of the rewritten text.
            refundAmountInput.setSelection(result.length());
        }
    }

    /**
     * Each new row shares deductionTextWatcher and joins deductionItems, so both the actual refund
     * and the request include it.
     */
    private void addDeductionItem() {
        final DeductionDetailsItemView view = new DeductionDetailsItemView(this);
        view.setTextWatch(deductionTextWatcher);
        deductionItemContainer.addView(view);
        deductionItems.add(view);
        // Posted so the scroll runs after the new row has been laid out and the content has grown.
        formScrollView.post(new Runnable() {
            @Override
            public void run() {
                formScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * 所选课程与默认查询到的课程一致时使用最大可退金额，
     * 否则取所选课程售价合计与最大可退金额中的较小值
     */
    private void applyDefaultRefundAmount() {
        // Courses that come before the order detail wait for it: showOrderDetail applies the amount.
        if (orderDetail == null) {
            return;
        }
        final List<CourseBean> courseBeans = courseAdapter.getSelectedCourses();
        BigDecimal bigDecimal = computeMaxRefundAmount();
        boolean needSetDefaultPrice = false;
        // The selection counts as the loaded list only when the sizes match and it contains every
        // loaded course; an empty loaded list or an empty selection never counts.
        if (!refundableCourses.isEmpty()) {
            //数据不为空
            if (!courseBeans.isEmpty()) {
                //选择的课程也不为空
                if (refundableCourses.size() == courseBeans.size() && courseBeans.containsAll(refundableCourses)) {
                    // 和默认的一样
                    // 采用默认的bigDecimal
                    needSetDefaultPrice = true;
                }
            }
        }

        if (needSetDefaultPrice) {
            DecimalFormat format = new DecimalFormat("##.##");
            // isReset true writes the amount into the refund input as well as into the actual
            // refund text.
            updateRefundAmount(format.format(bigDecimal), true);

        } else {
            BigDecimal proportion = new BigDecimal(100);
            BigDecimal tmp = new BigDecimal(0);
            // An empty selection sums to zero, so the refund becomes 0.
            for (CourseBean courseBean : courseBeans) {
                tmp = tmp.add(new BigDecimal(courseBean.sellPrice));
            }
            tmp = tmp.divide(proportion);
            // Example: with a maximum of 300, selected prices 12000 and 15000 sum to 27000 and
            // divide to 270, which is not above 300 and becomes the refund.
            if (tmp.compareTo(bigDecimal) <= 0) {
                bigDecimal = tmp;
            }
            DecimalFormat format = new DecimalFormat("##.##");
            updateRefundAmount(format.format(bigDecimal), true);
        }
    }

    /**
     * Surplus minus order balance, both in hundredths, divided back and floored at zero: 50000 and
     * 20000 give 300, while 10000 and 20000 give 0. Requires orderDetail and its basic item to be
     * non-null.
     */
    private BigDecimal computeMaxRefundAmount() {
        // 可用余额
        int surplusAmount = orderDetail.getOrderBasicItemResp().getSurplusAmount();
        // 订单余额
        int orderBalance = orderDetail.getOrderBasicItemResp().getOrderBalance();
        BigDecimal tmp = new BigDecimal(surplusAmount);
        BigDecimal tmp2 = new BigDecimal(orderBalance);
        BigDecimal bigDecimal = tmp.subtract(tmp2).divide(new BigDecimal(100));
        if (bigDecimal.compareTo(BigDecimal.ZERO) < 0) {
            bigDecimal = BigDecimal.ZERO;
        }
        return bigDecimal;
    }

    /**
     * The picker opens on the current type. A pick changes the label, the index, the course
     * section's visibility and the refundable amount, and leaves the entered refund amount as it
     * was.
     */
    private void showRefundTypePicker() {
        final SinglePickerDialogFragment dialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                .setTitle("退款类型")
                .setItems(refundTypeNames)
                .setSelectedIndex(refundTypeIndex)
                .build();
        dialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                final RefundType type = RefundType.getTypeByIndex(index);
                refundTypeText.setText(type.getName());
                refundTypeIndex = index;
                // REFUND_METHOD2 hides the courses and shows the order balance string as
                // refundable; every other type shows the computed maximum.
                if (type == RefundType.REFUND_METHOD2) {
                    refundCourseRecyclerView.setVisibility(View.GONE);
                    refundCourseLayout.setVisibility(View.GONE);
                    if (orderDetail != null) {
                        refundableAmountText.setText("\uffe5" + orderDetail.getOrderBasicItemResp().getOrderBalanceStr());
                    }
                } else {
                    refundCourseRecyclerView.setVisibility(View.VISIBLE);
                    refundCourseLayout.setVisibility(View.VISIBLE);

                    if (orderDetail != null) {
                        BigDecimal bigDecimal = computeMaxRefundAmount();
                        DecimalFormat format = new DecimalFormat("##.##");
                        refundableAmountText.setText("\uffe5" + format.format(bigDecimal));
                    }
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.ll_refund_form_type) {
            showRefundTypePicker();
        } else if (id == R.id.tv_click_add_deduction_details) {
            addDeductionItem();
        } else if (id == R.id.btn_apply_refund_reset) {
            // The keyboard is hidden before both reset and confirm.
            KeyboardUtils.hideKeyboard(refundAmountInput);
            resetForm();
        } else if (id == R.id.btn_apply_refund_confirm) {
            KeyboardUtils.hideKeyboard(refundAmountInput);
            // A true return means the dialog submits on confirm, so submitting here as well would
            // send the request twice.
            if (!checkStartedCourseWarning()) {
                submitRefund();
            }
        }
    }

    @Override
    public void setToggleState(boolean state) {
        hideLoading();
        // On success, posts TradingMessageEvent(10004) to the default EventBus and closes the top
        // activity through ActivityManager; on failure the form stays filled.
        if (state) {
            ToastUtils.show(this, getString(R.string.string_opeartion_success_text));
            TradingMessageEvent messageEvent = new TradingMessageEvent(10004);
            EventBus.getDefault().post(messageEvent);
            ActivityManager.getInstance().finishTop();
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showToggleError(String errorInfo) {
        hideLoading();
        ToastUtils.show(this, errorInfo);
        Logger.getInstance().logError("launchRefundFail:" + errorInfo);
    }

    @Override
    public void showCourses(List<CourseBean> courses) {
        // Appends to the list the adapter already holds and hands it over again; an empty result
        // hides the whole course section.
        refundableCourses.addAll(courses);
        courseAdapter.setNewData(refundableCourses);
        if (refundableCourses.isEmpty()) {
            refundCourseLayout.setVisibility(View.GONE);
            refundCourseRecyclerView.setVisibility(View.GONE);
        } else {
            refundCourseLayout.setVisibility(View.VISIBLE);
            refundCourseRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCourseError(String errorInfo) {
        ToastUtils.show(this, errorInfo);
    }

    @Override
    public void showDetailError(String errorInfo) {
        hideLoading();
        ToastUtils.show(this, errorInfo);
        Logger.getInstance().logError("getOrderDetailFail:" + errorInfo);
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetail) {
        hideLoading();
        // A null detail only hides loading and leaves the header empty.
        if (orderDetail == null) {
            return;
        }
        this.orderDetail = orderDetail;

        OrderBasicItemRespBean orderBasicItemRespBean = this.orderDetail.getOrderBasicItemResp();
        MemberInfoRespBean memberInfoRespBean = this.orderDetail.getMemberInfoResp();
        if (orderBasicItemRespBean != null) {
            orderNoText.setText(orderBasicItemRespBean.getOrderNo());
            realAmountText.setText("\uffe5" + orderBasicItemRespBean.getRealAmountStr());
            // Type index 0 shows the computed maximum and other types show the order balance
            // string, the same rule the picker uses.
            if (refundTypeIndex == 0) {
                BigDecimal bigDecimal = computeMaxRefundAmount();
                DecimalFormat format = new DecimalFormat("##.##");
                refundableAmountText.setText("\uffe5" + format.format(bigDecimal));
            } else {
                refundableAmountText.setText("\uffe5" + orderBasicItemRespBean.getOrderBalanceStr());
            }
            // Needs this.orderDetail stored above, because applyDefaultRefundAmount reads it
            // through computeMaxRefundAmount.
            applyDefaultRefundAmount();
        }
        if (memberInfoRespBean != null) {
            studentNameText.setText(memberInfoRespBean.getMemberName());
            studentPhoneText.setText(memberInfoRespBean.getMemberMobile());
        }
    }
}
