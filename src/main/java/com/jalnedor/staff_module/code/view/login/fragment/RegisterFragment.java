/*
 * Runs the phone registration screen. It inflates its layout and binds its views in onViewCreated,
 * then keeps the clear icons, the send-code link and the register button shown or enabled
 * according to which of the phone and code fields hold text. Tapping send code with a phone number
 * that ClipboardUtils.isPhoneNumber accepts starts a main-thread countdown that blocks resending
 * until it finishes. The shared counting flag stops the phone watcher from re-enabling send code
 * while the countdown runs. The register button opens SettingPasswordActivity, and onDestroyView
 * cancels any running countdown.
 */
package com.jalnedor.staff_module.code.view.login.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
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

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.login.activity.SettingPasswordActivity;

import app.util.ClipboardUtils;
import app.util.KeyboardUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public class RegisterFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Sent as the "from_activity_name" extra when opening SettingPasswordActivity, so the value is
     * this class's simple name.
     */
    public static final String TAG = RegisterFragment.class.getSimpleName();
    /**
     * Number of ticks taken from the interval; the mapped values run from this number down to 1.
     */
    public static final int COUNT_DOWN_SECONDS = 60;
    public Context context;
    public EditText phoneInput;
    public ImageView phoneClearIcon;
    public EditText codeInput;
    public ImageView codeClearIcon;
    public TextView sendCodeView;
    public Button registerButton;
    /**
     * True from startCountdown until the tick carrying 1; read by the phone watcher so that typing
     * does not re-enable send code mid-countdown.
     */
    public boolean counting = false;
    /**
     * Kept so onDestroyView can stop the ticks before the views they update are gone.
     */
    private Subscription countdownSubscription;

    /**
     * 实例化参数
     */
    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 绑定组件
     */
    private void initViews(View rootView) {
        phoneInput = rootView.findViewById(R.id.et_register_input_phone);
        phoneClearIcon = rootView.findViewById(R.id.iv_register_input_phone_clear);
        codeInput = rootView.findViewById(R.id.et_input_code);
        codeClearIcon = rootView.findViewById(R.id.iv_register_input_code_clear);
        sendCodeView = rootView.findViewById(R.id.tv_register_send_code);
        registerButton = rootView.findViewById(R.id.bt_register);
    }

    /**
     * 设置点击、焦点与输入监听
     */
    private void setListeners() {
        phoneClearIcon.setOnClickListener(this);
        codeClearIcon.setOnClickListener(this);
        sendCodeView.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        codeInput.setOnFocusChangeListener(this);
        phoneInput.setOnFocusChangeListener(this);
        // Must follow setOnClickListener, because attaching a click listener makes a view
        // clickable again; the button starts disabled until both fields have text.
        registerButton.setClickable(false);
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty phone shows its clear icon, enables send code unless a countdown is
                // running, and enables register only if the code field is also filled. Empty phone
                // disables send code even mid-countdown; the countdown's last tick re-checks the
                // phone text.
                if (!TextUtils.isEmpty(editable.toString())) {
                    phoneClearIcon.setClickable(true);
                    phoneClearIcon.setVisibility(View.VISIBLE);
                    if (!counting) {
                        // 不处理倒计时状态
                        sendCodeView.setSelected(true);
                        sendCodeView.setClickable(true);
                    }
                    if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                        registerButton.setClickable(true);
                        registerButton.setSelected(true);
                    }
                } else {
                    phoneClearIcon.setClickable(false);
                    phoneClearIcon.setVisibility(View.INVISIBLE);
                    sendCodeView.setSelected(false);
                    sendCodeView.setClickable(false);
                    registerButton.setClickable(false);
                    registerButton.setSelected(false);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Mirrors the phone watcher: register is enabled only when both fields are
                // non-empty, and emptying the code disables it at once.
                if (!TextUtils.isEmpty(editable.toString())) {
                    codeClearIcon.setClickable(true);
                    codeClearIcon.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                        registerButton.setClickable(true);
                        registerButton.setSelected(true);
                    }
                } else {
                    codeClearIcon.setClickable(false);
                    codeClearIcon.setVisibility(View.INVISIBLE);
                    registerButton.setClickable(false);
                    registerButton.setSelected(false);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Also assigned in onAttach; both give the host context used by the register Intent.
        context = getContext();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    private void startCountdown() {
        counting = true;
        // Interval emits 0 to 59 at one-second steps, starting at once, and the map turns these
        // into 60 down to 1. The first tick shows the wait text with "60s". The tick for 1 arrives
        // about 59 seconds later and ends the countdown.
        countdownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return COUNT_DOWN_SECONDS - aLong;
                    }
                }).subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Values 60 to 2 keep the link disabled and show the remaining seconds;
                        // the value 1 is treated as the end rather than displayed.
                        if (aLong > 1) {
                            sendCodeView.setSelected(false);
                            String secondText = getResources().getText(R.string.string_wait_second).toString();
                            sendCodeView.setText(secondText + aLong + "s");
                            sendCodeView.setClickable(false);
                        } else {
                            counting = false;
                            // Re-enables sending only if a phone is still entered, since the
                            // watcher skipped enabling while counting was true.
                            if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                                sendCodeView.setSelected(true);
                                sendCodeView.setClickable(true);
                            }
                            // Replaces the seconds text whether or not the link is re-enabled.
                            sendCodeView.setText(getResources().getText(R.string.string_recapture));
                        }
                    }
                });
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (hasFocus) {
            if (id == R.id.et_register_input_phone) {
                codeClearIcon.setVisibility(View.INVISIBLE);
                codeClearIcon.setClickable(false);
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    phoneClearIcon.setClickable(true);
                    phoneClearIcon.setVisibility(View.VISIBLE);
                } else {
                    phoneClearIcon.setClickable(false);
                    phoneClearIcon.setVisibility(View.INVISIBLE);
                }
            } else if (id == R.id.et_input_code) {
                phoneClearIcon.setVisibility(View.INVISIBLE);
                phoneClearIcon.setClickable(false);
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    codeClearIcon.setClickable(true);
                    codeClearIcon.setVisibility(View.VISIBLE);
                } else {
                    codeClearIcon.setVisibility(View.INVISIBLE);
                    codeClearIcon.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hides the keyboard when the fragment is hidden by a fragment transaction; onPause
            // covers leaving the screen.
            KeyboardUtils.hideKeyboard(phoneInput);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(phoneInput);
    }

    @Override
    public void onDestroyView() {
        // Null when no countdown was ever started.
        if (countdownSubscription != null) {
            countdownSubscription.unsubscribe();
        }
        // Reset so a recreated view does not keep send code disabled by a stale flag.
        counting = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.iv_register_input_phone_clear) {
            // Setting empty text also fires the phone watcher, which disables send code and
            // register.
            phoneInput.setText("");
            phoneClearIcon.setVisibility(View.INVISIBLE);
            phoneClearIcon.setClickable(false);

        } else if (id == R.id.iv_register_input_code_clear) {
            codeInput.setText("");
            codeClearIcon.setVisibility(View.INVISIBLE);
            codeClearIcon.setClickable(false);
        } else if (id == R.id.tv_register_send_code) {
            // With an empty or rejected number the tap does nothing; the countdown only starts
            // when both checks pass.
            if (!TextUtils.isEmpty(phoneInput.getText().toString())
                    && ClipboardUtils.isPhoneNumber(phoneInput.getText().toString())) {
                startCountdown();

            }
        } else if (id == R.id.bt_register) {
            // Uses the context stored in onAttach; no field values are passed, only the caller
            // tag.
            Intent intent = new Intent(context, SettingPasswordActivity.class);
            intent.putExtra("from_activity_name", TAG);
            startActivity(intent);
        }
    }
}
