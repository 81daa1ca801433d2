package com.jalnedor.common_module.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.common_module.R;

import app.contract.MemberContract;
import app.presenter.impl.StaffPresenter;
import app.util.StatusBarUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 员工搜索：searches the staff by name or mobile and returns the one tapped to the caller, with
 * result code 631 and the staff member under RETURN_PARAMS_BEAN. Same form as the member search.
 */
@Route(path = "/common_module/StaffInfoSearchActivity", name = "StaffInfoSearchActivity")
public class StaffInfoSearchActivity extends BaseActivity implements MemberContract.StaffView {

    public static final String RETURN_PARAMS_BEAN = "RETURN_PARAMS_BEAN";
    public static final int RESULT_CODE = 631;

    public JsmCommonTitleBar titleBar;
    public EditText searchInput;
    public RecyclerView resultList;
    public JsmLoadResultView loadResultView;
    public ResultAdapter adapter;
    public StaffPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_or_service_search);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);
        presenter = new StaffPresenter(this);

        titleBar = findViewById(R.id.student_or_service_search_title_bar);
        searchInput = findViewById(R.id.et_input_search);
        resultList = findViewById(R.id.rv_search_result);
        loadResultView = findViewById(R.id.load_result_in_search);
        titleBar.setTitleText("员工搜索");
        loadResultView.setState(JsmLoadResultView.STATE_HIDDEN);

        adapter = new ResultAdapter();
        resultList.setLayoutManager(new LinearLayoutManager(this));
        resultList.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> search());
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
    }

    private void search() {
        showLoading();
        // StaffPresenter.addMember searches the staff by name or mobile (no position filter).
        presenter.addMember(searchInput.getText().toString().trim(), null);
    }

    @Override
    public void showStaff(ArrayList<StaffMemberBean> staff) {
        hideLoading();
        adapter.staff = staff;
        adapter.notifyDataSetChanged();
        loadResultView.setState(staff.isEmpty() ? JsmLoadResultView.STATE_EMPTY : JsmLoadResultView.STATE_HIDDEN);
    }

    @Override
    public void showStaffError(String errorMsg) {
        hideLoading();
        ToastUtils.show(this, errorMsg);
    }

    private void select(StaffMemberBean staff) {
        Intent data = new Intent();
        data.putExtra(RETURN_PARAMS_BEAN, staff);
        setResult(RESULT_CODE, data);
        finish();
    }

    /** One row per staff member: name and mobile; a tap selects it. */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<StaffMemberBean> staff = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_student_or_service_search_item, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            StaffMemberBean member = staff.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_member_info)).setText(member.getRealName() + " " + member.getMobile());
            holder.itemView.setOnClickListener(v -> select(member));
        }

        @Override
        public int getItemCount() {
            return staff.size();
        }
    }
}
