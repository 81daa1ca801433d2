package com.jalnedor.baselibrary.base.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

    /** The host screen, once attached. */
    public Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /** The host screen's loading dialog. */
    public void showLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }
}
