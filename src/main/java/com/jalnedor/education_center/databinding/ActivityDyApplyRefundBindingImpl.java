/*
 * Binds a refund order and an editable remark, both LiveData in a DyRefundViewModel, to the refund
 * form, and sends edits and the submit click back to the model. Data comes in through two observed
 * slots (0 for the order, 1 for the remark) and through setViewModel. Each ORs a bit into
 * mDirtyFlags, and executeBindings consumes the bits and recomputes only the groups those bits
 * affect. Data goes back out through an inverse listener that copies the EditText's text into the
 * remark LiveData, and through mCallback10, which calls submitRefundApply. The bits are 0x1 for
 * the order, 0x2 for the remark, 0x4 for the view model and 0x8 for a full refresh.
 */
package com.jalnedor.education_center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.education_center.R;

import education.config.BindingVariables;
import app.view.listener.PositionClickListener;

public class ActivityDyApplyRefundBindingImpl extends ActivityDyApplyRefundBinding implements PositionClickListener.ItemClickListener {

    /**
     * A null value means the layout has no included layouts with bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These two views have ids but no bound expressions, so mapBindings finds them by id and
        // puts them in slots 11 and 12 instead of finding them by tag. For that reason they are
        // left out of the setTag(null) calls below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_refund_type, 11);
        sViewsWithIds.put(R.id.ll_course_container, 12);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener etRefundRemarkandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher after each edit. It writes the current text into getRemark()
        // and drops the edit if the model or its LiveData is null. The write fires onChangeRemark,
        // and the rebind's setText returns without touching the EditText when the text is
        // unchanged, so the edit does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRemark().getValue()
            //         is viewModel.getRemark().setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etRefundRemark);
            // localize variables for thread safety
            // viewModel
            com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRemark() != null
            boolean viewModelRemarkJavaLangObjectNull_1 = false;
            // viewModel.getRemark()
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelRemark = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelRemark = viewModel.getRemark();

                viewModelRemarkJavaLangObjectNull_1 = (viewModelRemark) != (null);
                if (viewModelRemarkJavaLangObjectNull_1) {




                    viewModelRemark.setValue(callbackArg0);
                }
            }
        }
    };
    // dirtyFlags
    public long mDirtyFlags = -1L;

    public ActivityDyApplyRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects thirteen slots, 0 to 12, which include the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityDyApplyRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here reserves the observable slots for the order LiveData (0) and the
        // remark LiveData (1).
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the marker tags used to locate bound views. setRootTag then stores this binding
        // on the root view.
        this.etRefundRemark.setTag(null);
        this.llRefundRoot.setTag(null);
        this.tvRefundAmount.setTag(null);
        this.tvSurplusHint.setTag(null);
        this.btnSubmit.setTag(null);
        this.tvRemarkCount.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvSurplusAmount.setTag(null);
        this.tvMemberMobile.setTag(null);
        this.tvMemberName.setTag(null);
        this.tvRealAmount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new PositionClickListener(this, 1);
        // Schedules the first pass, which fills every text and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the only bit that attaches the text watcher and the submit listener.
                mDirtyFlags = 0x8L;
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
        // Only REFUND_VIEW_MODEL is accepted. Any other id returns false.
        if (BindingVariables.REFUND_VIEW_MODEL == variableId) {
            setViewModel((com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, 0xd and 0xe, so a new model refreshes the order and
            // remark groups but does not reattach the listeners.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.REFUND_VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the order and slot 1 is the remark. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeOrder((androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.customer.DyOrderBean>) object, fieldId);
            case 1 :
                return onChangeRemark((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOrder(androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.customer.DyOrderBean> Order, int fieldId) {
        // Only the whole-value notification marks the order as dirty and requests a rebind.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemark(androidx.lifecycle.MutableLiveData<java.lang.String> Remark, int fieldId) {
        // The remark changes on every keystroke through the inverse listener, so this sets 0x2 on
        // each edit.
        if (fieldId == BindingVariables.ALL) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so changes made while binding runs set
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderRealAmountStr = null;
        java.lang.String orderSurplusAmountStr = null;
        com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel viewModel = mViewModel;
        java.lang.String orderMemberName = null;
        java.lang.String stringRemarkLengthX200 = null;
        java.lang.String orderOrderNo = null;
        boolean isEmptyOrderMemberName = false;
        java.lang.String remarkValue = null;
        java.lang.String orderMemberMobile = null;
        com.jalnedor.education_center.code.bean.customer.DyOrderBean orderGetValue = null;
        androidx.lifecycle.LiveData<com.jalnedor.education_center.code.bean.customer.DyOrderBean> viewModelGetOrderBean = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGetRemark = null;
        int remarkValueLength = 0;

        // The 0xd mask is order, model and full refresh. Typing alone (0x2) skips this block, so
        // the order texts are not set again on each keystroke.
        if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getOrderBean()
                    viewModelGetOrderBean = viewModel.getOrderBean();
                }
            // Moves the slot 0 observer to the current order LiveData, or drops it when the value
            // is null.
            updateLiveDataRegistration(0, viewModelGetOrderBean);


                if (viewModelGetOrderBean != null) {
                    // read viewModel.getOrderBean().getValue()
                    orderGetValue = viewModelGetOrderBean.getValue();
                }
                // The fields stay null when there is no order value. Both amounts are then
                // prefixed with "￥", so realAmountStr "12.50" becomes "￥12.50".
                if (orderGetValue != null) {
                    // read viewModel.getOrderBean().getValue().realAmountStr
                    orderRealAmountStr = orderGetValue.realAmountStr;
                    // read viewModel.getOrderBean().getValue().surplusAmountStr
                    orderSurplusAmountStr = orderGetValue.surplusAmountStr;
                    // read viewModel.getOrderBean().getValue().memberName
                    orderMemberName = orderGetValue.memberName;
                    // read viewModel.getOrderBean().getValue().memberMobile
                    orderMemberMobile = orderGetValue.memberMobile;
                    // read viewModel.getOrderBean().getValue().orderNo
                    orderOrderNo = orderGetValue.orderNo;
                }


                // read ("￥") + (viewModel.getOrderBean().getValue().realAmountStr)
                orderRealAmountStr = ("￥") + (orderRealAmountStr);
                // read ("￥") + (viewModel.getOrderBean().getValue().surplusAmountStr)
                orderSurplusAmountStr = ("￥") + (orderSurplusAmountStr);
                // read TextUtils.isEmpty(viewModel.getOrderBean().getValue().memberName)
                isEmptyOrderMemberName = android.text.TextUtils.isEmpty(orderMemberName);
            if((dirtyFlags & 0xdL) != 0) {
                if(isEmptyOrderMemberName) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // The 0xe mask is remark, model and full refresh. It reregisters slot 1 and recomputes the
        // counter.
        if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getRemark()
                    viewModelGetRemark = viewModel.getRemark();
                }
            updateLiveDataRegistration(1, viewModelGetRemark);


                // Trace: a remark "abc" gives length 3 and the text "3/200". A null remark gives
                // "0/200".
                if (viewModelGetRemark != null) {
                    // read viewModel.getRemark().getValue()
                    remarkValue = viewModelGetRemark.getValue();
                }


                // read viewModel.getRemark().getValue().length()
                remarkValueLength = (remarkValue != null ? remarkValue.length() : 0);

                // read (viewModel.getRemark().getValue().length()) + ("/200")
                stringRemarkLengthX200 = (remarkValueLength) + ("/200");
        }
        // Replaces an empty or null member name with "-". A non-empty name is kept as read.
        if ((dirtyFlags & 0xdL) != 0) {
            // read TextUtils.isEmpty(viewModel.getOrderBean().getValue().memberName) ? "-" : memberName
            if (isEmptyOrderMemberName) {
                orderMemberName = "-";
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Shows the remark and its counter. Because typing updates the LiveData, the counter
            // follows each edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etRefundRemark, remarkValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRemarkCount, stringRemarkLengthX200);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Passes only the after-change inverse listener. The three plain callbacks are null,
            // so no other text hooks are installed.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etRefundRemark, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etRefundRemarkandroidTextAttrChanged);
            this.btnSubmit.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The surplus amount string goes to three views: tvRefundAmount, tvSurplusHint and
            // tvSurplusAmount. The real amount goes to tvRealAmount.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundAmount, orderSurplusAmountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSurplusHint, orderSurplusAmountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, orderOrderNo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSurplusAmount, orderSurplusAmountStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberMobile, orderMemberMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberName, orderMemberName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRealAmount, orderRealAmountStr);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int viewId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A submit click with no model set does nothing. Otherwise the clicked button is passed to
        // submitRefundApply.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submitRefundApply(view
            );
        }
    }
}
