/*
 * Login form that takes a phone number and password, keeps the login button and the per-field
 * clear and read icons in step with text and focus, and submits the credentials through
 * UserPresenter once the user has agreed to the terms. The agreement flag starts from the IS_AGREE
 * argument set by newInstance and can be replaced later through onChanged. Login progress is shown
 * on the host BaseActivity, and the presenter answers through the AccountPresenter2 callbacks. A
 * non-empty token in onAccountError stores the session and opens StaffMainActivity, while
 * onAccountRemoved shows an error dialog, one at a time. The phone from the last login with a
 * token is saved in preferences and prefilled next time.
 */
package com.jalnedor.staff_module.code.view.login.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.baselibrary.view.widget.OutsideNotCancelDialog;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.StaffMainActivity;
import com.jalnedor.staff_module.code.view.login.activity.RetrievePasswordActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.activity.ActivityManager;
import app.callback.ObjectListener;
import app.util.KeyboardUtils;
import app.util.PreferenceUtils;
import app.util.ToastUtils;
import app.contract2.AccountContract;
import app.presenter.UserPresenter;

public class LoginFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, AccountContract.AccountPresenter2, ObjectListener {
    /**
     * Both are set in onAttach; baseActivity is a cast of the host, so the fragment must sit in a
     * BaseActivity or the cast throws ClassCastException.
     */
    public Context context;
    public UserPresenter presenter;
    public EditText phoneInput, passwordInput;
    public BaseActivity baseActivity;
    public ImageView phoneClearButton, passwordReadButton, passwordClearButton;
    public TextView forgetPasswordView;
    public Button loginButton;
    /**
     * Holds the last error dialog so showDialog can tell whether one is still on screen.
     */
    public OutsideNotCancelDialog dialog;

