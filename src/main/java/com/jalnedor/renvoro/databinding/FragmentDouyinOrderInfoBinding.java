/*
 * Abstract data-binding holder for the order info fragment layout. It keeps references to the
 * seven text views and the bound order info, and offers factory methods that inflate or bind that
 * layout. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * same layout resource, and the result is cast to this type. The overloads without a component
 * pass DataBindingUtil's default component. Setting the order info, and rendering it, is left to
 * the subclass.
 */
package com.jalnedor.renvoro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnedor.renvoro.R;
import com.jalnedor.renvoro.code.bean.OrderTiktokInfo;

public abstract class FragmentDouyinOrderInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView liveTiktokNameView;
    @NonNull
    public final TextView tiktokNameView;
    @NonNull
    public final TextView editorView;
    @NonNull
    public final TextView liveRoomIdView;
    @NonNull
    public final TextView userNameView;
    @NonNull
    public final TextView userNameDetailView;
    @NonNull
    public final TextView titleView;
    /**
     * Bound order info: getOrderInfo reads it, and the subclass's setOrderInfo writes it and
     * schedules a rebind.
     */
    @Bindable
    public OrderTiktokInfo mOrderInfo;

    /**
     * _localFieldCount is the number of observable fields the binding tracks. The view arguments
     * are stored in the fields of the same names.
     */
    public FragmentDouyinOrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView liveTiktokNameView, TextView tiktokNameView, TextView editorView,
            TextView liveRoomIdView, TextView userNameView, TextView userNameDetailView,
            TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveTiktokNameView = liveTiktokNameView;
        this.tiktokNameView = tiktokNameView;
        this.editorView = editorView;
        this.liveRoomIdView = liveRoomIdView;
        this.userNameView = userNameView;
        this.userNameDetailView = userNameDetailView;
        this.titleView = titleView;
    }

    public abstract void setOrderInfo(@Nullable OrderTiktokInfo orderInfo);

    @Nullable
    public OrderTiktokInfo getOrderInfo() {
        return mOrderInfo;
    }

    /**
     * When root is non-null and attachToRoot is false, root only supplies layout parameters, as
     * with LayoutInflater.
     */
    @NonNull
    public static FragmentDouyinOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDouyinOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentDouyinOrderInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_douyin_order_info, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentDouyinOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentDouyinOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the inflated view is detached and gets no layout parameters from
        // a parent.
        return (FragmentDouyinOrderInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_douyin_order_info, null, false, component);
    }

    public static FragmentDouyinOrderInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static FragmentDouyinOrderInfoBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (FragmentDouyinOrderInfoBinding) bind(component, view, R.layout.fragment_douyin_order_info);
    }
}
