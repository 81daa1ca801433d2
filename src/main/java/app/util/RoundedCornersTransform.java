/*
 * Rounds a loaded image's corners for Glide: transform hands the pool, the bitmap and the radius
 * to TransformationUtils.roundedCorners, which rounds all four corners, and cornerType takes part
 * only in the cache key and in equality.
 */
package app.util;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of an image by a radius in pixels.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    public enum CornerType {
        ALL
    }

    public final int radius;
    public final CornerType cornerType;

    public RoundedCornersTransform(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the class name, the radius and the corner type, so radius 8 gives
        // "RoundedCornersTransform8ALL", and cached results are reused only for the same settings.
        messageDigest.update(("RoundedCornersTransform" + radius + cornerType).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        // equals and hashCode use the same fields as the cache key, and Glide's memory cache
        // compares transformations through them.
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return ("RoundedCornersTransform" + radius + cornerType).hashCode();
    }
}
