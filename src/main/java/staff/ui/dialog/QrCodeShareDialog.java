/*
 * Encodes a URL as a QR code with ZXing, copies the bit matrix into an ARGB bitmap, and shows it
 * between a title and a name. The dialog is centred, fills the window and has a transparent
 * background. showQrCode builds the content and calls show() itself, so callers construct the
 * dialog and then call only that method. If encoding fails, it logs and returns without showing
 * anything.
 */
package staff.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalnedor.staff_module.R;

import app.util.Logger;

/**
 * The questionnaire / exam QR code of a session with the staff's name, in QrCodeDialog's form: the
 * code is drawn here from the page's URL.
 */
public class QrCodeShareDialog extends Dialog implements View.OnClickListener {

    public ImageView qrCodeImage;

    public QrCodeShareDialog(@NonNull Context context) {
        super(context, R.style.bottomDialog);
    }

    /** Shows the title, the URL as a QR code and the name under it. */
    public void showQrCode(String title, String url, String name) {
        Bitmap qrCode;
        try {
            // The encoder is asked for 400 by 400. All later sizes are read back from the matrix
            // rather than assumed.
            BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 400, 400);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int y = 0; y < matrix.getHeight(); y++) {
                for (int x = 0; x < matrix.getWidth(); x++) {
                    // Pixels are indexed row by row. With width 400, point x=3, y=2 lands at
                    // 2*400+3 = 803. Set bits become black modules and clear bits white.
                    pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            qrCode = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            Logger.getInstance().logError("createQrCodeFail:" + e.getMessage());
            // Returning here leaves the layout unset and the dialog unshown.
            return;
        }
        // The layout is set on each call, so the views below are looked up again every time the
        // method runs.
        setContentView(R.layout.layout_qr_code_share_dialog);
        ((TextView) findViewById(R.id.tv_qr_code_share_title)).setText(title);
        qrCodeImage = findViewById(R.id.iv_qr_code);
        qrCodeImage.setImageBitmap(qrCode);
        ((TextView) findViewById(R.id.tv_qr_code_share_name)).setText(name);
        findViewById(R.id.iv_qr_code_dialog_close).setOnClickListener(this);
        // Gravity and the enter/exit animation are applied before show() so the first appearance
        // uses them.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
        show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_qr_code_dialog_close) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // MATCH_PARENT on both sides with a transparent background lets the layout itself
            // place its content over the screen. This runs in onStart, after show() has created
            // the window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
