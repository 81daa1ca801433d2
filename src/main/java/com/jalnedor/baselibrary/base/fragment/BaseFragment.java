package com.jalnedor.baselibrary.base.fragment;

import androidx.fragment.app.Fragment;

import com.jalnedor.baselibrary.base.activity.BaseActivity;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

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
