/*
 * Takes the height of the system status bar, either as a spacer view or as a container padded
 * below it. init reads the platform's status_bar_height dimension and the use_type attribute. With
 * use_type 0, onMeasure forces the view's height to that value. With 1, the value becomes top
 * padding and normal ConstraintLayout measuring applies.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalnedor.baselibrary.R;

public class StatusBarHeightView extends ConstraintLayout {

    /**
     * Stays 0 when the resource is not found or on API levels below 19.
     */
    private int statusBarHeight;
    private int useType = 0; // 用途

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        //android获取顶部状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= 19) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.StatusBarHeightView);
            // Defaults to 0, the spacer mode, when the attribute is absent.
            useType = a.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            a.recycle();
        }
        if (useType == 1) {
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (useType == 0) {
            // Width follows the parent's spec, while the height ignores both the spec and any
            // children.
            int width = ViewGroup.getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = statusBarHeight;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
