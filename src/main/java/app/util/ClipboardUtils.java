package app.util;

import android.content.Context;

import java.util.regex.Pattern;

public class ClipboardUtils {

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
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /**
     * True when the text holds at least one digit and at least one letter.
     */
    public static boolean containsDigitAndLetter(String text) {
        return text != null && text.matches(".*\\d.*") && text.matches(".*[a-zA-Z].*");
    }

    public static boolean containsLetterAndDigit(String text) {
        return containsDigitAndLetter(text);
    }
}
