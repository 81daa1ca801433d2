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
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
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
 * 学员/联系人搜索：searches the members by name or mobile (only agents when the searcher type is
 * Service) and returns the one tapped to the caller, with result code 630 and the member under
 * RETURN_PARAMS_BEAN.
 */
@Route(path = "/common_module/StudentOrServiceSearchActivity", name = "StudentOrServiceSearchActivity")
public class StudentOrServiceSearchActivity extends BaseActivity implements MemberContract.MemberView {

    public static final String ENTER_PARAMS_TITLE = "ENTER_PARAMS_TITLE";
    public static final String ENTER_PARAMS_SEARCHER_TYPE = "ENTER_PARAMS_SEARCHER_TYPE";
    public static final String RETURN_PARAMS_BEAN = "RETURN_PARAMS_BEAN";
    public static final int RESULT_CODE = 630;

    public JsmCommonTitleBar titleBar;
    public EditText searchInput;
    public RecyclerView resultList;
    public JsmLoadResultView loadResultView;
    public ResultAdapter adapter;
    public StaffPresenter presenter;
    public int searcherType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_or_service_search);
        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this);
        presenter = new StaffPresenter(this);
        searcherType = getIntent().getIntExtra(ENTER_PARAMS_SEARCHER_TYPE, MemberTypeEnum.Student.getType());

        titleBar = findViewById(R.id.student_or_service_search_title_bar);
        searchInput = findViewById(R.id.et_input_search);
        resultList = findViewById(R.id.rv_search_result);
        loadResultView = findViewById(R.id.load_result_in_search);
        titleBar.setTitleText(getIntent().getStringExtra(ENTER_PARAMS_TITLE));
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
        // The server's agent filter: 1 for contacts (agents), -1 leaves it out.
        int agent = searcherType == MemberTypeEnum.Service.getType() ? 1 : -1;
        presenter.loadMembers(agent, searchInput.getText().toString().trim());
    }

    @Override
    public void showMembers(ArrayList<MemberInfoBean> members) {
        hideLoading();
        adapter.members = members;
        adapter.notifyDataSetChanged();
        loadResultView.setState(members.isEmpty() ? JsmLoadResultView.STATE_EMPTY : JsmLoadResultView.STATE_HIDDEN);
    }

    @Override
    public void showMemberError(String errorMsg) {
        hideLoading();
        ToastUtils.show(this, errorMsg);
    }

    private void select(MemberInfoBean member) {
        Intent data = new Intent();
        data.putExtra(RETURN_PARAMS_BEAN, member);
        setResult(RESULT_CODE, data);
        finish();
    }

    /** One row per member: name and mobile; a tap selects it. */
    public class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<MemberInfoBean> members = new ArrayList<>();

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
            MemberInfoBean member = members.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_member_info)).setText(member.getName() + " " + member.getValue());
            holder.itemView.setOnClickListener(v -> select(member));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }
    }
}
