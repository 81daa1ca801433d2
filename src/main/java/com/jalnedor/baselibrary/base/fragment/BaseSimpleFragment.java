package com.jalnedor.baselibrary.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A fragment whose subclass gives its view in inflaterLayoutView (kept as mRootView), then sets it
 * up in initData, setView and setListener; the arguments reach obtainIntentData first.
 */
public abstract class BaseSimpleFragment extends BaseFragment {

    public Activity mContext;
    public View mRootView;

    public abstract View inflaterLayoutView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public void obtainIntentData(Bundle arguments) {
    }

    /** Builds the fragment's data once its arguments are read, before setView. */
    public void initData() {
    }

    public void setView() {
    }

    public void setListener() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity, set on attach. It stays null until onAttach runs.
        mContext = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so arguments are read before the view exists.
        // getArguments() is null when no arguments were set.
        obtainIntentData(getArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflaterLayoutView(inflater, container, savedInstanceState);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after onCreateView has set mRootView, so all three hooks can look up views.
        // The order is data, then views, then listeners.
        initData();
        setView();
        setListener();
    }
}
