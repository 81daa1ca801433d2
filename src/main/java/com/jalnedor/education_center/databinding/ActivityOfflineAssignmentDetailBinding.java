/*
 * Declares typed access to the views of the activity_offline_assignment_detail layout and to one
 * bindable AssigenUserInfo value shown in them. It holds one final field per bound view: a
 * FrameLayout root, two ImageViews and ten TextViews. Callers get an instance from the static
 * inflate or bind factories, which pass the layout id to the data binding runtime and receive a
 * concrete subclass that fills these fields and implements setUserInfo. getUserInfo only returns
 * the stored field, so it reflects the last value given to setUserInfo.
 */
package com.jalnedor.education_center.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.AssigenUserInfo;

public abstract class ActivityOfflineAssignmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivCopyPhone;

  @NonNull
  public final ImageView ivWxHead;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCustomerPhone;

  @NonNull
  public final TextView tvCustomerName;

  @NonNull
  public final TextView tvReferrerDepartment;

  @NonNull
  public final TextView tvReferrer;

  @NonNull
  public final TextView tvCityName;

  @NonNull
  public final TextView tvMemberPhone;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvWxNickName;

  @Bindable
  public AssigenUserInfo mUserInfo;

  /**
   * The subclass passes each view from its slot in the mapped array in exactly this parameter
   * order, so adding or moving a view means changing both signatures together.
   */
  public ActivityOfflineAssignmentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout rootLayout, ImageView ivCopyPhone, ImageView ivWxHead,
      TextView tvCreateTime, TextView tvCourseName, TextView tvCustomerPhone,
      TextView tvCustomerName, TextView tvReferrerDepartment, TextView tvReferrer,
      TextView tvCityName, TextView tvMemberPhone, TextView tvMemberName, TextView tvWxNickName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivCopyPhone = ivCopyPhone;
    this.ivWxHead = ivWxHead;
    this.tvCreateTime = tvCreateTime;
    this.tvCourseName = tvCourseName;
    this.tvCustomerPhone = tvCustomerPhone;
    this.tvCustomerName = tvCustomerName;
    this.tvReferrerDepartment = tvReferrerDepartment;
    this.tvReferrer = tvReferrer;
    this.tvCityName = tvCityName;
    this.tvMemberPhone = tvMemberPhone;
    this.tvMemberName = tvMemberName;
    this.tvWxNickName = tvWxNickName;
  }

  /**
   * The subclass stores the value, marks it dirty and schedules a rebind; null is accepted, and
   * every field is then read as null.
   */
  public abstract void setUserInfo(@Nullable AssigenUserInfo userInfo);

  @Nullable
  public AssigenUserInfo getUserInfo() {
    return mUserInfo;
  }

  /**
   * Uses the default binding component; with attachToRoot true the inflated views are also added
   * to root.
   */
  @NonNull
  public static ActivityOfflineAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, so the cast type must match
    // R.layout.activity_offline_assignment_detail.
    return ViewDataBinding.<ActivityOfflineAssignmentDetailBinding>inflateInternal(inflater, R.layout.activity_offline_assignment_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no layout params from a parent.
   */
  @NonNull
  public static ActivityOfflineAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOfflineAssignmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineAssignmentDetailBinding>inflateInternal(inflater, R.layout.activity_offline_assignment_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityOfflineAssignmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineAssignmentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the runtime pick the binding class for this layout, so the view must come
    // from activity_offline_assignment_detail.
    return (ActivityOfflineAssignmentDetailBinding)bind(component, view, R.layout.activity_offline_assignment_detail);
  }
}
