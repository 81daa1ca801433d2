/*
 * Screen for creating a contract with no course attached. The user picks a contract template from
 * a list loaded by ContractRepository, picks members through
 * BatchSelectMemberWithoutCourseActivity, and submits both as an AddContractRequestBean. A
 * template pick stores the loaded list in contractTasks and its position in selectedTaskIndex, and
 * both submitContract and the PDF preview read these back. selectedMembers is filled in
 * onActivityResult. A request is sent only once a template and at least one member are chosen, and
 * a confirmed success posts a TradingMessageEvent and closes the screen.
 */
package com.jalnedor.talbevio.code.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.AddContractRequestBean;
import com.jalnedor.talbevio.code.bean.ContractTaskBean;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;

import trading.event.TradingMessageEvent;
import talbevio.model.ContractRepository;
import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.callback.IntCallback;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.router.WebNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CreateContractWithoutCourseActivity extends BaseActivity implements View.OnClickListener {
    public JsmCommonTitleBar titleBar;
    public TextView tvContractSubject;
    public TextView tvContractBranchName;
    public LinearLayout llLookPdfContainer;
    public TextView tvPdfName;
    public TextView tvMemberInfo;
    public TextView tvCancel;
    public TextView tvConfirm;
    public ContractRepository contractRepository;
    /**
     * Replaced, not merged, each time a member selection returns; its ids become memberNos on
     * submit.
     */
    public List<MemberInfoBean> selectedMembers = new ArrayList<>();
    public List<ContractTaskBean> contractTasks = new ArrayList<>();
    /**
     * -1 means no template has been picked yet; submitContract and the preview click both check
     * for it before indexing contractTasks.
     */
    public int selectedTaskIndex = -1;
    /**
     * Passed when launching member selection so onActivityResult can recognise which result
     * belongs to that launch.
     */
    public static final int REQUEST_CODE_SELECT_MEMBER = 0x123;

    /**
     * Launches this screen from any Context; no extras are passed, so it always opens with an
     * empty selection.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateContractWithoutCourseActivity.class);
        // An Application context has no task of its own, so the new-task flag is added for that
        // case only.
        if (context instanceof Application) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contract_without_course);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkText(this);
        // Views must be bound first, because the title and listener setup that follow dereference
        // the fields assigned here.
        initViews();
        initTitleBar();
        initListeners();
    }

    private void initTitleBar() {
        titleBar.setTitleText("创建合同（无课程）");
    }

    private void initViews() {
        titleBar = (JsmCommonTitleBar) findViewById(R.id.title_bar);
        tvContractSubject = findViewById(R.id.tv_contract_subject);
        tvContractBranchName = findViewById(R.id.tv_contract_branch_name);
        tvMemberInfo = findViewById(R.id.tv_member_info);
        llLookPdfContainer = findViewById(R.id.ll_look_pdf_container);
        tvPdfName = findViewById(R.id.tv_pdf_name);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
    }

    private void closeActivity() {
        finish();
    }

    private void initListeners() {
        tvContractSubject.setOnClickListener(this);
        tvMemberInfo.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        llLookPdfContainer.setOnClickListener(this);
    }

    /**
     * Fetches templates each time the subject row is clicked and shows them in a single-choice
     * picker; a pick updates the subject, branch name and PDF row.
     */
    private void loadContractTemplates() {
        // Every callback path below calls hideLoading, so the indicator never stays up after a
        // reply.
        showLoading();
        // The repository is created lazily and then shared with submitContract, whichever runs
        // first.
        if (contractRepository == null) {
            contractRepository = new ContractRepository();
        }
        // Each open of the picker reloads the list; contractTasks is replaced only on a pick, so
        // selectedTaskIndex always indexes the list it was picked from.
        contractRepository.loadContractTasks("", new DataCallback<BaseJsonBean<List<ContractTaskBean>>>() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<ContractTaskBean>> bean) {
                hideLoading();
                // Only code 10000 counts as success; any other code shows the message returned
                // with it.
                if (bean.getCode() == 10000) {
                    List<ContractTaskBean> data = bean.getData();
                    // An empty or null result shows no picker and keeps the previous selection.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    // The picker index maps into data, which replaces contractTasks on a pick.
                    ArrayList<String> contractNames = new ArrayList<>();
                    for (ContractTaskBean contractTask : data) {
                        contractNames.add(contractTask.taskName);
                    }
                    SinglePickerDialogFragment dialogFragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                            .setItems(contractNames)
                            .setTitle("合同模板").build();
                    dialogFragment.setItemClickListener(new IntCallback() {
                        @Override
                        public void onValue(int index) {
                            contractTasks.clear();
                            contractTasks.addAll(data);
                            selectedTaskIndex = index;
                            ContractTaskBean contractTaskBean = contractTasks.get(index);
                            tvContractSubject.setText(contractTaskBean.taskName);
                            tvContractBranchName.setText(contractTaskBean.companyName);
                            // The PDF row stays hidden until a template is chosen, and its label
                            // reuses the template's taskName.
                            llLookPdfContainer.setVisibility(View.VISIBLE);
                            tvPdfName.setText(contractTaskBean.taskName);

                        }
                    });
                    dialogFragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
                } else {
                    ToastUtils.showToast(getApplicationContext(), bean.getMsg());
                }
            }
        });
    }

    /**
     * Validates the selections, then sends one addContract request built from the chosen
     * template's courseId and taskId plus the ids of all selected members.
     */
    private void submitContract() {
        // Checked before members, so with nothing chosen the user is asked for the template first.
        if (selectedTaskIndex == -1) {
            ToastUtils.showToast(this, "请选择合同主题");
            return;
        }
        if (selectedMembers.isEmpty()) {
            ToastUtils.showToast(this, "请选择学员");
            return;
        }

        showLoading();
        if (contractRepository == null) {
            contractRepository = new ContractRepository();
        }
        AddContractRequestBean addContractRequestBean = new AddContractRequestBean();
        // Safe to index because selectedTaskIndex was set together with the list it came from in
        // the picker callback.
        ContractTaskBean contractTaskBean = contractTasks.get(selectedTaskIndex);
        addContractRequestBean.courseId = contractTaskBean.courseId;
        addContractRequestBean.taskId = contractTaskBean.taskId;
        addContractRequestBean.state = "2";
        List<String> members = new ArrayList<>();
        // For example, members with ids 7 and 9 produce memberNos ["7", "9"], in the order the
        // selection screen returned them.
        for (MemberInfoBean selectedMember : this.selectedMembers) {
            members.add(selectedMember.getId());
        }
        addContractRequestBean.memberNos = members;
        contractRepository.addContract(addContractRequestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(BaseJsonBean bean) {
                hideLoading();
                if (bean.getCode() == 10000) {
                    // A success code alone is not enough; the returned payload must also be true
                    // before the screen treats the contract as created.
                    Boolean data = (Boolean) bean.getData();
                    if (data) {
                        ToastUtils.showToast(getApplicationContext(), "操作成功");
                        // Subscribers listening for code 60001 are told first, and then the
                        // activity on top of ActivityManager's stack is finished.
                        EventBus.getDefault().post(new TradingMessageEvent(60001));
                        ActivityManager.getInstance().finishCurrentActivity();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "操作失败");
                    }
                } else {
                    ToastUtils.showToast(getApplicationContext(), bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled selections or other request codes leave the current members and text
        // unchanged.
        if (requestCode == REQUEST_CODE_SELECT_MEMBER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The label is cleared before appending, so a new selection replaces the old names
                // instead of adding to them.
                tvMemberInfo.setText("");
                selectedMembers = data.getParcelableArrayListExtra("data");
                if (selectedMembers != null && !selectedMembers.isEmpty()) {
                    // Names are joined with commas and no trailing one: members A, B, C give
                    // "A,B,C", and a single member A gives "A".
                    for (int i = 0; i < selectedMembers.size(); i++) {
                        tvMemberInfo.append(selectedMembers.get(i).getName());
                        if (i != selectedMembers.size() - 1) {
                            tvMemberInfo.append(",");
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_contract_subject) {
            loadContractTemplates();
        } else if (i == R.id.tv_member_info) {
            // The result comes back to onActivityResult under REQUEST_CODE_SELECT_MEMBER.
            BatchSelectMemberWithoutCourseActivity.start(this, REQUEST_CODE_SELECT_MEMBER);
        } else if (i == R.id.tv_cancel) {
            closeActivity();
        } else if (i == R.id.tv_confirm) {
            submitContract();
        } else if (i == R.id.ll_look_pdf_container) {
            // The container is only shown after a pick, but the index is still checked before any
            // lookup.
            if (selectedTaskIndex == -1) {
                ToastUtils.showToast(this, "请选择合同模板");
                return;
            }
            ContractTaskBean contractTaskBean = contractTasks.get(selectedTaskIndex);
            // Opens the selected template's contractH5Url in a web page through WebNavigator, with
            // a preview title.
            WebNavigator.openUrl(context, contractTaskBean.contractH5Url, "合同预览");
        }
    }
}
