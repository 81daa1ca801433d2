/*
 * Encrypts and decrypts strings with AES under a key derived from a password string, carrying
 * ciphertext as uppercase hex, and makes random hex tokens. encrypt and decrypt pick the key
 * source by API level: from 28 up the key bytes come from the password itself through getKeySpec,
 * and below that a SHA1PRNG seeded with the password generates the key through
 * createSeededKeySpec. Both sides must use the same path, so text encrypted on one side of that
 * level does not decrypt on the other. encrypt, decrypt and generateRandomToken return null
 * instead of throwing when a step fails, and the first two also return null for an empty key or
 * text.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    public static final String AES_ALGORITHM = "AES";

    public static final String PRNG_ALGORITHM = "SHA1PRNG";

    public static final int KEY_LENGTH = 32;

    public static String decrypt(String rawKey, String crypt) {
        if (!TextUtils.isEmpty(rawKey) && !TextUtils.isEmpty(crypt)) {
            Cipher cipher;
            try {
                // The key must be built the same way encrypt built it; any failure, including bad
                // hex or a wrong key, ends in the catch and a null result.
                SecretKeySpec key = Build.VERSION.SDK_INT >= 28 ? getKeySpec(rawKey) :
                        CryptoUtils.createSeededKeySpec(rawKey);
                cipher = Cipher.getInstance(AES_ALGORITHM);
                cipher.init(Cipher.DECRYPT_MODE, key);
                byte[] bytes = hexToBytes(crypt);
                return new String(cipher.doFinal(bytes));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static SecretKeySpec getKeySpec(String rawKey) {
        // The password's ASCII bytes go through ByteArrayUtils.fitLength with a target of 32, and
        // the result is used directly as the AES key bytes.
        byte[] array = rawKey.getBytes(StandardCharsets.US_ASCII);
        array = ByteArrayUtils.fitLength(array, 32);
        return new SecretKeySpec(array, "AES");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String encrypt(String rawKey, String raw) {
        if (!TextUtils.isEmpty(rawKey) && !TextUtils.isEmpty(raw)) {
            Cipher cipher;
            try {
                SecretKeySpec key = Build.VERSION.SDK_INT >= 28 ? getKeySpec(rawKey) : createSeededKeySpec(rawKey);
                cipher = Cipher.getInstance(AES_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, key);
                // Plaintext is encoded as UTF-8 before encryption, and the cipher output comes
                // back as uppercase hex, two characters per byte.
                byte[] encrypted = cipher.doFinal(raw.getBytes(StandardCharsets.UTF_8));
                return bytesToHex(encrypted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        return null;
    }

    public static String generateRandomToken() {
        try {
            SecureRandom sr = SecureRandom.getInstance(PRNG_ALGORITHM);
            // 20 random bytes become a 40-character uppercase hex string.
            int tokenLength = 20;
            byte[] temp = new byte[tokenLength];
            sr.nextBytes(temp);
            return bytesToHex(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint("DeletedProvider")
    static public SecretKeySpec createSeededKeySpec(String seed) throws Exception {
        KeyGenerator kgen;
        kgen = KeyGenerator.getInstance("AES");
        SecureRandom sr;
        // From API 24 the generator comes from an in-app CryptoProvider instance; before that it
        // is looked up by the provider name Crypto.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sr = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
        } else {
            sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
        }
        // Seeding before any output is drawn lets the same seed give back the same 128-bit key on
        // each call, which is how decrypt rebuilds the key that encrypt used.
        sr.setSeed(seed.getBytes());
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        byte[] raw = skey.getEncoded();
        return new SecretKeySpec(raw, "AES");
    }

    public static String bytesToHex(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte datum : data) {
            // Masking with 0xFF turns the signed byte into 0 to 255: byte -5 becomes fb, and a
            // one-digit result such as a for 10 is padded to 0a before being upper-cased.
            String result = Integer.toHexString(0xFF & datum);
            if (result.length() == 1) {
                result = "0" + result;
            }
            sb.append(result.toUpperCase());
        }
        return sb.toString();
    }

    public static byte[] hexToBytes(String str) {
        // Empty input gives null; an odd length drops the last character, and any non-hex
        // character throws NumberFormatException.
        if (str.length() < 1)
            return null;
        else {
            byte[] bytes = new byte[str.length() / 2];
            for (int i = 0; i < str.length() / 2; i++) {
                // Each pair is high digit times 16 plus low digit: FB gives 15*16+11 = 251, which
                // the byte cast stores as -5, undoing bytesToHex.
                bytes[i] = (byte) (Integer.parseInt(str.substring(i * 2, i * 2 + 1), 16) * 16 +
                        Integer.parseInt(str.substring(i * 2 + 1, i * 2 + 2), 16));
            }
            return bytes;
        }
    }


    /**
     * Registers SHA1PRNG under the provider name Crypto by naming its implementation class, which
     * must be loadable at run time for createSeededKeySpec to work.
     */
    public static class CryptoProvider extends Provider {
        public CryptoProvider() {
            super("Crypto", 1.0, "HARMONY (SHA1 digest; SecureRandom; SHA1withDSA signature)");
            put("SecureRandom.SHA1PRNG", "org.apache.harmony.security.provider.crypto.SHA1PRNG_SecureRandomImpl");
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }
}
