/*
 * Asks for a free-text reason in a centered full-screen dialog and passes the typed text to an
 * ObjectCallback on confirm. onCreate inflates the layout, binds the input and both buttons and
 * sets both button listeners, so setCallback can be called any time before confirm is tapped. Back
 * presses and outside taps are disabled, leaving cancel and confirm as the buttons that close it.
 */
package staff.ui.reason;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.staff_module.R;

import app.callback.ObjectCallback;

/**
 * 输入原因的输入框
 */
public class InputReasonDialog extends Dialog implements View.OnClickListener {

    public TextView cancelButton;
    public TextView confirmButton;
    public EditText etInput;
    public Context context;
    public ObjectCallback callback;

    public InputReasonDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
        this.context = context;
    }

    private void bindViews(View view) {
        etInput = view.findViewById(R.id.et_input);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);
    }

    private void setListeners() {
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    public void setCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            dismiss();
            if (callback != null) {
                // The text is passed untrimmed and may be empty. The dialog does no validation and
                // has already been dismissed when the callback runs.
                String input = etInput.getText().toString();
                callback.invoke(input);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_input_reason_dialog, null);
        // Views must be bound before setListeners, which dereferences the two buttons.
        bindViews(view);
        setListeners();
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置背景透明
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // 这些代码的主要目的是确保Dialog占据整个屏幕宽度并且没有任何内边距。
            window.getDecorView().setPadding(0, 0, 0, 0);
            // With zero decor padding and match-parent size, the layout fills the whole screen
            // over a transparent window background.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
