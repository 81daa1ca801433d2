package com.jalnedor.baselibrary.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnedor.baselibrary.R;

/**
 * 底部弹窗：拍照或从相册选择图片，把所选来源告诉监听者
 */
public class SelectPhotoDialog extends Dialog implements View.OnClickListener {

    public enum PickerType {
        PHOTO_PICKER
    }

    public enum ActionType {
        OPEN_CAMERA, OPEN_ALBUM
    }

    public interface OnSelectListener {
        void onSelect(ActionType type);
    }

    private OnSelectListener onSelectListener;

    public SelectPhotoDialog(Context context, PickerType pickerType) {
        super(context, R.style.bottomDialog);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_picker_dialog);
        TextView shootView = findViewById(R.id.tv_picker_shoot);
        shootView.setText("拍照");
        shootView.setOnClickListener(this);
        findViewById(R.id.tv_picker_album).setOnClickListener(this);
        findViewById(R.id.tv_picker_cancel).setOnClickListener(this);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_picker_cancel || onSelectListener == null) {
            return;
        }
        onSelectListener.onSelect(v.getId() == R.id.tv_picker_shoot ? ActionType.OPEN_CAMERA : ActionType.OPEN_ALBUM);
    }
}
