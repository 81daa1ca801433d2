/*
 * Helpers that turn image files, streams and bitmaps into size-limited bitmaps, byte arrays and
 * Base64 data URIs, and that build intents for camera capture and image picking. Decoding runs in
 * two passes: a bounds-only decode fills BitmapFactory.Options, a sample-size calculation sets
 * inSampleSize, and then the real decode runs. imageFileToBase64 builds on decodeSampledFile, and
 * joinEncodedImages on imageFileToBase64, so every encoded file goes through the same sampling
 * path. The class keeps no fields, and its methods can be called in any order.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.jalnedor.baselibrary.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class BitmapUtils {

    public static boolean isImageFile(String patch) {
        // Matches only the end of the path and is case-sensitive, so "photo.PNG" is rejected and a
        // name ending in "xjpg" with no dot is accepted; a null path throws.
        return patch.endsWith("png") || patch.endsWith("jpg")
                || patch.endsWith("bmp") || patch.endsWith("jpeg");
    }

    public static byte[] compressToMaxSize(Bitmap image, int max_size) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The first pass is lossless PNG; if that already fits max_size the PNG bytes are
        // returned, otherwise the loop switches to JPEG.
        image.compress(Bitmap.CompressFormat.PNG, 100, out);
        int quality = 100;

        // Quality steps 100, 95, … down to 10; after the pass at 10 quality becomes 5 and the loop
        // stops, so the result can still exceed max_size.
        while (out.toByteArray().length > max_size && quality != 5) {
            out.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
            quality -= 5;
        }
        return out.toByteArray();
    }

    public static byte[] cropToSquare(Bitmap bitmap, boolean recycle) {
        // Both sides take the shorter edge, so a 300x200 bitmap gives a 200x200 square copied from
        // the top-left corner.
        int width = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        int height = bitmap.getHeight() > bitmap.getWidth() ? bitmap.getWidth() : bitmap.getHeight();
        // RGB_565 has no alpha channel, so any transparency in the source is lost.
        Bitmap croppedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(croppedBitmap);
        while (true) {
            canvas.drawBitmap(bitmap, new Rect(0, 0, width, height), new Rect(0, 0, width,
                    height), null);
            if (recycle) {
                // Once recycled, the caller's bitmap must not be used again.
                bitmap.recycle();
            }
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            croppedBitmap.recycle();
            byte[] imageBytes = stream.toByteArray();
            try {
                stream.close();
                // Returns the square as full-quality JPEG bytes.
                return imageBytes;
            } catch (Exception ignored) {
            }
            width = bitmap.getHeight();
            height = bitmap.getHeight();
        }
    }

    public static int calculatePowerOfTwoSampleSize(BitmapFactory.Options options, int targetWidth, int targetHeight) {
        int powerOfTwo = 1;
        int sampleSize = calculateSampleSize(options, targetWidth, targetHeight);
        // Up to 8 the raw size is rounded up to a power of two, e.g. 3 becomes 4 and 5 becomes 8;
        // above 8 it is rounded up to a multiple of 8, e.g. 10 becomes 16.
        if (sampleSize <= 8) {
            while (powerOfTwo < sampleSize) {
                powerOfTwo <<= 1;
            }
        } else {
            powerOfTwo = 8 * ((sampleSize + 7) / 8);
        }

        return powerOfTwo;
    }

    public static int calculateSampleSize(BitmapFactory.Options options, int target_width, int target_height) {
        double width = options.outWidth; // 源文件的宽度
        double height = options.outHeight; // 源文件的高度

        int hightRate = 1, widthRate = 1;
        if (target_height == -1) {
            hightRate = 1;
        } else {
            // target_height acts as a pixel budget: the rate is the side divisor that brings
            // width*height down to it, e.g. 4000x3000 against 384000 gives ceil(5.59) = 6.
            hightRate = (int) Math.ceil(Math.sqrt(width * height
                    / (double) target_height));
        }
        if (target_width == -1) {
            widthRate = 128;
        } else {
            // Divides the shorter side by target_width and floors it, so the decoded short side
            // stays at least target_width; 4000x3000 against 480 gives min(8, 6) = 6.
            widthRate = (int) Math.min(Math.floor(width / (double) target_width),
                    Math.floor(height / (double) target_width));
        }
        // The larger of the two rates wins, so both the short-side and the pixel-budget limits
        // hold.
        if (widthRate < hightRate) {
            widthRate = hightRate;
        }
        if (target_height == -1
                && target_width == -1) {
            return 1;
        } else if (target_width == -1) {
            return hightRate;
        }
        return widthRate;
    }

    public static String imageFileToBase64(String fileString) {
        if (TextUtils.isEmpty(fileString)) {
            return "";
        }
        // Decodes with a short-side target of 480 and a pixel budget of 480*800 = 384000 before
        // encoding.
        Bitmap params = BitmapUtils.decodeSampledFile(480, 800, fileString);
        ByteArrayOutputStream baos = null;
        if (params != null) {
            try {
                baos = new ByteArrayOutputStream();
                // Re-encodes as PNG whatever the source format, matching the data-URI prefix
                // below.
                params.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bt = baos.toByteArray();
                bt = Base64.encode(bt, Base64.DEFAULT);
                return "data:image/png;base64," + new String(bt);

            } catch (Exception e1) {
                e1.printStackTrace();
            } finally {
                if (baos != null) {
                    try {
                        baos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // An empty path, a failed decode or an encoding error all yield the empty string.
        return "";
    }

    public static String joinEncodedImages(List<String> imageStrings) {
        String params = "";
        if (imageStrings != null && imageStrings.size() > 0) {
            Iterator<String> iterator = imageStrings.iterator();
            while (iterator.hasNext()) {
                // Every entry gets a trailing "|" and the last one is trimmed below; a file that
                // fails to encode leaves an empty slot, e.g. ["a.jpg", "bad"] gives "<uri of
                // a.jpg>|".
                params += imageFileToBase64(iterator.next()) + "|";
            }
            if (!TextUtils.isEmpty(params)) {
                params = params.substring(0, params.length() - 1);
            }
        }
        return params;
    }

    public static int readExifRotation(String filepath) {
        ExifInterface ei = null;
        int rotate = 0;
        try {
            ei = new ExifInterface(filepath);
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees; mirrored or unknown orientations give
            // 0, and so does an unreadable file.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    rotate = 0;
                    break;

            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static byte[] readStreamToBytes(InputStream input) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in 1 KB chunks until end of stream, then closes the input as well, so the caller
        // must not reuse the stream.
        while ((len = input.read(buffer)) != -1) {
            bos.write(buffer, 0, len);
        }

        byte[] data = bos.toByteArray();
        bos.close();
        input.close();

        return data;
    }

    public static Intent createCaptureIntent(File file) {
        Uri uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // A file:// URI may not leave the app from Android 7 on; the camera gets a content URI.
            Context context = BaseApplication.getContext();
            // The authority is the package name plus a fixed suffix and must match a FileProvider
            // declared in the manifest, otherwise getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".jushangemei.staff.JsmFileProvider", file);
            // Lets the camera app write the photo into the file behind the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public static Intent createPickImageIntent() {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return intent;
    }

    public static Bitmap decodeSampledStream(int targetWidth, int targetHeight, InputStream input) throws Exception {
        return decodeSampledBytes(targetWidth, targetHeight, readStreamToBytes(input));
    }

    public static Bitmap decodeSampledFile(int targetWidth, int targetHeight, String filePath) {
        if (filePath == null || filePath.equals("")) return null;
        BitmapFactory.Options options = null;
        // If either target is not positive, options stays null and the file is decoded at full
        // size.
        if (targetWidth > 0 && targetHeight > 0) {
            options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            BitmapFactory.decodeFile(filePath, options);
            // Passes the shorter target as the short-side target and the target area as the pixel
            // budget, e.g. 480x800 gives 480 and 384000.
            options.inSampleSize = calculatePowerOfTwoSampleSize(options,
                    Math.min(targetWidth, targetHeight), targetWidth * targetHeight);
            options.inJustDecodeBounds = false;
            options.inInputShareable = true;
            options.inPurgeable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        Bitmap resultBitmap = null;
        try {
            resultBitmap = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resultBitmap;
    }

    public static Bitmap decodeSampledBytes(int targetWidth, int targetHeight, byte[] input) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(input, 0, input.length, options);
        // Integer division runs before ceil, so the ratio is floored: a height of 1000 against 300
        // gives 3, not 4.
        float height = (float) Math.ceil(options.outHeight / targetHeight);
        float width = (float) Math.ceil(options.outWidth / targetWidth);
        // Only a ratio of 2 or more on some side triggers sampling, and the larger ratio is used.
        if (height > 1.0f || width > 1.0f) {
            if (height > width) {
                options.inSampleSize = (int) height;
            } else {
                options.inSampleSize = (int) width;
            }
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(input, 0, input.length, options);
    }

    public static Bitmap loadRotatedScaledBitmap(String sPath, int degrees) {
        if (sPath == null || sPath.equals(""))
            return null;
        Bitmap dbm = BitmapFactory.decodeFile(sPath);
        if (dbm == null)
            return null;
        int orgWidth = dbm.getWidth(), orgHeight = dbm
                .getHeight(), targetWidth = 650;
        // Images narrower than 650 px come back neither rotated nor scaled.
        if (orgWidth < targetWidth)
            return dbm;
        Matrix m = new Matrix();
        m.postRotate(degrees);// 设置旋转角度
        dbm = Bitmap.createBitmap(dbm, 0, 0, dbm.getWidth(), dbm.getHeight(), m,
                true);
        // 再进行缩放
        float bitmapScale = (float) targetWidth / dbm.getWidth();
        // The scale is taken from the width after rotation, so turning a 4000x3000 image by 90
        // degrees gives a 3000-wide bitmap that is scaled by 650/3000 to about 650x867.
        m = new Matrix();
        m.postScale(bitmapScale, bitmapScale);
        dbm = Bitmap.createBitmap(dbm, 0, 0, dbm.getWidth(), dbm.getHeight(), m,
                true);

        return dbm;
    }

    public static Bitmap rotateBitmap(int orientationDegree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // The source bitmap is left alone, so the caller still owns it and must recycle it if
        // needed.
        matrix.postRotate(orientationDegree);

        Bitmap canvasBitmap = null;
        try {
            canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // After an out-of-memory error it asks for garbage collection and tries once more; if
            // that also fails, null is returned.
            System.gc();
            System.runFinalization();
            try {
                canvasBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError e1) {
                System.gc();
                System.runFinalization();
            }
        }
        return canvasBitmap;
    }
}
