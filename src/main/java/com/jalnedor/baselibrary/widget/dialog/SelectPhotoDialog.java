/*
 * Adapts PickerDialog to this class's own enums. The pickerType argument is not used, since the
 * photo picker is always shown, and each pick is mapped onto ActionType.
 */
package com.jalnedor.baselibrary.widget.dialog;

import android.content.Context;

import app.mobile.base.widget.dialog.PickerDialog;

/**
 * 底部弹窗：拍照或从相册选择图片，把所选来源告诉监听者. The photo form of PickerDialog, under the
 * names its callers use.
 */
public class SelectPhotoDialog extends PickerDialog {

    public enum PickerType {
        PHOTO_PICKER
    }

    public enum ActionType {
        OPEN_CAMERA, OPEN_ALBUM
    }

    public interface OnSelectListener {
        void onSelect(ActionType type);
    }

    public SelectPhotoDialog(Context context, PickerType pickerType) {
        super(context, PickerDialog.PickerType.PHOTO_PICKER);
    }

    public void setOnSelectListener(final OnSelectListener onSelectListener) {
        // A null listener clears the pick listener rather than wrapping null.
        setPickListener(onSelectListener == null ? null : new PickerListener() {
            @Override
            public void onPick(PickerAction action) {
                // Any action other than OPEN_CAMERA becomes OPEN_ALBUM.
                onSelectListener.onSelect(action == PickerAction.OPEN_CAMERA ? ActionType.OPEN_CAMERA : ActionType.OPEN_ALBUM);
            }
        });
    }
}
