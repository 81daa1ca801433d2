package staff.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The questionnaire / exam QR code of a session with the staff's name (ED6), in QrCodeDialog's
 * form. So far only the members its caller uses; drawing the code and showing it is ED6's.
 */
public class QrCodeShareDialog extends Dialog {

    public QrCodeShareDialog(@NonNull Context context) {
        super(context);
    }

    public void showQrCode(String title, String url, String name) {
    }
}
