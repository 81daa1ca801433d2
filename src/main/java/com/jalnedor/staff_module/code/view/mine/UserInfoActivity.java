/*
 * Shows the logged-in staff member's profile from UserSession and keeps it current: onCreate
 * registers the activity as a session listener, onDestroy removes it, and each onUpdated redraws
 * from the session user. Tapping the avatar opens the gallery for one picture. The picture is
 * uploaded through UploadHelper, the first returned URL goes to AuthPresenter, and onStsReady
 * refreshes the session user on success, which comes back through onUpdated. A loading indicator
 * spans from the upload start to an upload error or the presenter's answer.
 */
package com.jalnedor.staff_module.code.view.mine;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;

import java.util.List;

import app.callback.ObjectCallback;
import app.callback.UpdateListener;
import app.config2.UserSession;
import app.contract2.RealAuthContract;
import app.presenter.AuthPresenter;
import app.router.UploadHelper;
import app.util.ImageLoader;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * 个人信息：avatar, nickname, position and account of the logged-in staff member. The avatar is
 * picked from the album, uploaded and saved as the profile's headUrl; the nickname row opens
 * EditUserNameActivity, the account row ModifyAccountActivity.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UpdateListener,
        RealAuthContract.RealAuthPresenter3 {

    /**
     * Distinct request codes: the name one goes to startActivityForResult and is checked in
     * onActivityResult, and the avatar one is handed to GalleryFinal.
     */
    public static final int REQUEST_CODE_EDIT_NAME = 0x331;
    public static final int REQUEST_CODE_AVATAR = 0x332;

    /**
     * Receives the uploaded avatar URL and answers through the RealAuthPresenter3 callbacks below.
     */
    public AuthPresenter presenter;

    public JsmCommonTitleBar titleBar;
    public ImageView avatarView;
    public RelativeLayout nickNameLayout;
    public TextView nickNameView;
    public TextView positionView;
    public RelativeLayout accountLayout;
    public TextView accountView;

    public static void start(Context context) {
        Intent i = new Intent(context, UserInfoActivity.class);
        if (context instanceof Application) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // 设置状态栏
        StatusBarUtils.applyStatusBarStyle(this);
        StatusBarUtils.applyStatusBarColor(this);
        presenter = new AuthPresenter(this);
        bindViews();
        titleBar.setTitleText(getString(R.string.string_user_info_text));
        // Edits made on the opened screens refresh the session user, which calls onUpdated.
        UserSession.addListener(this);
        // Draws the current session user right away instead of waiting for a change.
        onUpdated();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with addListener in onCreate, so the session stops calling this finished screen.
        UserSession.removeListener(this);
    }

    private void bindViews() {
        titleBar = findViewById(R.id.user_info_title_bar);
        avatarView = findViewById(R.id.iv_user_info_avatar);
        nickNameLayout = findViewById(R.id.rl_user_info_nick_name);
        nickNameView = findViewById(R.id.tv_user_info_nick_name);
        positionView = findViewById(R.id.tv_user_info_position);
        accountLayout = findViewById(R.id.rl_user_info_account);
        accountView = findViewById(R.id.tv_user_info_account);

        avatarView.setOnClickListener(this);
        nickNameLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
    }

    private void bindUserInfo(UserInfoBean info) {
        // A null user leaves the values on screen as they are.
        if (info != null) {
            // The default avatar is shown as the placeholder while the image loads.
            ImageLoader.getInstance().loadImageWithPlaceholder(this, info.getHeadUrl(), R.mipmap.ic_default_avater, avatarView);
            nickNameView.setText(info.getNickName());
            positionView.setText(info.getPositionName());
            accountView.setText(info.getMobile());
        }
    }

    @Override
    public void onUpdated() {
        bindUserInfo(UserSession.userInfo);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_user_info_avatar) {
            // Multi-select is capped at one, with the camera allowed; the result comes to
            // avatarCallback.
            GalleryFinal.openGalleryMuti(REQUEST_CODE_AVATAR, new FunctionConfig.Builder().setMutiSelectMaxSize(1)
                    .setEnableCamera(true)
                    .build(), avatarCallback);
        } else if (v.getId() == R.id.rl_user_info_nick_name) {
            startActivityForResult(new Intent(this, EditUserNameActivity.class), REQUEST_CODE_EDIT_NAME);
        } else if (v.getId() == R.id.rl_user_info_account) {
            // Opened without a request code, so onActivityResult receives nothing from it.
            ModifyAccountActivity.launch(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The edited name is shown at once; the session refresh started by EditUserNameActivity
        // brings the rest when it arrives.
        if (requestCode == REQUEST_CODE_EDIT_NAME && resultCode == EditUserNameActivity.RESULT_CODE_MODIFY && data != null) {
            nickNameView.setText(data.getStringExtra(EditUserNameActivity.EXTRA_RETURN_DATA));
        }
    }

    /** The picked avatar is uploaded, then its URL is saved as the profile's headUrl. */
    public GalleryFinal.OnHanlderResultCallback avatarCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> photos) {
            // Stays on until the upload fails or the presenter answers in onStsError or
            // onStsReady.
            showLoading();
            UploadHelper.uploadImageItems(photos, new ObjectCallback() {
                @Override
                public void invoke(final Object result) {
                    // The views are only touched inside runOnUiThread, whatever thread delivers
                    // the upload result.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The result is either an Exception or the list of uploaded URLs; only
                            // the first URL is used, matching the single-picture limit.
                            if (result instanceof Exception) {
                                hideLoading();
                                ToastUtils.show(UserInfoActivity.this, ((Exception) result).getMessage());
                            } else {
                                presenter.showAuthDialog(((List<String>) result).get(0), null);
                            }
                        }
                    });
                }
            });
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // A failed pick only shows a toast, because no loading indicator has been shown yet.
            ToastUtils.show(UserInfoActivity.this, errorMsg);
        }
    };

    @Override
    public void onStsTokenReceived(StsTokenBean token) {

    }

    @Override
    public void onStsWarning(String error) {

    }

    @Override
    public void onStsError(String error) {
        hideLoading();
        ToastUtils.show(this, error);
    }

    @Override
    public void onStsReady(boolean success) {
        hideLoading();
        // On success, the session user is refreshed, and onUpdated redraws the avatar from the
        // saved headUrl.
        if (success) {
            // 更新用户信息
            UserSession.refreshUserInfo();
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }
}
