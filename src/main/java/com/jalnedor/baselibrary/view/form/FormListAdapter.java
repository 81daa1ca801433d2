/*
 * Renders a form as a RecyclerView list of FormBean rows. Items come either from setItems, which
 * copies a given list into the existing one, or from loadFromJson, which reads a JSON array
 * through AssetJsonReader, parses it with Gson and replaces the list; refresh repeats the last
 * load. getItemViewType turns each bean's type string into one of the TYPE_ constants,
 * onCreateViewHolder picks a layout and holder class for that constant, and onBindViewHolder hands
 * the bean to that holder's bind. The FragmentManager given at construction goes only to popup
 * holders, which use it to show a date picker.
 */
package com.jalnedor.baselibrary.view.form;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormBean;
import com.jalnedor.baselibrary.view.form.holder.AutoFillFormViewHolder;
import com.jalnedor.baselibrary.view.form.holder.BaseFormViewHolder;
import com.jalnedor.baselibrary.view.form.holder.DividerFormViewHolder;
import com.jalnedor.baselibrary.view.form.holder.InputFormViewHolder;
import com.jalnedor.baselibrary.view.form.holder.PopupSelectFormViewHolder;
import com.jalnedor.baselibrary.view.form.holder.RemarkFormViewHolder;

import app.util.AssetJsonReader;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FormListAdapter extends RecyclerView.Adapter<BaseFormViewHolder> {

    /**
     * Passed to each PopupSelectFormViewHolder so that a popupTimePicker row can show its dialog.
     */
    public FragmentManager fragmentManager;

    /**
     * 输入框
     */
    public static final int TYPE_INPUT = 0x01;

    /**
     * 底部弹窗
     */
    public static final int TYPE_BOTTOM_POPUP = 0x02;

    /**
     * 自动填写
     */
    public static final int TYPE_AUTO_FILL = 0x03;

    /**
     * 备注项
     */
    public static final int TYPE_REMARK = 0x04;

    /**
     * divider
     */
    public static final int TYPE_DIVIDER = 0x05;

    /**
     * 时间选择器
     */
    public static final int TYPE_POPUP_TIME_PICKER = 0x06;

    /**
     * title
     */
    public static final int TYPE_TITLE = 0x07;

    public Context context;

    public LayoutInflater inflater;

    /**
     * Holds the path last given to loadFromJson, not the JSON text; refresh passes it back to
     * loadFromJson.
     */
    public String formJson;

    /**
     * Rows in display order. setItems keeps this list object, but loadFromJson swaps in the list
     * Gson creates, so a reference taken earlier through getItems stops matching the adapter after
     * a load.
     */
    public List<FormBean> items = new ArrayList<>();

    public FormListAdapter(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fragmentManager = fragmentManager;
    }

    public List<FormBean> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseFormViewHolder holder, int position) {
        FormBean formBean = items.get(position);
        holder.bind(formBean);
    }

    @NonNull
    @Override
    public BaseFormViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseFormViewHolder viewHolder = null;
        // Two pairs of types share a holder: bottomPopup and popupTimePicker both use
        // PopupSelectFormViewHolder, and autoFill and title both use AutoFillFormViewHolder, whose
        // bind reads the bean's type string to tell them apart.
        switch (viewType) {
            case TYPE_INPUT: {
                View view = inflater.inflate(R.layout.layout_form_item_input_view, parent, false);
                viewHolder = new InputFormViewHolder(view);
                break;
            }

            case TYPE_BOTTOM_POPUP:
            case TYPE_POPUP_TIME_PICKER: {
                View view = inflater.inflate(R.layout.layout_form_item_popup_select_view, parent, false);
                viewHolder = new PopupSelectFormViewHolder(view, fragmentManager);
                break;
            }

            case TYPE_AUTO_FILL:
            case TYPE_TITLE: {
                View view = inflater.inflate(R.layout.layout_form_item_auto_fill_view, parent, false);
                viewHolder = new AutoFillFormViewHolder(view);
                break;
            }

            case TYPE_REMARK: {
                View view = inflater.inflate(R.layout.layout_form_item_remark_view, parent, false);
                viewHolder = new RemarkFormViewHolder(view);
                break;
            }

            case TYPE_DIVIDER:
            // Any other view type, including 0 from the fallback in getItemViewType, lands here
            // and renders as a divider.
            default: {
                View view = inflater.inflate(R.layout.layout_form_divider_view, parent, false);
                viewHolder = new DividerFormViewHolder(view);
                break;
            }
        }
        return viewHolder;
    }

    /**
     * Re-reads the asset named by formJson, so it needs an earlier loadFromJson call.
     */
    public void refresh() {
        loadFromJson(formJson);
        notifyDataSetChanged();
    }

    public void setItems(List<FormBean> formBeans) {
        items.clear();
        items.addAll(formBeans);
        this.notifyDataSetChanged();
    }

    public void loadFromJson(String formJsonFileUrl) {
        this.formJson = formJsonFileUrl;
        String jsonData = AssetJsonReader.readJson(formJsonFileUrl, context);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic ArrayList<FormBean> type, which Gson
        // needs in order to build FormBean elements rather than untyped maps.
        Type type = new TypeToken<ArrayList<FormBean>>() {
        }.getType();
        items = gson.fromJson(jsonData, type);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        FormBean item = items.get(position);
        String formType = item.getType();
        if ("input".equals(formType)) {
            return FormListAdapter.TYPE_INPUT;
        } else if ("divider".equals(formType)) {
            return FormListAdapter.TYPE_DIVIDER;
        } else if ("autoFill".equals(formType)) {
            return FormListAdapter.TYPE_AUTO_FILL;
        } else if ("title".equals(formType)) {
            return FormListAdapter.TYPE_TITLE;
        } else if ("bottomPopup".equals(formType)) {
            return FormListAdapter.TYPE_BOTTOM_POPUP;
        } else if ("popupTimePicker".equals(formType)) {
            return FormListAdapter.TYPE_POPUP_TIME_PICKER;
        } else if ("remark".equals(formType)) {
            return FormListAdapter.TYPE_REMARK;
        }
        // An unknown or null type string falls back to RecyclerView.Adapter's default of 0. That
        // value matches no constant, so onCreateViewHolder shows the row as a divider.
        return super.getItemViewType(position);
    }
}
