package com.jalnedor.baselibrary.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pull-to-refresh container the screens place in their layouts, with the app's spinner colour.
 */
public class PullClassicFrameLayout extends PullFrameLayout {

    public PullClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PullClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An opaque ARGB colour; the leading FF is full alpha.
        setColorSchemeColors(0xFF3574FA);
    }
}
