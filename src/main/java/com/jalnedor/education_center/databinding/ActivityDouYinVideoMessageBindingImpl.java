/*
 * Binds one video record, held in a view model's LiveData, to a card of text views and a root
 * background, and sends root clicks back to the view model. Changes come in through setViewModel,
 * invalidateAll and the LiveData observer in onFieldChange. Each of these ORs a bit into
 * mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and clears
 * those bits, then recomputes every displayed string from the current bean. Bit 0x1 means the
 * video LiveData changed, 0x2 means a new view model and 0x4 means a full refresh. Bits 0x8 and
 * above exist only inside a single executeBindings call.
 */
package com.jalnedor.education_center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalnedor.education_center.R;

import education.config.BindingVariables;
import app.view.listener.PositionClickListener;

public class ActivityDouYinVideoMessageBindingImpl extends ActivityDouYinVideoMessageBinding implements PositionClickListener.ItemClickListener {

    /**
     * A null value means the layout has no included layouts with bindings of their own.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * A null value means every bound view is found through the tags set in the layout, and none
     * through its id.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback7;

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x4, so the
     * first pass binds everything and attaches the click listener.
     */
    public long mDirtyFlags = -1L;

    public ActivityDouYinVideoMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects seven view slots from the inflated root and hands the array to the second
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityDouYinVideoMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observable slots. Slot 0 is the video LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the marker tags used to locate bound views, which leaves setTag free for other
        // code. setRootTag then stores this binding on the root so it can be found again from the
        // view.
        this.flRoot.setTag(null);
        this.flContainer.setTag(null);
        this.tvCompany.setTag(null);
        this.tvCourse.setTag(null);
        this.tvStaff.setTag(null);
        this.tvUploadTime.setTag(null);
        this.tvVideoName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new PositionClickListener(this, 1);
        // Schedules the first binding pass, so the views are filled before the first frame that
        // runs pending bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value rather than ORing it, which marks a full refresh.
                // requestRebind defers the work, so several changes in a row lead to one
                // executeBindings pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit is a change that has been recorded but not yet consumed by
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the VIEW_MODEL id is accepted. Any other id returns false, so the caller learns
        // that this layout has no such variable.
        if (BindingVariables.VIEW_MODEL == variableId) {
            setViewModel((com.jalnedor.education_center.code.view.binddy.DouYinBindViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.jalnedor.education_center.code.view.binddy.DouYinBindViewModel ViewModel) {
        // The field is written before the flag so that the next executeBindings reads the new
        // model. Bit 0x2 lies inside the 0x7 mask, so all texts and the background are recomputed,
        // but the click listener (0x4 only) is not reattached.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.VIEW_MODEL);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field. An unknown slot returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVideo((androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVideo(androidx.lifecycle.MutableLiveData<com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean> Video, int fieldId) {
        // Only the whole-value notification counts. Returning true makes the framework schedule a
        // rebind.
        if (fieldId == BindingVariables.ALL) {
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
        // Takes a snapshot and clears it under the lock, so bits set by another thread during
        // binding are kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean videoIsSetEditor = false;
        java.lang.String videoTiktokName = null;
        java.lang.String videoVideoTitle = null;
        com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean videoGetValue = null;
        boolean isEmptyVideoCourseName = false;
        com.jalnedor.education_center.code.view.binddy.DouYinBindViewModel viewModel = mViewModel;
        boolean isEmptyVideoCreateTime = false;
        java.lang.String videoCourseName = null;
        java.lang.String stringUploadTimeVideoCreateTime = null;
        java.lang.String videoCreateTime = null;
        java.lang.String videoEdit = null;
        boolean isEmptyVideoEdit = false;
        java.lang.String stringSelectExceptInstallmentOrderVideoEdit = null;
        android.graphics.drawable.Drawable stringPassViewModelValueBgId = null;
        boolean isEmptyVideoTiktokName = false;
        java.lang.String stringCompanyNumberVideoTiktokName = null;
        java.lang.String stringCourseNameVideoCourseName = null;
        java.lang.String viewModelGetVideoBeanGetValueIsSetEditor = null;
        androidx.lifecycle.LiveData<com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean> viewModelGetVideoBean = null;

        // The 0x7 mask covers all three sources, so any change rereads the whole bean. A null view
        // model or a null LiveData value leaves every string null and every flag false.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVideoBean()
                    viewModelGetVideoBean = viewModel.getVideoBean();
                }
            // Registers even when the value is null. This moves the observer to the current
            // LiveData, so a replaced view model stops feeding updates from its old one.
            updateLiveDataRegistration(0, viewModelGetVideoBean);


                if (viewModelGetVideoBean != null) {
                    // read viewModel.getVideoBean().getValue()
                    videoGetValue = viewModelGetVideoBean.getValue();
                }
                if (videoGetValue != null) {
                    // read viewModel.getVideoBean().getValue().createTime
                    videoCreateTime = videoGetValue.createTime;
                    // read viewModel.getVideoBean().getValue().courseName
                    videoCourseName = videoGetValue.courseName;
                    // read viewModel.getVideoBean().getValue().isSetEditor
                    videoIsSetEditor = videoGetValue.isSetEditor;
                    // read viewModel.getVideoBean().getValue().videoTitle
                    videoVideoTitle = videoGetValue.videoTitle;
                    // read viewModel.getVideoBean().getValue().tiktokName
                    videoTiktokName = videoGetValue.tiktokName;
                }
            if((dirtyFlags & 0x7L) != 0) {
                // When isSetEditor is true, bit 0x100 is added locally so the block further down
                // reads the editor name. When it is false, that block is skipped and the staff
                // line shows the unbound text.
                if(videoIsSetEditor) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
            }


                // read TextUtils.isEmpty(viewModel.getVideoBean().getValue().createTime)
                isEmptyVideoCreateTime = android.text.TextUtils.isEmpty(videoCreateTime);
                // read TextUtils.isEmpty(viewModel.getVideoBean().getValue().courseName)
                isEmptyVideoCourseName = android.text.TextUtils.isEmpty(videoCourseName);
                // read (viewModel.getVideoBean().getValue().isSetEditor) ? (@drawable/shape_aaaaaa_radius_15) : (@drawable/shape_4c8eff_radius_15)
                stringPassViewModelValueBgId = (videoIsSetEditor) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(flRoot.getContext(), R.drawable.shape_aaaaaa_radius_15)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(flRoot.getContext(), R.drawable.shape_4c8eff_radius_15));
                // read TextUtils.isEmpty(viewModel.getVideoBean().getValue().tiktokName)
                isEmptyVideoTiktokName = android.text.TextUtils.isEmpty(videoTiktokName);
            if((dirtyFlags & 0x7L) != 0) {
                if(isEmptyVideoCreateTime) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isEmptyVideoCourseName) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x7L) != 0) {
                if(isEmptyVideoTiktokName) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Empty or null values become "-". For example, createTime null gives the upload-time
        // label followed by "-", and courseName "Math" gives the course label followed by "Math".
        if ((dirtyFlags & 0x7L) != 0) {
            // read ("上传时间：") + (TextUtils.isEmpty(viewModel.getVideoBean().getValue().createTime) ? "-" : viewModel.getVideoBean().getValue().createTime)
            stringUploadTimeVideoCreateTime = (!isEmptyVideoCreateTime) ? ("上传时间：" + videoCreateTime) : ("上传时间：-");
            // read ("所属企业号：") + (TextUtils.isEmpty(viewModel.getVideoBean().getValue().tiktokName) ? "-" : viewModel.getVideoBean().getValue().tiktokName)
            stringCompanyNumberVideoTiktokName = ("所属企业号：") + (isEmptyVideoTiktokName ? "-" : videoTiktokName);
            // read ("挂载课程：") + (TextUtils.isEmpty(viewModel.getVideoBean().getValue().courseName) ? "-" : viewModel.getVideoBean().getValue().courseName)
            stringCourseNameVideoCourseName = ("挂载课程：") + (isEmptyVideoCourseName ? "-" : videoCourseName);
        }
        // Runs only when bit 0x100 was set above, that is, when isSetEditor is true. It rereads
        // the same LiveData and registers slot 0 again, which keeps the existing observer.
        if ((dirtyFlags & 0x100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVideoBean()
                    viewModelGetVideoBean = viewModel.getVideoBean();
                }
            updateLiveDataRegistration(0, viewModelGetVideoBean);


                if (viewModelGetVideoBean != null) {
                    // read viewModel.getVideoBean().getValue()
                    videoGetValue = viewModelGetVideoBean.getValue();
                }
                if (videoGetValue != null) {
                    // read viewModel.getVideoBean().getValue().editor
                    videoEdit = videoGetValue.editor;
                }


                // read TextUtils.isEmpty(viewModel.getVideoBean().getValue().editor)
                isEmptyVideoEdit = android.text.TextUtils.isEmpty(videoEdit);
            if((dirtyFlags & 0x100L) != 0) {
                if(isEmptyVideoEdit) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // An editor of "" or null becomes "-". Otherwise the name is used unchanged.
        if ((dirtyFlags & 0x100L) != 0) {
            // read TextUtils.isEmpty(viewModel.getVideoBean().getValue().editor) ? "-" : viewModel.getVideoBean().getValue().editor
            stringSelectExceptInstallmentOrderVideoEdit = isEmptyVideoEdit ? "-" : videoEdit;
        }
        // Trace: isSetEditor false gives the staff label plus "未绑定", whatever the editor value.
        // isSetEditor true with editor null gives the label plus "-".
        if ((dirtyFlags & 0x7L) != 0) {
            // read ("员工：") + (!viewModel.getVideoBean().getValue().isSetEditor ? "未绑定" : editor or "-")
            viewModelGetVideoBeanGetValueIsSetEditor = ("员工：") + (!videoIsSetEditor ? "未绑定" : stringSelectExceptInstallmentOrderVideoEdit);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All five texts and the background are set together whenever any of the three source
            // bits is present. videoTitle is shown as is, with no "-" substitute.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.flRoot, stringPassViewModelValueBgId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCompany, stringCompanyNumberVideoTiktokName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourse, stringCourseNameVideoCourseName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStaff, viewModelGetVideoBeanGetValueIsSetEditor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUploadTime, stringUploadTimeVideoCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVideoName, videoVideoTitle);
        }
        // The listener is attached only on a full refresh (0x4), because mCallback7 is created
        // once in the constructor and never replaced.
        if ((dirtyFlags & 0x4L) != 0) {
            this.flRoot.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int viewId, android.view.View view) {
        // localize variables for thread safety
        // viewModel
        com.jalnedor.education_center.code.view.binddy.DouYinBindViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click before a view model is set does nothing. viewId is not checked because
        // mCallback7 is the only callback this class creates. The clicked view is passed to
        // bindEditor.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.bindEditor(view);
        }
    }
}
