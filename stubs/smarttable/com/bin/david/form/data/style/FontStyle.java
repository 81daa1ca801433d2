// Stand-in for SmartTable (com.github.huangyanbin:SmartTable, not served here), written for this app.
package com.bin.david.form.data.style;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/** A text size (given in sp, kept in pixels) and colour for a part of the table. */
public class FontStyle {
    private final float textSize;
    private final int textColor;

    public FontStyle(Context context, int sp, int textColor) {
        this.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
        this.textColor = textColor;
    }

    /** Sets the paint's text size and colour to this style's. */
    public void fillPaint(Paint paint) {
        paint.setTextSize(textSize);
        paint.setColor(textColor);
    }
}
