/*
 * Concrete binding that copies the live-data bean from DouYinBindViewModel into the layout's text
 * views and status background, and sends clicks on the status view back to the view model. Changes
 * are tracked in mDirtyFlags: 0x1 means the observed LiveData changed, 0x2 means a new view model
 * was set, and 0x4 means a full invalidate. Setters and the LiveData observer set these bits and
 * request a rebind; executeBindings then takes and clears the bits under the lock and redraws the
 * views. Bits from 0x8 upward are only set on the local copy inside executeBindings, where they
 * record which branch each value took.
 */
package com.jalnedor.education_center.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.binddy.DouYinLiveBean;
import com.jalnedor.education_center.code.view.binddy.DouYinBindViewModel;

import education.config.BindingVariables;
import app.view.listener.PositionClickListener;

public class ActivityDouYinLiveMessageBindingImpl extends ActivityDouYinLiveMessageBinding implements PositionClickListener.ItemClickListener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces this with 0x4.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public final View.OnClickListener mCallback1;

    public ActivityDouYinLiveMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 views, and the constructor below reads them by fixed
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityDouYinLiveMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the LiveData at slot 0. The index order is: 0 is the FrameLayout, 1
        // the room id, 2 the anchor, 3 the room info, 4 the start time and 5 the status view.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        this.liveStatusView.setTag(null);
        this.contentLayout.setTag(null);
        this.roomInfoView.setTag(null);
        this.roomIdView.setTag(null);
        this.anchorView.setTag(null);
        this.startTimeView.setTag(null);
        setRootTag(root);
        mCallback1 = new PositionClickListener(this, 1);
        // Makes the first executeBindings see 0x4, which is the only pass that attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 instead of OR-ing it in; 0x4 lies inside the 0x7 mask, so a full
                // redraw still happens.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including one for the LiveData or a new view model, counts as a
            // pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // the value was not taken.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DouYinBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DouYinBindViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read getLiveBean and re-register the observed LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the LiveData registered in executeBindings through
        // updateLiveDataRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onViewModelDataChanged((MutableLiveData<DouYinLiveBean>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelDataChanged(MutableLiveData<DouYinLiveBean> ViewModelData, int fieldId) {
        // Only the catch-all field id marks the binding dirty; any other id returns false and
        // causes no rebind.
        if (fieldId == BindingVariables._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DouYinBindViewModel viewModel = mViewModel;
        LiveData viewModelData = null;
        DouYinLiveBean viewModelDataValue = null;
        boolean viewModelDataIsSetPers = false;
        String viewModelDataRoomId = null;
        String viewModelDataStartTime = null;
        String viewModelDataTiktokName = null;
        String viewModelDataPersidUser = null;
        Drawable liveStatusViewBackground = null;
        boolean viewModelDataRoomIdIsEmpty = false;
        boolean viewModelDataStartTimeIsEmpty = false;
        boolean viewModelDataTiktokNameIsEmpty = false;
        boolean viewModelDataPersidUserIsEmpty = false;
        String startTimeText = null;
        String tiktokNameText = null;
        String roomIdText = null;
        String anchorText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.data
                viewModelData = viewModel.getLiveBean();
            }
            // Runs even when viewModelData is null, so slot 0 then observes nothing instead of the
            // previous model's LiveData.
            updateLiveDataRegistration(0, viewModelData);

            if (viewModelData != null) {
                // read viewModel.data.getValue()
                viewModelDataValue = (DouYinLiveBean) viewModelData.getValue();
            }

            if (viewModelDataValue != null) {
                viewModelDataIsSetPers = viewModelDataValue.isSetPers;
                viewModelDataRoomId = viewModelDataValue.roomId;
                viewModelDataStartTime = viewModelDataValue.startTime;
                viewModelDataTiktokName = viewModelDataValue.tiktokName;
            }
            // isSetPers chooses the branch bits; only the true case sets 0x400, which enables the
            // persidUser read further down.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelDataIsSetPers) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }

            // 已绑定主播时按钮显示为灰色背景
            liveStatusViewBackground = AppCompatResources.getDrawable(this.liveStatusView.getContext(),
                    viewModelDataIsSetPers ? R.drawable.shape_aaaaaa_radius_15 : R.drawable.shape_4c8eff_radius_15);
            // Null or empty values are tested here and later shown as "-".
            viewModelDataRoomIdIsEmpty = TextUtils.isEmpty(viewModelDataRoomId);
            viewModelDataStartTimeIsEmpty = TextUtils.isEmpty(viewModelDataStartTime);
            viewModelDataTiktokNameIsEmpty = TextUtils.isEmpty(viewModelDataTiktokName);
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewModelDataRoomIdIsEmpty ? 0x4000L : 0x2000L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewModelDataStartTimeIsEmpty ? 0x10L : 0x8L;
            }
            if((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= viewModelDataTiktokNameIsEmpty ? 0x40L : 0x20L;
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // For example, a null roomId gives "-", so the room id view shows the fixed prefix
            // followed by "-".
            String tiktokName = viewModelDataTiktokNameIsEmpty ? "-" : viewModelDataTiktokName;
            String roomId = viewModelDataRoomIdIsEmpty ? "-" : viewModelDataRoomId;
            startTimeText = "\u5f00\u59cb\u65f6\u95f4\uff1a" + (viewModelDataStartTimeIsEmpty ? "-" : viewModelDataStartTime);
            tiktokNameText = "\u6240\u5c5e\u4f01\u4e1a\u53f7\uff1a" + tiktokName;
            roomIdText = "\u76f4\u64ad\u95f4ID\uff1a" + roomId;
        }
        // Reached only when isSetPers is true; the LiveData is read again to get persidUser.
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModel != null) {
                // read viewModel.data
                viewModelData = viewModel.getLiveBean();
            }
            updateLiveDataRegistration(0, viewModelData);
            if (viewModelData != null) {
                viewModelDataValue = (DouYinLiveBean) viewModelData.getValue();
            }
            if (viewModelDataValue != null) {
                // read viewModel.data.getValue().persidUser
                viewModelDataPersidUser = viewModelDataValue.persidUser;
            }
            viewModelDataPersidUserIsEmpty = TextUtils.isEmpty(viewModelDataPersidUser);
            if((dirtyFlags & 0x400L) != 0) {
                dirtyFlags |= viewModelDataPersidUserIsEmpty ? 0x1000L : 0x800L;
            }
        }
        // An empty or null persidUser becomes "-".
        if ((dirtyFlags & 0x400L) != 0) {
            if (viewModelDataPersidUserIsEmpty) {
                viewModelDataPersidUser = "-";
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // When isSetPers is false, a fixed label replaces the user; when it is true but
            // persidUser is empty, "-" appears.
            anchorText = "\u4e3b\u64ad\uff1a" + (!viewModelDataIsSetPers ? "\u672a\u7ed1\u5b9a" : viewModelDataPersidUser);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The views are written only when one of the three main bits was dirty.
            ViewBindingAdapter.setBackground(this.liveStatusView, liveStatusViewBackground);
            TextViewBindingAdapter.setText(this.roomInfoView, tiktokNameText);
            TextViewBindingAdapter.setText(this.roomIdView, roomIdText);
            TextViewBindingAdapter.setText(this.anchorView, anchorText);
            TextViewBindingAdapter.setText(this.startTimeView, startTimeText);
        }
        // The listener is attached only on passes carrying 0x4, which means after invalidateAll;
        // setViewModel alone does not reattach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.liveStatusView.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void onItemClick(int position, View callbackArg_0) {
        // localize variables for thread safety
        DouYinBindViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read once into a local, and the click is dropped while no model is set;
        // otherwise the clicked view is passed to bindPusher.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.bindPusher(callbackArg_0);
        }
    }
}
