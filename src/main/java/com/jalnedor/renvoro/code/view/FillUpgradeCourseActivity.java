/*
 * Drives a form that records an upgrade payment. An operator picks a student, ticks orders that
 * student has already paid, then chooses an upgrade course, a session, a group, an area, a payment
 * type and amounts, and submits. Student search and session choice come back through
 * onActivityResult. Course lists, paid orders, groups, provinces, the price difference and the
 * final submission go through OrderPresenter, which answers through the OrderContract callbacks
 * implemented here; merchant and student-area data come straight from OrderRepository. Most
 * choices are stored as indexes into loaded lists, with -1 meaning none, so each list must be
 * loaded before its index is set and must be cleared whenever it is reloaded.
 */
package com.jalnedor.renvoro.code.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.callback.IntCallback;
import app.callback.IntSextetCallback;
import app.util.ClipboardUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.router2.RouterNavigator;
import trading.contract.OrderContract;
import trading.event.TradingMessageEvent;
import app.presenter2.OrderPresenter;
import app.repository.OrderRepository;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.BuyType;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.MerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.TimePickerDialogFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.DifferentInfoBean;
import com.jalnedor.renvoro.code.bean.OrderGroupBean;
import com.jalnedor.renvoro.code.bean.PayType;
import com.jalnedor.renvoro.code.bean.request.DiffInfoRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillOrderRequestBean;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the click handler for every tappable field and as the view for six OrderContract
 * interfaces. Each presenter request started here is preceded by showLoading, and each of the show
 * or error callbacks below starts with hideLoading to balance it.
 */
public class FillUpgradeCourseActivity extends BaseActivity implements View.OnClickListener, OrderContract.SupplementView, OrderContract.MemberInfoView, OrderContract.OrderGroupView, OrderContract.ProvinceView, OrderContract.StatusView, OrderContract.DifferentInfoView {
    /**
     * Request code passed to the router when opening student search; onActivityResult acts on it
     * only when the result code is 630.
     */
    public static final int REQUEST_CODE_MEMBER_SEARCH = 324;
    /**
     * Request code for the session chooser; onActivityResult pairs it with result code 564.
     */
    public static final int REQUEST_CODE_SELECT_SESSION = 342;

    /**
     * Bound in bindViews; its title text is set once in reportPageView.
     */
    public JsmCommonTitleBar titleBar;

    /**
     * Created in onCreate with this activity as its view, before any request can start. Every list
     * load and the final submission go through it.
     */
    public OrderPresenter presenter;

    // 客户信息
    public TextView memberMobileText;
    /**
     * Filled from the searched student's name; the mobile field above it is also the tap target
     * that opens student search.
     */
    public TextView memberNameText;
    // 已购订单展示
    public LinearLayout alreadyBuyOrderContent;
    /**
     * Shows the previously paid amount returned by the difference lookup; blanked whenever no
     * order is ticked or no course is chosen.
     */
    public TextView beforePaidAmountText;
    // 升级课程
    public TextView selectCourseText;
    /**
     * Label of the chosen receiving merchant; bindMerchantInfo may fill it before any tap.
     */
    public TextView merchantText;
    /**
     * Shows the chosen course's value divided by 100 and formatted with two decimals.
     */
    public TextView upgradePriceText;
    /**
     * Shows the name of the session returned from the session chooser.
     */
    public TextView sessionText;
    /**
     * Shows the chosen group id. For a session with id 0 it shows 0 without any lookup.
     */
    public TextView groupNumText;
    /**
     * Shows the unpaid difference from the difference lookup, as preformatted text.
     */
    public TextView differentAmountText;
    /**
     * Amount typed as a decimal; submitSupplement multiplies it by 100 and truncates it to an int.
     */
    public EditText receiveAmountInput;
    /**
     * Shows the display name of the chosen pay type.
     */
    public TextView payWayText;
    /**
     * Hidden when MONEY is picked, because only other pay types require a reference number on
     * submit.
     */
    public LinearLayout payNoContainer;
    public EditText payNoInput;
    public TextView locationText;
    /**
     * Both time labels show the same strings that are stored in tradeTime and doneOrderTime.
     */
    public TextView tradeTimeText;
    public TextView doneOrderTimeText;
    public EditText remarkInput;
    /**
     * Shows the current remark length over 80. The watcher only displays the count.
     */
    public TextView remarkCountText;
    public Button resetButton;
    /**
     * Starts validation and the confirmation dialog through submitSupplement.
     */
    public Button confirmButton;
    // 学员地区
    public TextView studentLocationText;
    /**
     * Hidden when the student already has an area, and also by every form reset.
     */
    public LinearLayout studentLocationContainer;
    // 存放选中的学员信息：姓名和手机
    public MemberInfoBean memberInfo;
    // 已购子单视图池
    public List<View> alreadyBuyViewPool = new ArrayList<>();
    // 选中的订单下标
    public List<Integer> selectedOrderIndexes = new ArrayList<>();
    // 已完款的订单列表
    public ArrayList<SupplementBean> supplementOrders = new ArrayList<>();
    // 未购买的课程列表
    public ArrayList<MemberInfoBean> memberList = new ArrayList<>();
    // 选中的课程选择的下标
    public int selectedCourseIndex = -1;
    // 选中的场次
    public SessionBean session;
    // 组号列表信息
    public ArrayList<OrderGroupBean> orderGroupList = new ArrayList<>();
    // 选中的组号下标
    public int selectedGroupIndex = -1;
    // 地区ID
    public int cityId = -1;
    // 组号
    public int groupId = -1;

    // 支付类型列表
    public List<PayType> payTypes = new ArrayList<>();
    /**
     * Index into payTypes, -1 until the pay picker returns. The constructor fixes the order, so 0
     * is BANK_CARD and 1 is MONEY.
     */
    public int selectedPayIndex = -1;

    // 地区信息
    public ArrayList<ProvinceBean> provinceList = new ArrayList<>();
    /**
     * Starts at 0 rather than -1 because showAreaPicker always hands these indexes to the builder
     * as the initial position. Both index provinceList and its children.
     */
    public int provinceIndex = 0;
    public int cityIndex = 0;
    /**
     * Index into merchantList; -1 means no merchant. bindMerchantInfo may preselect the staff's
     * default merchant.
     */
    public int merchantIndex = -1;

