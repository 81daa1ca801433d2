/*
 * Draws a bitmap turned in fixed angle steps to form a spinning loading indicator. start posts a
 * RotateTask on a Handler; each run adds 360/steps degrees, wraps to 0 at 360, rebuilds the matrix
 * through applyRotation and posts itself again after duration/steps ms while running is true.
 * onBoundsChange requires square bounds, sets the pivot, and either scales the bitmap down to fit
 * or offsets it to centre it.
 */
package app.widget.loading;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.jalnedor.baselibrary.R;

import java.lang.ref.WeakReference;

public class RotatingLoadingDrawable extends Drawable implements Animatable {

    /**
     * With 12 steps and 1200 ms each step turns 30 degrees every 100 ms, making one full turn per
     * 1200 ms.
     */
    public static final int DEFAULT_SPOKES = 12;

    public static final int DEFAULT_DURATION = 1200;

    public Matrix matrix = new Matrix();

    public int alpha;

    public int rotation = 0;

    public int duration = DEFAULT_DURATION;

    public int steps = DEFAULT_SPOKES;

    public boolean running = false;

    /**
     * Rotation pivot on both axes, half the bound width, set in onBoundsChange; it is 0 until
     * bounds arrive.
     */
    public int center;

    public float scaleX = 1, scaleY = 1;

    /**
     * -1 means no translation; set only when the bounds are wider than the bitmap.
     */
    public int offset = -1;

    public Bitmap bitmap;

    public Handler handler;

    public Context context;

    /**
     * Advances the rotation by one step and reschedules itself while the drawable is running.
     */
    public static class RotateTask implements Runnable {
        /**
         * Held weakly so the drawable can be collected even while a step is queued; run then
         * returns without doing anything.
         */
        public WeakReference<RotatingLoadingDrawable> target;

        public RotateTask(RotatingLoadingDrawable drawable) {
            target = new WeakReference<>(drawable);
        }

        @Override
        public void run() {
            RotatingLoadingDrawable drawable = target.get();
            if (drawable == null) {
                return;
            }
            drawable.rotation += drawable.getStepAngle();
            // With 30-degree steps the angle reaches exactly 360 and wraps to 0; with 7 steps of
            // 51 degrees it goes 0, 51, … 357, then 408 wraps to 0, so the last step is 3 degrees
            // short.
            if (drawable.rotation >= 360) {
                drawable.rotation = 0;
            }
            drawable.applyRotation(drawable.rotation);
            // The task reposts only while running, so once stop clears the flag the chain ends.
            if (drawable.running) {
                drawable.handler.postDelayed(this, drawable.computeStepDelay());
            }
        }
    }

    public RotateTask task;

    public RotatingLoadingDrawable(Context context) {
        this(context, R.drawable.icon_loading);
    }

    public RotatingLoadingDrawable(Context context, int resId) {
        this.context = context;
        // A no-argument Handler binds to the constructing thread's Looper, so the drawable must be
        // created on a thread that has one, such as the main thread.
        this.handler = new Handler();
        this.task = new RotateTask(this);
        this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    private int computeStepDelay() {
        // Integer division: 1200 / 12 = 100 ms per step; steps of 0 throws ArithmeticException
        // here and in getStepAngle.
        return duration / steps;
    }


    private void setRotationAndRedraw(int rotation) {
        this.rotation = rotation;
        applyRotation(this.rotation);
    }

    private void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, matrix, null);
    }

    public void applyRotation(int degree) {
        matrix.reset();
        matrix.postScale(scaleX, scaleY);
        // Scale first, then translate, then rotate about center, so the pivot is in bound
        // coordinates after sizing.
        if (offset >= 0) {
            matrix.postTranslate(offset, offset);
        }
        matrix.postRotate(degree, center, center);
        invalidateSelf();
    }

    public int getStepAngle() {
        return 360 / steps;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int w = bounds.width();
        int h = bounds.height();
        // Non-square bounds throw, so the host view must be given equal width and height.
        if (w != h) {
            throw new IllegalStateException("view must have same width and height, now w =" + w + "h =" + h);
        }
        center = w / 2;
        // The choice uses width alone. Example: 100-px bounds and a 200-px bitmap give scale 0.5
        // on both axes; 300-px bounds give offset (300-200)/2 = 50 with scale left as it was.
        if (w <= bitmap.getWidth()) {
            scaleX = w / (float) bitmap.getWidth();
            scaleY = h / (float) bitmap.getHeight();
        } else {
            offset = (w - bitmap.getWidth()) / 2;
        }
        // Resets the angle to 0 and rebuilds the matrix so the new size takes effect at once.
        setRotationAndRedraw(0);
    }

    @Override
    public void setAlpha(final int alpha) {
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(final ColorFilter colorFilter) {

    }

    @Override
    public void start() {
        // The guard keeps a second start from queueing a second task chain, which would double the
        // spin speed.
        if (!isRunning()) {
            handler.post(task);
            running = true;
        }
    }

    @Override
    public void stop() {
        if (isRunning()) {
            // removeCallbacks drops the queued next step, and clearing running keeps any later run
            // from reposting.
            handler.removeCallbacks(task);
            running = false;
        }
    }
}
