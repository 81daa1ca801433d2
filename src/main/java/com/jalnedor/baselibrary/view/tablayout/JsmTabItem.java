/*
 * Holds a tab's text, icon and custom layout resource, read once from XML attributes at inflation
 * into public final fields for tab-building code to read; it adds no drawing or behavior of its
 * own.
 */
package com.jalnedor.baselibrary.view.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.jalnedor.baselibrary.R;

public final class JsmTabItem extends View {
    public final CharSequence text;

    public final Drawable icon;

    public final int layoutResId;

    public JsmTabItem(Context context) {
        this(context, null);
    }

    public JsmTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.JsmTabItem);
        text = typedArray.getText(R.styleable.TabItem_android_text);
        icon = typedArray.getDrawable(R.styleable.TabItem_android_icon);
        // 0 means the XML gave no layout attribute.
        layoutResId = typedArray.getResourceId(R.styleable.TabItem_android_layout, 0);
        typedArray.recycle();
    }
}
