package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtil {

    /**
     * The request signature: lowercase hex MD5 of the text.
     */
    public static String sign(String text) {
        try {
            // The text is hashed as UTF-8 so the signature does not depend on the device's default
            // charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero and prints a negative byte as two digits, so 0x0a
                // gives "0a" and -1 gives "ff". The result is always 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new object key for uploading the file at this path: unique per call, letters and digits only.
     */
    public static String toFileKey(String path) {
        // Adding nanoTime makes the key differ from call to call for the same path. The key is 32
        // hex characters.
        return sign(path + System.nanoTime());
    }
}
