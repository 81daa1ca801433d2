/*
 * Declares the binding for the refund handling layout. It holds final references to the remark
 * input, the submit button and the text views that show refund details, plus two bindable
 * variables: the view model and a pass status flag. Static inflate and bind methods create or
 * attach a binding for R.layout.activity_dy_refund_handle and cast the library's result to this
 * type. The setters are abstract so that the concrete binding can mark its own dirty state.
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

public abstract class ActivityDyRefundHandleBinding extends ViewDataBinding {
  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TextView courseNameView;

  @NonNull
  public final TextView wordCountView;

  @NonNull
  public final TextView statusNameView;

  @NonNull
  public final TextView orderNoView;

  @NonNull
  public final TextView mealCourseView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView actualAmountView;

  @NonNull
  public final TextView refundmentNoView;

  @NonNull
  public final TextView refundAmountView;

  @NonNull
  public final TextView auxView;

  @NonNull
  public final TextView mobileView;

  @NonNull
  public final TextView memberNameView;

  /**
   * Read by the concrete binding in executeBindings and in its listeners. Change it through
   * setViewModel so that a rebind is requested.
   */
  @Bindable
  public DyRefundViewModel mViewModel;

  /**
   * Set through setPassStatus, or through setVariable with the passStatus id.
   */
  @Bindable
  public Boolean mPassStatus;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The view arguments
   * arrive in the order the subclass casts them from its bindings array.
   */
  public ActivityDyRefundHandleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText remarkInput, LinearLayout containerLayout, TextView submitButton,
      TextView courseNameView, TextView wordCountView, TextView statusNameView,
      TextView orderNoView, TextView mealCourseView, TextView labelView,
      TextView actualAmountView, TextView refundmentNoView, TextView refundAmountView,
      TextView auxView, TextView mobileView, TextView memberNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remarkInput = remarkInput;
    this.containerLayout = containerLayout;
    this.submitButton = submitButton;
    this.courseNameView = courseNameView;
    this.wordCountView = wordCountView;
    this.statusNameView = statusNameView;
    this.orderNoView = orderNoView;
    this.mealCourseView = mealCourseView;
    this.labelView = labelView;
    this.actualAmountView = actualAmountView;
    this.refundmentNoView = refundmentNoView;
    this.refundAmountView = refundAmountView;
    this.auxView = auxView;
    this.mobileView = mobileView;
    this.memberNameView = memberNameView;
  }

  public abstract void setViewModel(@Nullable DyRefundViewModel viewModel);

  @Nullable
  public DyRefundViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setPassStatus(@Nullable Boolean passStatus);

  @Nullable
  public Boolean getPassStatus() {
    return mPassStatus;
  }

  /**
   * Uses the default binding component held by DataBindingUtil, which may be null.
   */
  @NonNull
  public static ActivityDyRefundHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDyRefundHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDyRefundHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null when attachToRoot is false. The cast assumes the binding created for this
    // layout is of this type.
    return (ActivityDyRefundHandleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_dy_refund_handle, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDyRefundHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDyRefundHandleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_dy_refund_handle, null, false, component);
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDyRefundHandleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDyRefundHandleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityDyRefundHandleBinding)ViewDataBinding.bind(component, view, R.layout.activity_dy_refund_handle);
  }
}
