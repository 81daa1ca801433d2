/*
 * Collects a new password twice, validates it locally and submits it through AuthPresenter, then
 * reacts to the presenter's result callbacks. onCreate runs in a fixed order: it builds the
 * presenter, reads the code and phone extras, looks up the views, and only then attaches
 * listeners, because the listener setup dereferences the view fields. Text watchers and the focus
 * listener share the update helpers, which toggle each field's clear and read icons and the finish
 * button, selected by the two field index constants. A finish click validates, sends code, phone
 * and password to the presenter and shows loading; each result callback other than
 * onAuthStatusLoading hides it again.
 */
package com.jalnedor.staff_module.code.view.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.staff_module.R;

import app.activity.ActivityManager;
import app.util.ClipboardUtils;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.contract2.RealAuthContract;
import app.presenter.AuthPresenter;

/**
 * Screen for entering and confirming a new password. It reads the code and phone from the
 * launching Intent, checks both fields locally, then hands the confirmed password to the presenter
 * through the RealAuthPresenter5 callbacks.
 */
public class SettingPasswordActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener, RealAuthContract.RealAuthPresenter5 {
    public ImageView backButton;
    public TextView titleView;
    public EditText passwordInput;
    public ImageView passwordReadButton;
    public ImageView passwordClearButton;
    public EditText confirmPasswordInput;
    public ImageView confirmPasswordReadButton;
    public ImageView confirmPasswordClearButton;
    public TextView tipsView;
    public Button finishButton;
    public AuthPresenter presenter;
    /**
     * Extra keys read from the launching Intent; the code and phone extras are passed unchanged to
     * presenter.saveAuthInfo.
     */
    public static final String FROM_ACTIVITY_NAME = "from_activity_name";
    public static final String ENTER_PARAMS_CODE = "enter_params_code";
    public static final String ENTER_PARAMS_PHONE = "enter_params_phone";
    public String fromActivityName;
    /**
     * Each stays null when the Intent is missing or lacks that extra, and is then sent as null by
     * the finish click.
     */
    public String code;
    public String phone;
    /**
     * Selectors for updateClearButton and updateReadButton; any other value makes those helpers do
     * nothing.
     */
    public static final int PASSWORD_FIELD_INDEX = 1;
    public static final int CONFIRM_PASSWORD_FIELD_INDEX = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setStatusBarDarkFont(this);
        // The presenter gets this activity as its callback target, so its results arrive in
        // onAuthStatusChanged, onAuthStatusError and onAuthStatusWarning.
        presenter = new AuthPresenter(this);
        initIntentParams();
        bindViews();
        initContent();
    }

    private void initIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            fromActivityName = intent.getStringExtra(FROM_ACTIVITY_NAME);
            code = intent.getStringExtra(ENTER_PARAMS_CODE);
            phone = intent.getStringExtra(ENTER_PARAMS_PHONE);
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_setting_password_title);
        passwordInput = findViewById(R.id.et_input_password);
        confirmPasswordInput = findViewById(R.id.et_input_confirm_password);
        passwordReadButton = findViewById(R.id.iv_input_password_can_read);
        confirmPasswordReadButton = findViewById(R.id.iv_input_confirm_password_can_read);
        passwordClearButton = findViewById(R.id.iv_input_password_clear);
        confirmPasswordClearButton = findViewById(R.id.iv_input_confirm_password_clear);
        tipsView = findViewById(R.id.tv_setting_password_tips);
        finishButton = findViewById(R.id.btn_setting_password_finish);
    }

    /**
     * Sets the title, then attaches watchers, focus listeners and click listeners; bindViews must
     * have run first, or these calls hit null fields.
     */
    private void initContent() {
        titleView.setText(R.string.string_input_new_password_text);
        addTextWatchers();
        setFocusListeners();
        setClickListeners();
    }

    private void addTextWatchers() {
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the last message from validateInputs, so a stale error does not
                // stay next to changed text.
                tipsView.setText("");
                if (!TextUtils.isEmpty(s.toString())) {
                    updateClearButton(PASSWORD_FIELD_INDEX, true);
                    updateReadButton(PASSWORD_FIELD_INDEX, true);
                    // Finish is enabled only when both fields have text; if the confirmation is
                    // empty, the button keeps the disabled state set when that field was emptied.
                    // Example: typing 'a' here while the confirmation holds 'b' enables it;
                    // emptying either field disables it.
                    if (!TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                        updateFinishButton(true);
                    }
                } else {
                    updateClearButton(PASSWORD_FIELD_INDEX, false);
                    updateReadButton(PASSWORD_FIELD_INDEX, false);
                    updateFinishButton(false);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rules as the password watcher, with the roles of the two fields swapped.
                tipsView.setText("");
                if (!TextUtils.isEmpty(s.toString())) {
                    updateClearButton(CONFIRM_PASSWORD_FIELD_INDEX, true);
                    updateReadButton(CONFIRM_PASSWORD_FIELD_INDEX, true);
                    if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                        updateFinishButton(true);
                    }
                } else {
                    updateClearButton(CONFIRM_PASSWORD_FIELD_INDEX, false);
                    updateReadButton(CONFIRM_PASSWORD_FIELD_INDEX, false);
                    updateFinishButton(false);
                }
            }
        });
    }

    private void setFocusListeners() {
        passwordInput.setOnFocusChangeListener(this);
        confirmPasswordInput.setOnFocusChangeListener(this);
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        passwordClearButton.setOnClickListener(this);
        confirmPasswordClearButton.setOnClickListener(this);
        passwordReadButton.setOnClickListener(this);
        confirmPasswordReadButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    /**
     * Selected drives the button's enabled look and clickable decides whether it responds; the two
     * always change together.
     */
    private void updateFinishButton(boolean enabled) {
        finishButton.setClickable(enabled);
        finishButton.setSelected(enabled);
    }

    /**
     * INVISIBLE keeps the icon's space in the layout when it is hidden, so the row does not shift.
     */
    private void updateClearButton(int field, boolean enabled) {
        if (field == PASSWORD_FIELD_INDEX) {
            passwordClearButton.setClickable(enabled);
            if (enabled) {
                passwordClearButton.setVisibility(View.VISIBLE);
            } else {
                passwordClearButton.setVisibility(View.INVISIBLE);
            }
        } else if (field == CONFIRM_PASSWORD_FIELD_INDEX) {
            confirmPasswordClearButton.setClickable(enabled);
            if (enabled) {
                confirmPasswordClearButton.setVisibility(View.VISIBLE);
            } else {
                confirmPasswordClearButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void updateReadButton(int field, boolean enabled) {
        if (field == PASSWORD_FIELD_INDEX) {
            passwordReadButton.setClickable(enabled);
            if (enabled) {
                passwordReadButton.setVisibility(View.VISIBLE);
            } else {
                passwordReadButton.setVisibility(View.INVISIBLE);
            }
        } else if (field == CONFIRM_PASSWORD_FIELD_INDEX) {
            confirmPasswordReadButton.setClickable(enabled);
            if (enabled) {
                confirmPasswordReadButton.setVisibility(View.VISIBLE);
            } else {
                confirmPasswordReadButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus all four icons are hidden first, then only the focused field's pair is
        // shown again, and only if that field has text. Losing focus does nothing here; the field
        // that gains focus does the hiding.
        if (hasFocus) {
            updateClearButton(CONFIRM_PASSWORD_FIELD_INDEX, false);
            updateReadButton(CONFIRM_PASSWORD_FIELD_INDEX, false);
            updateReadButton(PASSWORD_FIELD_INDEX, false);
            updateClearButton(PASSWORD_FIELD_INDEX, false);
            int id = v.getId();
            if (id == R.id.et_input_password) {
                if (!TextUtils.isEmpty(passwordInput.getText().toString())) {
                    updateReadButton(PASSWORD_FIELD_INDEX, true);
                    updateClearButton(PASSWORD_FIELD_INDEX, true);
                }
            } else if (id == R.id.et_input_confirm_password) {
                if (!TextUtils.isEmpty(confirmPasswordInput.getText().toString())) {
                    updateClearButton(CONFIRM_PASSWORD_FIELD_INDEX, true);
                    updateReadButton(CONFIRM_PASSWORD_FIELD_INDEX, true);
                }
            }
        }
    }

    @Override
    public void onAuthStatusChanged(boolean isSuccess) {
        // Every outcome first hides the loading shown by the finish click.
        hideLoading();
        if (isSuccess) {
            Intent intent = new Intent();
            // On success all activities tracked by ActivityManager are finished and LoginActivity
            // is started; on a false result only a generic failure toast appears and the entered
            // text stays for another try.
            ActivityManager.getInstance().finishAll();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
        } else {
            ToastUtils.show(this, getString(R.string.string_operation_fail_text));
        }
    }

    /**
     * Nothing to do here, because the finish click already shows loading.
     */
    @Override
    public void onAuthStatusLoading() {

    }

    @Override
    public void onAuthStatusError(String error) {
        hideLoading();
        ToastUtils.show(this, error);
    }

    @Override
    public void onAuthStatusWarning(String warning) {
        hideLoading();
        ToastUtils.show(this, warning);
        // Warnings are also logged with a changePasswordFail prefix, while errors are only shown.
        Logger.getInstance().logError("changePasswordFail:" + warning);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Back closes the top activity through ActivityManager rather than calling finish
            // directly.
            ActivityManager.getInstance().finishTop();
        } else if (id == R.id.iv_input_password_clear) {
            // Setting empty text fires the field's watcher, which hides its icons and disables
            // finish.
            passwordInput.setText("");
        } else if (id == R.id.iv_input_confirm_password_clear) {
            confirmPasswordInput.setText("");
        } else if (id == R.id.iv_input_password_can_read) {
            togglePasswordVisibility(passwordInput, PASSWORD_FIELD_INDEX);
        } else if (id == R.id.iv_input_confirm_password_can_read) {
            togglePasswordVisibility(confirmPasswordInput, CONFIRM_PASSWORD_FIELD_INDEX);
        } else if (id == R.id.btn_setting_password_finish) {
            if (validateInputs()) {
                // After validation the two fields are equal, so the confirmation value is what
                // gets submitted.
                String password = confirmPasswordInput.getText().toString();
                presenter.saveAuthInfo(code, phone, password);
                // Loading appears after the request is handed to the presenter; the result
                // callbacks hide it.
                showLoading();
            }
        }
    }

    /**
     * Alternates the field between the bare TYPE_TEXT_VARIATION_PASSWORD type and TYPE_CLASS_TEXT
     * combined with it; the read icon is selected exactly when the bare type is set. The check
     * compares the whole input type, so any other starting type takes the else branch and becomes
     * the bare type.
     */
    private void togglePasswordVisibility(EditText editText, int field) {
        if (editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (field == PASSWORD_FIELD_INDEX) {
                passwordReadButton.setSelected(false);
            } else if (field == CONFIRM_PASSWORD_FIELD_INDEX) {
                confirmPasswordReadButton.setSelected(false);
            }
        } else {
            editText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            if (field == PASSWORD_FIELD_INDEX) {
                passwordReadButton.setSelected(true);
            } else if (field == CONFIRM_PASSWORD_FIELD_INDEX) {
                confirmPasswordReadButton.setSelected(true);
            }
        }
        // Puts the cursor after the last character once the input type has changed.
        editText.setSelection(editText.getText().toString().length());
    }

    /**
     * Checks run in order and stop at the first failure, whose message goes into tipsView: length
     * below 8, length above 16, then ClipboardUtils.containsDigitAndLetter, then equality with the
     * confirmation. Example: a 7-character entry reports the 8-minimum even when the confirmation
     * differs; a 10-character entry that passes the helper but differs from the confirmation
     * reports the mismatch. Lengths count UTF-16 chars, and 8 and 16 are both accepted.
     */
    private boolean validateInputs() {
        String password = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        if (password.length() < 8) {
            tipsView.setText(R.string.string_password_length_more_than_8);
            return false;
        }
        if (password.length() > 16) {
            tipsView.setText(R.string.string_password_length_less_16);
            return false;
        }
        if (!ClipboardUtils.containsDigitAndLetter(password)) {
            tipsView.setText(R.string.string_password_must_contain_num_and_character);
            return false;
        }
        if (!password.equals(confirmPassword)) {
            tipsView.setText(R.string.string_two_password_inputs_are_inconsistent);
            return false;
        }
        return true;
    }
}
