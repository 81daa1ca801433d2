/*
 * Binds a refund detail screen by copying the fields of the DyRefundBean in the view model's
 * refund LiveData into sixteen mapped views. Setting the view model, a change to that LiveData and
 * invalidateAll each set a bit in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, registers the LiveData observer again, and writes all
 * bound views in one pass. Empty reviewer, refusal reason, member name, pass time and creator
 * values show as "-". The remark container is hidden when the remark is empty.
 */
package com.jalnedor.education_center.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel;

import education.config.BindingVariables;

public class ActivityDyRefundDetailBindingImpl extends ActivityDyRefundDetailBinding {
    /**
     * No layouts are included. Because viewIdIndexes is also null, every bound view is found by
     * its binding tag rather than by id.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndexes = null;
    /**
     * This view is not passed to the base constructor. It is the remark block, and its visibility
     * depends on whether the remark is empty.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Bits of pending work: 0x1 means the refund LiveData changed, 0x2 means a new view model was
     * set, and 0x4 means a full invalidation. Any of the three (mask 0x7) makes executeBindings
     * rewrite every bound view. The field is read and written only under synchronized(this).
     */
    public long dirtyFlags = -1L;
    public ActivityDyRefundDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated root for 16 bound views and hands the resulting array to the other
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewIdIndexes));
    }
    public ActivityDyRefundDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the refund LiveData registered in
        // executeBindings. The array indices follow the layout's binding tags, so the casts must
        // stay in step with the layout.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        this.contentLayout = (android.widget.LinearLayout) bindings[11];
        // Clears the tags the layout used to mark bound views, so the views carry no leftover tags
        // once bound.
        this.contentLayout.setTag(null);
        this.flRoot.setTag(null);
        this.tvCreator.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvCourseName.setTag(null);
        this.tvOrderNo.setTag(null);
        this.tvReason.setTag(null);
        this.tvHandler.setTag(null);
        this.tvFinishTime.setTag(null);
        this.tvActualAmount.setTag(null);
        this.tvRemark.setTag(null);
        this.tvRefundNo.setTag(null);
        this.tvAmount.setTag(null);
        this.tvStatus.setTag(null);
        this.tvMemberMobile.setTag(null);
        this.tvMemberName.setTag(null);
        // invalidateAll runs last so that the first binding pass happens only after every view
        // field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 on its own already forces every view to
                // be rewritten.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the 0x4 set by the constructor's invalidateAll.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id belongs to this layout. Any other id returns false, which tells
        // the caller the variable was not applied.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DyRefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DyRefundViewModel ViewModel) {
        // The field is written before the flag, so the rebind pass reads the new view model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. Other slot ids are ignored and report no change.
        switch (localFieldId) {
            case 0 :
                return onDataChanged((androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.customer.DyRefundBean>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.customer.DyRefundBean> ViewModelDataDyRefundBean, int fieldId) {
        // Only a whole-value change (the _all id) marks the bean dirty. Returning true tells the
        // caller that a rebind is needed.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while views are being written
        // sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DyRefundViewModel viewModel = mViewModel;
        long refundBeanFlags = dirtyFlags & 0x7L;
        String memberName;
        String refuseReasion;
        String reviewer;
        String courseName;
        String orderNo;
        String applyTime;
        String refundStatusName;
        boolean reviewerEmpty;
        boolean memberNameEmpty;
        boolean passTimeEmpty;
        String creator;
        String actualRefundAmountText;
        String passTime;
        int remarkVisibility;
        String refundmentNo;
        String remark;
        boolean refuseReasionEmpty;
        boolean creatorEmpty;
        String refundAmountText;
        String memberMobile;
        if (refundBeanFlags != 0L) {
            LiveData<DyRefundBean> viewModelRefundBean;
            if (viewModel != null) {
                viewModelRefundBean = viewModel.getRefundBean();
            } else {
                viewModelRefundBean = null;
            }
            // Slot 0 is registered again on every pass. After setViewModel the observer moves from
            // the old view model's LiveData to the new one, and a null view model drops it.
            updateLiveDataRegistration(0, viewModelRefundBean);
            DyRefundBean viewModelData;
            if (viewModelRefundBean != null) {
                viewModelData = viewModelRefundBean.getValue();
            } else {
                viewModelData = null;
            }
            String actualRefundAmountStr;
            String refundAmountStr;
            // A null view model, LiveData or value leaves every field null, so the views are
            // cleared rather than left showing an earlier bean.
            if (viewModelData != null) {
                courseName = viewModelData.courseName;
                reviewer = viewModelData.reviewer;
                refuseReasion = viewModelData.refuseReasion;
                memberName = viewModelData.memberName;
                applyTime = viewModelData.applyTime;
                orderNo = viewModelData.orderNo;
                refundStatusName = viewModelData.refundStatusName;
                passTime = viewModelData.passTime;
                creator = viewModelData.creator;
                refundAmountStr = viewModelData.refundAmountStr;
                refundmentNo = viewModelData.refundmentNo;
                remark = viewModelData.remark;
                actualRefundAmountStr = viewModelData.actualRefundAmountStr;
                memberMobile = viewModelData.memberMobile;
            } else {
                memberMobile = null;
                creator = null;
                actualRefundAmountStr = null;
                refundAmountStr = null;
                refundStatusName = null;
                passTime = null;
                applyTime = null;
                orderNo = null;
                courseName = null;
                reviewer = null;
                refuseReasion = null;
                memberName = null;
                refundmentNo = null;
                remark = null;
            }
            reviewerEmpty = TextUtils.isEmpty(reviewer);
            refuseReasionEmpty = TextUtils.isEmpty(refuseReasion);
            memberNameEmpty = TextUtils.isEmpty(memberName);
            passTimeEmpty = TextUtils.isEmpty(passTime);
            creatorEmpty = TextUtils.isEmpty(creator);
            // Amounts get a fullwidth currency sign as a prefix; for example, a refundAmountStr of
            // "120.00" is shown as that sign followed by 120.00.
            refundAmountText = "\uffe5" + refundAmountStr;
            boolean remarkEmpty = TextUtils.isEmpty(remark);
            actualRefundAmountText = "\uffe5" + actualRefundAmountStr;
            if (refundBeanFlags != 0L) {
                dirtyFlags |= reviewerEmpty ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= refuseReasionEmpty ? 0x10L : 0x8L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= memberNameEmpty ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= passTimeEmpty ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x7L) != 0L) {
                dirtyFlags |= creatorEmpty ? 0x40L : 0x20L;
            }
            dirtyFlags = (dirtyFlags & 0x7L) != 0L ? dirtyFlags | (remarkEmpty ? 0x4000L : 0x2000L) : dirtyFlags;
            // the remark block is hidden when there is no remark
            remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
        } else {
            actualRefundAmountText = null;
            memberMobile = null;
            refundAmountText = null;
            remark = null;
            refundStatusName = null;
            remarkVisibility = 0;
            refundmentNo = null;
            refuseReasionEmpty = false;
            applyTime = null;
            orderNo = null;
            courseName = null;
            reviewer = null;
            refuseReasion = null;
            creatorEmpty = false;
            passTime = null;
            memberName = null;
            reviewerEmpty = false;
            memberNameEmpty = false;
            passTimeEmpty = false;
            creator = null;
        }
        // Uses the same 0x7 mask as above, so the text preparation and the view writes run exactly
        // when the bean was read.
        long textFlags = dirtyFlags & 0x7L;
        String reviewerText;
        String passTimeText;
        String memberNameText;
        String creatorText;
        if (textFlags != 0L) {
            // Five fields fall back to "-" when null or empty; for example, an empty reviewer
            // shows "-" in tvHandler. Apply time, course name, order number, status, mobile,
            // refund number and remark are shown as they are, so empty values leave those views
            // blank.
            if (refuseReasionEmpty) {
                refuseReasion = "-";
            }
            reviewerText = reviewerEmpty ? "-" : reviewer;
            passTimeText = passTimeEmpty ? "-" : passTime;
            memberNameText = memberNameEmpty ? "-" : memberName;
            creatorText = creatorEmpty ? "-" : creator;
        } else {
            passTimeText = null;
            creatorText = null;
            reviewerText = null;
            refuseReasion = null;
            memberNameText = null;
        }
        if (textFlags != 0L) {
            // All views are written together whenever any of the three bits is set. There is no
            // finer split, so a LiveData change rewrites every text view.
            this.contentLayout.setVisibility(remarkVisibility);
            TextViewBindingAdapter.setText(this.tvCreator, creatorText);
            // tvCreateTime shows applyTime and tvHandler shows the reviewer. View names and bean
            // fields differ, so match them here when editing the layout.
            TextViewBindingAdapter.setText(this.tvCreateTime, applyTime);
            TextViewBindingAdapter.setText(this.tvCourseName, courseName);
            TextViewBindingAdapter.setText(this.tvOrderNo, orderNo);
            TextViewBindingAdapter.setText(this.tvReason, refuseReasion);
            TextViewBindingAdapter.setText(this.tvHandler, reviewerText);
            TextViewBindingAdapter.setText(this.tvFinishTime, passTimeText);
            TextViewBindingAdapter.setText(this.tvActualAmount, actualRefundAmountText);
            TextViewBindingAdapter.setText(this.tvRemark, remark);
            TextViewBindingAdapter.setText(this.tvRefundNo, refundmentNo);
            TextViewBindingAdapter.setText(this.tvAmount, refundAmountText);
            TextViewBindingAdapter.setText(this.tvStatus, refundStatusName);
            TextViewBindingAdapter.setText(this.tvMemberMobile, memberMobile);
            TextViewBindingAdapter.setText(this.tvMemberName, memberNameText);
        }
    }
}
