/*
 * Common parent of the form row holders: each subclass fills its views from one FormBean in bind.
 * The constructor marks every holder non-recyclable, so RecyclerView does not put it in its shared
 * pool for reuse.
 */
package com.jalnedor.baselibrary.view.form.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.FormBean;

public abstract class BaseFormViewHolder extends RecyclerView.ViewHolder {

    public BaseFormViewHolder(@NonNull View itemView) {
        super(itemView);
        setIsRecyclable(false);
    }

    public abstract void bind(FormBean item);
}
