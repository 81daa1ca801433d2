/*
 * Filter panel for members: the user picks a member, a contact and a member level, and confirm or
 * reset broadcasts the choices as a StaffMessageEvent on the default EventBus. The member and the
 * contact are chosen in a shared search screen opened for a result; onActivityResult shows the
 * returned label and keeps the id in memberId or agentId. Levels are fetched from MemberPresenter
 * each time the level input is tapped and shown in a single-choice picker. The chosen position is
 * kept in levelIndex and applies to the fetched levelList. postFilterEvent reads all three pieces
 * of state, so it sends whatever was last picked or cleared.
 */
package com.jalnedor.membercenter_module.code.view.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.MemberTypeEnum;
import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberLevelBean;
import com.jalnedor.membercenter_module.code.bean.request.MemberScreenRequestBean;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.ToastUtils;
import app.membercenter.contract.MemberContract;
import staff.event.StaffMessageEvent;
import app.activity.DataCallback;
import app.membercenter.presenter.MemberPresenter;
import app.router2.RouterNavigator;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 学员筛选弹窗
 */
public class MemberScreenFragment extends BaseFragment implements View.OnClickListener, MemberContract.LevelListView {

    /**
     * Each search screen gets its own request code so onActivityResult can tell which one replied.
     */
    public static final int REQUEST_SERVICE_INFO = 0x0110;     // 搜索联系人
    public static final int REQUEST_MEMBER_INFO = 0x0111;      // 搜索学员
    public Context context;
    public BaseActivity activity;

    public JsmInputPopupView memberInfoInput;
    public JsmInputPopupView serviceInfoInput;

    public JsmInputPopupView memberTypeInput;

    public Button resetButton;
    public Button confirmButton;

    public MemberPresenter typePresenter;
    /**
     * levelIndex is a position in this list, and -1 means no level is chosen. The list is replaced
     * on every fetch, and the index is only meaningful against the list it was picked from.
     */
    public ArrayList<MemberLevelBean> levelList;
    public int levelIndex = -1;

    public String memberId;
    public String agentId;

