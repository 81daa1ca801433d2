/*
 * Bottom sheet with three rows: a shoot row labelled by the picker type, an album row and a cancel
 * row. A click closes the dialog and maps the row and the picker type to one PickerAction for the
 * listener.
 */
package app.mobile.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedor.baselibrary.R;

/**
 * 底部弹窗：选择拍照/录像或从相册选择，把所选来源告诉监听者
 */
public class PickerDialog extends Dialog implements View.OnClickListener {

    public enum PickerType {
        PHOTO_PICKER, VIDEO_PICKER
    }

    public enum PickerAction {
        OPEN_CAMERA, OPEN_ALBUM, OPEN_VIDEO, OPEN_VIDEO_ALBUM
    }

    public interface PickerListener {
        void onPick(PickerAction action);
    }

    private final PickerType pickerType;
    private PickerListener pickListener;

    public PickerDialog(Context context, PickerType pickerType) {
        // The bottomDialog style is applied here; onCreate then pins the window to the bottom at
        // full width.
        super(context, R.style.bottomDialog);
        this.pickerType = pickerType;
    }

    public void setPickListener(PickerListener pickListener) {
        this.pickListener = pickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_picker_dialog);
        TextView shootView = findViewById(R.id.tv_picker_shoot);
        // One layout serves both types; only this label changes, "拍照" for photos and "录像" for
        // video.
        shootView.setText(pickerType == PickerType.PHOTO_PICKER ? "拍照" : "录像");
        shootView.setOnClickListener(this);
        findViewById(R.id.tv_picker_album).setOnClickListener(this);
        findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before anything else, so even cancel or a missing listener closes the dialog.
        dismiss();
        if (v.getId() == R.id.tv_picker_cancel || pickListener == null) {
            return;
        }
        boolean shoot = v.getId() == R.id.tv_picker_shoot;
        // Mapping: photo shoot gives OPEN_CAMERA, photo album OPEN_ALBUM, video shoot OPEN_VIDEO
        // and video album OPEN_VIDEO_ALBUM.
        if (pickerType == PickerType.PHOTO_PICKER) {
            pickListener.onPick(shoot ? PickerAction.OPEN_CAMERA : PickerAction.OPEN_ALBUM);
        } else {
            pickListener.onPick(shoot ? PickerAction.OPEN_VIDEO : PickerAction.OPEN_VIDEO_ALBUM);
        }
    }
}
