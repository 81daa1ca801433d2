/*
 * Binds the refund handling screen. It shows details from the view model's refund LiveData and
 * mirrors the editable remark in both directions through the pass remark LiveData, along with a
 * character count out of 200. It also forwards submit clicks to the view model. The two LiveData
 * slots, the view model setter and invalidateAll each set their own bit in dirtyFlags.
 * executeBindings snapshots those bits and rewrites only the groups they touch, so a remark edit
 * does not rewrite the detail views. The text watcher and click listener are attached only on a
 * pass that follows invalidateAll.
 */
package com.jalnedor.education_center.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.view.customer.detail.DyRefundViewModel;

import education.config.BindingVariables;
import app.view.listener.PositionClickListener;

/**
 * Implements the ItemClickListener callback. The constructor hands this binding to the
 * PositionClickListener used for the submit button.
 */
public class ActivityDyRefundHandleBindingImpl extends ActivityDyRefundHandleBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // These two views have no binding expressions, so mapBindings finds them by id and stores
        // them at indices 13 and 14. They become auxView and labelView, which is why the
        // constructor clears no tags on them.
        viewIdIndexes.put(R.id.tv_refund_type, 13);
        viewIdIndexes.put(R.id.tv_pass_desc_mark, 14);
    }
    // writes the edited remark back into the view model
    public InverseBindingListener remarkInputTextChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text. If the view model or its LiveData is null, the edit is
            // dropped. setValue must run on the main thread, and text change callbacks do.
            String callbackArg0 = TextViewBindingAdapter.getTextString(ActivityDyRefundHandleBindingImpl.this.remarkInput);
            DyRefundViewModel viewModel = ActivityDyRefundHandleBindingImpl.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelPassRemark = viewModel.getPassRemark();
                if (viewModelPassRemark != null) {
                    // Setting the value fires onCountDataChanged, which schedules a rebind of the
                    // remark and the count. TextViewBindingAdapter.setText leaves the input
                    // untouched when its text already matches, so the round trip stops there.
                    viewModelPassRemark.setValue(callbackArg0);
                }
            }
        }
    };
    /**
     * Bits: 0x1 is the pass remark LiveData, 0x2 the refund LiveData, 0x4 a new view model, and
     * 0x10 a full invalidation. Mask 0x15 selects the remark group, 0x16 the detail group, and
     * 0x10 alone the listener setup.
     */
    public long dirtyFlags = -1L;
    /**
     * Created once in the constructor and attached to the submit button on a pass that follows
     * invalidateAll.
     */
    @Nullable
    public final android.view.View.OnClickListener submitClickListener;

    public ActivityDyRefundHandleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 bound views; the id map above supplies the two untagged ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includes, viewIdIndexes));
    }
    public ActivityDyRefundHandleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 is the pass remark and slot 1 is the refund bean.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.remarkInput.setTag(null);
        this.containerLayout.setTag(null);
        this.submitButton.setTag(null);
        this.courseNameView.setTag(null);
        this.wordCountView.setTag(null);
        this.statusNameView.setTag(null);
        this.orderNoView.setTag(null);
        this.mealCourseView.setTag(null);
        this.actualAmountView.setTag(null);
        this.refundmentNoView.setTag(null);
        this.refundAmountView.setTag(null);
        this.mobileView.setTag(null);
        this.memberNameView.setTag(null);
        setRootTag(root);
        // Source id 1 is passed along. onItemClick does not check it, because the submit button is
        // the only place this listener is used.
        submitClickListener = new PositionClickListener(this, 1);
        // Runs last so that the first pass sees every view and the click listener already
        // assigned.
        invalidateAll();
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        DyRefundViewModel viewModel = mViewModel;
        if (viewModel != null) {
            viewModel.onSubmitClick(view);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls under both group masks and the listener check, so one pass rewrites
                // everything and attaches the listeners.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // passStatus is also accepted; any other id returns false.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DyRefundViewModel) variable);
        }
        else if (BindingVariables.passStatus == variableId) {
            setPassStatus((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DyRefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is inside both 0x15 and 0x16, so a new view model refreshes both the remark and
            // the details.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPassStatus(@Nullable Boolean PassStatus) {
        this.mPassStatus = PassStatus;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot numbers match the updateLiveDataRegistration calls in executeBindings:
                // 0 for the remark and 1 for the refund bean.
                return onCountDataChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onDetailDataChanged((androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.customer.DyRefundBean>) object, fieldId);
        }
        return false;
    }
    private boolean onCountDataChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPassRemark, int fieldId) {
        // Only whole-value changes count; returning true asks for a rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onDetailDataChanged(androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.customer.DyRefundBean> ViewModelDataDyRefundBean, int fieldId) {
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change made while views are being written sets a
        // new bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DyRefundViewModel viewModel = mViewModel;
        // Given a default value because only the detail branch assigns it, yet it is read after
        // both branches.
        boolean statusNameEmpty = false;
        String statusName;
        boolean memberNameEmpty;
        boolean mealCourseNameEmpty;
        String orderNo;
        String memberName;
        String mealCourseName;
        String courseName;
        String wordCountText;
        String passRemark;
        String memberMobile;
        String refundmentNo;
        String actualRefundAmountText;
        String refundAmountText;
        if ((dirtyFlags & 0x17L) != 0L) {
            // Example: typing sets only 0x1, so 0x1 & 0x15 is nonzero and this block runs, while
            // 0x1 & 0x16 is zero and the detail block below is skipped.
            if ((dirtyFlags & 0x15L) != 0L) {
                LiveData<String> viewModelPassRemark;
                if (viewModel != null) {
                    viewModelPassRemark = viewModel.getPassRemark();
                } else {
                    viewModelPassRemark = null;
                }
                // Slot 0 is registered again on every pass, so the observer follows whichever view
                // model is current.
                updateLiveDataRegistration(0, viewModelPassRemark);
                // The count is the value's length: a 12-character remark gives "12/200", and a
                // null value gives "0/200".
                if (viewModelPassRemark != null) {
                    passRemark = viewModelPassRemark.getValue();
                } else {
                    passRemark = null;
                }
                // remark length against the 200 character limit
                wordCountText = (passRemark != null ? passRemark.length() : 0) + "/200";
            } else {
                passRemark = null;
                wordCountText = null;
            }
            // The detail group runs when the refund LiveData changes, when a new view model is
            // set, or on invalidation.
            long refundBeanFlags = dirtyFlags & 0x16L;
            if (refundBeanFlags != 0L) {
                LiveData<DyRefundBean> viewModelRefundBean;
                if (viewModel != null) {
                    viewModelRefundBean = viewModel.getRefundBean();
                } else {
                    viewModelRefundBean = null;
                }
                // Registers slot 1 again for the current view model's refund LiveData.
                updateLiveDataRegistration(1, viewModelRefundBean);
                DyRefundBean viewModelData;
                if (viewModelRefundBean != null) {
                    viewModelData = viewModelRefundBean.getValue();
                } else {
                    viewModelData = null;
                }
                String refundAmountStr;
                String actualRefundAmountStr;
                // A null view model, LiveData or value leaves every detail field null.
                if (viewModelData != null) {
                    courseName = viewModelData.courseName;
                    memberName = viewModelData.memberName;
                    mealCourseName = viewModelData.mealCourseName;
                    orderNo = viewModelData.orderNo;
                    refundAmountStr = viewModelData.refundAmountStr;
                    statusName = viewModelData.statusName;
                    refundmentNo = viewModelData.refundmentNo;
                    actualRefundAmountStr = viewModelData.actualRefundAmountStr;
                    memberMobile = viewModelData.memberMobile;
                } else {
                    memberMobile = null;
                    refundmentNo = null;
                    actualRefundAmountStr = null;
                    mealCourseName = null;
                    orderNo = null;
                    refundAmountStr = null;
                    statusName = null;
                    courseName = null;
                    memberName = null;
                }
                memberNameEmpty = TextUtils.isEmpty(memberName);
                mealCourseNameEmpty = TextUtils.isEmpty(mealCourseName);
                // Both amounts get a fullwidth currency sign as a prefix, the same way as on the
                // detail screen.
                refundAmountText = "\uffe5" + refundAmountStr;
                statusNameEmpty = TextUtils.isEmpty(statusName);
                actualRefundAmountText = "\uffe5" + actualRefundAmountStr;
                if (refundBeanFlags != 0L) {
                    dirtyFlags |= memberNameEmpty ? 0x100L : 0x80L;
                }
                if ((dirtyFlags & 0x16L) != 0L) {
                    dirtyFlags |= mealCourseNameEmpty ? 0x400L : 0x200L;
                }
                dirtyFlags = (dirtyFlags & 0x16L) != 0L ? dirtyFlags | (statusNameEmpty ? 0x40L : 0x20L) : dirtyFlags;
            } else {
                refundAmountText = null;
                actualRefundAmountText = null;
                memberMobile = null;
                mealCourseName = null;
                orderNo = null;
                statusName = null;
                courseName = null;
                memberName = null;
                memberNameEmpty = false;
                mealCourseNameEmpty = false;
                refundmentNo = null;
            }
        } else {
            refundAmountText = null;
            actualRefundAmountText = null;
            memberMobile = null;
            refundmentNo = null;
            passRemark = null;
            wordCountText = null;
            mealCourseName = null;
            orderNo = null;
            statusName = null;
            courseName = null;
            memberName = null;
            memberNameEmpty = false;
            mealCourseNameEmpty = false;
        }
        long detailFlags = dirtyFlags & 0x16L;
        if (detailFlags != 0L) {
            // Only status, member name and meal course name fall back to "-". The other detail
            // values are shown as they are.
            if (statusNameEmpty) {
                statusName = "-";
            }
            if (memberNameEmpty) {
                memberName = "-";
            }
            if (mealCourseNameEmpty) {
                mealCourseName = "-";
            }
        } else {
            mealCourseName = null;
            statusName = null;
            memberName = null;
        }
        // remarkInput receives the LiveData value. Because the watcher feeds edits back into the
        // same LiveData, the input and the value stay in step.
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.remarkInput, passRemark);
            TextViewBindingAdapter.setText(this.wordCountView, wordCountText);
        }
        // Only invalidateAll sets 0x10, so the watcher and click listener are attached after
        // construction and again after any later invalidateAll.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.remarkInput, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, remarkInputTextChanged);
            this.submitButton.setOnClickListener(submitClickListener);
        }
        // The detail views are written together. A remark-only change never reaches this point.
        if (detailFlags != 0L) {
            TextViewBindingAdapter.setText(this.courseNameView, courseName);
            TextViewBindingAdapter.setText(this.statusNameView, statusName);
            TextViewBindingAdapter.setText(this.orderNoView, orderNo);
            TextViewBindingAdapter.setText(this.mealCourseView, mealCourseName);
            TextViewBindingAdapter.setText(this.actualAmountView, actualRefundAmountText);
            TextViewBindingAdapter.setText(this.refundmentNoView, refundmentNo);
            TextViewBindingAdapter.setText(this.refundAmountView, refundAmountText);
            TextViewBindingAdapter.setText(this.mobileView, memberMobile);
            TextViewBindingAdapter.setText(this.memberNameView, memberName);
        }
    }
}
