/*
 * Creates a contract for one member on one course, using a template the server offers for that
 * course. The member and course arrive as a NeedCreateContractBean extra. Tapping the subject
 * field fetches the templates and shows them in a single-choice picker, and a pick stores the list
 * and the chosen index. That index drives both the preview, which opens the template's H5 page,
 * and the submit, which sends the template id with the member number. A successful submit posts an
 * EventBus event and closes the screen.
 */
package com.jalnedor.talbevio.code.view;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnedor.talbevio.R;
import com.jalnedor.talbevio.code.bean.AddContractRequestBean;
import com.jalnedor.talbevio.code.bean.ContractTaskBean;
import com.jalnedor.talbevio.code.bean.NeedCreateContractBean;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;

import trading.event.TradingMessageEvent;
import talbevio.model.ContractRepository;
import app.callback.IntCallback;
import app.activity.ActivityManager;
import app.activity.DataCallback;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.router.WebNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建合同页
 */
public class CreateContractActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which launch stores the serialized NeedCreateContractBean.
     */
    public static final String KEY_PARAMS_BEAN = "key_params_bean";

    public JsmCommonTitleBar titleBar;
    public TextView memberInfoView;
    public TextView courseInfoView;
    public TextView contractSubjectView;
    public TextView branchNameView;
    public LinearLayout pdfContainer;
    public TextView pdfNameView;
    public TextView cancelView;
    public TextView confirmView;

    public ContractRepository contractApi;
    /**
     * Must be supplied through launch; fillInfo dereferences it during onCreate, and template
     * loading and submit read it later.
     */
    public NeedCreateContractBean contractParams;
    /**
     * Templates from the last pick, in the order the picker showed them.
     */
    public List<ContractTaskBean> taskList = new ArrayList<>();
    /**
     * Index into taskList of the chosen template, or -1 until a pick; preview and submit both stop
     * at -1.
     */
    public int selectedIndex = -1;

    /**
     * Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the flag
     * is added when called with the Application.
     */
    public static void launch(Context context, NeedCreateContractBean bean) {
        Intent intent = new Intent(context, CreateContractActivity.class);
        if (context instanceof Application) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_PARAMS_BEAN, bean);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_contract);
        StatusBarUtils.setTransparentStatusBar(this);
        StatusBarUtils.setLightStatusBar(this);

        // Must precede fillInfo, which reads contractParams.
        parseIntent();
        bindViews();
        initTitle();
        fillInfo();
        setListeners();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_contract_subject) {
            // Every tap on the subject field fetches the templates again.
            loadTaskTemplates();
        } else if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_confirm) {
            submitContract();
        } else if (id == R.id.ll_look_pdf_container) {
            // Keeps -1 from being used as an index before any template is picked.
            if (selectedIndex == -1) {
                ToastUtils.showToast(this, "请选择合同模板");
                return;
            }
            ContractTaskBean taskBean = taskList.get(selectedIndex);
            // Opens the picked template's H5 URL with a fixed preview title.
            WebNavigator.openUrl(context, taskBean.contractH5Url, "合同预览");
        }
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            contractParams = (NeedCreateContractBean) intent.getSerializableExtra(KEY_PARAMS_BEAN);
        }
    }

    private void initTitle() {
        titleBar.setTitleText("新建合同");
    }

    private void bindViews() {
        titleBar = findViewById(R.id.title_bar);
        memberInfoView = findViewById(R.id.tv_member_info);
        courseInfoView = findViewById(R.id.tv_course_info);
        contractSubjectView = findViewById(R.id.tv_contract_subject);
        branchNameView = findViewById(R.id.tv_contract_branch_name);
        pdfContainer = findViewById(R.id.ll_look_pdf_container);
        pdfNameView = findViewById(R.id.tv_pdf_name);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
    }

    private void fillInfo() {
        memberInfoView.setText(contractParams.memberName);
        courseInfoView.setText(contractParams.courseName);
    }

    private void setListeners() {
        contractSubjectView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        pdfContainer.setOnClickListener(this);
    }

    /**
     * Shows a loading indicator that both callbacks hide; a code other than 10000 hides it without
     * any message.
     */
    private void loadTaskTemplates() {
        showLoading();
        if (contractApi == null) {
            contractApi = new ContractRepository();
        }
        contractApi.loadContractTasks(contractParams.courseId, new DataCallback<BaseJsonBean<List<ContractTaskBean>>>() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<ContractTaskBean>> data) {
                hideLoading();
                if (data.getCode() == 10000) {
                    List<ContractTaskBean> result = data.getData();
                    if (result != null && !result.isEmpty()) {
                        ArrayList<String> labels = new ArrayList<>();
                        // Labels follow result order, so the index the picker returns addresses
                        // the same entry in result.
                        for (ContractTaskBean taskBean : result) {
                            labels.add(taskBean.taskName);
                        }
                        SinglePickerDialogFragment fragment = new SinglePickerDialogFragment.SinglePickerBuilder()
                                .setItems(labels)
                                .setTitle("合同模板")
                                .build();
                        fragment.setItemClickListener(new IntCallback() {
                            @Override
                            public void onValue(int index) {
                                // taskList is replaced by result only on a pick, so selectedIndex
                                // always indexes the list it was picked from, in label order.
                                taskList.clear();
                                taskList.addAll(result);
                                selectedIndex = index;
                                ContractTaskBean bean = taskList.get(selectedIndex);
                                contractSubjectView.setText(bean.taskName);
                                branchNameView.setText(bean.companyName);
                                pdfContainer.setVisibility(View.VISIBLE);
                                pdfNameView.setText(bean.taskName);
                            }
                        });
                        // The tag lets the fragment manager find the dialog by its class name.
                        fragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "没有可供选择的合同模板");
                    }
                }
            }
        });
    }

    private void submitContract() {
        AddContractRequestBean body = new AddContractRequestBean();
        body.courseId = contractParams.courseId;
        // Submitting is refused until a template is picked; the body built so far is simply
        // dropped.
        if (selectedIndex == -1) {
            ToastUtils.showToast(this, "请选择合同模板");
            return;
        }
        ContractTaskBean bean = taskList.get(selectedIndex);
        body.taskId = bean.taskId;
        // The request takes a list of member numbers; this screen always sends exactly one.
        List<String> nos = new ArrayList<>();
        nos.add(contractParams.memberNo);
        body.memberNos = nos;
        if (contractApi == null) {
            contractApi = new ContractRepository();
        }
        showLoading();
        body.state = "1";
        // Loading is shown just before the request and hidden in both callbacks.
        contractApi.addContract(body, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.showToast(getApplicationContext(), msg);
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                hideLoading();
                if (data.getCode() == 10000) {
                    // Treats the data field as a Boolean: only true counts as success, while false
                    // shows a failure toast and keeps the screen open.
                    if ((boolean) data.getData()) {
                        ToastUtils.showToast(getApplicationContext(), "操作成功");
                        // Notifies default EventBus subscribers after a successful add, before the
                        // screen closes.
                        EventBus.getDefault().post(new TradingMessageEvent(60001));
                        ActivityManager.getInstance().finishTop();
                    } else {
                        ToastUtils.showToast(getApplicationContext(), "操作失败");
                    }
                } else {
                    // For codes other than 10000 the server's message is shown and the screen
                    // stays open.
                    ToastUtils.showToast(getApplicationContext(), data.getMsg());
                }
            }
        });
    }
}
