/*
 * Shows a centered dialog with a title, a message and up to two buttons, whose texts arrive as
 * fragment arguments set by the nested Builder. Touching outside does not close it, and the back
 * key is reported to the ActionListener instead of dismissing. The window is shaped in
 * onCreateView, the views are filled in onViewCreated, and onResume fixes the window size, so the
 * code relies on the fragment lifecycle running in that order. show commits its own transaction,
 * allowing state loss.
 */
package com.jalnedor.baselibrary.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalnedor.baselibrary.R;

import app.util.DisplayUtils;

import java.lang.reflect.Field;

/**
 * 公共提示弹框。
 * 弹窗外区域触摸无效，无法dismiss对话框。
 */
public class OutsideNotCancelDialog extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Argument keys shared by Builder.build and initViews.
     */
    public static final String TITLE_TEXT_ARG = "dialog_title_text";
    public static final String CONTENT_TEXT_ARG = "dialog_content_text";
    public static final String CONFIRM_TEXT_ARG = "dialog_confirm_text";
    public static final String CANCEL_TEXT_ARG = "dialog_cancel_text";


    public TextView titleView;
    public TextView contentView;
    public Button cancelButton;
    public View dividerView;
    public Button confirmButton;

    // 对话框本身
    public Dialog dialog;

    /**
     * Host context stored on attach; onResume needs it for dp-to-pixel conversion.
     */
    public Context context;

    /**
     * Receives button and back-key events; when null, those events do nothing.
     */
    public ActionListener listener;

    /**
     * The button and back handlers never call dismiss themselves, so an implementation must close
     * the dialog if it should go away.
     */
    public interface ActionListener {
        void onConfirm();

        void onCancel();

        void onBackPressed();
    }


    public OutsideNotCancelDialog() {
    }

    /**
     * Runs from onViewCreated, after onCreateView has returned the inflated layout.
     */
    private void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_custom_dialog_title);
        contentView = rootView.findViewById(R.id.tv_custom_dialog_tips);
        cancelButton = rootView.findViewById(R.id.btn_custom_dialog_cancel);
        dividerView = rootView.findViewById(R.id.divider_button_in_custom_dialog);
        confirmButton = rootView.findViewById(R.id.btn_custom_dialog_confirm);

        Bundle bundle = getArguments();
        // Without arguments, the layout's own texts stay and both buttons remain visible.
        if (bundle != null) {
            String title = bundle.getString(TITLE_TEXT_ARG);
            String content = bundle.getString(CONTENT_TEXT_ARG);
            String confirmText = bundle.getString(CONFIRM_TEXT_ARG);
            String cancelText = bundle.getString(CANCEL_TEXT_ARG);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            }
            // An empty or null button text hides that button and the divider. For example, with
            // only cancel text set, just the cancel button shows, with no divider.
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            } else {
                confirmButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
            }
        }

        // The handlers read listener at click time, so setListener can be called after the dialog
        // is shown.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Also stores the context, read back through getContext, for hosts that go through this older
     * callback.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog is already non-null here, because DialogFragment builds the dialog before
        // asking for the view; it is kept for onResume.
        dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // The title feature is dropped here, before DialogFragment puts this view into the dialog,
        // since window features must be requested before content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 点击弹窗外区域时，不关闭弹窗
        dialog.setCanceledOnTouchOutside(false);
        // Routes key events to onKey so back presses reach the listener.
        dialog.setOnKeyListener(this);
        // 将布局设置给 dialog
        View contentView = inflater.inflate(R.layout.layout_custom_dialog, container, false);
        return contentView;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is always consumed, so back never closes the dialog; other keys return false and
        // keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (listener != null && event.getAction() == KeyEvent.ACTION_UP) {
                listener.onBackPressed();
            }
            // Both the key-down and key-up events for back reach this point; only key-up reaches
            // the listener, so onBackPressed runs once for one press.
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the dialog stored in onCreateView. On every resume it sets the window to a fixed
        // 295 by 191 dp, converted with the context from onAttach.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils.dpToPx(context, 295);
        lp.height = DisplayUtils.dpToPx(context, 191);
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the texts and hooks up the buttons once the view from onCreateView exists.
        initViews(view);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The flags are set on the direct superclass, so this works only while that class declares
        // mDismissed and mShownByMe; otherwise the exception is printed and the transaction below
        // still runs.
        try {
            // 通过反射设置 DialogFragment 的显示状态，以便使用 commitAllowingStateLoss 提交
            Class cla = getClass().getSuperclass();
            Field mDismissed = cla.getDeclaredField("mDismissed");
            Field mShownByMe = cla.getDeclaredField("mShownByMe");
            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            mDismissed.setBoolean(this, false);
            mShownByMe.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the host has saved its state,
        // where commit would throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Collects the four texts, and an unset text stays null, which initViews treats as empty: a
     * null title or content keeps the layout text, and a null button text hides the button.
     */
    public static class Builder {
        public String titleText;
        public String contentText;
        public String confirmText;
        public String cancelText;

        public Builder() {
        }

        private String getCancelText() {
            return cancelText;
        }

        private String getConfirmText() {
            return confirmText;
        }

        private String getContentText() {
            return contentText;
        }

        private String getTitleText() {
            return titleText;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * The texts are passed as arguments rather than fields, so they are restored with the
         * fragment when it is recreated.
         */
        public OutsideNotCancelDialog build() {
            OutsideNotCancelDialog outsideNotCancelDialog = new OutsideNotCancelDialog();
            Bundle bundle = new Bundle();
            bundle.putString(TITLE_TEXT_ARG, getTitleText());
            bundle.putString(CONTENT_TEXT_ARG, getContentText());
            bundle.putString(CONFIRM_TEXT_ARG, getConfirmText());
            bundle.putString(CANCEL_TEXT_ARG, getCancelText());
            outsideNotCancelDialog.setArguments(bundle);
            return outsideNotCancelDialog;
        }
    }
}
