/*
 * Full-area overlay with an animated icon and a text line, inflated from a layout and toggled with
 * show and hide. Its touch listener consumes every touch, so views beneath it can't be used while
 * it is visible. show starts the icon animation and hide stops it, and the setters return this for
 * chaining.
 */
package com.jalnedor.baselibrary.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalnedor.baselibrary.R;

public class LoadingView extends FrameLayout {

    public ImageView iconView;
    public TextView textView;

    public LoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both non-delegating constructors end in initView, so the children exist before any method
     * uses them.
     */
    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // 添加 view
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_loading_view, this, true);
        iconView = contentView.findViewById(R.id.iv_loading_view);
        textView = contentView.findViewById(R.id.tv_loading_text);
        setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 返回 true 阻止事件冒泡
                return true;
            }
        });
    }

    /**
     * 显示
     */
    public void show() {
        setVisibility(VISIBLE);
        // An animation still attached from an earlier show is reused; after hide clears it, the
        // resource is loaded again.
        Animation animation = iconView.getAnimation();
        if (animation == null) {
            animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_loading_view);
        }
        iconView.startAnimation(animation);
    }

    /**
     * 隐藏
     */
    public void hide() {
        // GONE frees the space, and clearAnimation stops the icon and detaches its animation.
        setVisibility(GONE);
        iconView.clearAnimation();
    }

    /**
     * 设置 icon 背景图
     */
    public LoadingView setIconBackground(int background) {
        // Takes a drawable resource id, used as the icon's background.
        iconView.setBackgroundResource(background);
        return this;
    }

    /**
     * 设置提示文本
     */
    public LoadingView setLoadingText(String loadingText) {
        textView.setText(loadingText);
        return this;
    }
}
