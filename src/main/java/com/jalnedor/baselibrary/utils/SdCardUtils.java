package com.jalnedor.baselibrary.utils;

import android.os.Environment;

/**
 * The device's external storage (the SD card), where the camera's pictures are written.
 */
public class SdCardUtils {

    public static boolean hasSdCard() {
        // True only when the storage is mounted read-write; a read-only mount counts as absent.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
