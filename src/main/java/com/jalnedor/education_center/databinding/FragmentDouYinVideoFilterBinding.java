/*
 * Declares typed access to the views of the fragment_dou_yin_video_filter layout: two buttons, a
 * JsmInputPopupView, a JsmSelectTimeView and a JsmInputView for the video title. With no bindable
 * variables, it only locates views. Instances come from the static inflate or bind factories,
 * which pass the layout id to the data binding runtime and get back a concrete subclass that fills
 * the fields.
 */
package com.jalnedor.education_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.baselibrary.view.widget.JsmInputPopupView;
import com.jalnedor.baselibrary.view.widget.JsmInputView;
import com.jalnedor.baselibrary.view.widget.JsmSelectTimeView;
import com.jalnedor.education_center.R;

public abstract class FragmentDouYinVideoFilterBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final JsmInputPopupView inputBusiness;

  @NonNull
  public final JsmSelectTimeView inputTime;

  @NonNull
  public final JsmInputView inputVideoTitle;

  /**
   * Views arrive from the subclass in this parameter order, taken from its mapped slots, so a new
   * view needs a matching change on both sides.
   */
  public FragmentDouYinVideoFilterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, Button btnReset, JsmInputPopupView inputBusiness,
      JsmSelectTimeView inputTime, JsmInputView inputVideoTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.inputBusiness = inputBusiness;
    this.inputTime = inputTime;
    this.inputVideoTitle = inputVideoTitle;
  }

  @NonNull
  public static FragmentDouYinVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true also adds the inflated views to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDouYinVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDouYinVideoFilterBinding>inflateInternal(inflater, R.layout.fragment_dou_yin_video_filter, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDouYinVideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root gets no layout params from one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDouYinVideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentDouYinVideoFilterBinding>inflateInternal(inflater, R.layout.fragment_dou_yin_video_filter, null, false, component);
  }

  public static FragmentDouYinVideoFilterBinding bind(@NonNull View view) {
    // Attaches to a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDouYinVideoFilterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime pick the binding class for fragment_dou_yin_video_filter, so
    // the view must come from that layout.
    return (FragmentDouYinVideoFilterBinding)bind(component, view, R.layout.fragment_dou_yin_video_filter);
  }
}
