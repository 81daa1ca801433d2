/*
 * Row holder for a plain divider; it only looks up the divider view, and bind ignores the bean
 * because the row shows no item data.
 */
package com.jalnedor.baselibrary.view.form.holder;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.FormBean;

public class DividerFormViewHolder extends BaseFormViewHolder {

    public View dividerView;

    public DividerFormViewHolder(@NonNull View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.form_divider_view);
    }

    @Override
    public void bind(FormBean item) {

    }
}
