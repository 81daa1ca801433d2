/*
 * Shows a dialog in the TransparentDialog style with a spinning loading image and an optional
 * message. The constructor creates the drawable, onCreate inflates vw_loading and attaches the
 * drawable to its image, onStart starts the spin and dismiss stops it, so the animation runs only
 * while the dialog is showing.
 */
package app.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.baselibrary.R;

public class LoadingDialog extends Dialog {

    public RotatingLoadingDrawable drawable;

    public TextView messageView;

    public ImageView loadingImage;

    public Context context;

    public LoadingDialog(final Context context) {
        super(context, R.style.TransparentDialog);
        drawable = new RotatingLoadingDrawable(context);
        this.context = context;
    }

    /**
     * messageView exists only after onCreate, so a message set before the dialog is first shown is
     * dropped; a null or empty message keeps the layout's current text.
     */
    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message) && messageView != null) {
            messageView.setText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Stopping removes the queued rotate step from the handler, so the drawable stops
        // redrawing once the dialog is gone.
        drawable.stop();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final View view = View.inflate(context, R.layout.vw_loading, null);
        loadingImage = view.findViewById(R.id.img_loading);
        messageView = view.findViewById(R.id.txt_loading);
        loadingImage.setImageDrawable(drawable);
        setContentView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        drawable.start();
    }

}
