/*
 * Shows the "mine" tab: the signed-in user's avatar, nickname, position, real-name state and
 * account, plus rows that open the profile, transaction, verification, password and about pages,
 * and a logout button. onUpdated reads the user data from UserSession.userInfo. It runs once right
 * after the views are found, and again whenever UserSession calls it as a registered listener. The
 * fragment registers in onCreate and unregisters in onDestroy. The context saved in onAttach
 * serves every navigation and the avatar loading.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.login.activity.LoginActivity;

import app.activity.ActivityManager;
import app.callback.UpdateListener;
import app.util.ImageLoader;
import app.util.LoginUtils;
import app.util.PreferenceUtils;
import app.course.api.UserApiClient;
import app.activity.DataCallback;
import app.config2.UserSession;

/**
 * 我的tab
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, UpdateListener {
    public ImageView avatarView;
    public TextView nameView;
    public TextView stationView;
    public TextView realNameStateView;
    public TextView accountView;
    public TextView orderCountView;
    public TextView orderPriceCountView;
    public TextView memberCountView;
    public TextView signSessionCountView;
    public RelativeLayout transactionRecordLayout;
    public RelativeLayout realNameAuthLayout;
    public RelativeLayout modifyPasswordLayout;
    public RelativeLayout aboutLayout;
    public TextView logoutButton;

    /**
     * onAttach sets this context, and every navigation, the logout redirect and the avatar loading
     * use it. All of those paths therefore expect the fragment to have been attached first.
     */
    public Context context;
    public UserInfoBean userInfo;

    /**
     * The arguments are an empty Bundle, and nothing reads values from them.
     */
    public static MineFragment newInstance() {
        MineFragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers here, before any view exists. removeListener in onDestroy ends
        // the registration together with the fragment.
        UserSession.addListener(this);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserSession.removeListener(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void initViews(View view) {
        avatarView = view.findViewById(R.id.iv_user_avatars);
        nameView = view.findViewById(R.id.tv_user_name);
        stationView = view.findViewById(R.id.tv_user_station);
        realNameStateView = view.findViewById(R.id.tv_user_real_name_auth_state);
        accountView = view.findViewById(R.id.tv_user_account_num);
        orderCountView = view.findViewById(R.id.tv_user_order_count);
        orderPriceCountView = view.findViewById(R.id.tv_user_order_price_count);
        memberCountView = view.findViewById(R.id.tv_user_member_count);
        signSessionCountView = view.findViewById(R.id.tv_user_sign_session_count);
        transactionRecordLayout = view.findViewById(R.id.rl_mine_transaction_record_content);
        realNameAuthLayout = view.findViewById(R.id.rl_mine_real_name_auth);
        modifyPasswordLayout = view.findViewById(R.id.rl_mine_modify_password);
        aboutLayout = view.findViewById(R.id.rl_mine_about);
        logoutButton = view.findViewById(R.id.btn_logout);
        setClickListeners();
        // Fills the freshly found views with the current session data right away, rather than
        // waiting for the next change callback.
        onUpdated();
    }

    private void setClickListeners() {
        avatarView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        stationView.setOnClickListener(this);
        accountView.setOnClickListener(this);

        transactionRecordLayout.setOnClickListener(this);
        realNameAuthLayout.setOnClickListener(this);
        modifyPasswordLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All four header views lead to the same user info page.
        if (v.getId() == R.id.iv_user_avatars || v.getId() == R.id.tv_user_name ||
                v.getId() == R.id.tv_user_station || v.getId() == R.id.tv_user_account_num) {
            UserInfoActivity.start(context);
        } else if (v.getId() == R.id.rl_mine_transaction_record_content) {
            // Transaction records and password change start directly with an Intent, while the
            // other pages use their own static start helpers.
            startActivity(new Intent(context, TransactionRecordActivity.class));
        } else if (v.getId() == R.id.rl_mine_real_name_auth) {
            UserRealNameAuthActivity.start(context);
        } else if (v.getId() == R.id.rl_mine_modify_password) {
            startActivity(new Intent(context, ModifyPasswordActivity.class));
        } else if (v.getId() == R.id.rl_mine_about) {
            AboutActivity.start(context);
        } else if (v.getId() == R.id.btn_logout) {
            logout();
        }
    }

    /**
     * The server request, when enabled, is sent while the token is still stored, so the server
     * ends that session; local state is cleared and the login page opened once it answers, or
     * fails. Without a network that happens at once.
     */
    private void logout() {
        if (LoginUtils.isEnabled()) {
            UserApiClient client = new UserApiClient();
            client.getCurrentUserProfile(new DataCallback<BaseJsonBean>() {
                @Override
                public void onSuccess(BaseJsonBean data) {
                    logoutLocally();
                }

                @Override
                public void onFailure(String error) {
                    logoutLocally();
                }
            });
        } else {
            logoutLocally();
        }
    }

    /**
     * Every logout path ends here: after a successful request, after a failed one, or when no
     * request is sent. LoginActivity is started before finishAll is called, so the launch is
     * already requested when ActivityManager closes its activities.
     */
    private void logoutLocally() {
        PreferenceUtils.getInstance().remove("USER_TOKEN");
        PreferenceUtils.getInstance().remove("IS_AGREE");
        UserSession.logout();

        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
        ActivityManager.getInstance().finishAll();
    }

    private void bindUserInfo(UserInfoBean info) {
        // A null info leaves every view with its previous content.
        if (info != null) {
            String headUrl = info.getHeadUrl();
            ImageLoader.getInstance().loadImageWithPlaceholder(context, headUrl, R.mipmap.ic_default_avater, avatarView);
            nameView.setText(info.getNickName());
            stationView.setText(info.getPositionName());
            // isRealCert chooses between the fixed labels for verified ("已实名") and not verified
            // ("未实名").
            if (info.isRealCert()) {
                realNameStateView.setText("已实名");
            } else {
                realNameStateView.setText("未实名");
            }
            String account = getString(R.string.string_user_account_text);
            String mobile = info.getMobile();
            // The resource string is a format pattern, and the mobile number is its single
            // argument. With a pattern of "Account: %s", the view shows "Account: " followed by
            // the number. A null mobile is rendered by %s as the text "null".
            accountView.setText(String.format(account, mobile));
        }
    }

    @Override
    public void onUpdated() {
        // Stores the current session user in userInfo, then binds it to the views.
        userInfo = UserSession.userInfo;
        bindUserInfo(userInfo);
    }
}
