/*
 * Declares the view handles and the view-model slot for the refund detail screen, backed by the
 * activity_dy_refund_detail layout, together with static factories that inflate that layout or
 * attach to an existing view of it. A subclass implements setViewModel and the binding logic. The
 * model type is the same DyRefundViewModel used by the refund application binding.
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
import com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel;

/**
 * All fifteen view fields are final and assigned once in the constructor, so references taken from
 * a binding stay valid for its lifetime.
 */
public abstract class ActivityDyRefundDetailBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvActualAmount;

  @NonNull
  public final TextView tvMemberMobile;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCreator;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvHandler;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRefundNo;

  @Bindable
  public DyRefundViewModel mViewModel;

  /**
   * Views arrive in the fixed order the subclass passes them. _localFieldCount is the number of
   * observable slots the subclass may register.
   */
  public ActivityDyRefundDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRoot, TextView tvAmount, TextView tvReason,
      TextView tvStatus, TextView tvActualAmount, TextView tvMemberMobile, TextView tvMemberName,
      TextView tvOrderNo, TextView tvCourseName, TextView tvCreateTime, TextView tvCreator,
      TextView tvFinishTime, TextView tvHandler, TextView tvRemark, TextView tvRefundNo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flRoot = flRoot;
    this.tvAmount = tvAmount;
    this.tvReason = tvReason;
    this.tvStatus = tvStatus;
    this.tvActualAmount = tvActualAmount;
    this.tvMemberMobile = tvMemberMobile;
    this.tvMemberName = tvMemberName;
    this.tvOrderNo = tvOrderNo;
    this.tvCourseName = tvCourseName;
    this.tvCreateTime = tvCreateTime;
    this.tvCreator = tvCreator;
    this.tvFinishTime = tvFinishTime;
    this.tvHandler = tvHandler;
    this.tvRemark = tvRemark;
    this.tvRefundNo = tvRefundNo;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is allowed.
   */
  public abstract void setViewModel(@Nullable DyRefundViewModel viewModel);

  @Nullable
  public DyRefundViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app's default binding component and inflates with no parent and no attaching.
   */
  @NonNull
  public static ActivityDyRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityDyRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDyRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument form, both tied to this screen's
    // layout id.
    return ViewDataBinding.<ActivityDyRefundDetailBinding>inflateInternal(inflater, R.layout.activity_dy_refund_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDyRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDyRefundDetailBinding>inflateInternal(inflater, R.layout.activity_dy_refund_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one, using the
   * default component.
   */
  public static ActivityDyRefundDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDyRefundDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityDyRefundDetailBinding)bind(component, view, R.layout.activity_dy_refund_detail);
  }
}
