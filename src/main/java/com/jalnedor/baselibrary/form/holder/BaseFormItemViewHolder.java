package com.jalnedor.baselibrary.form.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.FormItemBean;
import com.jalnedor.baselibrary.form.FormView;

/**
 * Base for form rows in a RecyclerView. Subclasses keep the bound FormItemBean and read or write
 * its user-set value. initValue holds the bound bean's initial value, which reset() restores.
 */
public abstract class BaseFormItemViewHolder extends RecyclerView.ViewHolder {

    public String initValue;
    public Context context;
    public FormItemBean formItem;
    public FormView.OnItemClickListener listener;

    public BaseFormItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // Each holder stays tied to one row's views and listeners instead of being recycled for
        // another row.
        setIsRecyclable(false);
        context = itemView.getContext();
    }

    public void setClickListener(FormView.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the row at position. Listeners are attached again on every call.
     */
    public abstract void bind(FormItemBean bean, int position);

    public abstract String getValue();

    public abstract void reset();

    public abstract void setValue(String value);
}
