/*
 * Runs a staff screen that takes payment for courses on a student's behalf, in one of the two
 * receive types held in receiveMoneyTypes: SCENE, tied to a chosen session, and NATURAL, sent with
 * session id "0". The activity implements the presenter callback interfaces itself, so replies
 * from CoursePresenter and from direct MemberApi and PunchApiClient calls come back here and
 * update shared fields: the selected session, memberNo, per-course counts, merchantIndex and the
 * area indexes. A student is chosen from phone search results, from a scanned code or through a
 * presenter member reply, and each choice triggers a location lookup. Pay builds a
 * PayOrderRequestBean from that state, asks for confirmation and hands the request to the
 * presenter; a supplement reply then opens OrderPayDetailActivity carrying the request.
 */
package com.jalnedor.staff_module.code.view.collectmoney;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.BuyType;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.MerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.view.widget.AreaPickerDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.MemberUserInfoBean;
import com.jalnedor.staff_module.code.bean.ReceiveMoneyType;
import com.jalnedor.staff_module.code.bean.receivemoney.BuyCourseBean;
import com.jalnedor.staff_module.code.bean.receivemoney.CheckSessionBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderNextBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;
import com.jalnedor.staff_module.code.view.collectmoney.adapter.CourseListAdapter;
import com.jalnedor.staff_module.code.view.collectmoney.adapter.MemberSearchResultAdapter;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.ClipboardUtils;
import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.course.api.MemberApi;
import app.course.api.PunchApiClient;
import app.contract2.MemberPayContract;
import app.config2.AppIntentHelper;
import app.presenter.CoursePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc  : 代收款
 * </pre>
 */
