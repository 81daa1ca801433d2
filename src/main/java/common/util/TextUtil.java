package common.util;

/**
 * Text helpers.
 */
public class TextUtil {

    /** Whether the text is null or has no characters. */
    public static boolean isEmpty(String text) {
        // Only length counts: whitespace-only text such as " " is not empty.
        return text == null || text.length() == 0;
    }
}
