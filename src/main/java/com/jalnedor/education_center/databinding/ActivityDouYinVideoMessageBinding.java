/*
 * Abstract data-binding class for the layout activity_dou_yin_video_message. It keeps final
 * references to its seven views and a bindable DouYinBindViewModel, and provides static inflate
 * and bind factories. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * and end in inflateInternal or bind with this layout's id, which picks the concrete binding. The
 * subclass implements setViewModel and redraws the views from the model.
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

public abstract class ActivityDouYinVideoMessageBinding extends ViewDataBinding {
    @NonNull
    public final TextView flRoot;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final TextView tvCompany;
    @NonNull
    public final TextView tvCourse;
    @NonNull
    public final TextView tvStaff;
    @NonNull
    public final TextView tvUploadTime;
    @NonNull
    public final TextView tvVideoName;
    /**
     * Null until the subclass's setViewModel stores a model; getViewModel only returns this field.
     */
    @Bindable
    public DouYinBindViewModel mViewModel;

    /**
     * Views arrive already resolved by the subclass constructor, in the same order as the fields
     * above; _localFieldCount is the number of observed fields the subclass tracks.
     */
    public ActivityDouYinVideoMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView flRoot, FrameLayout flContainer, TextView tvCompany, TextView tvCourse,
            TextView tvStaff, TextView tvUploadTime, TextView tvVideoName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flRoot = flRoot;
        this.flContainer = flContainer;
        this.tvCompany = tvCompany;
        this.tvCourse = tvCourse;
        this.tvStaff = tvStaff;
        this.tvUploadTime = tvUploadTime;
        this.tvVideoName = tvVideoName;
    }

    @Nullable
    public DouYinBindViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass stores the model here and schedules the rebinding.
     */
    public abstract void setViewModel(@Nullable DouYinBindViewModel viewModel);

    @NonNull
    public static ActivityDouYinVideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDouYinVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Lets the caller supply a parent for layout parameters and choose whether the view is
        // attached to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityDouYinVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id ties every inflate overload to this one layout.
        return ViewDataBinding.<ActivityDouYinVideoMessageBinding>inflateInternal(inflater, R.layout.activity_dou_yin_video_message, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityDouYinVideoMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ActivityDouYinVideoMessageBinding>inflateInternal(inflater, R.layout.activity_dou_yin_video_message, null, false, component);
    }

    public static ActivityDouYinVideoMessageBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDouYinVideoMessageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the returned object to be this binding type.
        return (ActivityDouYinVideoMessageBinding)bind(component, view, R.layout.activity_dou_yin_video_message);
    }
}
