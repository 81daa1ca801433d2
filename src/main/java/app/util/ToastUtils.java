package app.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; both names show the same toast.
 */
public class ToastUtils {

    /**
     * Must be called on a thread with a Looper, normally the main thread.
     */
    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
