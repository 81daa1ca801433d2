/*
 * Shows a full-screen dialog with a QR code image loaded from a URL and a line of text, plus
 * buttons to close, copy the text and save the image. The constructor only stores the context, URL
 * and text. onCreate inflates the layout, routes all three buttons to the single onClick and fills
 * the views, and onStart then stretches the window and clears its background. Saving first asks
 * for storage permission through the owner activity and writes the displayed image to the gallery
 * only if it is granted.
 */
package staff.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalnedor.staff_module.R;

import app.util.ClipboardUtils;
import app.util.ImageLoader;
import app.util.ToastUtils;
import permission.PermissionCallback;
import permission.PermissionHelper;

/**
 * 二维码弹窗
 */
public class QrCodeDialog extends Dialog implements View.OnClickListener {

    public ImageView qrCodeImage;
    public TextView urlText;
    public Context context;
    public String qrCodeUrl;
    public String contentText;

    public QrCodeDialog(@NonNull Context context, String imageUrl, String text) {
        super(context, R.style.bottomDialog);
        this.context = context;
        this.qrCodeUrl = imageUrl;
        this.contentText = text;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with a null parent, so the root's layout params are ignored; onStart sizes the
        // window instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_wv_time_clock_qr_code_dialog, null);
        qrCodeImage = contentView.findViewById(R.id.iv_qr_code);
        urlText = contentView.findViewById(R.id.tv_qr_code_url);
        View closeIcon = contentView.findViewById(R.id.iv_qr_code_dialog_close);
        closeIcon.setOnClickListener(this);
        View copyButton = contentView.findViewById(R.id.btn_copy);
        copyButton.setOnClickListener(this);
        View saveQrCodeButton = contentView.findViewById(R.id.btn_save_qr_code);
        saveQrCodeButton.setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        setContentView(contentView);
        // 初始化界面
        urlText.setText(contentText);
        ImageLoader.getInstance().loadImageWithPlaceholder(context, qrCodeUrl, -1, qrCodeImage);
    }

    private void saveQrCodeToGallery() {
        // getOwnerActivity is set only when the dialog was built with an Activity context or
        // setOwnerActivity was called; otherwise it is null here.
        PermissionHelper.requestPermissions(getOwnerActivity(), new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE"
        }, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // Saves the image view's current content rather than downloading qrCodeUrl again.
                ClipboardUtils.saveImageToGallery(qrCodeImage, "打卡二维码");
            }

            @Override
            public void onDenied() {
                ToastUtils.showToast(context, "没有存储权限无法保存图片.");
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_qr_code_dialog_close) {
            dismiss();
        } else if (id == R.id.btn_copy) {
            // 复制链接
            String urlText = this.urlText.getText().toString().trim();
            // Copies the trimmed text shown in the view rather than the contentText field.
            ClipboardUtils.copyText(context, urlText);
            ToastUtils.showToast(context, "复制成功");
        } else if (id == R.id.btn_save_qr_code) {
            saveQrCodeToGallery();
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Runs on every start, so the full-screen size and transparent background are reapplied
        // each time the dialog is shown.
        if (window != null) {
            // 宽度和高度都充满全屏
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //将背景设置为透明色，覆盖dialog原有的边框样式
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
