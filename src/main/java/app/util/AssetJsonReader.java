/*
 * Reads an asset file completely into a UTF-8 string, logging and returning null on any I/O error.
 */
package app.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a JSON file bundled in assets; null when it can't be read.
 */
public class AssetJsonReader {

    public static String read(String fileName, Context context) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Copies 4096-byte chunks until read returns -1, so a file of any length is read
            // whole; try-with-resources closes the stream.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger.getInstance().logError("read asset " + fileName + " failed: " + e.getMessage());
            return null;
        }
    }

    public static String readJson(String fileName, Context context) {
        // Same result as read.
        return read(fileName, context);
    }
}
