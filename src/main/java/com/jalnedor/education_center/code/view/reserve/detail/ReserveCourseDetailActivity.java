/*
 * Shows one reservation's course details as a read-only form and lets the user go on to modify it.
 * onCreate reads the passed ReserveItemBean first, then builds the views, then sets the title,
 * because initViews reads reserveItem and initTitleBar needs the title bar that initViews finds.
 * The form comes from reserve_course_detail_form.json filled from reserveItem, and one extra row
 * per check-in record is spliced in after the checkRecord entry. Tapping the modify button copies
 * selected reserveItem fields into a ModifyReserveActivity.EnterParamsBean and starts that screen.
 */
package com.jalnedor.education_center.code.view.reserve.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.FormListAdapter;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.ReserveItemBean;
import com.jalnedor.education_center.code.view.reserve.ModifyReserveActivity;

import app.common.FormUtils;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 预约-课程详情
 */
public class ReserveCourseDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key used both to receive the ReserveItemBean here and to pass the
     * EnterParamsBean onward in onClick.
     */
    public static final String ENTER_PARAMS_KEY = "key_enter_params_bean";

    public RecyclerView recyclerView;
    public JsmCommonTitleBar titleBar;
    public Button modifyButton;

    /**
     * Set in readEnterParams; stays null when there is no intent or it carries nothing under
     * ENTER_PARAMS_KEY.
     */
    public ReserveItemBean reserveItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_course_detail);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarLightMode(this);

        readEnterParams();
        initViews();
        initTitleBar();
    }

    private void readEnterParams() {
        Intent intent = getIntent();
        if (intent != null) {
            reserveItem = intent.getParcelableExtra(ENTER_PARAMS_KEY);
        }
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.string_reserve_detail_list_text));
    }

    private void initViews() {
        titleBar = findViewById(R.id.reserve_course_detail_title_bar);
        recyclerView = findViewById(R.id.rv_reserve_course_detail_list);
        modifyButton = findViewById(R.id.btn_modify_reserve_course_detail);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        FormListAdapter formListAdapter = new FormListAdapter(this, getSupportFragmentManager());
        recyclerView.setAdapter(formListAdapter);
        modifyButton.setOnClickListener(this);

        // The form template is filled from reserveItem, and the returned list is then extended in
        // place before it is handed to the adapter.
        List<FormBean> formBeans = FormUtils.loadFormBeans(this, "reserve_course_detail_form.json", reserveItem);
        // 处理签到记录，每行一条
        String checkInInfoStr = reserveItem.getCheckInInfoStr();
        if (!TextUtils.isEmpty(checkInInfoStr)) {
            // Each line becomes one row. split drops trailing empty strings, so "A\nB\n" gives two
            // rows, and a string made only of newlines gives an empty array, which the isEmpty
            // check below handles.
            String[] checkInInfos = checkInInfoStr.split("\n");
            // 加分割线
            // 找到签到记录对象的索引
            for (int index = 0; index < formBeans.size(); index++) {
                FormBean formBean = formBeans.get(index);
                // Only the first entry keyed checkRecord gets the rows, and the break below ends
                // the search; if no such entry exists, the records are not shown.
                if (TextUtils.equals(formBean.getKey(),"checkRecord")) {
                    List<FormBean> checkInfoBeans = new ArrayList<>();
                    // 处理数据
                    for (int i = 0; i < checkInInfos.length; i++) {
                        String info = checkInInfos[i];
                        FormBean formBean1 = new FormBean();
                        formBean1.setType("autoFill");
                        formBean1.setName(info);
                        formBean1.setRequired(false);
                        formBean1.setEnable(false);
                        formBean1.setMoney(false);
                        // Every row except the last gets a divider: with two lines, the first
                        // shows one and the second does not.
                        if (i != checkInInfos.length - 1)
                            formBean1.setShowDivider(true);
                        else
                            formBean1.setShowDivider(false);
                        formBean1.setShowMore(false);
                        formBean1.setHint("");
                        checkInfoBeans.add(formBean1);
                    }
                    // Inserting at index + 1 places the records directly under the checkRecord
                    // entry, in their original order.
                    if (!checkInfoBeans.isEmpty())
                        formBeans.addAll(index + 1, checkInfoBeans);
                    break;
                }
            }
        }
        formListAdapter.setItems(formBeans);

    }

    @Override
    public void onClick(View v) {
        // 点击修改
        if(v.getId()==R.id.btn_modify_reserve_course_detail){
            // There is nothing to modify without a passed reservation.
            if (reserveItem == null) return;
            Intent intent = new Intent(this, ModifyReserveActivity.class);
            ModifyReserveActivity.EnterParamsBean enterParamsBean = new ModifyReserveActivity.EnterParamsBean();
            // The modify screen's start time is taken from the reservation's creation time.
            enterParamsBean.setStartTime(reserveItem.getCreateTime());
            enterParamsBean.setMemberMobile(reserveItem.getMemberMobile());
            enterParamsBean.setCourseId(reserveItem.getCourseId());
            enterParamsBean.setMemberNo(reserveItem.getMemberNo());
            enterParamsBean.setCourseSessionName(reserveItem.getCourseSessionName());
            enterParamsBean.setSignNo(reserveItem.getSignNo());
            intent.putExtra(ENTER_PARAMS_KEY, enterParamsBean);
            startActivity(intent);
        }
    }
}