    // 交易相关信息
    public String tradeTime;
    /**
     * Both times hold strings built by DateUtils.buildDateTime, and are parsed back by
     * DateUtils.parseDateTime to preset the picker. The trade time is required on submit; the
     * done-order time is optional.
     */
    public String doneOrderTime;

    // 商户信息
    public List<MerchantInfoBean> merchantList = new ArrayList<>();
    /**
     * Areas the student may belong to, filled by loadMemberLocation and emptied by
     * locationContainerHide. This is a separate tree from provinceList, which feeds cityId.
     */
    public List<ProvinceBean> locationProvinceList = new ArrayList<>();
    /**
     * Both stay -1 until the student-area picker returns; submitSupplement sends a member location
     * only when both are set.
     */
    public int locationProvinceIndex = -1;
    public int locationCityIndex = -1;

    /**
     * Fills payTypes at construction so the list exists before any picker opens; the insertion
     * order defines what each selectedPayIndex value means.
     */
    public FillUpgradeCourseActivity() {
        payTypes.add(PayType.BANK_CARD);
        payTypes.add(PayType.MONEY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before reportPageView and setListeners, since both use the bound
        // fields. The merchant load starts last, with null staff and merchant ids; its result
        // fills merchantList.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_upgrade_course);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBarLightMode(this);
        // Needs only this activity, so creating it before the views are bound is fine; no request
        // is issued until later.
        presenter = new OrderPresenter(this);
        bindViews();
        reportPageView();
        setListeners();
        // The only request made at startup; every other load waits for a user action.
        loadStaffMerchants(null, null);
    }

    private void reportPageView() {
        // Only sets the title bar text; nothing else happens here.
        titleBar.setTitleText("补单-补差价");
    }

    private void bindViews() {
        // Must run after setContentView. Each id must exist in activity_fill_upgrade_course,
        // otherwise the field stays null and the listener setup that follows dereferences it.
        titleBar = findViewById(R.id.title_bar_in_fill_upgrade);
        memberMobileText = findViewById(R.id.tv_member_mobile);
        memberNameText = findViewById(R.id.tv_member_name);
        alreadyBuyOrderContent = findViewById(R.id.ll_already_buy_order_content);
        beforePaidAmountText = findViewById(R.id.tv_before_paid_amount);
        selectCourseText = findViewById(R.id.tv_select_upgrade_course);
        merchantText = findViewById(R.id.tv_select_merchant);
        upgradePriceText = findViewById(R.id.tv_upgrade_course_price);
        sessionText = findViewById(R.id.tv_select_session);
        groupNumText = findViewById(R.id.tv_upgrade_group_num);
        differentAmountText = findViewById(R.id.tv_different_order_amount);
        receiveAmountInput = findViewById(R.id.et_input_receive_amount);
        payNoContainer = findViewById(R.id.ll_input_pay_no_content);
        payNoInput = findViewById(R.id.et_input_pay_no);
        locationText = findViewById(R.id.tv_select_location);
        tradeTimeText = findViewById(R.id.tv_select_trade_time);
        doneOrderTimeText = findViewById(R.id.tv_select_done_order_time);
        remarkInput = findViewById(R.id.et_upgrade_input_remark);
        remarkCountText = findViewById(R.id.tv_upgrade_remark_count_tips);
        resetButton = findViewById(R.id.btn_fill_upgrade_reset);
        confirmButton = findViewById(R.id.btn_fill_upgrade_confirm);
        payWayText = findViewById(R.id.tv_select_pay_way);
        studentLocationContainer = findViewById(R.id.rl_student_location_content_view);
        studentLocationText = findViewById(R.id.tv_student_location);
    }

    private void setListeners() {
        // Routes taps on twelve views to onClick, which has one branch per id. The remark counter
        // is the only field updated on each edit.
        studentLocationText.setOnClickListener(this);
        memberMobileText.setOnClickListener(this);
        selectCourseText.setOnClickListener(this);
        sessionText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        groupNumText.setOnClickListener(this);
        payWayText.setOnClickListener(this);
        merchantText.setOnClickListener(this);
        tradeTimeText.setOnClickListener(this);
        doneOrderTimeText.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        remarkInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the whole text after every change; for example, 12 characters shows
                // "12/80".
                String remarkText = s.toString();
                remarkCountText.setText(remarkText.length() + "/80");
            }
        });
    }

    private void openMemberSearch() {
        // The chosen student comes back through onActivityResult under REQUEST_CODE_MEMBER_SEARCH,
        // in the extra "RETURN_PARAMS_BEAN".
        Bundle bundle = new Bundle();
        bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
        RouterNavigator.getInstance().navigateForResult(this, "/common_module/StudentOrServiceSearchActivity",
                bundle, REQUEST_CODE_MEMBER_SEARCH);
    }

    private void loadMemberLocation(String memberId) {
        // Runs alongside presenter.loadSupplements after a student is picked, and hides the
        // loading indicator on either outcome. Results are applied only when the response code
        // equals 10000; a failure leaves the area row as resetForm left it.
        showLoading();
        new OrderRepository().loadMemberLocation(memberId, new DataCallback<BaseJsonBean<MemberLocationBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
            }

            @Override
            public void onSuccess(BaseJsonBean<MemberLocationBean> berResp) {
                hideLoading();
                if (berResp.getCode() == 10000) {
                    MemberLocationBean data = berResp.getData();
                    if (data != null) {
                        // 学员已有所属区域时隐藏选择
                        if (data.myLoctionId > 0) {
                            studentLocationContainer.setVisibility(View.GONE);
                        } else {
                            studentLocationContainer.setVisibility(View.VISIBLE);
                        }
                        // 保存可选的所属区域列表
                        List<ProvinceBean> allData = data.allData;
                        // Appends without clearing. This works because onActivityResult calls
                        // resetForm, which calls locationContainerHide, before each new student's
                        // areas are requested.
                        if (allData != null && !allData.isEmpty()) {
                            locationProvinceList.addAll(data.allData);
                        }
                    }
                }
            }
        });
    }

    private void locationContainerHide() {
        // Hides the student-area row and clears every value tied to it, so submitSupplement cannot
        // send an area left over from a previous student.
        studentLocationContainer.setVisibility(View.GONE);
        studentLocationText.setText("");
        locationProvinceList.clear();
        locationProvinceIndex = -1;
        locationCityIndex = -1;
    }

    // 重置已购订单视图
    private void resetOrderItemViews(ArrayList<SupplementBean> orders) {
        // Makes alreadyBuyOrderContent hold exactly orders.size() children, recycling views
        // instead of inflating new ones; their contents are filled afterwards by bindOrderItems.
        // Example: with 5 children and 2 orders, the last 3 move into the pool; a later call with
        // 4 orders takes 2 of them back and appends them.
        int newSize = orders.size();
        // Trimming from the end keeps the first children in place, so their OrderItemHolder tags
        // can be reused when rebinding.
        while (alreadyBuyOrderContent.getChildCount() > newSize) {
            int lastIndex = alreadyBuyOrderContent.getChildCount() - 1;
            View view = alreadyBuyOrderContent.getChildAt(lastIndex);
            alreadyBuyOrderContent.removeView(view);
            alreadyBuyViewPool.add(view);
        }
        while (alreadyBuyOrderContent.getChildCount() < newSize) {
            View view = null;
            // A pooled view still carries the holder tag set by bindOrderItems, so reusing it
            // skips the findViewById lookups.
            if (alreadyBuyViewPool.size() > 0) {
                // 从池子里拿
                view = alreadyBuyViewPool.get(0);
                alreadyBuyViewPool.remove(view);
            } else {
                // 池子里没有, 创建新的
                view = LayoutInflater.from(this).inflate(R.layout.layout_already_buy_order_item_view, null);
            }
            alreadyBuyOrderContent.addView(view);
        }
    }

    private void resetCourseSelection() {
        // Clears the loaded course list as well as the chosen index, so no index into an old
        // memberList survives. The course field's onClick reloads the list on each tap in any
        // case.
        memberList.clear();
        selectedCourseIndex = -1;
        selectCourseText.setText("");
        upgradePriceText.setText("");
    }

    private void resetForm() {
        // Returns every student-dependent choice to its empty state. The merchant choice,
        // merchantList, payTypes and the cached provinceList are kept. supplementOrders keeps its
        // entries, but with no order index selected and the list hidden nothing reads them until
        // showSupplements replaces them.
        memberInfo = null;
        memberMobileText.setText("");
        memberNameText.setText("");
        // 地区选择容器重置
        locationContainerHide();

        // Hiding the container also stops taps on the old order rows, since their click listeners
        // still refer to old indexes.
        alreadyBuyOrderContent.setVisibility(View.GONE);
        selectedOrderIndexes.clear();
        beforePaidAmountText.setText("");

        resetCourseSelection();

        session = null;
        sessionText.setText("");

        orderGroupList.clear();
        selectedGroupIndex = -1;
        groupId = -1;
        groupNumText.setText("");
        differentAmountText.setText("");
        receiveAmountInput.setText("");

        selectedPayIndex = -1;
        payWayText.setText("");
        // Shown again because no pay type is chosen, and only MONEY hides the reference-number
        // row.
        payNoContainer.setVisibility(View.VISIBLE);
        payNoInput.setText("");

        // Back to 0, not -1, to match the initial value that showAreaPicker passes to its builder.
        provinceIndex = 0;
        cityIndex = 0;
        cityId = -1;
        locationText.setText("");

        tradeTime = null;
        doneOrderTime = null;
        tradeTimeText.setText("");
        doneOrderTimeText.setText("");

        remarkInput.setText("");
    }

    // 绑定订单的子item数据
    private void bindOrderItems(ArrayList<SupplementBean> orderGroups) {
        // Assumes resetOrderItemViews has just run with the same list, so a child exists at each
        // order index.
        for (int orderIndex = 0; orderIndex < orderGroups.size(); orderIndex++) {
            SupplementBean orderItem = orderGroups.get(orderIndex);
            View itemView = alreadyBuyOrderContent.getChildAt(orderIndex);
            // The holder is cached in the view tag; a null tag marks a freshly inflated view that
            // needs its lookups done.
            OrderItemHolder itemHolder = (OrderItemHolder) itemView.getTag();
            if (itemHolder == null) {
                itemHolder = new OrderItemHolder();
                // 绑定视图并保存到holder中
                itemHolder.selectIcon = itemView.findViewById(R.id.imageView);
                itemHolder.orderNoText = itemView.findViewById(R.id.tv_order_no);
                itemHolder.orderStateText = itemView.findViewById(R.id.tv_order_state);
                itemHolder.memberNameText = itemView.findViewById(R.id.tv_order_member_name);
                itemHolder.memberPhoneText = itemView.findViewById(R.id.tv_order_member_phone);
                itemHolder.amountText = itemView.findViewById(R.id.tv_order_amount);
                itemHolder.courseContentLayout = itemView.findViewById(R.id.fl_buy_course_content);
                itemHolder.courseNameContainer = itemView.findViewById(R.id.ll_buy_course_name_content);
                itemHolder.coursePriceContainer = itemView.findViewById(R.id.ll_buy_course_price_content);
                itemView.setTag(itemHolder);
            }

            final OrderItemHolder holder = itemHolder;
            // The listener is replaced on every bind so that the captured orderIndex matches the
            // row's current position, which matters for recycled views.
            bindOrderItemClick(orderIndex, itemView, holder);

            // 根据是否选中绑定不同的图标
            if (selectedOrderIndexes.contains(orderIndex)) {
                holder.selectIcon.setImageResource(R.mipmap.ic_select_circle_right_icon);
            } else {
                holder.selectIcon.setImageResource(R.drawable.shape_un_select_circle_bg);
            }

            holder.orderNoText.setText("订单:" + orderItem.getOrderNo());
            holder.orderStateText.setText(orderItem.getPayStatusName());
            holder.memberNameText.setText(orderItem.getMemberName());
            holder.memberPhoneText.setText(orderItem.getMemberMobile());
            holder.amountText.setText("￥" + orderItem.getRealAmountStr());

            // Sub-rows are rebuilt from scratch because a recycled view still holds the rows of
            // the order it showed before.
            holder.courseNameContainer.removeAllViews();
            holder.coursePriceContainer.removeAllViews();
            List<SupplementBean.ListBean> orderListItems = orderItem.getList();
            if (orderListItems != null && !orderListItems.isEmpty()) {
                for (SupplementBean.ListBean subItem : orderListItems) {
                    if (subItem != null) {
                        TextView subItemNameText = new TextView(this);
                        // Each line reads as course name, buy type name in parentheses, then "x"
                        // and the count; for example, a count of 2 ends in "x2".
                        subItemNameText.setText(subItem.getCourseName() + "(" + BuyType.getNameValue(subItem.getBuyType()) + ")x" + subItem.getCourseCount());
                        subItemNameText.setTextColor(getResources().getColor(R.color.color_666666));
                        subItemNameText.setTextSize(14);
                        int margin16dp = DisplayUtils.dpToPx(this, 16);
                        // One params object with a 16dp top margin is shared by each name row and
                        // its price row, so the two columns stay aligned row by row.
                        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        marginParams.setMargins(0, margin16dp, 0, 0);
                        subItemNameText.setLayoutParams(marginParams);
                        holder.courseNameContainer.addView(subItemNameText);
                        TextView subItemPriceText = new TextView(this);
                        subItemPriceText.setText("￥" + subItem.getCourseSalePriceStr());
                        subItemPriceText.setTextColor(getResources().getColor(R.color.color_666666));
                        subItemPriceText.setTextSize(14);
                        subItemPriceText.setLayoutParams(marginParams);
                        holder.coursePriceContainer.addView(subItemPriceText);
                    }
                }

            }
        }
    }

    private void bindOrderItemClick(int orderIndex, View itemView, OrderItemHolder itemHolder) {
        // Toggles this order's index in selectedOrderIndexes and updates only its own icon, then
        // refreshes the price difference for the new set of ticked orders.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换选中状态
                if (selectedOrderIndexes.contains(orderIndex)) {
                    // Boxing selects remove(Object), which removes by value; remove(int) would
                    // remove by position. Example: with [0, 2] selected, tapping order 2 removes
                    // the value 2, whereas remove(2) as an int would be out of range.
                    selectedOrderIndexes.remove(new Integer(orderIndex));
                    itemHolder.selectIcon.setImageResource(R.drawable.shape_un_select_circle_bg);
                } else {
                    selectedOrderIndexes.add(new Integer(orderIndex));
                    itemHolder.selectIcon.setImageResource(R.mipmap.ic_select_circle_right_icon);
                }
                // 重新加载数据
                loadDifferentInfo();
            }
        });
    }

    /**
     * Caches the child views of one already-bought order row and is stored as the row's tag, so
     * rebinding skips the lookups.
     */
    public class OrderItemHolder {
        public ImageView selectIcon;
        public TextView orderNoText;
        public TextView orderStateText;
        public TextView memberNameText;
        public TextView memberPhoneText;
        public TextView amountText;
        public FrameLayout courseContentLayout;
        public LinearLayout courseNameContainer;
        public LinearLayout coursePriceContainer;
    }

    private void showAreaPicker() {
        // Requires provinceList to be loaded. onClick calls this only when the list is non-empty;
        // otherwise showProvinces calls it once the presenter answers.
        AreaPickerDialogFragment areaPickerDialogFragment = new AreaPickerDialogFragment.AreaPickerBuilder()
                .setTitle("请选择地区").setProvinces(provinceList)
                .setProvinceIndex(provinceIndex).setCityIndex(cityIndex).build();
        areaPickerDialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                // The listener's parameters shadow the fields, hence the qualified this. The city
                // is read from the chosen province's children; for example, province 1 and city 3
                // read provinceList.get(1).getChildren().get(3), and its id becomes cityId.
                FillUpgradeCourseActivity.this.provinceIndex = provinceIndex;
                FillUpgradeCourseActivity.this.cityIndex = cityIndex;
                CityBean cityBean = FillUpgradeCourseActivity.this.provinceList.get(FillUpgradeCourseActivity.this.provinceIndex)
                        .getChildren().get(FillUpgradeCourseActivity.this.cityIndex);
                cityId = cityBean.getId();
                locationText.setText(cityBean.getName());
            }
        });
        areaPickerDialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    // 显示组号选择器
    private void showOrderGroups() {
        // Reads the list filled by the showOrderGroups(ArrayList) callback. Labels are the group
        // ids as text, so picker index i maps back to orderGroupList.get(i).
        if (orderGroupList == null || orderGroupList.isEmpty()) {
            ToastUtils.showToast(this, "没有可选择的组号");
            return;
        }
        ArrayList<String> groupNames = new ArrayList<>();
        for (OrderGroupBean groupBean : orderGroupList) {
            String groupName = String.valueOf(groupBean.getGroupId());
            groupNames.add(groupName);
        }
        SinglePickerDialogFragment.SinglePickerBuilder singlePickerBuilder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // Preselects only an existing choice; choosing a new session sets selectedGroupIndex back
        // to -1 in onActivityResult.
        if (selectedGroupIndex != -1) {
            singlePickerBuilder.setSelectedIndex(selectedGroupIndex);
        }
        SinglePickerDialogFragment singlePickerDialogFragment = singlePickerBuilder
                .setItems(groupNames).setTitle("请选择组号").build();
        singlePickerDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                selectedGroupIndex = index;
                OrderGroupBean selectedGroupBean = orderGroupList.get(selectedGroupIndex);
                if (selectedGroupBean != null) {
                    groupId = selectedGroupBean.getGroupId();
                    groupNumText.setText(String.valueOf(groupId));
                }
            }
        });
        singlePickerDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    // 显示课程选择器
    private void showMembers() {
        // Lists course names from memberList, which the showMembers(ArrayList) callback fills just
        // before calling this method.
        if (memberList == null || memberList.isEmpty()) {
            ToastUtils.showToast(this, "没有可选择的课程");
            return;
        }
        ArrayList<String> courseNames = new ArrayList<>();
        for (MemberInfoBean courseBeanItem : memberList) {
            String courseName = courseBeanItem.getName();
            courseNames.add(courseName);
        }
        SinglePickerDialogFragment.SinglePickerBuilder singlePickerBuilder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (selectedCourseIndex != -1) {
            singlePickerBuilder.setSelectedIndex(selectedCourseIndex);
        }
        SinglePickerDialogFragment singlePickerDialogFragment = singlePickerBuilder
                .setItems(courseNames).setTitle("请选择课程").build();
        singlePickerDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                selectedCourseIndex = index;
                MemberInfoBean selectedCourse = memberList.get(selectedCourseIndex);
                if (selectedCourse != null) {
                    selectCourseText.setText(selectedCourse.getName());
                    // The course value is read as hundredths. A value of 129900 becomes 1299,
                    // which the "##,##0.00" pattern formats as "￥1,299.00". BigDecimal.divide
                    // without a scale is fine here because dividing by 100 always gives an exact
                    // result.
                    BigDecimal courseValue = new BigDecimal(selectedCourse.getValue());
                    BigDecimal courseAmount = courseValue.divide(new BigDecimal(100));
                    DecimalFormat decimalFormat = new DecimalFormat("##,##0.00");
                    upgradePriceText.setText("￥" + decimalFormat.format(courseAmount));
                }
                // Runs after every pick. loadDifferentInfo itself blanks the amounts when no order
                // is ticked or the course entry is null.
                loadDifferentInfo();
            }
        });
        singlePickerDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    // 显示地区选择器
    private void showLocationPicker() {
        // Does nothing until loadMemberLocation has supplied areas; the row is visible only when
        // the student has no area yet.
        if (locationProvinceList == null || locationProvinceList.isEmpty()) {
            return;
        }
        AreaPickerDialogFragment.AreaPickerBuilder builder = new AreaPickerDialogFragment.AreaPickerBuilder();
        // The initial position is set only when an earlier pick exists; otherwise the builder's
        // own default applies.
        if (locationProvinceIndex != -1) {
            builder.setProvinceIndex(locationProvinceIndex);
        }
        if (locationCityIndex != -1) {
            builder.setCityIndex(locationCityIndex);
        }
        AreaPickerDialogFragment areaPickerDialogFragment = builder
                .setTitle("所属地区").setProvinces((ArrayList<ProvinceBean>) locationProvinceList).build();
        areaPickerDialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
            @Override
            public void onAreaItemSelect(int provinceIndex, int cityIndex) {
                // The indexes are saved before the null and empty checks, which guard only the
                // displayed name.
                locationProvinceIndex = provinceIndex;
                locationCityIndex = cityIndex;
                ProvinceBean provinceBean = locationProvinceList.get(provinceIndex);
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
        areaPickerDialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
    }

    // 保存数据前先数据校验
    private void submitSupplement() {
        // Checks the fields in a fixed order and stops at the first missing one with a toast:
        // student, ticked orders, course, session, group, area, pay type (plus a reference number
        // for non-cash), amount, then trade time. Member location, merchant and done-order time
        // are optional. Nothing is sent until the confirmation dialog is accepted.
        FillOrderRequestBean requestBean = new FillOrderRequestBean();
        if (memberInfo == null) {
            ToastUtils.showToast(this, "请输入学员信息");
            return;
        } else {
            requestBean.setMemberNo(memberInfo.getId());
        }
        // Sent only when the student-area picker was used; when that row is hidden, the indexes
        // stay at -1.
        if (!locationProvinceList.isEmpty() && locationCityIndex != -1 && locationProvinceIndex != -1) {
            CityBean cityBean = locationProvinceList.get(locationProvinceIndex).getChildren().get(locationCityIndex);
            requestBean.setMemberLocationId(String.valueOf(cityBean.getId()));
        }
        if (!selectedOrderIndexes.isEmpty()) {
            List<String> orderNos = new ArrayList<>();
            for (Integer selectIndex : selectedOrderIndexes) {
                // These indexes refer to supplementOrders, which showSupplements fills in the same
                // order as the displayed rows.
                SupplementBean orderItem = supplementOrders.get(selectIndex);
                orderNos.add(orderItem.getOrderNo());
            }
            requestBean.setOrderNos(orderNos);
        } else {
            ToastUtils.showToast(this, "请选择已购订单");
            return;
        }
        if (selectedCourseIndex != -1 && !memberList.isEmpty()) {
            MemberInfoBean selectCourseBean = memberList.get(selectedCourseIndex);
            if (selectCourseBean != null) {
                // An upgrade always sends exactly one course, with the course value, in
                // hundredths, as its sell price.
                requestBean.setSellPrice(selectCourseBean.getValue());
                requestBean.setCourseId(selectCourseBean.getId());
                requestBean.setCourseCount("1");
            }
        } else {
            ToastUtils.showToast(this, "请选择升级课程");
            return;
        }
        if (session != null) {
            requestBean.setCourseSessionId(String.valueOf(session.getId()));
        } else {
            ToastUtils.showToast(this, "请选择场次");
            return;
        }
        // groupId 0 is accepted, since onActivityResult sets it for sessions whose id is 0.
        if (groupId != -1) {
            requestBean.setGroupId(String.valueOf(groupId));
        } else {
            ToastUtils.showToast(this, "请选择组号");
            return;
        }
        // cityId comes either from the area picker or from the chosen session's location.
        if (cityId != -1) {
            requestBean.setCityId(String.valueOf(cityId));
        } else {
            ToastUtils.showToast(this, "请选择所属地区");
            return;
        }
        // Order type and source type are fixed strings for this form.
        requestBean.setOrderType("2");
        requestBean.setSourceType("2");
        if (selectedPayIndex != -1) {
            PayType payType = payTypes.get(selectedPayIndex);
            requestBean.setPayType(String.valueOf(payType.getType()));
            // 选中了收款商户时带上商户id
            if (merchantIndex != -1 && !merchantList.isEmpty()) {
                MerchantInfoBean selectedMerchantItem = merchantList.get(merchantIndex);
                requestBean.setmerchantId(selectedMerchantItem.id);
            }
            // Any type other than MONEY needs a reference number; with the current list, that
            // means BANK_CARD.
            if (payType != PayType.MONEY) {
                String payNoText = this.payNoInput.getText().toString();
                if (TextUtils.isEmpty(payNoText)) {
                    ToastUtils.showToast(this, "请输入交易参考号");
                    return;
                } else {
                    requestBean.setSeqId(payNoText);
                }
            }
        } else {
            ToastUtils.showToast(this, "请选择支付类型");
            return;
        }
        String amountText = receiveAmountInput.getText().toString();
        if (TextUtils.isEmpty(amountText)) {
            ToastUtils.showToast(this, "请输入收款金额");
            return;
        } else {
            BigDecimal amountBigDecimal;
            // Input that BigDecimal cannot parse gets the same toast as empty input.
            try {
                amountBigDecimal = new BigDecimal(amountText);
            } catch (NumberFormatException e) {
                ToastUtils.showToast(this, "请输入收款金额");
                return;
            }
            // Converts to hundredths and truncates any further fraction: "12.5" becomes 1250, and
            // "12.345" becomes 1234 through intValue.
            requestBean.setRealAmount(String.valueOf(amountBigDecimal.multiply(new BigDecimal(100)).intValue()));
        }
        if (TextUtils.isEmpty(tradeTime)) {
            ToastUtils.showToast(this, "请选择交易时间");
            return;
        } else {
            requestBean.setTradeTime(tradeTime);
        }
        if (!TextUtils.isEmpty(doneOrderTime)) {
            requestBean.setDoneOrderTime(doneOrderTime);
        }
        requestBean.setRemark(remarkInput.getText().toString());
        // The terminal is always reported as "Android".
        requestBean.setTerminal("Android");
        // 二次确认
        String text = "补单后部分信息不可修改，确定要为学员 " + memberInfo.getName() + " " + memberInfo.getValue() + " 补单吗？";
        // requestBean is captured and sent only from the dialog's confirm click. The showLoading
        // there is balanced by setStatusLoading or showStatusError.
        ClipboardUtils.showConfirmDialog(getSupportFragmentManager(), text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                presenter.fillOrder(requestBean);
            }
        });
    }

    // 显示支付方式的选择器
    private void showPayTypePicker() {
        // Names are built in payTypes order, so the index the picker returns equals the index into
        // payTypes.
        ArrayList<String> payWayNames = new ArrayList<>();
        for (PayType payType : payTypes) {
            payWayNames.add(payType.getName());
        }
        SinglePickerDialogFragment.SinglePickerBuilder singlePickerBuilder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (selectedPayIndex != -1) {
            singlePickerBuilder.setSelectedIndex(selectedPayIndex);
        }
        SinglePickerDialogFragment singlePickerDialogFragment = singlePickerBuilder
                .setItems(payWayNames).setTitle("支付方式").build();
        singlePickerDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                selectedPayIndex = index;
                String selectedPayWayName = payWayNames.get(selectedPayIndex);
                // Compares by display name: MONEY hides the reference-number row, and any other
                // choice shows it.
                if (selectedPayWayName.equals(PayType.MONEY.getName())) {
                    payNoContainer.setVisibility(View.GONE);
                } else {
                    payNoContainer.setVisibility(View.VISIBLE);
                }
                payWayText.setText(selectedPayWayName);
            }
        });
        singlePickerDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    // 显示收款商户列表
    private void showMerchantPicker() {
        // Does nothing until bindMerchantInfo has filled merchantList; each merchant's remark
        // serves as its label.
        if (merchantList == null || merchantList.isEmpty()) {
            return;
        }
        ArrayList<String> merchantNames = new ArrayList<>();
        for (MerchantInfoBean merchantItem : merchantList) {
            merchantNames.add(merchantItem.remark);
        }
        SinglePickerDialogFragment.SinglePickerBuilder singlePickerBuilder = new SinglePickerDialogFragment.SinglePickerBuilder();
        if (merchantIndex != -1) {
            singlePickerBuilder.setSelectedIndex(merchantIndex);
        }
        SinglePickerDialogFragment singlePickerDialogFragment = singlePickerBuilder
                .setItems(merchantNames).setTitle("收款商户").build();
        singlePickerDialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                merchantIndex = index;
                String selectedMerchantName = merchantNames.get(merchantIndex);
                merchantText.setText(selectedMerchantName);
            }
        });
        singlePickerDialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    private void loadStaffMerchants(String staffId, String merchantId) {
        // Called once from onCreate. A failure, or any code other than 10000, only shows a toast,
        // leaving merchantList empty so the merchant picker does nothing.
        showLoading();
        new OrderRepository().loadStaffMerchantInfo(staffId, merchantId, new DataCallback<BaseJsonBean<StaffMerchantInfoBean>>() {
            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(FillUpgradeCourseActivity.this, errorMsg);
                hideLoading();
            }

            @Override
            public void onSuccess(BaseJsonBean<StaffMerchantInfoBean> berResp) {
                hideLoading();
                if (berResp.getCode() == 10000) {
                    StaffMerchantInfoBean data = berResp.getData();
                    // 绑定商户信息
                    bindMerchantInfo(data);
                } else {
                    ToastUtils.showToast(FillUpgradeCourseActivity.this, berResp.getMsg());
                }
            }
        });
    }

    private void bindMerchantInfo(StaffMerchantInfoBean staffMerchantInfo) {
        // Builds merchantList from the staff's configured merchants and preselects the default;
        // indexOf relies on MerchantInfoBean equality. Example: configs [A, B] with default B give
        // index 1. With default C the list becomes [C, A, B] and index 0. A null or empty config
        // list leaves merchantList empty even if a default exists.
        if (staffMerchantInfo != null) {
            MerchantInfoBean defaultMerchantItem = staffMerchantInfo.merchant;
            List<MerchantInfoBean> merchantInfos = staffMerchantInfo.unionpayConfigResps;
            if (merchantInfos == null || merchantInfos.isEmpty()) {
                return;
            } else {
                if (defaultMerchantItem != null) {
                    int index = merchantInfos.indexOf(defaultMerchantItem);
                    if (index != -1) {
                        merchantIndex = index;
                        merchantText.setText(defaultMerchantItem.remark);
                    } else {
                        merchantIndex = 0;
                        merchantInfos.add(0, defaultMerchantItem);
                    }
                }
                // Appends rather than replaces, so this expects to run once per activity, as
                // onCreate arranges.
                merchantList.addAll(merchantInfos);
            }
        }
    }

    // 处理点击事件
    @Override
    public void onClick(View view) {
        // Dispatches on view id. Some branches do nothing until an earlier choice exists: courses
        // and sessions need a student, and groups need a session with a non-zero id.
        int viewId = view.getId();
        if (viewId == R.id.tv_member_mobile) {
            openMemberSearch();
        } else if (viewId == R.id.tv_student_location) {
            // 显示地区选择器
            showLocationPicker();
        } else if (viewId == R.id.tv_select_upgrade_course) {
            // Courses are reloaded from the presenter on each tap; the showMembers callback then
            // opens the picker.
            if (memberInfo != null) {
                showLoading();
                presenter.loadMembers(memberInfo.getId());
            }
        } else if (viewId == R.id.tv_select_merchant) {
            showMerchantPicker();
        } else if (viewId == R.id.tv_select_session) {
            // 场次选择
            if (memberInfo != null) {
                // The chosen session returns under REQUEST_CODE_SELECT_SESSION in the extra
                // "result_data".
                Bundle bundle = new Bundle();
                bundle.putString("key_enter_params_member_no", memberInfo.getId());
                RouterNavigator.getInstance().navigateForResult(this, "/common_module/SelectSessionActivity", bundle, REQUEST_CODE_SELECT_SESSION);
            }
        } else if (viewId == R.id.tv_upgrade_group_num) {
            // 组号选择
            if (session != null) {
                int sessionId = session.getId();
                // Session id 0 skips the lookup, because onActivityResult has already fixed the
                // group to 0 for it.
                if (sessionId != 0) {
                    showLoading();
                    presenter.loadOrderGroups(String.valueOf(sessionId));
                }
            }
        } else if (viewId == R.id.tv_select_location) {
            // 地区选择
            // 加载省市区数据
            if (!provinceList.isEmpty()) {
                showAreaPicker();
            } else {
                showLoading();
                presenter.getProvince();
            }
        } else if (viewId == R.id.tv_select_pay_way) {
            // 支付方式选择
            showPayTypePicker();
        } else if (viewId == R.id.tv_select_trade_time) {
            // Presets the picker to the last chosen trade time, or to now. Calendar months are
            // zero-based, so one is added before passing the month to the picker.
            Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(tradeTime)) {
                calendar.setTime(DateUtils.parseDateTime(tradeTime));
            }
            TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment.TimePickerBuilder()
                    .setYear(calendar.get(Calendar.YEAR)).setMonth(calendar.get(Calendar.MONTH) + 1)
                    .setDay(calendar.get(Calendar.DAY_OF_MONTH)).setHour(calendar.get(Calendar.HOUR_OF_DAY))
                    .setMinute(calendar.get(Calendar.MINUTE)).setSecond(calendar.get(Calendar.SECOND)).build();
            timePickerDialogFragment.setSelectListener(new IntSextetCallback() {
                @Override
                public void onResult(int startYear, int startMonth, int startDay, int startHour, int startMinute, int startSecond) {
                    tradeTime = DateUtils.buildDateTime(startYear, startMonth, startDay,
                            startHour, startMinute, startSecond);
                    tradeTimeText.setText(tradeTime);
                }
            });
            timePickerDialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
        } else if (viewId == R.id.tv_select_done_order_time) {
            // Same preset logic as for the trade time, applied to the separate done-order time.
            Calendar calendar = Calendar.getInstance();
            if (!TextUtils.isEmpty(doneOrderTime)) {
                calendar.setTime(DateUtils.parseDateTime(doneOrderTime));
            }
            TimePickerDialogFragment timePickerDialogFragment = new TimePickerDialogFragment.TimePickerBuilder()
                    .setYear(calendar.get(Calendar.YEAR)).setMonth(calendar.get(Calendar.MONTH) + 1)
                    .setDay(calendar.get(Calendar.DAY_OF_MONTH)).setHour(calendar.get(Calendar.HOUR_OF_DAY))
                    .setMinute(calendar.get(Calendar.MINUTE)).setSecond(calendar.get(Calendar.SECOND)).build();
            timePickerDialogFragment.setSelectListener(new IntSextetCallback() {
                @Override
                public void onResult(int startYear, int startMonth, int startDay, int startHour, int startMinute, int startSecond) {
                    doneOrderTime = DateUtils.buildDateTime(startYear, startMonth, startDay,
                            startHour, startMinute, startSecond);
                    doneOrderTimeText.setText(doneOrderTime);
                }
            });
            timePickerDialogFragment.show(getSupportFragmentManager(), TimePickerDialogFragment.class.getSimpleName());
        } else if (viewId == R.id.btn_fill_upgrade_reset) {
            // 表单重置
            resetForm();
        } else if (viewId == R.id.btn_fill_upgrade_confirm) {
            // 表单提交
            submitSupplement();
        }
    }

    // 加载获取组号列表
    @Override
    public void showOrderGroups(ArrayList<OrderGroupBean> orderGroupBeans) {
        // Replaces the cached groups and opens the picker at once, since the tap that requested
        // them is waiting for it.
        hideLoading();
        orderGroupList.clear();
        if (orderGroupBeans == null || orderGroupBeans.isEmpty()) {
            ToastUtils.showToast(this, "没有可选择的组号");
        } else {
            orderGroupList.addAll(orderGroupBeans);
            showOrderGroups();
        }
    }

    @Override
    public void showGroupError(String errorMsg) {
        // Leaves the earlier group list and choice untouched.
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        Logger.getInstance().logError("getSessionGroupListFail:" + errorMsg);
    }

    // 展示已完款订单
    @Override
    public void showSupplements(ArrayList<SupplementBean> supplementOrders) {
        // Clears the old selection and hides the list first, so an empty result leaves no stale
        // rows or indexes. Otherwise the rows are sized, then bound, then shown, in that order.
        hideLoading();
        selectedOrderIndexes.clear();
        this.supplementOrders.clear();
        alreadyBuyOrderContent.setVisibility(View.GONE);
        if (supplementOrders == null || supplementOrders.isEmpty()) {
            ToastUtils.showToast(this, "没有已完款订单");
            return;
        }
        this.supplementOrders.addAll(supplementOrders);
        // 重置已购订单视图
        resetOrderItemViews(supplementOrders);
        // 绑定已购订单视图数据
        bindOrderItems(supplementOrders);
        alreadyBuyOrderContent.setVisibility(View.VISIBLE);
    }

    // 获取并展示未购课程列表
    @Override
    public void showMembers(ArrayList<MemberInfoBean> memberInfos) {
        // Replaces memberList entirely, so an existing selectedCourseIndex now points into the new
        // list.
        hideLoading();
        memberList.clear();
        if (memberInfos == null || memberInfos.isEmpty()) {
            ToastUtils.showToast(this, "没有可选择的课程");
        } else {
            memberList.addAll(memberInfos);
            showMembers();
        }
    }

    // 获取并展示补差价和差额信息
    @Override
    public void showDiffInfo(DifferentInfoBean differentInfo) {
        // The amounts arrive as preformatted strings and are only prefixed with the currency sign.
        hideLoading();
        beforePaidAmountText.setText("￥" + differentInfo.proPhasePaidAmountStr);
        differentAmountText.setText("￥" + differentInfo.unpaidAmountStr);
    }

    @Override
    public void showDiffError(String errorMsg) {
        // A failed lookup also drops the course choice, so the user must pick a course again,
        // which repeats the lookup.
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        beforePaidAmountText.setText("");
        differentAmountText.setText("");
        resetCourseSelection();
    }

    @Override
    public void showMemberError(String errorMsg) {
        // Keeps whatever course list and choice were already loaded.
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        Logger.getInstance().logError("getNotBuyCourseListFail:" + errorMsg);
    }

    @Override
    public void showSupplementError(String errorMsg) {
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        Logger.getInstance().logError("getNotBuyCourseListFail:" + errorMsg);
    }

    // 加载补差价差额信息
    private void loadDifferentInfo() {
        // Needs at least one ticked order and a chosen course; otherwise it blanks both amounts.
        // It is called by the order toggle and the course picker, and the answer arrives in
        // showDiffInfo or showDiffError.
        if (selectedOrderIndexes.isEmpty() || selectedCourseIndex == -1) {
            beforePaidAmountText.setText("");
            differentAmountText.setText("");
            return;
        }
        // selectedCourseIndex indexes memberList from the latest course load.
        MemberInfoBean selectCourse = memberList.get(selectedCourseIndex);
        List<String> orderNos = new ArrayList<>();
        for (Integer index : selectedOrderIndexes) {
            SupplementBean supplementItem = supplementOrders.get(index);
            orderNos.add(supplementItem.getOrderNo());
        }
        if (selectCourse == null || orderNos.isEmpty()) {
            beforePaidAmountText.setText("");
            differentAmountText.setText("");
            return;
        }
        showLoading();
        DiffInfoRequestBean diffInfo = new DiffInfoRequestBean();
        diffInfo.courseId = selectCourse.getId();
        diffInfo.memberNo = memberInfo.getId();
        diffInfo.orderNos = orderNos;
        // The request carries the course id, the student id and the order numbers of the ticked
        // rows.
        presenter.loadDiffInfo(diffInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only two request codes are handled, each with its own expected result code; every other
        // result is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MEMBER_SEARCH && resultCode == 630) {
            // 重置表单
            resetForm();
            // resetForm runs before the new student is stored, so nothing from the previous
            // student survives. The student's value is shown as the mobile number, and its id keys
            // both the order request and the area request that follow.
            memberInfo = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            if (memberInfo != null) {
                memberMobileText.setText(memberInfo.getValue());
                memberNameText.setText(memberInfo.getName());
                showLoading();
                // 获取已购订单
                presenter.loadSupplements(memberInfo.getId());
                loadMemberLocation(memberInfo.getId());
            }
        } else if (requestCode == REQUEST_CODE_SELECT_SESSION && resultCode == 564) {
            if (data != null) {
                // A new session clears any chosen group, because groups are loaded per session id.
                session = data.getParcelableExtra("result_data");
                if (session != null) {
                    sessionText.setText(session.getName());
                    selectedGroupIndex = -1;
                    groupId = -1;
                    groupNumText.setText("");
                    // 获取地区和地址
                    String locationName = session.getLocationName();
                    // A session with a location overrides the area: its name is shown, and its
                    // location id, parsed as a decimal integer, becomes cityId. Otherwise the
                    // earlier area choice stays.
                    if (!TextUtils.isEmpty(locationName)) {
                        // 开课地区不为空时
                        locationText.setText(locationName);
                        // 地区id
                        cityId = Integer.parseInt(session.getLocationId());
                    }
                    // Session id 0 has no group list, so group 0 is set directly.
                    if (session.getId() == 0) {
                        groupNumText.setText(String.valueOf(0));
                        groupId = 0;
                    }
                }
            }
        }
    }

    @Override
    public void showProvinces(List<ProvinceBean> provinces) {
        // Stores the area tree and opens the picker at once for the tap that triggered the load. A
        // null result leaves the cache empty, so the next tap requests it again.
        hideLoading();
        if (provinces != null) {
            provinceList.clear();
            provinceList.addAll(provinces);
            showAreaPicker();
        }
    }

    @Override
    public void showProvinceError(String error) {
        hideLoading();
        Logger.getInstance().logError("getProvinceFail:" + error);
        ToastUtils.showToast(this, error);
    }

    @Override
    public void setStatusLoading(boolean success) {
        // On success, shows a toast, posts a TradingMessageEvent with code 10004 on the default
        // EventBus for any subscribers, then finishes the top activity through ActivityManager. On
        // failure, the form stays filled so it can be submitted again.
        hideLoading();
        if (success) {
            ToastUtils.showToast(this, getString(R.string.string_opeartion_success_text));
            TradingMessageEvent event = new TradingMessageEvent(10004);
            EventBus.getDefault().post(event);
            ActivityManager.getInstance().finishTop();
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showStatusError(String errorMsg) {
        // Like a failed status, this keeps the form as it is and logs the message with the
        // "supplementOrderFail:" prefix.
        hideLoading();
        ToastUtils.showToast(this, errorMsg);
        Logger.getInstance().logError("supplementOrderFail:" + errorMsg);
    }
}
