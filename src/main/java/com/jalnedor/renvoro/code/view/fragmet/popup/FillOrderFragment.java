/*
 * Lets the user choose between two kinds of supplementary order. Tapping the buy-course entry
 * opens FillBuyCourseActivity, and tapping the price-difference entry opens
 * FillUpgradeCourseActivity. Apart from its views, the fragment keeps only the context saved in
 * onAttach, which the intents use.
 */
package com.jalnedor.renvoro.code.view.fragmet.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.view.FillBuyCourseActivity;
import com.jalnedor.renvoro.code.view.FillUpgradeCourseActivity;

/**
 * Class description：
 * <p>补单选择，购买课程，或者差价补单</p>
 */
public class FillOrderFragment extends BaseFragment implements View.OnClickListener {

    public TextView buyCourseView;
    public TextView differentOrderView;
    public Context context;

    /**
     * Creates the fragment with an empty arguments bundle, since it needs no parameters.
     */
    public static FillOrderFragment newInstance() {
        FillOrderFragment fragment = new FillOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Saved so that onClick can build its intents.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fill_order, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        buyCourseView = view.findViewById(R.id.tv_buy_course);
        differentOrderView = view.findViewById(R.id.tv_fill_different_order);
        // 填充购买课程，课程补单
        buyCourseView.setOnClickListener(this);
        differentOrderView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A fresh intent is built on each click; clicks on any other view start nothing.
        Intent intent = new Intent();
        if (id == R.id.tv_buy_course) {
            // 填充购买课程
            intent.setClass(context, FillBuyCourseActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_fill_different_order) {
            // 差价补单
            intent.setClass(context, FillUpgradeCourseActivity.class);
            startActivity(intent);

        }
    }


}
