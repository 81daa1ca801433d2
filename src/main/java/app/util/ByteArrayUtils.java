package app.util;

import java.util.Arrays;

public class ByteArrayUtils {

    /**
     * The bytes cut or zero-padded to exactly length bytes.
     */
    public static byte[] fitLength(byte[] bytes, int length) {
        // For example {1,2,3} to 5 gives {1,2,3,0,0}, and to 2 gives {1,2}.
        return Arrays.copyOf(bytes, length);
    }
}
