/*
 * Centered confirm/cancel dialog of fixed size whose title, message and button labels come from
 * fragment arguments set by CustomDialogBuilder. onCreateView styles the window and inflates the
 * layout, onViewCreated binds the texts and click handlers, and onResume sets the 295×191 dp size.
 * A button with no label is hidden along with the divider. Each visible button dismisses the
 * dialog and then calls the matching listener method. show is overridden to add the fragment with
 * commitAllowingStateLoss.
 */
package com.jalnedor.baselibrary.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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

public class CustomDialogFragment extends DialogFragment {
    /**
     * Keys shared by CustomDialogBuilder.build and bindViews.
     */
    public static final String KEY_TITLE = "dialog_title_text";
    public static final String KEY_CONTENT = "dialog_content_text";
    public static final String KEY_CONFIRM_TEXT = "dialog_confirm_text";
    public static final String KEY_CANCEL_TEXT = "dialog_cancel_text";

    public Context context;
    public TextView titleView;
    public TextView tipsView;
    public Button cancelButton;
    public Button confirmButton;
    public View divider;
    public Dialog dialog;
    /**
     * Optional; when null, both buttons only dismiss.
     */
    public OnCustomDialogListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fills the same field through getContext, so it is set whichever attach overload runs.
        context = getContext();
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
        dialog = getDialog();
        // getDialog and getWindow are used without null checks, so this fragment must be shown as
        // a dialog; added as a plain embedded fragment, getDialog returns null and this throws.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        // Requested here because the feature must be set before the dialog's content is attached
        // after onCreateView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.layout_custom_dialog, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Fixed dp sizes converted with DisplayUtils.dpToPx, so the box is the same on every
        // screen and does not grow with long text.
        attributes.width = DisplayUtils.dpToPx(context, 295.0F);
        attributes.height = DisplayUtils.dpToPx(context, 191.0F);
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
    }

    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_custom_dialog_title);
        tipsView = rootView.findViewById(R.id.tv_custom_dialog_tips);
        cancelButton = rootView.findViewById(R.id.btn_custom_dialog_cancel);
        divider = rootView.findViewById(R.id.divider_button_in_custom_dialog);
        confirmButton = rootView.findViewById(R.id.btn_custom_dialog_confirm);
        Bundle arguments = getArguments();
        // Without arguments, the layout's own texts show and both buttons stay visible.
        if (arguments != null) {
            String title = arguments.getString(KEY_TITLE);
            String content = arguments.getString(KEY_CONTENT);
            String confirmText = arguments.getString(KEY_CONFIRM_TEXT);
            String cancelText = arguments.getString(KEY_CANCEL_TEXT);
            // An empty or missing title or content keeps the layout's default text rather than
            // blanking it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            if (!TextUtils.isEmpty(content)) {
                tipsView.setText(content);
            }
            if (!TextUtils.isEmpty(confirmText)) {
                confirmButton.setText(confirmText);
            } else {
                confirmButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            } else {
                cancelButton.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is requested before the callback runs, so the listener should not
                // expect the dialog to still be showing.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
    }

    public void setListener(OnCustomDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // The private flags are found on getClass().getSuperclass(), which is DialogFragment
            // only when the instance is exactly this class. For a subclass the lookup fails, the
            // exception is printed, and showing still goes ahead.
            Field mDismissed = getClass().getSuperclass().getDeclaredField("mDismissed");
            Field mShownByMe = getClass().getSuperclass().getDeclaredField("mShownByMe");
            mDismissed.setAccessible(true);
            mShownByMe.setAccessible(true);
            // Sets the flags to the values the superclass show sets before it adds the fragment.
            mDismissed.setBoolean(this, false);
            mShownByMe.setBoolean(this, true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets the dialog be added even after the host has saved its
        // state, where commit would throw IllegalStateException; the add can be lost if that saved
        // state is later restored.
        ft.commitAllowingStateLoss();
    }

    public interface OnCustomDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Collects the four texts into arguments. Any text left null keeps the layout's default for
     * the title and content, and hides the button for the two labels; with neither label set, only
     * an outside touch or back closes the dialog.
     */
    public static class CustomDialogBuilder {

        public String title;
        public String content;
        public String confirmText;
        public String cancelText;

        public CustomDialogBuilder() {
        }

        private String getCancelText() {
            return cancelText;
        }

        private String getConfirmText() {
            return confirmText;
        }

        private String getContent() {
            return content;
        }

        private String getTitle() {
            return title;
        }

        public CustomDialogFragment build() {
            CustomDialogFragment customDialogFragment = new CustomDialogFragment();
            Bundle arguments = new Bundle();
            arguments.putString(KEY_TITLE, getTitle());
            arguments.putString(KEY_CONTENT, getContent());
            arguments.putString(KEY_CONFIRM_TEXT, getConfirmText());
            arguments.putString(KEY_CANCEL_TEXT, getCancelText());
            customDialogFragment.setArguments(arguments);
            return customDialogFragment;
        }

        public CustomDialogBuilder withCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public CustomDialogBuilder withConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public CustomDialogBuilder withContent(String content) {
            this.content = content;
            return this;
        }

        public CustomDialogBuilder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
