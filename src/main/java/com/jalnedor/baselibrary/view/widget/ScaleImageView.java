/*
 * Zooms the drawn image with a pinch. A ScaleGestureDetector receives every touch, and on each
 * scale step the image matrix is scaled about the fingers' focus, with the total zoom kept between
 * 1 and 4.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user zooms with two fingers (1x to 4x, about the fingers' focus).
 */
public class ScaleImageView extends AppCompatImageView {

    public final Matrix zoom = new Matrix();
    /**
     * The total zoom relative to the fitted picture; the 1..4 limit is applied to this value, not
     * read back from the matrix.
     */
    public float scale = 1f;
    public final ScaleGestureDetector detector;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Only the first scale step switches to MATRIX; later steps keep building on zoom.
                if (getScaleType() != ScaleType.MATRIX) {
                    // start from the fitted picture as it is drawn now
                    zoom.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // Only the ratio to the limited total is applied. Example: at scale 3.5, a factor
                // of 1.5 would give 5.25, so next becomes 4 and the matrix grows by 4/3.5.
                float next = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                zoom.postScale(next / scale, next / scale, d.getFocusX(), d.getFocusY());
                scale = next;
                setImageMatrix(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true so the view keeps receiving the rest of the gesture, including the second
        // finger's events.
        return true;
    }
}
