/*
 * Concrete binding that fills the order info text views from an OrderTiktokInfo. Setting the order
 * info or invalidating sets bits in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object's lock. If a relevant bit is set, it derives each row's
 * text from the bean and writes all seven views. The tiktokSource value decides which group of
 * rows receives data, and empty or missing values show as a dash.
 */
package com.jalnedor.renvoro.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jalnedor.renvoro.BR;
import com.jalnedor.renvoro.code.bean.OrderTiktokInfo;

public class FragmentDouyinOrderInfoBindingImpl extends FragmentDouyinOrderInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final FrameLayout mboundView0;

    public FragmentDouyinOrderInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 8 views from the layout. Slot 0 is the root FrameLayout and slots 1
        // to 7 are the text views, passed below in the order the base constructor expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentDouyinOrderInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since the bean is a plain variable and no observable fields are
        // watched; onFieldChange accordingly returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.liveTiktokNameView.setTag(null);
        this.tiktokNameView.setTag(null);
        this.editorView.setTag(null);
        this.liveRoomIdView.setTag(null);
        this.userNameView.setTag(null);
        this.userNameDetailView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the views show dashes even before any order info is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything. Plain assignment replaces the initial all-ones
                // value, which would otherwise keep every bit set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the orderInfo variable id is accepted; any other id returns false and changes
        // nothing.
        if (BR.orderInfo == variableId) {
            setOrderInfo((OrderTiktokInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOrderInfo(@Nullable OrderTiktokInfo OrderInfo) {
        this.mOrderInfo = OrderInfo;
        synchronized(this) {
            // Bit 0x1 marks the order info as changed. It is OR-ed in so that a pending full
            // invalidation is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change made during this pass
            // sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalnedor.renvoro.code.bean.OrderTiktokInfo orderInfo = mOrderInfo;
        java.lang.String orderInfoEditor = null;
        int orderInfoTiktokSource = 0;
        java.lang.String orderInfoUserName = null;
        java.lang.String orderInfoTiktokName = null;
        java.lang.String orderInfoLiveRoomId = null;
        java.lang.String orderInfoTitle = null;
        java.lang.String liveTiktokNameText = null;
        java.lang.String tiktokNameText = null;
        java.lang.String editorText = null;
        java.lang.String liveRoomIdText = null;
        java.lang.String userNameText = null;
        java.lang.String userNameDetailText = null;
        java.lang.String titleText = null;

        // Mask 0x3 covers both the order info bit and the full-invalidate bit.
        if ((dirtyFlags & 0x3L) != 0) {
                if (orderInfo != null) {
                    orderInfoEditor = orderInfo.editor;
                    orderInfoTiktokSource = orderInfo.tiktokSource;
                    orderInfoUserName = orderInfo.userName;
                    orderInfoTiktokName = orderInfo.tiktokName;
                    orderInfoLiveRoomId = orderInfo.liveRoomId;
                    orderInfoTitle = orderInfo.title;
                }
                // With a null bean the source stays 0 and every string stays null, so each row,
                // including the editor, shows "-". The editor row ignores the source. Example:
                // source 1 with tiktokName "abc" puts "abc" in tiktokNameView and "-" in
                // liveTiktokNameView, and source 2 does the reverse.
                boolean orderInfoTiktokSourceIs1 = (orderInfoTiktokSource) == (1);
                boolean orderInfoTiktokSourceIs2 = (orderInfoTiktokSource) == (2);

                // source 1 fills the first group of rows, source 2 the second; every other row shows "-"
                editorText = TextUtils.isEmpty(orderInfoEditor) ? "-" : orderInfoEditor;
                tiktokNameText = (orderInfoTiktokSourceIs1 && !TextUtils.isEmpty(orderInfoTiktokName)) ? orderInfoTiktokName : "-";
                liveRoomIdText = (orderInfoTiktokSourceIs1 && !TextUtils.isEmpty(orderInfoLiveRoomId)) ? orderInfoLiveRoomId : "-";
                userNameText = (orderInfoTiktokSourceIs1 && !TextUtils.isEmpty(orderInfoUserName)) ? orderInfoUserName : "-";
                liveTiktokNameText = (orderInfoTiktokSourceIs2 && !TextUtils.isEmpty(orderInfoTiktokName)) ? orderInfoTiktokName : "-";
                userNameDetailText = (orderInfoTiktokSourceIs2 && !TextUtils.isEmpty(orderInfoUserName)) ? orderInfoUserName : "-";
                titleText = (orderInfoTiktokSourceIs2 && !TextUtils.isEmpty(orderInfoTitle)) ? orderInfoTitle : "-";
        }

        if((dirtyFlags & 0x3L) != 0) {
            // Every view is written on each pass that has a relevant bit set, even when only one
            // value changed.
            TextViewBindingAdapter.setText(this.liveTiktokNameView, liveTiktokNameText);
            TextViewBindingAdapter.setText(this.tiktokNameView, tiktokNameText);
            TextViewBindingAdapter.setText(this.editorView, editorText);
            TextViewBindingAdapter.setText(this.liveRoomIdView, liveRoomIdText);
            TextViewBindingAdapter.setText(this.userNameView, userNameText);
            TextViewBindingAdapter.setText(this.userNameDetailView, userNameDetailText);
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
