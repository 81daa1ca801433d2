/*
 * Abstract data-binding class for the layout activity_dou_yin_live_message. It holds final
 * references to the six views and to the bindable view model, and offers static inflate and bind
 * factories. The factory overloads without a component pass DataBindingUtil.getDefaultComponent(),
 * and the layout id given to inflateInternal or bind decides which concrete binding is built.
 * setViewModel is left to the subclass, which stores the model and schedules the rebinding.
 */
package com.jalnedor.education_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.binddy.DouYinBindViewModel;

public abstract class ActivityDouYinLiveMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView liveStatusView;
    @NonNull
    public final FrameLayout contentLayout;
    @NonNull
    public final TextView roomInfoView;
    @NonNull
    public final TextView roomIdView;
    @NonNull
    public final TextView anchorView;
    @NonNull
    public final TextView startTimeView;
    /**
     * Null until setViewModel is called; getViewModel only returns it.
     */
    @Bindable
    public DouYinBindViewModel mViewModel;

    /**
     * The subclass passes in the views it has already pulled out of its bindings array, together
     * with the number of observed fields it tracks.
     */
    public ActivityDouYinLiveMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView liveStatusView, FrameLayout contentLayout, TextView roomInfoView, TextView roomIdView,
            TextView anchorView, TextView startTimeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveStatusView = liveStatusView;
        this.contentLayout = contentLayout;
        this.roomInfoView = roomInfoView;
        this.roomIdView = roomIdView;
        this.anchorView = anchorView;
        this.startTimeView = startTimeView;
    }

    @Nullable
    public DouYinBindViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implemented by the subclass, which stores the model and marks the binding for a rebind.
     */
    public abstract void setViewModel(@Nullable DouYinBindViewModel viewModel);

    @NonNull
    public static ActivityDouYinLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDouYinLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Used when a parent is needed for layout parameters; attachToRoot decides whether the
        // inflated view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDouYinLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixed here ties every inflate overload to this one layout.
        return ViewDataBinding.<ActivityDouYinLiveMessageBinding>inflateInternal(inflater, R.layout.activity_dou_yin_live_message, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityDouYinLiveMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDouYinLiveMessageBinding>inflateInternal(inflater, R.layout.activity_dou_yin_live_message, null, false, component);
    }

    public static ActivityDouYinLiveMessageBinding bind(@NonNull View view) {
        // For a view that was already inflated from this layout; uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDouYinLiveMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id given here must match the layout the view came from.
        return (ActivityDouYinLiveMessageBinding)bind(component, view, R.layout.activity_dou_yin_live_message);
    }
}
