/*
 * Bottom-anchored dialog that lets the user pick a province and then a city within it, using two
 * wheel pickers. AreaPickerBuilder packs the province list, title and starting indices into the
 * fragment arguments, and onCreate unpacks them. onCreateView styles the window and inflates the
 * layout, onViewCreated fills and wires the wheels, and onResume sizes the window. provinceIndex
 * and cityIndex are shared by the wheel listeners and the confirm button, which hands both to the
 * listener before dismissing.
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

import app.util.DisplayUtils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class AreaPickerDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Argument keys written by AreaPickerBuilder.build and read back in onCreate.
     */
    public static final String KEY_BEAN_LIST = "key_area_picker_bean";
    public static final String KEY_TITLE = "key_area_picker_title";
    public static final String KEY_PROVINCE_INDEX = "key_area_picker_province_index";
    public static final String KEY_CITY_INDEX = "key_area_picker_city_index";

    /**
     * Set in onAttach; onResume and stylePicker read it, and both come later in the fragment
     * lifecycle.
     */
    public Context context;
    /**
     * Each province carries its own cities through getChildren; onCreate replaces this with the
     * list from the arguments.
     */
    public ArrayList<ProvinceBean> provinces = new ArrayList<>();
    public String title;
    //选中的省份index
    public int provinceIndex = 0;
    //选中的城市index
    public int cityIndex = 0;
    /**
     * Taken from getDialog in onCreateView and reused in onResume without a null check.
     */
    public Dialog dialog;
    public OnAreaItemSelectListener listener;
    public TextView titleView;
    public ImageView closeButton;
    public WheelPicker provincePicker;
    public WheelPicker cityPicker;
    public Button confirmButton;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing only dismisses; the listener is not told.
        if (id == R.id.iv_close_dialog_area) {
            dismiss();
        } else if (id == R.id.btn_dialog_confirm_area) {
            if (listener != null) {
                // Both values are positions, into provinces and into that province's children
                // list, not ids.
                listener.onAreaItemSelect(provinceIndex, cityIndex);
            }
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            provinces = getArguments().getParcelableArrayList(KEY_BEAN_LIST);
            title = getArguments().getString(KEY_TITLE);
            provinceIndex = getArguments().getInt(KEY_PROVINCE_INDEX);
            // getInt yields 0 for a missing key, so absent indices start at the first province and
            // first city.
            cityIndex = getArguments().getInt(KEY_CITY_INDEX);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            if (window != null) {
                // requestFeature only takes effect before the dialog's content is set, which
                // DialogFragment does after onCreateView returns, so it is done here rather than
                // in onResume.
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    // Only the position is set here; width and height are applied in onResume.
                    attributes.gravity = Gravity.BOTTOM;
                    window.setAttributes(attributes);
                }
            }
        }

        View rootView = inflater.inflate(R.layout.fragment_area_picker_dialog, container, false);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // getRealMetrics counts the system bar areas, so these are the full physical display size.
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = dm.widthPixels;
            // For example, a 1080×2400 display gives a 1080×1440 window, full width and 60% of the
            // height.
            attributes.height = (int) (dm.heightPixels * 0.6);
            window.setAttributes(attributes);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_area_picker_title);
        closeButton = rootView.findViewById(R.id.iv_close_dialog_area);
        provincePicker = rootView.findViewById(R.id.select_province_picker);
        cityPicker = rootView.findViewById(R.id.select_city_picker);
        confirmButton = rootView.findViewById(R.id.btn_dialog_confirm_area);
        stylePicker(provincePicker);
        stylePicker(cityPicker);
        titleView.setText(title);
        List<String> provinceData = new ArrayList<>();
        for (ProvinceBean province : provinces) {
            provinceData.add(province.getName());
        }
        provincePicker.setData(provinceData);

        // The preselected province's cities fill the second wheel, so provinces must be non-empty
        // and provinceIndex within range or this throws.
        List<CityBean> cityBeans = provinces.get(provinceIndex).getChildren();
        List<String> cityData = new ArrayList<>();
        for (CityBean cityBean : cityBeans) {
            cityData.add(cityBean.getName());
        }
        cityPicker.setData(cityData);

        // Selection and listeners are set only after both wheels have their data.
        setupPickers();
        bindClickListeners();
    }

    private void bindClickListeners() {
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void setupPickers() {
        // Posted to the view's queue, so the preset index is applied after this setup returns
        // rather than during it.
        provincePicker.post(new Runnable() {
            @Override
            public void run() {
                provincePicker.setSelectedItemPosition(provinceIndex);
            }
        });
        cityPicker.post(new Runnable() {
            @Override
            public void run() {
                cityPicker.setSelectedItemPosition(cityIndex);
            }
        });
        provincePicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                provinceIndex = position;
                // The old city index may not exist in the new province; for example, index 7 after
                // switching to a province with 3 cities, so it goes back to the first city.
                cityIndex = 0;
                List<CityBean> cityBeans = provinces.get(provinceIndex).getChildren();
                List<String> cityData = new ArrayList<>();
                for (CityBean cityBean : cityBeans) {
                    cityData.add(cityBean.getName());
                }
                cityPicker.setData(cityData);
                // Re-selects position 0 after 200 ms so the city wheel shows the entry that
                // cityIndex now names.
                cityPicker.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cityPicker.setSelectedItemPosition(cityIndex);
                    }
                }, 200);
            }
        });
        cityPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Only city scrolls change cityIndex; a province change resets it in the listener
                // above.
                cityIndex = position;
            }
        });
    }

    /**
     * Applied to both wheels: five visible rows, no wrap-around, a 1 dp indicator line and 16 dp
     * text, both converted to pixels, plus colors from resources.
     */
    private void stylePicker(WheelPicker picker) {
        picker.setIndicator(true);
        picker.setVisibleItemCount(5);
        picker.setCyclic(false);
        picker.setAtmospheric(true);
        picker.setSameWidth(false);
        picker.setSelectedItemTextColor(context.getResources().getColor(R.color.color_333333));
        picker.setItemTextColor(context.getResources().getColor(R.color.color_999999));
        picker.setIndicatorColor(context.getResources().getColor(R.color.color_EEEEEE));
        picker.setIndicatorSize(DisplayUtils.dpToPx(context, 1.0F));
        picker.setItemTextSize(DisplayUtils.dpToPx(context, 16.0F));
    }

    public void setOnAreaItemSelectListener(OnAreaItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Called only from the confirm button, with the indices described at onClick.
     */
    public interface OnAreaItemSelectListener {
        void onAreaItemSelect(int provinceIndex, int cityIndex);
    }

    /**
     * Collects the picker inputs and stores them as fragment arguments, so the system restores
     * them if it recreates the fragment. By default the province list is empty, both indices are 0
     * and the title is null. setProvinces must supply at least one province, or initViews throws.
     */
    public static class AreaPickerBuilder {

        public ArrayList<ProvinceBean> provinces = new ArrayList<>();

        //选中的省份index
        public int provinceIndex = 0;
        //选中的城市index
        public int cityIndex = 0;
        public String title;

        public AreaPickerBuilder() {
        }

        private ArrayList<ProvinceBean> getProvinces() {
            return provinces;
        }

        private int getCityIndex() {
            return cityIndex;
        }

        private int getProvinceIndex() {
            return provinceIndex;
        }

        private String getTitle() {
            return title;
        }

        public AreaPickerDialogFragment build() {
            AreaPickerDialogFragment fragment = new AreaPickerDialogFragment();
            Bundle bundle = new Bundle();
            // Stored with putParcelableArrayList, so ProvinceBean and the cities it holds travel
            // as Parcelables.
            bundle.putParcelableArrayList(KEY_BEAN_LIST, getProvinces());
            bundle.putString(KEY_TITLE, getTitle());
            bundle.putInt(KEY_PROVINCE_INDEX, getProvinceIndex());
            bundle.putInt(KEY_CITY_INDEX, getCityIndex());
            fragment.setArguments(bundle);
            return fragment;
        }

        public AreaPickerBuilder setProvinces(ArrayList<ProvinceBean> provinces) {
            this.provinces = provinces;
            return this;
        }

        public AreaPickerBuilder setCityIndex(int cityIndex) {
            this.cityIndex = cityIndex;
            return this;
        }

        public AreaPickerBuilder setProvinceIndex(int provinceIndex) {
            this.provinceIndex = provinceIndex;
            return this;
        }

        public AreaPickerBuilder setTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
