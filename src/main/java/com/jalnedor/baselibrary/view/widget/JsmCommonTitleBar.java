/*
 * Builds a title bar from one layout with a back button, a title, a right-hand text and icon, and
 * a divider. By default the back button finishes the top activity through ActivityManager. Every
 * setter checks its view for null, and all except setDividerVisibility return this so calls can be
 * chained. The title and right-side setters also make their view visible.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.jalnedor.baselibrary.R;

import app.activity.ActivityManager;

/**
 * des:
 * 左-title text 右
 */
public class JsmCommonTitleBar extends RelativeLayout {
    public RelativeLayout root;

    public ImageView backButton;

    public TextView titleText;
    public TextView rightText;
    public ImageView rightIcon;

    public View divider;

    public JsmCommonTitleBar(Context context) {
        this(context, null);
    }

    public JsmCommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsmCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Usable only from API 21, where the four-argument RelativeLayout constructor exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JsmCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.layout_title_bar, this);
        root = findViewById(R.id.root_container);
        backButton = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title_text);
        rightText = findViewById(R.id.tv_title_right_text);
        rightIcon = findViewById(R.id.iv_title_right_img);
        divider = findViewById(R.id.divider_title_bar);

        // The default back action calls finishTop on the ActivityManager singleton;
        // setBackClickListener replaces it.
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityManager.getInstance().finishTop();
            }
        });
    }

    public JsmCommonTitleBar setBackIcon(int resId) {
        if (backButton != null) {
            backButton.setImageResource(resId);
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public JsmCommonTitleBar setBackVisibility(int visibility) {
        if (backButton != null) {
            backButton.setVisibility(visibility);
        }
        return this;
    }

    public JsmCommonTitleBar setBarBackgroundColor(int colorResId) {
        if (root != null) {
            root.setBackgroundColor(colorResId);
        }
        return this;
    }


    /**
     * Replaces the default handler that finishes the top activity, so a custom listener must close
     * the screen itself if that is wanted.
     */
    public JsmCommonTitleBar setBackClickListener(OnClickListener listener) {
        if (backButton != null) {
            backButton.setOnClickListener(listener);
        }
        return this;
    }

    public JsmCommonTitleBar setRightIconClickListener(OnClickListener listener) {
        if (rightIcon != null) {
            rightIcon.setOnClickListener(listener);
        }
        return this;
    }

    public JsmCommonTitleBar setRightTextClickListener(OnClickListener listener) {
        if (rightText != null) {
            rightText.setOnClickListener(listener);
        }
        return this;
    }


    /**
     * Makes the icon visible and applies resId as its background rather than its image.
     */
    public JsmCommonTitleBar setRightIcon(int resId) {
        if (rightIcon != null) {
            rightIcon.setVisibility(VISIBLE);
            rightIcon.setBackgroundResource(resId);
        }
        return this;
    }

    public JsmCommonTitleBar setRightText(String text) {
        if (rightText != null) {
            rightText.setVisibility(VISIBLE);
            rightText.setText(text);
        }
        return this;
    }

    /**
     * Setting a colour also makes the right text visible, even if no text has been set.
     */
    public JsmCommonTitleBar setRightTextColor(int resId) {
        if (rightText != null) {
            rightText.setVisibility(VISIBLE);
            rightText.setTextColor(resId);
        }
        return this;
    }


    public JsmCommonTitleBar setTitleText(String text) {
        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(text);
        }
        return this;
    }

    /**
     * Like setTitleText, this forces the title visible.
     */
    public JsmCommonTitleBar setTitleTextColor(int resId) {
        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
            titleText.setTextColor(resId);
        }
        return this;
    }


    /**
     * Returns nothing, unlike the other setters, so it can only end a chain.
     */
    public void setDividerVisibility(int visibility) {
        if (divider != null) {
            divider.setVisibility(visibility);
        }
    }
}
