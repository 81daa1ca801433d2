/*
 * Wraps a vertical RecyclerView and a FormRecyclerViewAdapter in one FrameLayout, so callers drive
 * a form through this view alone. Every constructor inflates the form layout and attaches the
 * adapter. Each public method forwards to the adapter: setObject fills the rows from a model,
 * getObject collects and validates them back into it, and the remove and restore methods hide or
 * show rows by field name.
 */
package com.jalnedor.baselibrary.form;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormItemBean;

/**
 * 表单展示收集控件
 */
@SuppressWarnings("unchecked")
public class FormView<T> extends FrameLayout {

    public FormRecyclerViewAdapter<T> adapter;
    public RecyclerView recyclerView;

    public FormView(@NonNull Context context) {
        this(context, null);
    }

    public FormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Called from the two constructors that call super; the shorter ones chain into the
     * three-argument one, so each construction runs it once.
     */
    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        inflate(context, R.layout.layout_form_view, this);

        recyclerView = findViewById(R.id.rv_form_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Created here, so the adapter exists whatever constructor was used.
        adapter = new FormRecyclerViewAdapter<>(context);
        recyclerView.setAdapter(adapter);
    }

    /**
     * 移除某项表单
     *
     * @param itemName 必须是添加@FormItem注解的字段名
     */
    public void removeItem(String itemName) {
        adapter.removeItem(itemName);
    }

    /**
     * 恢复所有移除的表单项
     */
    public void restoreRemovedItems() {
        adapter.restoreRemovedItems();
    }

    /**
     * 恢复指定的表单项
     */
    public void restoreItem(String itemName) {
        adapter.restoreItem(itemName);
    }

    /**
     * 代码动态设置表单项的值
     *
     * @param value 设置表单界面显示值，非数据模型中的值
     */
    public void setItemValue(String name, String value) {
        adapter.setItemValue(name, value);
    }

    /**
     * 表单数据收集
     */
    public T getObject() {
        // Returns null when a required row is empty or collection fails; otherwise the model
        // passed to setObject, now holding the form's text.
        return adapter.collectValues();
    }

    public void setListener(OnItemClickListener clickListener) {
        adapter.setClickListener(clickListener);
    }

    /**
     * Rebuilds every row from the new model and drops any hidden rows and earlier holders.
     */
    public void setObject(T denyDrugForm) {
        if (adapter != null)
            adapter.setObject(denyDrugForm);
    }

    /**
     * 点击事件回调
     */
    public interface OnItemClickListener {
        /**
         * Given to every holder on bind through setListener.
         */
        void onItemClick(View itemView, int position, FormItemBean formItemBean);
    }
}
