/*
 * Implements the offline assignment detail binding: it locates thirteen views once, then copies
 * eleven string fields of the current AssigenUserInfo into ten TextViews whenever the value is set
 * or everything is invalidated. Pending work lives in mDirtyFlags, where bit 0 marks a new
 * userInfo and bit 1 a full refresh. setUserInfo and invalidateAll set bits and request a rebind;
 * executeBindings then takes and clears the bits under the object's lock before writing the views.
 * The referrer line joins referrerName and referrerMobile with a space.
 */
package com.jalnedor.education_center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.education_center.R;

import education.config.BindingVariables;

public class ActivityOfflineAssignmentDetailBindingImpl extends ActivityOfflineAssignmentDetailBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps views found by id rather than by tag to their slot in the bindings array: iv_wx_head
     * goes to slot 11 and iv_copy_phone to slot 12, which the constructor reads back.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_wx_head, 11);
        sViewsWithIds.put(R.id.iv_copy_phone, 12);
    }

    public ActivityOfflineAssignmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills 13 slots, indices 0 to 12, matching the
        // highest slot the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityOfflineAssignmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: tvWxNickName comes from slot 1 and tvCreateTime
        // from slot 10. The 0 is the count of observed local fields, since nothing here is watched
        // for changes.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to find these views; the two image views
        // were found by id and are left as they are.
        this.rootLayout.setTag(null);
        this.tvCreateTime.setTag(null);
        this.tvCourseName.setTag(null);
        this.tvCustomerPhone.setTag(null);
        this.tvCustomerName.setTag(null);
        this.tvReferrerDepartment.setTag(null);
        this.tvReferrer.setTag(null);
        this.tvCityName.setTag(null);
        this.tvMemberPhone.setTag(null);
        this.tvMemberName.setTag(null);
        this.tvWxNickName.setTag(null);
        // Stores this binding on the root so a later bind call on the same view can find it.
        setRootTag(root);
        // Marks everything dirty so the first pass writes all texts, even before setUserInfo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-refresh flag; executeBindings tests 0x3L, so this bit alone
                // rewrites every text view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the userInfo id is accepted; any other id returns false so the caller knows the
        // value was not used, and a value of another type fails the cast with ClassCastException.
        if (BindingVariables.userInfo == variableId) {
            setUserInfo((com.jalnedor.education_center.code.bean.customer.AssigenUserInfo) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.jalnedor.education_center.code.bean.customer.AssigenUserInfo UserInfo) {
        // The field is stored first, then bit 0 is set under the lock, then observers are notified
        // and a rebind is scheduled; the views change only when executeBindings runs, not inside
        // this call.
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(education.config.BindingVariables.userInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered; the constructor passed zero
        // local fields.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and resetting the flags in one locked step means a change that arrives during
        // this pass sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userInforeferrerNameJavaLangStringTvReferrer = null;
        java.lang.String userInforeferrerDepartment = null;
        java.lang.String userInfocreateTime = null;
        java.lang.String userInfocityName = null;
        java.lang.String userInfomemberName = null;
        java.lang.String userInfomemberPhone = null;
        java.lang.String userInfowxNickName = null;
        // mUserInfo is read once, so every field in this pass comes from the same object.
        com.jalnedor.education_center.code.bean.customer.AssigenUserInfo userInfo = mUserInfo;
        java.lang.String userInfocourseName = null;
        java.lang.String userInfoonCustomerName = null;
        java.lang.String userInforeferrerName = null;
        java.lang.String userInfoonCustomerPhone = null;
        java.lang.String userInforeferrerMobile = null;

        // Bit 0 (new userInfo) or bit 1 (invalidateAll) leads here; with neither set, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null userInfo every string stays null, and the text views receive null.
                if (userInfo != null) {
                    // read userInfo.referrerName
                    userInforeferrerName = userInfo.referrerName;
                    // read userInfo.referrerDepartment
                    userInforeferrerDepartment = userInfo.referrerDepartment;
                    // read userInfo.cityName
                    userInfocityName = userInfo.cityName;
                    // read userInfo.wxNickName
                    userInfowxNickName = userInfo.wxNickName;
                    // read userInfo.memberName
                    userInfomemberName = userInfo.memberName;
                    // read userInfo.referrerMobile
                    userInforeferrerMobile = userInfo.referrerMobile;
                    // read userInfo.memberPhone
                    userInfomemberPhone = userInfo.memberPhone;
                    // read userInfo.courseName
                    userInfocourseName = userInfo.courseName;
                    // read userInfo.createTime
                    userInfocreateTime = userInfo.createTime;
                    // read userInfo.onCustomerPhone
                    userInfoonCustomerPhone = userInfo.onCustomerPhone;
                    // read userInfo.onCustomerName
                    userInfoonCustomerName = userInfo.onCustomerName;
                }


                // read (userInfo.referrerName) + (" ")
                userInforeferrerNameJavaLangStringTvReferrer = (userInforeferrerName) + (" ");


                // read (userInfo.referrerName) + (" ") + (userInfo.referrerMobile)
                userInforeferrerNameJavaLangStringTvReferrer = userInforeferrerNameJavaLangStringTvReferrer + (userInforeferrerMobile);
        }
        // Same test as above, so the values just computed are written together in one pass.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // repeated rebinds with the same data do not reset the views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, userInfocreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseName, userInfocourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomerPhone, userInfoonCustomerPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCustomerName, userInfoonCustomerName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferrerDepartment, userInforeferrerDepartment);
            // The referrer text is referrerName, a space, then referrerMobile: name "A" and mobile
            // "123" give "A 123". Java string concatenation writes a null part as the text "null",
            // so a null userInfo yields "null null".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReferrer, userInforeferrerNameJavaLangStringTvReferrer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCityName, userInfocityName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberPhone, userInfomemberPhone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMemberName, userInfomemberName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWxNickName, userInfowxNickName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
