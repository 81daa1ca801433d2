/*
 * Shows a bottom-anchored dialog with a title, a close icon, a confirm button and one scroll wheel
 * of strings, and reports the index the user settles on. SinglePickerBuilder packs the items,
 * title and starting index into the fragment arguments, and initViews reads them back after the
 * view is created, fills and styles the wheel and selects the starting row. The wheel's listener
 * keeps selectedIndex current, and the confirm button hands that value to the IntCallback set
 * through setItemClickListener before dismissing. context is stored in onAttach and dialog in
 * onCreateView, and both are read later by setupPicker and onResume.
 */
package com.jalnedor.baselibrary.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.R;

import app.callback.IntCallback;
import app.util.DisplayUtils;

import java.util.ArrayList;

public class SinglePickerDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by SinglePickerBuilder.build and read back by initViews.
     */
    public static final String KEY_SINGLE_PICKER_LIST = "key_single_picker_list";
    public static final String KEY_SINGLE_PICKER_TITLE = "key_single_picker_title";
    public static final String KEY_SELECTED_SINGLE_PICKER_INDEX = "key_selected_single_picker_index";


    private Dialog dialog;
    private Context context;
    private ArrayList<String> items;
    private String title;
    private TextView titleView;
    private WheelPicker picker;
    /**
     * Row reported on confirm; it starts from the argument value and is overwritten by the wheel
     * listener each time the user settles on a row.
     */
    private int selectedIndex;
    /**
     * May stay null, in which case the confirm button only dismisses.
     */
    private IntCallback itemClickListener;
    private ImageView closeButton;
    private Button confirmButton;

    public SinglePickerDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the resource and system-service lookups in setupPicker and onResume, which both
        // run after attach.
        this.context = context;
    }

    /**
     * Binds the views and applies the arguments. Without arguments neither the wheel nor the title
     * is filled, but the click listeners are still set. With a null or empty list the wheel is
     * left unconfigured while the title is still applied.
     */
    private void initViews(View view) {
        titleView = view.findViewById(R.id.tv_single_picker_title);
        closeButton = view.findViewById(R.id.iv_close_single_dialog);
        picker = view.findViewById(R.id.single_picker);
        confirmButton = view.findViewById(R.id.btn_confirm_single_picker);
        Bundle b = getArguments();
        if (b != null) {
            items = b.getStringArrayList(KEY_SINGLE_PICKER_LIST);
            title = b.getString(KEY_SINGLE_PICKER_TITLE);
            // getInt returns 0 when the key is absent, so the first row is the default.
            selectedIndex = b.getInt(KEY_SELECTED_SINGLE_PICKER_INDEX);
            if (items != null && !items.isEmpty()) {
                setupPicker();
                picker.setData(items);
                // Posted so the selection is applied on a later pass of the message loop, after
                // the wheel has taken the new data.
                picker.post(new Runnable() {
                    @Override
                    public void run() {
                        picker.setSelectedItemPosition(selectedIndex);
                    }
                });
            }
            titleView.setText(title);
        }
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Applies text and indicator colours from resources and converts the 1dp indicator and 16dp
     * text sizes to pixels with the context from onAttach. It then hooks the selection listener
     * that keeps selectedIndex in step with the wheel.
     */
    private void setupPicker(){
        picker.setIndicator(true);//设置是否显示选中边框
        picker.setVisibleItemCount(5);//设置最多显示数据项
        picker.setCyclic(false);//设置是否可以循环滑动
        picker.setAtmospheric(true);//设置远近样式
        picker.setSameWidth(false);//设置每一项时候具有相同的宽度
        picker.setSelectedItemTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setItemTextColor(context.getResources().getColor(R.color.color_999999));
        picker.setIndicatorColor(context.getResources().getColor(R.color.color_EEEEEE));
        picker.setIndicatorSize(DisplayUtils.dpToPx(context, 1.0f));
        picker.setItemTextSize(DisplayUtils.dpToPx(context, 16.0f));

        picker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // position is the row index in items, the same index the confirm button passes on.
                selectedIndex = position;
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Done here rather than in onCreateView so the inflated view already exists for
        // findViewById.
        initViews(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Cached for onResume, which resizes the same window.
        dialog = getDialog();
        // 去除边框
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // The title feature is requested before the content is returned. The transparent
                // background lets the layout's own drawing show, and the bottom gravity pins the
                // window to the lower edge.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams params = window.getAttributes();
                if (params != null) {
                    params.gravity = Gravity.BOTTOM;
                    window.setAttributes(params);
                }
            }
        }
        // attachToRoot is false because the DialogFragment adds the returned view itself.
        return inflater.inflate(R.layout.fragment_single_picker_dialog, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizes the window from the real display metrics: full width and 60% of the height. For
        // example, a 1080x2400 screen gives a 1080x1440 window. This runs on every resume, so the
        // size is reapplied each time the dialog comes back.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dm.widthPixels;
            lp.height = (int) (dm.heightPixels * 0.6);
            dialogWindow.setAttributes(lp);
        }
    }

    @Override
    public void onClick(View view) {
        // Confirm reports selectedIndex and then closes; the close icon closes without reporting.
        int id = view.getId();
        if (id == R.id.btn_confirm_single_picker) {
            if (itemClickListener != null) {
                itemClickListener.onValue(selectedIndex);
            }
            dismiss();
        }else if (id == R.id.iv_close_single_dialog) {
            dismiss();
        }
    }

    public void setItemClickListener(IntCallback listener) {
        this.itemClickListener = listener;
    }

    /**
     * Collects the values and turns them into fragment arguments, so they survive the fragment
     * being recreated by the system.
     */
    public static class SinglePickerBuilder {

        private ArrayList<String> items;

        /**
         * Defaults to the first row when setSelectedIndex is never called.
         */
        private int selectedIndex = 0;

        private String title;

        public SinglePickerBuilder() {
        }

        public SinglePickerBuilder setSelectedIndex(int selectedIndex) {
            this.selectedIndex = selectedIndex;
            return this;
        }

        /**
         * The list is put into the Bundle by build; a null list leaves the wheel empty.
         */
        public SinglePickerBuilder setItems(ArrayList<String> items) {
            this.items = items;
            return this;
        }

        public SinglePickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        private ArrayList<String> getItems() {
            return items;
        }

        private int getSelectedIndex() {
            return selectedIndex;
        }

        private String getTitle() {
            return title;
        }

        /**
         * Each call creates a new fragment with its own Bundle, so one builder can produce several
         * dialogs.
         */
        public SinglePickerDialogFragment build() {
            SinglePickerDialogFragment fragment = new SinglePickerDialogFragment();
            Bundle args = new Bundle();
            args.putStringArrayList(KEY_SINGLE_PICKER_LIST, getItems());
            args.putString(KEY_SINGLE_PICKER_TITLE, getTitle());
            args.putInt(KEY_SELECTED_SINGLE_PICKER_INDEX, getSelectedIndex());
            fragment.setArguments(args);
            return fragment;
        }
    }

}
