/*
 * Declares the view handles and the view-model slot for the refund application form, plus static
 * factories that inflate the activity_dy_apply_refund layout or attach to a view already inflated
 * from it. A subclass supplies setViewModel and the binding logic. Callers get an instance through
 * inflate or bind and then set a DyRefundViewModel on it.
 */
package com.jalnedor.education_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel;

/**
 * Every view field is final and assigned once by the constructor, so holders may keep the
 * references for the binding's lifetime.
 */
public abstract class ActivityDyApplyRefundBinding extends ViewDataBinding {

  @NonNull
  public final EditText etRefundRemark;

  @NonNull
  public final LinearLayout llCourseContainer;

  @NonNull
  public final LinearLayout llRefundRoot;

  @NonNull
  public final TextView tvRefundAmount;

  @NonNull
  public final TextView tvSurplusHint;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvSurplusAmount;

  @NonNull
  public final TextView tvRefundType;

  @NonNull
  public final TextView tvMemberMobile;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvRealAmount;

  @Bindable
  public DyRefundViewModel mViewModel;

  /**
   * Views arrive in the fixed order the subclass passes them. _localFieldCount is the number of
   * observable slots the subclass may register.
   */
  public ActivityDyApplyRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRefundRemark, LinearLayout llCourseContainer, LinearLayout llRefundRoot,
      TextView tvRefundAmount, TextView tvSurplusHint, TextView btnSubmit, TextView tvRemarkCount,
      TextView tvOrderNo, TextView tvSurplusAmount, TextView tvRefundType, TextView tvMemberMobile,
      TextView tvMemberName, TextView tvRealAmount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRefundRemark = etRefundRemark;
    this.llCourseContainer = llCourseContainer;
    this.llRefundRoot = llRefundRoot;
    this.tvRefundAmount = tvRefundAmount;
    this.tvSurplusHint = tvSurplusHint;
    this.btnSubmit = btnSubmit;
    this.tvRemarkCount = tvRemarkCount;
    this.tvOrderNo = tvOrderNo;
    this.tvSurplusAmount = tvSurplusAmount;
    this.tvRefundType = tvRefundType;
    this.tvMemberMobile = tvMemberMobile;
    this.tvMemberName = tvMemberName;
    this.tvRealAmount = tvRealAmount;
  }

  /**
   * Implementations store the model and schedule a rebind. Null is allowed and leaves the bound
   * texts without data.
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
  public static ActivityDyApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityDyApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is an untyped Object passed straight through to inflateInternal along with this
   * screen's layout id.
   */
  @NonNull
  @Deprecated
  public static ActivityDyApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityDyApplyRefundBinding>inflateInternal(inflater, R.layout.activity_dy_apply_refund, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDyApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityDyApplyRefundBinding>inflateInternal(inflater, R.layout.activity_dy_apply_refund, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDyApplyRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDyApplyRefundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDyApplyRefundBinding)bind(component, view, R.layout.activity_dy_apply_refund);
  }
}
