/*
 * Draws a download bar. A grey fill covers the whole view and a blue fill covers progress/max of
 * the width. The whole percentage can be drawn centred on top. Each setter stores its value and
 * calls invalidate so onDraw repaints.
 */
package com.jalnedor.common_module.code.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The update dialog's download bar: the part done of max, with the percentage written on it unless
 * the text is hidden.
 */
public class SoftUpdateView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private boolean textVisible = true;

    public SoftUpdateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp, converted with scaledDensity so the text follows the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTextVisibility(boolean visible) {
        this.textVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Progress 30 of max 120 gives 0.25, a quarter of the width and 25%. A max of 0 or less
        // gives 0, and progress above max is capped at 1.
        float done = max > 0 ? Math.min(1f, progress / (float) max) : 0f;
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#2F80ED"));
        canvas.drawRect(0, 0, getWidth() * done, getHeight(), paint);
        if (textVisible) {
            paint.setColor(Color.BLACK);
            // The baseline drops by half of ascent plus descent so the text's middle sits on the
            // view's middle; (int) truncates, so 0.999 shows 99%.
            canvas.drawText((int) (done * 100) + "%", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
