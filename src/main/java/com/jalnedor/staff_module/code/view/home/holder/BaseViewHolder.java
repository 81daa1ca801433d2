/*
 * Base row holder for the home list; bind() does nothing here, and subclasses override it to load
 * their data.
 */
package com.jalnedor.staff_module.code.view.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder{

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public void bind(){

    }
}