    //保存用户是否同意协议
    public boolean agreedToTerms;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews runs before bindListeners, so the prefilled phone does not pass through the
        // phone watcher, and login stays non-clickable until the user edits a field.
        initViews(view);
        bindListeners();
    }

    private void initViews(View view) {
        phoneInput = view.findViewById(R.id.et_input_phone);
        phoneClearButton = view.findViewById(R.id.iv_input_phone_clear);
        passwordInput = view.findViewById(R.id.et_input_password);
        passwordReadButton = view.findViewById(R.id.iv_input_password_can_read);
        passwordClearButton = view.findViewById(R.id.iv_input_password_clear);
        forgetPasswordView = view.findViewById(R.id.tv_forget_password);
        loginButton = view.findViewById(R.id.bt_login);

        // USER_PHONE is written by onAccountError after a login that returned a token; the empty
        // default leaves the field blank. The cursor is moved to the end of the prefilled number.
        String phone = PreferenceUtils.getInstance().getString("USER_PHONE", "");
        if (!TextUtils.isEmpty(phone)) {
            phoneInput.setText(phone);
            phoneInput.setSelection(phone.length());
        }
    }

    /**
     * The flag is stored under IS_AGREE and read back in onCreate; onAccountError uses the same
     * key in preferences.
     */
    public static LoginFragment newInstance(boolean agreeToTerms) {
        LoginFragment fragment = new LoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_AGREE", agreeToTerms);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindListeners() {
        phoneClearButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        passwordReadButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        phoneInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        // Login starts non-clickable, and only the text watchers enable it.
        loginButton.setClickable(false);
        // 手机号输入监听器
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phoneStr = s.toString();
                // The clear icon and login depend on exactly 11 characters, so a 10- or
                // 12-character phone hides the clear icon and disables login even when a password
                // is present.
                if (!TextUtils.isEmpty(phoneStr) && phoneStr.length() == 11) {
                    phoneClearButton.setVisibility(View.VISIBLE);
                    phoneClearButton.setClickable(true);
                    if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                        loginButton.setClickable(true);
                        loginButton.setSelected(true);
                    }
                } else {
                    phoneClearButton.setVisibility(View.INVISIBLE);
                    phoneClearButton.setClickable(false);
                    loginButton.setSelected(false);
                    loginButton.setClickable(false);
                }
            }
        });

        // 密码输入监听器
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String passwordStr = s.toString();
                if (!TextUtils.isEmpty(passwordStr)) {
                    passwordReadButton.setVisibility(View.VISIBLE);
                    passwordReadButton.setClickable(true);
                    passwordClearButton.setVisibility(View.VISIBLE);
                    passwordClearButton.setClickable(true);
                    // This watcher checks only that the phone is non-empty, not its length: with a
                    // 10-digit phone, typing a password enables login, and the next phone edit
                    // decides again.
                    if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                        loginButton.setSelected(true);
                        loginButton.setClickable(true);
                    }
                } else {
                    passwordClearButton.setVisibility(View.INVISIBLE);
                    passwordClearButton.setClickable(false);
                    passwordReadButton.setVisibility(View.INVISIBLE);
                    passwordReadButton.setClickable(false);
                    loginButton.setSelected(false);
                    loginButton.setClickable(false);
                }
            }
        });
    }

    /**
     * Either attach overload fills context and baseActivity.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        baseActivity = (BaseActivity) getActivity();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        context = getContext();
        baseActivity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments the flag keeps its default false, so login shows only the
            // agreement toast until onChanged delivers true.
            agreedToTerms = getArguments().getBoolean("IS_AGREE");
        }
        // The presenter gets this fragment as its callback target for the account callbacks below.
        presenter = new UserPresenter(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_input_phone_clear) {
            // Clearing acts only on non-empty text; setText fires the watcher, which also disables
            // login.
            if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                phoneInput.setText("");
                phoneClearButton.setClickable(false);
                phoneClearButton.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.iv_input_password_clear) {
            if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                passwordInput.setText("");
                passwordClearButton.setClickable(false);
                passwordClearButton.setVisibility(View.INVISIBLE);
            }
        } else if (id == R.id.iv_input_password_can_read) {
            // 128 is the value of InputType.TYPE_TEXT_VARIATION_PASSWORD, the type set in the else
            // branch. Clicks therefore alternate between that bare type and TYPE_CLASS_TEXT
            // combined with it, and the icon is selected only for the bare type. After the switch
            // the cursor goes to the end.
            if (passwordInput.getInputType() == 128) {
                passwordReadButton.setSelected(false);
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                passwordReadButton.setSelected(true);
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            String password = passwordInput.getText().toString();
            passwordInput.setSelection(password.length());
        } else if (id == R.id.tv_forget_password) { //密码找回
            Intent intent = new Intent(context, RetrievePasswordActivity.class);
            startActivity(intent);
        } else if (id == R.id.bt_login) {
            // Without agreement nothing is sent. With it, loading is shown on the host before the
            // presenter gets the phone and password, and the callbacks below hide it.
            if (agreedToTerms) {
                // 尝试登录
                baseActivity.showLoading();
                presenter.onAccountUpdated(phoneInput.getText().toString(), passwordInput.getText().toString());
            } else {
                // 提示用户同意条款
                ToastUtils.show(context, "请先阅读并同意协议");
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Only gaining focus is handled: the focused field hides the other field's icons and shows
        // its own only when it has text. The phone clear icon here needs only non-empty text, not
        // the 11 characters the watcher requires.
        if (hasFocus) {
            if (id == R.id.et_input_phone) {
                passwordClearButton.setVisibility(View.INVISIBLE);
                passwordClearButton.setClickable(false);
                passwordReadButton.setClickable(false);
                passwordReadButton.setVisibility(View.INVISIBLE);
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    phoneClearButton.setClickable(true);
                    phoneClearButton.setVisibility(View.VISIBLE);
                } else {
                    phoneClearButton.setClickable(false);
                    phoneClearButton.setVisibility(View.INVISIBLE);
                }
            } else if (id == R.id.et_input_password) {
                phoneClearButton.setVisibility(View.INVISIBLE);
                phoneClearButton.setClickable(false);
                if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                    passwordClearButton.setClickable(true);
                    passwordClearButton.setVisibility(View.VISIBLE);
                    passwordReadButton.setClickable(true);
                    passwordReadButton.setVisibility(View.VISIBLE);
                } else {
                    passwordClearButton.setVisibility(View.INVISIBLE);
                    passwordClearButton.setClickable(false);
                    passwordReadButton.setClickable(false);
                    passwordReadButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onAccountSaved(String phone) {
        // Hides the host's loading and shows the given string as a toast.
        baseActivity.hideLoading();
        ToastUtils.show(context, phone);
    }

    @Override
    public void onAccountError(String token) {
        baseActivity.hideLoading();
        // A non-empty token counts as success: the agreement flag, token and phone are saved,
        // StaffMainActivity opens and the top activity is finished. Then the stored
        // jpushRegisterId (empty if none) goes to presenter.onAccountWarning, and the phone
        // becomes the CrashReport user id. A null or empty token only shows a failure toast.
        if (!TextUtils.isEmpty(token)) {
            PreferenceUtils.getInstance().put("IS_AGREE", Boolean.TRUE);
            PreferenceUtils.getInstance().put("USER_TOKEN", token);
            // The phone is read before finishTop, while the view is still in place.
            String phone = phoneInput.getText().toString();
            PreferenceUtils.getInstance().put("USER_PHONE", phone);
            startActivity(new Intent(context, StaffMainActivity.class));
            ActivityManager.getInstance().finishTop();
            String registerId = PreferenceUtils.getInstance().getString("jpushRegisterId", "");
            presenter.onAccountWarning(registerId);
            CrashReport.setUserId(phone);               //上报用户信息
        } else {
            ToastUtils.show(context, "登录失败");
        }
    }

    @Override
    public void onAccountRemoved(String error) {
        baseActivity.hideLoading();
        // Hides loading and shows the error text in the dialog.
        showDialog(error);
    }

    /**
     * The dialog is built again whenever it is not showing, so a new error gets its own message; an
     * error that comes while it is showing is not shown.
     */
    private void showDialog(String error) {
        if (dialog == null || dialog.getDialog() == null || !dialog.getDialog().isShowing()) {
            dialog = new OutsideNotCancelDialog
                    .Builder()
                    .setConfirmText(getResources().getString(R.string.string_confirm_text))
                    .setTitleText("提示")
                    .setContentText(error)
                    .build();
            // Confirm and back both dismiss with state loss allowed, so a dismissal after the host
            // has saved its state does not throw; cancel does nothing.
            dialog.setListener(new OutsideNotCancelDialog.ActionListener() {
                @Override
                public void onConfirm() {
                    dialog.dismissAllowingStateLoss();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onBackPressed() {
                    dialog.dismissAllowingStateLoss();
                }
            });
        }
        // A freshly built dialog has no Dialog yet, so isShow is false and it is shown; if the
        // earlier dialog is still showing, show is skipped.
        Dialog stateDialog = dialog.getDialog();
        boolean isShow = stateDialog != null ? stateDialog.isShowing() : false;
        if (!isShow) {
            dialog.show(getFragmentManager(), OutsideNotCancelDialog.class.getSimpleName());
        }
    }

    @Override
    public void onChanged(Object o) {
        // Only Boolean values update the flag; any other object is ignored.
        if (o instanceof Boolean) {
            agreedToTerms = (Boolean) o;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When the fragment is hidden or paused, the keyboard is hidden through phoneInput,
        // whichever field had focus.
        super.onHiddenChanged(hidden);
        if (hidden) {
            KeyboardUtils.hideKeyboard(phoneInput);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(phoneInput);
    }
}