@Route(path = "/staff_module/CollectMoneyActivity", name = "CollectMoneyActivity")
public class CollectMoneyActivity extends BaseActivity implements View.OnClickListener,
        MemberPayContract.MemberInfoPresenter, MemberPayContract.CheckSessionPresenter,
        MemberPayContract.PayStatusPresenter, MemberPayContract.CoursePresenter,
        MemberPayContract.MemberListPresenter, MemberPayContract.SupplementPresenter,
        MemberPayContract.CourseListPresenter {

    /**
     * Shows the selected session as its name plus raw value, not the reformatted date used in the
     * picker rows; resetForm blanks it.
     */
    private TextView chooseSessionsText;
    /**
     * Holds both the typed search text and, once a member is chosen, a "name value" label. Its
     * watcher nulls memberNo on every change, so any code that sets this text must assign memberNo
     * afterwards.
     */
    private EditText studentPhoneEdit;
    private RecyclerView courseListView;
    /**
     * Shows the formatted total from updateTotalPrice; both reset methods blank it.
     */
    private TextView payCountText;
    private Button payButton;

    /**
     * Search results panel: studentSearchContentView wraps this list and searchStudentTipsText,
     * and exactly one of the two inner views is shown while the panel is visible.
     */
    private RecyclerView studentResultView;
    private TextView searchStudentTipsText;

    /**
     * Created in onCreate with this activity as its callback target, before any view setup or
     * loading call uses it.
     */
    private CoursePresenter payPresenter;

    private CourseListAdapter courseListAdapter;
    private MemberSearchResultAdapter memberSearchAdapter;

    /**
     * Filled once by the static block in the order SCENE, NATURAL. receiveTypeIndex and picker
     * positions index into it, so index 0 is SCENE, which matches the label set in initViews.
     */
    public static List<ReceiveMoneyType> receiveMoneyTypes = new ArrayList<>();
    /**
     * Position in receiveMoneyTypes of the active type; every branch on the type (watcher, member
     * reply, pay button) reads it through receiveMoneyTypes.get.
     */
    private int receiveTypeIndex = 0;

    private TextView receiveTypeText;
    private TextView receiveTypeTipsText;
    /**
     * Session row, shown for SCENE and hidden for NATURAL by showReceiveTypePicker.
     */
    private RelativeLayout sessionContentView;
    private LinearLayout buyCourseContentView;
    private FrameLayout studentSearchContentView;

    static {
        receiveMoneyTypes.add(ReceiveMoneyType.SCENE);
        receiveMoneyTypes.add(ReceiveMoneyType.NATURAL);
    }

    /**
     * Session picker source, rebuilt by onSessionChecked: goOnSession entries first, then
     * checkInWeekSession entries not already present.
     */
    private List<SpinnerBean> sessions = new ArrayList<>();
    /**
     * -1 means no picker row is known; otherwise the row preselected when the session picker
     * reopens.
     */
    private int sessionIndex = -1;
    /**
     * Session used for searching, sign-in checks and the scene order; null blocks SCENE searches
     * and payment.
     */
    private SpinnerBean selectedSession;
    /**
     * Last non-null reply kept by onSessionChecked.
     */
    private CheckSessionBean checkSession;
    /**
     * Mirrors the list handed to memberSearchAdapter, so a clicked position indexes this list.
     */
    private List<MemberInfoBean> searchMembers = new ArrayList<>();

    /**
     * Shared with courseListAdapter; counts are mutated in place and adapter positions index into
     * this list.
     */
    private ArrayList<SaleCourseBean> saleCourses = new ArrayList<>();
    /**
     * Id of the chosen member; null or empty means none, which blocks count changes and payment.
     * It is set only after the phone field text is written.
     */
    private String memberNo;

    /**
     * Built by the submit methods and read later by onPayStatusChanged and onSupplementLoaded, so
     * it outlives a single click.
     */
    private PayOrderRequestBean payOrderRequest;

    // 收款商户
    private RelativeLayout merchantContentView;
    /**
     * Shows the remark of the merchant at merchantIndex.
     */
    private TextView merchantText;
    /**
     * Index into merchants, -1 when none is chosen; both submit methods refuse to continue while
     * it is -1.
     */
    private int merchantIndex = -1;
    /**
     * Replaced wholesale by updateMerchantList whenever a reply has a non-empty list.
     */
    private List<MerchantInfoBean> merchants = new ArrayList<>();

    // 学员地址
    private List<ProvinceBean> provinces = new ArrayList<>();
    /**
     * Visible only while the chosen member has no saved location, as set by loadMemberLocation;
     * its visibility decides whether submitNaturalPay demands an area.
     */
    private RelativeLayout studentLocationContentView;
    private TextView studentLocationText;
    /**
     * Province and city positions from the area picker, both -1 when unset; onSupplementLoaded
     * uses them to find the city id.
     */
    private int areaProvinceIndex = -1;
    private int areaCityIndex = -1;

    /**
     * Assigned in initViews, so initTitleBar must run after it.
     */
    private JsmCommonTitleBar titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.jalnedor.staff_module.R.layout.activity_collect_money);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightStatusBar(this);

        payPresenter = new CoursePresenter(this);

        initViews();
        // initTitleBar must follow initViews, which assigns titleBar; in the other order the title
        // bar field would still be null.
        initTitleBar();

        // Loading starts last because its callbacks write to views and adapters created above.
        loadInitialData();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleBar.setTitleText(getString(com.jalnedor.staff_module.R.string.string_collect_money_title));
        titleBar.setRightIcon(com.jalnedor.staff_module.R.mipmap.ic_black_scan);
        titleBar.setRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner; onActivityResult parses replies under request code 1001 whose
                // "key_data" extra is JSON.
                AppIntentHelper.openScanner(CollectMoneyActivity.this);
            }
        });
    }

    /**
     * 初始化注册View控件
     */
    private void initViews() {
        titleBar = findViewById(com.jalnedor.staff_module.R.id.collect_money_title_bar);
        chooseSessionsText = findViewById(com.jalnedor.staff_module.R.id.tv_choose_sessions);
        studentPhoneEdit = findViewById(com.jalnedor.staff_module.R.id.et_student_phone);
        courseListView = findViewById(com.jalnedor.staff_module.R.id.rv_course_list);
        payCountText = findViewById(com.jalnedor.staff_module.R.id.tv_pay_count);
        payButton = findViewById(com.jalnedor.staff_module.R.id.btn_collect_money_pay);
        receiveTypeText = findViewById(com.jalnedor.staff_module.R.id.tv_select_receive_type);
        receiveTypeTipsText = findViewById(com.jalnedor.staff_module.R.id.tv_select_receive_type_tips);
        sessionContentView = findViewById(com.jalnedor.staff_module.R.id.rl_session_content_view);
        buyCourseContentView = findViewById(com.jalnedor.staff_module.R.id.ll_buy_course_content_view);
        studentSearchContentView = findViewById(com.jalnedor.staff_module.R.id.fl_student_search_content);
        studentResultView = findViewById(com.jalnedor.staff_module.R.id.rv_student_result);
        searchStudentTipsText = findViewById(com.jalnedor.staff_module.R.id.tv_search_student_tips);
        // Initial label for receiveTypeIndex 0; the list order in the static block keeps the two
        // in step.
        receiveTypeText.setText(ReceiveMoneyType.SCENE.getName());
        merchantContentView = findViewById(com.jalnedor.staff_module.R.id.rl_merchant_content_view);
        merchantText = findViewById(com.jalnedor.staff_module.R.id.tv_merchant);
        studentLocationContentView = findViewById(com.jalnedor.staff_module.R.id.rl_student_location_content_view);
        studentLocationText = findViewById(com.jalnedor.staff_module.R.id.tv_student_location);

        // Listener, adapter and watcher setup run after every findViewById, since each one uses
        // these fields.
        initClickListeners();
        setupRecyclerViews();
        initPhoneWatcher();
    }

    /**
     * 初始化各个点击事件
     */
    private void initClickListeners() {
        // All five views route to onClick, which dispatches by view id; the title bar icon has its
        // own listener.
        receiveTypeText.setOnClickListener(this);
        chooseSessionsText.setOnClickListener(this);
        studentLocationText.setOnClickListener(this);
        merchantText.setOnClickListener(this);
        payButton.setOnClickListener(this);
    }

    /**
     * 设置RecyclerView视图
     */
    private void setupRecyclerViews() {
        // 课程列表
        LinearLayoutManager manager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        courseListView.setLayoutManager(manager);
        courseListAdapter = new CourseListAdapter(this);
        courseListView.setAdapter(courseListAdapter);
        // Adapter events map onto changeCourseCount(position, forward, giveAway): gift add and
        // remove pass giveAway true, while increase and decrease change the student's own count.
        courseListAdapter.setListener(new CourseListAdapter.CourseActionListener() {
            @Override
            public void removeGiftFriend(int position) {
                changeCourseCount(position, false, true);
            }

            @Override
            public void addGiftFriend(int position) {
                changeCourseCount(position, true, true);
            }

            @Override
            public void increaseCourseCount(int position) {
                changeCourseCount(position, true, false);
            }

            @Override
            public void decreaseCourseCount(int position) {
                changeCourseCount(position, false, false);
            }

            @Override
            public void toggleGift(int position) {
                // Toggling the gift option changes no count here and only recomputes the displayed
                // total.
                updateTotalPrice();
            }
        });

        // 搜索列表
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        studentResultView.setLayoutManager(manager2);
        memberSearchAdapter = new MemberSearchResultAdapter(this);
        studentResultView.setAdapter(memberSearchAdapter);
        memberSearchAdapter.setClickListener(new IntCallback() {
            @Override
            public void onValue(int position) {
                // Ignores clicks that arrive while the result list has been cleared.
                if (!searchMembers.isEmpty()) {
                    MemberInfoBean entry = searchMembers.get(position);
                    if (entry != null) {
                        String text = entry.getName() + " " + entry.getValue();
                        // setText fires the watcher synchronously, which nulls memberNo, so
                        // memberNo is assigned only afterwards in the branch below.
                        studentPhoneEdit.setText(text);
                        // Places the cursor after the inserted label.
                        studentPhoneEdit.setSelection(text.length());

                        String tipsMessage = entry.getTipsMessage();
                        // A non-empty tipsMessage marks a member who cannot be picked. The message
                        // is shown instead, and no member is chosen.
                        if (TextUtils.isEmpty(tipsMessage)) {
                            // Assigned after setText so the watcher's reset does not wipe the new
                            // choice.
                            memberNo = entry.getId();
                            // Hides the whole search panel once a valid member is chosen.
                            studentSearchContentView.setVisibility(View.GONE);
                            studentResultView.setVisibility(View.GONE);
                            searchStudentTipsText.setVisibility(View.GONE);

                            // 查询学员地区
                            loadMemberLocation(memberNo);
                        } else {
                            // The panel stays visible with the member's message in place of the
                            // list; memberNo stays null from the watcher.
                            studentResultView.setVisibility(View.GONE);
                            searchStudentTipsText.setVisibility(View.VISIBLE);
                            searchStudentTipsText.setText(tipsMessage);
                        }
                        // The keyboard is hidden whether or not the member could be chosen.
                        KeyboardUtils.hideKeyboard(studentPhoneEdit);
                    }
                }
            }
        });
    }

    /**
     * 初始化手机号输入监听
     */
    private void initPhoneWatcher() {
        // 学员手机号监听
        studentPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Searches only on particular lengths, as checked below.
                String text = s.toString();
                // Any edit drops the chosen member until one is picked again, so submitting asks
                // for a phone number again. Clearing the field also drops the location.
                memberNo = null;
                // An empty field hides the search panel and clears any picked area.
                if (TextUtils.isEmpty(text)) {
                    studentSearchContentView.setVisibility(View.GONE);
                    clearStudentLocation();
                } else {
                    // Searches only when the text is exactly 4 or 11 characters. Typing "1380"
                    // searches, "13800" does not, and the full 11 characters search again; other
                    // lengths leave the previous results on screen.
                    if (text.length() != 4 && text.length() != 11) {
                        return;
                    }
                    // The search differs by receive type: SCENE needs a session id, NATURAL uses
                    // "0".
                    ReceiveMoneyType receiveMoneyType = receiveMoneyTypes.get(receiveTypeIndex);
                    if (receiveMoneyType.getType() == ReceiveMoneyType.SCENE.getType()) {
                        // Without a session, SCENE mode only shows a reminder and sends no search.
                        if (selectedSession != null) {
                            String sessionId = selectedSession.getId();
                            // Sends the session id and the typed text, with null as the middle
                            // argument.
                            payPresenter.savePayRecord(sessionId, null, text);
                        } else {
                            ToastUtils.showToast(CollectMoneyActivity.this, getString(R.string.string_please_choose_sessions_tips));
                        }
                    } else if (receiveMoneyType.getType() == ReceiveMoneyType.NATURAL.getType()) {
                        // "0" is the same session id that submitNaturalPay puts on the order.
                        payPresenter.savePayRecord("0", null, text);
                    }
                }
            }
        });
    }

    /**
     * 加载初始时的数据
     */
    private void loadInitialData() {
        // Each presenter callback in this class calls hideLoading except the success branch of
        // onPayStatusChanged, which keeps it on for the order submission.
        showLoading();
        // The same call is made when the user switches back to SCENE in showReceiveTypePicker.
        payPresenter.showPayDialog();
    }

    /**
     * 改变课程数量
     *
     * @param position 指定课程
     * @param forward  是否为上调
     * @param giveAway 是否为送人
     */
    private void changeCourseCount(int position, boolean forward, boolean giveAway) {
        // A member must be chosen first, because adding an own course asks the server about that
        // member.
        if (TextUtils.isEmpty(memberNo)) {
            ToastUtils.showToast(this, getString(R.string.string_please_input_student_phone_text));
            return;
        }
        // The position comes from the adapter and indexes saleCourses, the list the adapter was
        // given.
        SaleCourseBean entry = saleCourses.get(position);
        if (entry != null) {
            int giftCount = entry.getGiftFriendCount();
            int buyCount = entry.getBuyCount();
            // The gift count rises without limit and falls to 0. The own count can only go from 0
            // to 1, and only after checkCourseBought confirms the course was not bought; at 1 an
            // increase does nothing.
            if (forward) {
                // 上调按钮
                if (giveAway) {
                    // 送朋友
                    giftCount++;
                    // Each change re-renders the row and recomputes the total.
                    entry.setGiftFriendCount(giftCount);
                    courseListAdapter.notifyItemChanged(position);
                    updateTotalPrice();
                } else {
                    // 自己的
                    if (buyCount < 1) {
                        // 数量固定为1
                        checkCourseBought(position, entry, new int[]{buyCount});
                    }
                }
            } else {
                // 下调按钮
                if (giveAway) {
                    // 送朋友
                    if (giftCount > 0) {
                        // Gift count never drops below 0.
                        giftCount--;
                        entry.setGiftFriendCount(giftCount);
                        courseListAdapter.notifyItemChanged(position);
                        updateTotalPrice();
                    }
                } else {
                    // 自己的
                    if (buyCount > 0) {
                        // Lowering the own count needs no server check, and 0 is the floor.
                        buyCount--;
                        entry.setBuyCount(buyCount);
                        courseListAdapter.notifyItemChanged(position);
                        updateTotalPrice();
                    }
                }
            }
        }
    }

    /**
     * 重置部分数据（非全部）
     */
    public void resetCourseCounts() {
        // Keeps the course list, session and merchant, and clears the member, totals, location and
        // all counts.
        payCountText.setText("");
        payOrderRequest = null;
        memberNo = null;
        // Clearing the field also fires the watcher, which hides the search panel and clears the
        // location.
        studentPhoneEdit.setText("");
        studentPhoneEdit.clearFocus();
        clearStudentLocation();
        // Zeroes both counts and hides the gift toggle on every course; setCourses then re-binds
        // the rows.
        for (SaleCourseBean entry : saleCourses) {
            entry.setBuyCount(0);
            entry.setGiftFriendCount(0);
            entry.setShowGift(false);
        }
        courseListAdapter.setCourses(saleCourses);
    }

    /**
     * 重置全部数据
     */
    public void resetForm() {
        // Goes further than resetCourseCounts: the course list and selected session are dropped
        // too, while merchants and the sessions list are kept.
        payCountText.setText("");
        payOrderRequest = null;
        memberNo = null;
        studentPhoneEdit.setText("");
        studentPhoneEdit.clearFocus();
        clearStudentLocation();
        // Emptying saleCourses also empties buildBuyCourseList, so no order can be built until
        // courses arrive again.
        saleCourses.clear();
        courseListAdapter.setCourses(saleCourses);

        // With no session, SCENE searching and payment are blocked until one is picked again.
        selectedSession = null;
        chooseSessionsText.setText("");
    }

    /**
     * 查看课程是否已购
     *
     * @param position    指定课程
     * @param entry       课程实体
     * @param buyCountRef 购买数量
     */
    private void checkCourseBought(int position, SaleCourseBean entry, int[] buyCountRef) {
        // Asks whether memberNo already bought this course; the reply data is read as a Boolean,
        // true meaning bought.
        new MemberApi().queryMemberSession(entry.getId(), memberNo, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean data) {
                // Only code 10000 is acted on; other codes change nothing and show nothing.
                if (data.getCode() == 10000) {
                    Boolean result = (Boolean) data.getData();
                    // Already bought: the count stays at 0.
                    if (result) {
                        ToastUtils.showToast(CollectMoneyActivity.this, "学员已经购买过该课程");
                    } else {
                        // 未购买
                        buyCountRef[0] += 1;
                        // buyCountRef carries the count from the tap, 0, so it becomes 1; an array
                        // is used because the anonymous callback can only capture effectively
                        // final locals.
                        entry.setBuyCount(buyCountRef[0]);
                        courseListAdapter.notifyItemChanged(position);
                        updateTotalPrice();
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the count stays unchanged and the error is shown.
                Logger.getInstance().logError("isPayCourse error:" + error);
                ToastUtils.showToast(CollectMoneyActivity.this, error);
            }
        });
    }

    /**
     * 显示场次选择弹窗
     */
    private void showSessionPicker() {
        // Empty sessions list: only a toast, no picker.
        if (!sessions.isEmpty()) {
            ArrayList<String> items = new ArrayList<>();
            for (SpinnerBean entry : sessions) {
                // Each row shows the name plus the value parsed as a date-time and reformatted as
                // a date, while chooseSessionsText shows the raw value.
                Date session = DateUtils.parseDateTime(entry.getValue().toString());
                String sessionText = entry.getName() + " " + DateUtils.formatDate(session.getTime());
                items.add(sessionText);
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // Preselects the previous choice when there is one.
            if (sessionIndex != -1) {
                builder.setSelectedIndex(sessionIndex);
            }
            SinglePickerDialogFragment dialogFragment = builder.setItems(items).setTitle("成交场次").build();
            dialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int position) {
                    // The picker position indexes sessions because items was built in the same
                    // order.
                    sessionIndex = position;
                    selectedSession = sessions.get(sessionIndex);
                    if (selectedSession != null) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(selectedSession.getName()).append(" ").append(selectedSession.getValue());
                        chooseSessionsText.setText(builder);
                        // Tells the presenter the chosen session id, as onSessionChecked does for
                        // the default session, then reloads merchants for that session with no
                        // course filter.
                        payPresenter.showPayError(selectedSession.getId());

                        // 根据场次查询收款商户
                        loadMerchantInfo(selectedSession.getId(), null);
                    }
                }
            });
            dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        } else {
            ToastUtils.showToast(this, "没有可收款的场次");
        }
    }

    /**
     * 计算总价
     */
    private void updateTotalPrice() {
        // Sums sell price times count in integer hundredths over the entries from
        // buildBuyCourseList. For example, a price of 1990 with own count 1 and gift count 2 gives
        // 1990 + 3980 = 5970.
        int totalPrice = 0;
        List<BuyCourseBean> buyCourses = buildBuyCourseList();
        for (BuyCourseBean course : buyCourses) {
            int sellPrice = course.getSellPrice();
            int courseCount = course.getCourseCount();
            totalPrice += sellPrice * courseCount;
        }
        // "#,##0.##" groups thousands and prints at most two decimals without trailing zeros: 5970
        // shows as "59.7", 100000 as "1,000" and 123456 as "1,234.56".
        DecimalFormat format = new DecimalFormat("#,##0.##");
        // Converting to double before dividing keeps the cents that integer division by 100 would
        // drop.
        double totalPriceDouble = totalPrice;
        String totalCount = format.format(totalPriceDouble / 100);
        payCountText.setText("\uffe5" + totalCount);
    }

    /**
     * 构建购买课程列表
     *
     * @return 购买列表
     */
    private List<BuyCourseBean> buildBuyCourseList() {
        // Each sale course yields zero, one or two entries: one for the student's own count and
        // one for the gift count.
        List<BuyCourseBean> courses = new ArrayList<>();
        for (SaleCourseBean course : saleCourses) {
            int myCount = course.getBuyCount();
            int giftCount = course.getGiftFriendCount();
            // Own purchases go out as SELF_BUY with the own count.
            if (myCount > 0) {
                BuyCourseBean selfCourse = new BuyCourseBean();
                selfCourse.setBuyType(BuyType.SELF_BUY.getType());
                // 课程id
                selfCourse.setCourseId(course.getId());
                // 购买数量
                selfCourse.setCourseCount(myCount);
                // 课程名称
                selfCourse.setCourseName(course.getName());
                // 售价
                selfCourse.setSellPrice(course.getSellPrice());
                courses.add(selfCourse);
            }
            // Gifts become a separate GIFT_BUY entry with the same id, name and price. A course
            // with own count 1 and gift count 2 produces two entries, with counts 1 and 2.
            if (giftCount > 0) {
                BuyCourseBean sendCourse = new BuyCourseBean();
                sendCourse.setBuyType(BuyType.GIFT_BUY.getType());
                // 课程id
                sendCourse.setCourseId(course.getId());
                // 购买数量
                sendCourse.setCourseCount(giftCount);
                // 课程名称
                sendCourse.setCourseName(course.getName());
                // 售价
                sendCourse.setSellPrice(course.getSellPrice());
                courses.add(sendCourse);
            }
        }
        // Entries follow saleCourses order, with the own entry before the gift entry for each
        // course.
        return courses;
    }

    @Override
    public void onMemberLoaded(MemberUserInfoBean memberInfo) {
        // Handling of the member reply depends on the active receive type.
        hideLoading();
        if (memberInfo != null) {
            ReceiveMoneyType receiveMoneyType = receiveMoneyTypes.get(receiveTypeIndex);
            // Re-applies the current type's label.
            receiveTypeText.setText(receiveMoneyType.getName());
            if (receiveMoneyType.getType() == ReceiveMoneyType.NATURAL.getType()) {
                // NATURAL needs no sign-in check: the field is filled before memberNo is set, so
                // the watcher's reset does not undo the choice, and the location lookup follows.
                studentPhoneEdit.setText(memberInfo.getRealName() + " " + memberInfo.getMobile());
                memberNo = memberInfo.getId();

                // 查询学员地区
                loadMemberLocation(memberNo);
            } else if (receiveMoneyType.getType() == ReceiveMoneyType.SCENE.getType()) {
                // 校验签到
                checkSessionSignIn(memberInfo);
            }
        } else {
            // A null member is reported as not signed in.
            ToastUtils.showToast(this, "该学员未签到");
        }
    }

    @Override
    public void onMemberError(String error) {
        // Loading ends and the error is shown; member state is left untouched.
        hideLoading();
        ToastUtils.showToast(this, error);
        Logger.getInstance().logError("getMemberByIdFail:" + error);
    }

    @Override
    public void onCoursesLoaded(ArrayList<SaleCourseBean> courses) {
        // A null or empty reply keeps the previous course list.
        hideLoading();
        if (courses != null && !courses.isEmpty()) {
            saleCourses.clear();
            saleCourses.addAll(courses);
            courseListAdapter.setCourses(saleCourses);
        }
    }

    @Override
    public void onCourseError(String error) {
        hideLoading();
        Logger.getInstance().logError("getAllOfflineSaleCourseFail:" + error);
        ToastUtils.showToast(this, error);
    }

    @Override
    public void onMemberListLoaded(ArrayList<MemberInfoBean> members) {
        // The panel is shown for every reply. searchMembers is cleared first so that click
        // positions match the new reply.
        hideLoading();
        studentSearchContentView.setVisibility(View.VISIBLE);
        searchMembers.clear();
        if (members != null && !members.isEmpty()) {
            studentResultView.setVisibility(View.VISIBLE);
            searchStudentTipsText.setVisibility(View.GONE);
            searchMembers.addAll(members);
            memberSearchAdapter.setMembers(searchMembers);
        } else {
            // No results: the list is hidden and the not-signed-in message is shown in its place.
            studentResultView.setVisibility(View.GONE);
            searchStudentTipsText.setVisibility(View.VISIBLE);
            searchStudentTipsText.setText("该学员未签到");
        }
    }

    @Override
    public void onMemberListError(String error) {
        // A failed search hides the whole panel.
        hideLoading();
        Logger.getInstance().logError("getMemberFail:" + error);
        ToastUtils.showToast(this, error);
        studentSearchContentView.setVisibility(View.GONE);
    }

    @Override
    public void onPayStatusError(String error) {
        // Logs and shows the error; no order is submitted.
        hideLoading();
        Logger.getInstance().logError("isCheckedInSessionFail:" + error);
        ToastUtils.showToast(this, error);
    }

    @Override
    public void onPayStatusChanged(boolean success) {
        // True continues the scene flow by submitting the request built in submitScenePay; loading
        // stays on through that call.
        if (success) {
            if (payOrderRequest != null) {
                payPresenter.submitPayOrder(payOrderRequest);
            }
        } else {
            // False ends loading and reports that the student is not signed in.
            hideLoading();
            ToastUtils.showToast(this, "该学员未签到");
        }
    }

    @Override
    public void onSessionError(String error) {
        // Logs and shows the error; the sessions list is left as it was.
        hideLoading();
        Logger.getInstance().logError("queryHaveInHandSessionsFail:" + error);
        ToastUtils.showToast(this, error);
    }

    @Override
    public void onSessionChecked(CheckSessionBean result) {
        // Rebuilds the sessions list from the reply.
        hideLoading();
        sessions.clear();
        if (result != null) {
            // Kept for later reads, including the week sessions read just below.
            checkSession = result;

            List<SpinnerBean> goOnSession = result.getGoOnSession();
            // The first goOnSession entry becomes the default selection.
            if (goOnSession != null && !goOnSession.isEmpty()) {
                // 默认选择
                SpinnerBean bean = goOnSession.get(0);
                if (bean != null) {
                    // Index 0 is valid because sessions was just cleared and goOnSession is added
                    // to it first.
                    selectedSession = bean;
                    sessionIndex = 0;
                    StringBuilder builder = new StringBuilder();
                    builder.append(bean.getName()).append(" ").append(bean.getValue());
                    chooseSessionsText.setText(builder);

                    // 查看成交场次
                    payPresenter.showPayError(bean.getId());
                } else {
                    // A null first entry leaves no picker row preselected.
                    sessionIndex = -1;
                }
                sessions.addAll(goOnSession);
            }

            // Week sessions are appended after the ongoing ones, skipping entries that equal one
            // already present.
            List<SpinnerBean> checkInWeekSession = checkSession.getCheckInWeekSession();
            for (SpinnerBean spinner : checkInWeekSession) {
                if (!sessions.contains(spinner)) {
                    sessions.add(spinner);
                }
            }
            // 请求商户
            String sessionId = "";
            // With no selected session, merchants are requested with an empty id, whereas NATURAL
            // mode passes null.
            if (selectedSession != null) {
                sessionId = selectedSession.getId();
            }
            loadMerchantInfo(sessionId, null);
        }
    }

    @Override
    public void onCourseListLoaded(ArrayList<SaleCourseBean> response) {
        // Same handling as onCoursesLoaded: an empty reply keeps the current list.
        hideLoading();
        if (response != null && !response.isEmpty()) {
            saleCourses.clear();
            saleCourses.addAll(response);
            courseListAdapter.setCourses(saleCourses);
        }
    }

    @Override
    public void onCourseListError(String error) {
        // Logs and shows the error; the course list is unchanged.
        hideLoading();
        Logger.getInstance().logError("getSaleCourseFail:" + error);
        ToastUtils.showToast(this, error);
    }

    @Override
    public void onSupplementLoaded(SupplementBean result) {
        // Combines the reply with the pending request for the detail screen.
        hideLoading();
        if (result != null) {
            PayOrderNextBean payOrderNext = new PayOrderNextBean();
            // The merchant name comes from the remark of the picked merchant.
            if (merchantIndex != -1) {
                payOrderNext.setMerchantName(merchants.get(merchantIndex).remark);
            }
            // The member location id is set only when both area indexes are set, and it is the id
            // of the picked city written onto payOrderRequest.
            if (areaProvinceIndex != -1 && areaCityIndex != -1) {
                if (!provinces.isEmpty()) {
                    ProvinceBean province = provinces.get(areaProvinceIndex);
                    if (province != null) {
                        List<CityBean> children = province.getChildren();
                        if (children != null && !children.isEmpty()) {
                            CityBean city = children.get(areaCityIndex);
                            if (city != null) {
                                payOrderRequest.setMemberLocationId(String.valueOf(city.getId()));
                            }
                        }
                    }
                }
            }
            // The reply and the request travel together to OrderPayDetailActivity.
            payOrderNext.setSupplementBean(result);
            payOrderNext.setRequestBean(payOrderRequest);
            OrderPayDetailActivity.start(this, payOrderNext);
        }
    }

    @Override
    public void onSupplementError(String error) {
        // Logs and shows the error; payOrderRequest stays as built.
        hideLoading();
        ToastUtils.showToast(this, error);
        Logger.getInstance().logError("payOrderFail:" + error);
    }

    @Override
    public void onClick(View v) {
        // Dispatches the five views registered in initClickListeners.
        int viewId = v.getId();
        if (viewId == R.id.tv_choose_sessions) {
            showSessionPicker();
        } else if (viewId == R.id.tv_select_receive_type) {
            showReceiveTypePicker();
        } else if (viewId == R.id.tv_merchant) {
            showMerchantPicker();
        } else if (viewId == R.id.tv_student_location) {
            showAreaPicker();
        } else if (viewId == R.id.btn_collect_money_pay) {
            // The pay button routes by the active receive type.
            ReceiveMoneyType receiveMoneyType = receiveMoneyTypes.get(receiveTypeIndex);
            if (receiveMoneyType.getType() == ReceiveMoneyType.SCENE.getType()) {
                submitScenePay();
            } else if (receiveMoneyType.getType() == ReceiveMoneyType.NATURAL.getType()) {
                submitNaturalPay();
            }
        }
    }

    /**
     * 场次收款
     */
    private void submitScenePay() {
        // Checks run in this order: session, member, chosen courses, then merchant.
        if (selectedSession == null) {
            ToastUtils.showToast(this, getString(R.string.string_please_choose_sessions_tips));
            return;
        }

        if (TextUtils.isEmpty(memberNo)) {
            ToastUtils.showToast(this, getString(R.string.string_please_input_student_phone_text));
            return;
        }

        // 购买课程
        List<BuyCourseBean> buyCourses = buildBuyCourseList();
        // With nothing chosen it returns silently, without a toast.
        if (buyCourses.isEmpty()) {
            return;
        }
        // A fresh request replaces any earlier one on each press.
        payOrderRequest = new PayOrderRequestBean();
        // 场次id
        String sessionId = String.valueOf(selectedSession.getId());
        payOrderRequest.setCourseSessionId(sessionId);
        // Terminal, pay type and group id are fixed values, set the same way in submitNaturalPay.
        payOrderRequest.setMemberNo(memberNo);
        // 终端号
        payOrderRequest.setTerminal("Android");
        // 支付类型
        payOrderRequest.setPayType(3);
        // 组id
        payOrderRequest.setGroupId(0);
        // 课程数据
        payOrderRequest.setBuyCourses(buyCourses);

        // 收款商户
        if (merchantIndex == -1) {
            // The merchant check comes after the request is stored, so an unsent request can
            // remain in payOrderRequest.
            ToastUtils.showToast(this, "请选择收款商户");
            return;
        }
        // merchantIndex indexes merchants as left by updateMerchantList or the merchant picker.
        MerchantInfoBean merchant = merchants.get(merchantIndex);
        payOrderRequest.setMerchantId(merchant.id);

        // The prompt quotes the field text, which holds the member label set when the member was
        // chosen.
        String message = "确认为学员 " + studentPhoneEdit.getText().toString() + " 购买课程吗？";
        ClipboardUtils.showConfirmDialog(getSupportFragmentManager(), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After confirmation it checks pay status for this session and member;
                // onPayStatusChanged submits payOrderRequest only when told true.
                showLoading();
                payPresenter.queryPayStatus(sessionId, memberNo);
            }
        });
    }

    /**
     * 加载商户信息
     */
    private void loadMerchantInfo(String sessionId, String courseIds) {
        // loadMerchantInfo is also called with null course ids.
        showLoading();
        // A null course id list asks for merchants without a course filter. On success the list
        // replaces merchants.
        new PunchApiClient().getStaffMerchantInfo(sessionId, courseIds, new DataCallback<BaseJsonBean<StaffMerchantInfoBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<StaffMerchantInfoBean> data) {
                hideLoading();
                // Only code 10000 updates the merchants; other codes show the server message.
                if (data.getCode() == 10000) {
                    StaffMerchantInfoBean infoBean = data.getData();
                    updateMerchantList(infoBean);
                } else {
                    ToastUtils.showToast(CollectMoneyActivity.this, data.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the previous merchant list stays.
                ToastUtils.showToast(CollectMoneyActivity.this, error);
                hideLoading();
            }
        });
    }

    /**
     * 更新商户列表
     *
     * @param infoBean 数据
     */
    private void updateMerchantList(StaffMerchantInfoBean infoBean) {
        // A null reply changes nothing.
        if (infoBean != null) {
            MerchantInfoBean current = infoBean.merchant;
            List<MerchantInfoBean> list = infoBean.unionpayConfigResps;
            // An empty list returns early, keeping the previous merchants, index and label.
            if (list == null || list.isEmpty()) {
                return;
            }

            // Clears the selection before applying the reply's current merchant; with no current
            // merchant, nothing is preselected.
            merchantIndex = -1;
            merchantText.setText("");
            if (current != null) {
                // indexOf matches through MerchantInfoBean equality.
                int i = list.indexOf(current);
                if (i != -1) {
                    // When found, the reply's current merchant is preselected and labelled.
                    merchantIndex = i;
                    merchantText.setText(current.remark);
                } else {
                    // 首个默认
                    merchantIndex = 0;
                    // A current merchant missing from the list is inserted at the front, so index
                    // 0 points to it: a list [A, B] with current C becomes [C, A, B].
                    list.add(0, current);
                }
            }
            // Replaces the old entries, so merchantIndex refers to this reply.
            merchants.clear();
            // The list is copied into merchants.
            merchants.addAll(list);
        }
    }

    /**
     * 显示收款商户弹窗
     */
    private void showMerchantPicker() {
        // merchants is never null since it is initialized at declaration; an empty list opens
        // nothing and shows no message.
        if (merchants != null && !merchants.isEmpty()) {
            ArrayList<String> list = new ArrayList<>();
            for (MerchantInfoBean bean : merchants) {
                list.add(bean.remark);
            }
            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            if (merchantIndex != -1) {
                builder.setSelectedIndex(merchantIndex);
            }
            SinglePickerDialogFragment dialogFragment = builder.setItems(list).setTitle("收款商户").build();
            dialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int value) {
                    // The value indexes merchants because list was built in the same order.
                    merchantIndex = value;
                    merchantText.setText(list.get(value));
                }
            });
            dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
        }
    }

    /**
     * 自然收款
     */
    private void submitNaturalPay() {
        // Same checks as the scene flow, except that no session is needed.
        if (TextUtils.isEmpty(memberNo)) {
            ToastUtils.showToast(this, getString(R.string.string_please_input_student_phone_text));
            return;
        }

        // 购买课程
        List<BuyCourseBean> buyCourses = buildBuyCourseList();
        if (buyCourses.isEmpty()) {
            return;
        }
        // Session id "0" marks an order with no session; this flow checks no sign-in and submits
        // straight after confirmation.
        payOrderRequest = new PayOrderRequestBean();
        // 场次id
        payOrderRequest.setCourseSessionId("0");
        payOrderRequest.setMemberNo(memberNo);
        // 终端号
        payOrderRequest.setTerminal("Android");
        // 支付类型
        payOrderRequest.setPayType(3);
        // 组id
        payOrderRequest.setGroupId(0);
        // 课程数据
        payOrderRequest.setBuyCourses(buyCourses);

        // 收款商户
        if (merchantIndex == -1) {
            // Returns before confirmation while no merchant is chosen.
            ToastUtils.showToast(this, "请选择收款商户");
            return;
        }
        MerchantInfoBean merchant = merchants.get(merchantIndex);
        payOrderRequest.setMerchantId(merchant.id);

        // 学员位置
        if (studentLocationContentView.isShown()) {
            if (areaProvinceIndex == -1 || areaCityIndex == -1) {
                ToastUtils.showToast(this, "请选择学员地区");
                return;
            }
        }

        // Same prompt as the scene flow.
        String message = "确认为学员 " + studentPhoneEdit.getText().toString() + " 购买课程吗？";
        ClipboardUtils.showConfirmDialog(getSupportFragmentManager(), message, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits directly, with no pay-status check first.
                showLoading();
                payPresenter.submitPayOrder(payOrderRequest);
            }
        });
    }

    /**
     * 显示收款类型选择
     */
    private void showReceiveTypePicker() {
        // Labels follow receiveMoneyTypes order, so a picked index maps straight back into it.
        ArrayList<String> receiveTypes = new ArrayList<>();
        for (ReceiveMoneyType entry : receiveMoneyTypes) {
            receiveTypes.add(entry.getName());
        }
        // Preselects the active type.
        SinglePickerDialogFragment dialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder().setItems(receiveTypes).setTitle("收款类型").setSelectedIndex(receiveTypeIndex).build();
        dialogFragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                receiveTypeIndex = index;
                ReceiveMoneyType receiveMoneyType = receiveMoneyTypes.get(receiveTypeIndex);
                // Switching type clears the member, courses and session through resetForm before
                // the layout changes.
                receiveTypeText.setText(receiveMoneyType.getName());

                // 清空购买课程
                resetForm();

                // 刷新UI
                if (receiveMoneyType.getType() == ReceiveMoneyType.NATURAL.getType()) {
                    // NATURAL shows its tip, hides the session row, calls hidePayDialog and loads
                    // merchants with a null session id.
                    receiveTypeTipsText.setVisibility(View.VISIBLE);
                    sessionContentView.setVisibility(View.GONE);
                    payPresenter.hidePayDialog();

                    // 请求商户
                    loadMerchantInfo(null, null);
                } else if (receiveMoneyType.getType() == ReceiveMoneyType.SCENE.getType()) {
                    // SCENE restores the session row and calls showPayDialog again, as
                    // loadInitialData does.
                    receiveTypeTipsText.setVisibility(View.GONE);
                    sessionContentView.setVisibility(View.VISIBLE);
                    payPresenter.showPayDialog();

                    // 请求商户
                    String sessionId = "";
                    if (selectedSession != null) {
                        sessionId = selectedSession.getId();
                        loadMerchantInfo(sessionId, null);
                    } else {
                        // resetForm has just set selectedSession to null, so this branch empties
                        // the merchant list; picking a session reloads it.
                        merchantIndex = -1;
                        merchants.clear();
                        merchantText.setText("");
                    }
                }
            }
        });
        dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * 校验学员是否已在当前场次签到
     *
     * @param memberInfo 学员信息
     */
    private void checkSessionSignIn(MemberUserInfoBean memberInfo) {
        // A selected session is required, because the check is per session.
        if (selectedSession != null) {
            showLoading();
            // Asks whether the member is signed in to the selected session; the reply data is read
            // as a Boolean.
            new MemberApi().queryMemberStatus(selectedSession.getId(), memberInfo.getId(), new DataCallback<BaseJsonBean>() {
                @Override
                public void onSuccess(BaseJsonBean data) {
                    hideLoading();
                    if (data.getCode() == 10000) {
                        if ((Boolean) data.getData()) {
                            // The field is set before memberNo, so the watcher's reset does not
                            // undo the choice.
                            studentPhoneEdit.setText(memberInfo.getRealName() + " " + memberInfo.getMobile());
                            memberNo = memberInfo.getId();

                            // 查询学员地区
                            loadMemberLocation(memberNo);
                        } else {
                            // Not signed in: memberNo stays as the watcher left it.
                            ToastUtils.showToast(getBaseContext(), "该学员未签到");
                        }
                    } else {
                        // Other codes show the server message.
                        ToastUtils.showToast(getBaseContext(), data.getMsg());
                    }
                }

                @Override
                public void onFailure(String error) {
                    // Logs and shows the error; memberNo is unchanged.
                    hideLoading();
                    Logger.getInstance().logError("isCheckedInSession error:" + error);
                    ToastUtils.showToast(getBaseContext(), error);
                }
            });
        } else {
            // Without a session only a reminder is shown.
            ToastUtils.showToast(this, "请选择场次");
        }
    }

    /**
     * 显示所属地区选择
     */
    private void showAreaPicker() {
        // Opens only when the location reply supplied provinces; otherwise nothing happens.
        if (provinces != null && !provinces.isEmpty()) {
            AreaPickerDialogFragment.AreaPickerBuilder builder = new AreaPickerDialogFragment.AreaPickerBuilder();
            // Restores any earlier province and city choice.
            if (areaProvinceIndex != -1) {
                builder.setProvinceIndex(areaProvinceIndex);
            }
            if (areaCityIndex != -1) {
                builder.setCityIndex(areaCityIndex);
            }
            // The cast holds because provinces is created as an ArrayList and only ever cleared
            // and refilled.
            AreaPickerDialogFragment dialogFragment = builder.setTitle("所属地区").setProvinces((ArrayList<ProvinceBean>) provinces).build();
            dialogFragment.setOnAreaItemSelectListener(new AreaPickerDialogFragment.OnAreaItemSelectListener() {
                @Override
                public void onAreaItemSelect(int province, int city) {
                    // The indexes are stored for submitNaturalPay's check and for
                    // onSupplementLoaded's city id lookup.
                    areaProvinceIndex = province;
                    areaCityIndex = city;
                    ProvinceBean provinceBean = provinces.get(areaProvinceIndex);
                    if (provinceBean != null) {
                        List<CityBean> cities = provinceBean.getChildren();
                        if (cities != null && !cities.isEmpty()) {
                            CityBean cityBean = cities.get(areaCityIndex);
                            if (cityBean != null) {
                                // The label shows the city name only.
                                studentLocationText.setText(cityBean.getName());
                            }
                        }
                    }
                }
            });
            dialogFragment.show(getSupportFragmentManager(), AreaPickerDialogFragment.class.getSimpleName());
        }
    }

    /**
     * 加载区域数据
     */
    private void loadMemberLocation(String memberNo) {
        // The memberNo parameter shadows the field of the same name.
        showLoading();
        new PunchApiClient().getMemberLocation(memberNo, new DataCallback<BaseJsonBean<MemberLocationBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<MemberLocationBean> bean) {
                hideLoading();
                if (bean.getCode() == 10000) {
                    MemberLocationBean locationBean = bean.getData();
                    if (locationBean != null) {
                        // Any earlier area choice is cleared before the new member's data is
                        // applied.
                        clearStudentLocation();
                        provinces.clear();
                        // myLoctionId above 0 means the member already has a location, so the row
                        // is hidden and submitNaturalPay skips the area check; otherwise the row
                        // is shown and an area must be picked.
                        studentLocationContentView.setVisibility(locationBean.myLoctionId > 0 ? View.GONE : View.VISIBLE);
                        List<ProvinceBean> allData = locationBean.allData;
                        if (allData != null && !allData.isEmpty()) {
                            // Replaces the previous member's provinces, cleared above.
                            provinces.addAll(locationBean.allData);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure only ends loading, leaving the location row and provinces as they
                // were.
                hideLoading();
            }
        });
    }

    /**
     * 清空学员地区
     */
    private void clearStudentLocation() {
        // Hiding the row also turns off submitNaturalPay's area requirement.
        studentLocationContentView.setVisibility(View.GONE);
        studentLocationText.setText("");
        areaProvinceIndex = -1;
        // -1 marks both indexes unset, which onSupplementLoaded and the area picker check for.
        areaCityIndex = -1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 1001 with RESULT_OK.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // The extra is JSON with "type" and "info"; getString throws JSONException when
                // either key is missing, which the catch below turns into a toast.
                String resultData = data.getStringExtra("key_data");
                try {
                    JSONObject jsonObject = new JSONObject(resultData);
                    String type = jsonObject.getString("type");
                    String info = jsonObject.getString("info");
                    // Only the "member" type is accepted; anything else shows the parse-failure
                    // toast.
                    if (!TextUtils.isEmpty(type) && type.equals("member")) {
                        if (!TextUtils.isEmpty(info)) {
                            // 扫码加载学员
                            showLoading();
                            // Loading is shown before the presenter is asked to load the scanned
                            // info.
                            payPresenter.loadPayInfo(info);
                        } else {
                            ToastUtils.showToast(CollectMoneyActivity.this, "二维码解析失败");
                        }
                    } else {
                        ToastUtils.showToast(CollectMoneyActivity.this, "二维码解析失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON shows the same parse-failure message as the other rejected
                    // cases.
                    ToastUtils.showToast(CollectMoneyActivity.this, "二维码解析失败");
                }
            }
        }
    }
}