    public static MemberScreenFragment newInstance() {
        MemberScreenFragment fragment = new MemberScreenFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // 绑定控件id
    private void bindViews(View view) {
        // Runs from onViewCreated, after the layout is inflated; bindClickListeners needs all five
        // views to be found.
        memberInfoInput = view.findViewById(R.id.input_screen_member_info);

        serviceInfoInput = view.findViewById(R.id.input_screen_service_info);

        memberTypeInput = view.findViewById(R.id.input_screen_member_type);

        resetButton = view.findViewById(R.id.btn_reset_in_member_screen);
        confirmButton = view.findViewById(R.id.btn_confirm_in_member_screen);
        bindClickListeners();
    }

    private void bindClickListeners() {
        memberInfoInput.setOnClickListener(this);
        serviceInfoInput.setOnClickListener(this);
        memberTypeInput.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    // 确认筛选
    private void postFilterEvent() {
        // Empty ids are left unset on the request bean. After a reset sets both to "", the bean
        // carries no member or agent id.
        MemberScreenRequestBean screenBean = new MemberScreenRequestBean();
        if (!TextUtils.isEmpty(memberId)) {
            screenBean.setId(memberId);
        }
        if (!TextUtils.isEmpty(agentId)) {
            screenBean.setAgentId(agentId);
        }

        // A level is added only when one was picked and the list it indexes is still held.
        if (levelIndex != -1 && levelList != null) {
            MemberLevelBean levelBean = levelList.get(levelIndex);
            if (levelBean != null) {
                screenBean.setLevel(levelBean.getLevelId());
            }
        }
        // Every confirm or reset posts a new event with code 50000; receivers get the request bean
        // through its object.
        StaffMessageEvent msgEvent = new StaffMessageEvent(50000);
        msgEvent.setObj(screenBean);
        EventBus.getDefault().post(msgEvent);
    }

    // =============================================================================================
    //
    // 生命周期相关方法
    //
    // =============================================================================================
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The host activity must be a BaseActivity, or this cast throws; it is the origin for the
        // search navigation.
        this.activity = (BaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // One presenter handles every level fetch for the fragment's lifetime.
        typePresenter = new MemberPresenter();

        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_member_screen, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.input_screen_service_info) {
            Bundle bundle = new Bundle();
            // Only the contact search is given a searcher type; the member search sends just a
            // title.
            bundle.putInt("ENTER_PARAMS_SEARCHER_TYPE", MemberTypeEnum.Service.getType());
            bundle.putString("ENTER_PARAMS_TITLE", "联系人搜索");
            // Started from the host activity with REQUEST_SERVICE_INFO so the reply can be matched
            // to the contact input.
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_SERVICE_INFO);
        } else if (id == R.id.input_screen_member_info) {
            Bundle bundle = new Bundle();
            bundle.putString("ENTER_PARAMS_TITLE", "学员搜索");
            RouterNavigator.getInstance().navigateForResult(activity, "/common_module/StudentOrServiceSearchActivity", bundle, REQUEST_MEMBER_INFO);
        } else if (id == R.id.btn_reset_in_member_screen) {
            // Reset clears the inputs, the picked level and both ids, then posts right away, so
            // receivers get an unfiltered request without a confirm tap.
            memberInfoInput.clearValue();
            serviceInfoInput.clearValue();

            memberTypeInput.clearValue();
            levelIndex = -1;

            agentId = "";
            memberId = "";
            postFilterEvent();
        } else if (id == R.id.btn_confirm_in_member_screen) {
            postFilterEvent();
        } else if (id == R.id.input_screen_member_type) {
            // Levels are fetched again on every tap instead of being cached. Both outcomes come
            // back through this fragment's LevelListView methods.
            typePresenter.loadLevelList(new DataCallback<BaseJsonBean<ArrayList<MemberLevelBean>>>() {
                @Override
                public void onSuccess(BaseJsonBean<ArrayList<MemberLevelBean>> bean) {
                    // Only code 10000 opens the picker; any other code is handled like a network
                    // failure, using the server's message.
                    if (bean.getCode() == 10000) {
                        showLevelPicker(bean.getData());
                    } else {
                        onLevelsLoadFailed(bean.getMsg());
                    }
                }

                @Override
                public void onFailure(String message) {
                    onLevelsLoadFailed(message);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 630 with the matching request is handled; any other result leaves the
        // current pick as it was. The label is shown as value(name); for example, value "A" and
        // name "B" give "A(B)".
        if (requestCode == REQUEST_MEMBER_INFO && resultCode == 630) {
            MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            memberInfoInput.setInputValue(memberInfoBean.getValue() + "(" + memberInfoBean.getName() + ")");
            // 拿到id发送
            memberId = memberInfoBean.getId();
        } else if (requestCode == REQUEST_SERVICE_INFO && resultCode == 630) {
            MemberInfoBean memberInfoBean = data.getParcelableExtra("RETURN_PARAMS_BEAN");
            serviceInfoInput.setInputValue(memberInfoBean.getValue() + "(" + memberInfoBean.getName() + ")");
            // 拿到id发送
            agentId = memberInfoBean.getId();
        }
    }

    @Override
    public void showLevelPicker(ArrayList<MemberLevelBean> levelList) {
        // A null list opens no picker and keeps the earlier levelList.
        if (levelList != null) {
            this.levelList = levelList;

            ArrayList<String> items = new ArrayList<>();
            for (MemberLevelBean levelBean : this.levelList) {
                items.add(levelBean.getLevelName());
            }

            SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
            // When the picker reopens, it preselects the last chosen position, if there is one.
            if (levelIndex != -1) {
                builder.setSelectedIndex(levelIndex);
            }
            SinglePickerDialogFragment singlePickerDialogFragment = builder.setItems(items)
                    .setTitle("学员类型")
                    .build();
            singlePickerDialogFragment.setItemClickListener(new IntCallback() {
                @Override
                public void onValue(int index) {
                    // items was built in the same order as levelList, so this index also selects
                    // the level in postFilterEvent.
                    levelIndex = index;
                    memberTypeInput.setInputValue(items.get(index));
                }
            });
            singlePickerDialogFragment.show(getChildFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());

        }
    }

    @Override
    public void onLevelsLoadFailed(String msg) {
        // A failure shows the message to the user and also logs it as an error.
        ToastUtils.show(context, msg);
        Logger.getInstance().logError("getAllLevelFail:" + msg);
    }

}
