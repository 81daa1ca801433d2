package app.util;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.jalnedor.baselibrary.view.widget.CustomDialogFragment;

import java.util.regex.Pattern;

public class ClipboardUtils {

    /**
     * Anchored at both ends, so the whole string must match; a "+86" prefix or spaces fail.
     */
    public static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return DisplayUtils.dpToPx(context, dp);
    }

    /**
     * Looks a resource up by type and name in the app's package; 0 when there is none.
     */
    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    /**
     * Puts each non-null instance field of the bean into the map under the field's name.
     */
    public static void putFields(Object bean, java.util.Map<String, Object> map) {
        if (bean == null) {
            return;
        }
        // getDeclaredFields gives only the bean's own class, so superclass fields are never sent.
        for (java.lang.reflect.Field field : bean.getClass().getDeclaredFields()) {
            // Static fields are skipped, which also keeps Parcelable's CREATOR out.
            if (java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                // Needed to read private fields.
                field.setAccessible(true);
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                // The catch is inside the loop, so one unreadable field is skipped and the rest
                // still go in.
                e.printStackTrace();
            }
        }
    }

    public static void copyText(Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the text itself.
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(text, text));
    }

    /**
     * Saves what the view shows into the system gallery under the title; false when it has no size
     * yet or the gallery refuses it.
     */
    public static boolean saveImageToGallery(android.view.View view, String title) {
        // createBitmap throws on a zero width or height, so a view not yet measured returns false
        // first.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // insertImage returns null when the gallery refuses the image.
        return android.provider.MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bitmap, title, title) != null;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /**
     * Puts the bean's own non-null fields (not Parcelable's CREATOR) into the query map under
     * their field names.
     */
    public static void putFieldsIntoMap(Object bean, java.util.Map<String, Object> params) {
        if (bean == null) {
            return;
        }
        try {
            // Unlike putFields, static fields other than CREATOR go in, and the catch is outside
            // the loop, so one unreadable field ends the loop.
            for (java.lang.reflect.Field field : bean.getClass().getDeclaredFields()) {
                field.setAccessible(true);
                Object value = field.get(bean);
                if (!"CREATOR".equals(field.getName()) && value != null) {
                    params.put(field.getName(), value);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves what the view shows as a picture in the device's gallery, under the title.
     */
    public static void saveViewImage(android.widget.ImageView view, String title) {
        // Math.max(…, 1) turns an unmeasured view into a 1x1 bitmap instead of an exception from
        // createBitmap.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(view.getWidth(), 1),
                Math.max(view.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        // The result of insertImage is not checked, so the caller can't tell whether the save
        // worked.
        android.provider.MediaStore.Images.Media.insertImage(view.getContext().getContentResolver(), bitmap, title, title);
    }

    /**
     * True when the text holds at least one digit and at least one letter.
     */
    public static boolean containsDigitAndLetter(String text) {
        // matches tests the whole string, hence the .* on both sides: "abc1" is true, "abc" and
        // "123" are false.
        return text != null && text.matches(".*\\d.*") && text.matches(".*[a-zA-Z].*");
    }

    public static boolean containsLetterAndDigit(String text) {
        return containsDigitAndLetter(text);
    }

    /**
     * Asks the user to confirm the message; 确定 runs the listener (with the button), 取消 only closes.
     */
    public static void showConfirmDialog(FragmentManager manager, String message, final View.OnClickListener onConfirm) {
        final CustomDialogFragment dialog = new CustomDialogFragment.CustomDialogBuilder()
                .withContent(message).withConfirmText("确定").withCancelText("取消").build();
        dialog.setListener(new CustomDialogFragment.OnCustomDialogListener() {
            @Override
            public void onConfirm() {
                // The listener gets the dialog's confirm button as its view.
                onConfirm.onClick(dialog.confirmButton);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(manager, CustomDialogFragment.class.getSimpleName());
    }

    /** The installed app's version code; 0 when the package can't be read. */
    public static int getVersionCode(Context context) {
        try {
            // Flags 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
