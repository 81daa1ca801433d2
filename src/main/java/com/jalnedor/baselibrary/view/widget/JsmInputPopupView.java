/*
 * Shows a title and a value row that is a plain TextView, not an editable field, so its text is
 * set through setInputValue. The constructor inflates the layout and takes the title and hint from
 * the shared JsmChooseItemView attributes. The end drawable and its padding come from this view's
 * own attributes.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jalnedor.baselibrary.R;

public class JsmInputPopupView extends LinearLayout {

    private TextView titleView;
    private TextView valueView;

    public JsmInputPopupView(Context context) {
        this(context,null);
    }

    public JsmInputPopupView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public JsmInputPopupView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JsmInputPopupView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context,attrs);
    }

    private void initView(Context context, AttributeSet attributeSet){
        inflate(context, R.layout.layout_jsm_input_popup_view,this);
        titleView = findViewById(R.id.tv_input_popup_view_title);
        valueView = findViewById(R.id.tv_input_popup_value);

        // 加载自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JsmInputPopupView);
        // 加载 chooseItemView 中的属性
        TypedArray baseTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.JsmChooseItemView);

        String title = baseTypedArray.getString(R.styleable.JsmChooseItemView_title);
        String hint = baseTypedArray.getString(R.styleable.JsmChooseItemView_inputHint);
        Drawable endDrawable = typedArray.getDrawable(R.styleable.JsmInputPopupView_android_drawableEnd);
        // -1 marks an unset padding, so the layout's own compound padding is kept.
        float drawablePadding = typedArray.getDimension(R.styleable.JsmInputPopupView_android_drawablePadding, -1);

        // 回收
        typedArray.recycle();
        baseTypedArray.recycle();

        titleView.setText(title);
        valueView.setHint(hint);
        if (drawablePadding != -1) {
            valueView.setCompoundDrawablePadding((int)drawablePadding);
        }
        // Relative placement puts the icon at the end in both left-to-right and right-to-left
        // layouts; without drawableEnd it is null and no end icon is shown.
        valueView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,endDrawable,null);
    }

    /**
     * Returns the shown text, or an empty string while the value view is null.
     */
    public String getInputValue(){
        if (valueView != null) {
            return valueView.getText().toString();
        }
        return "";
    }

    /**
     * Setting empty text lets the hint show again.
     */
    public void clearValue () {
        valueView.setText("");
    }

    public void setInputTitle(String inputTitle) {
        if (titleView!=null){
            this.titleView.setText(inputTitle);
        }
    }

    public void setInputHint(String inputHint) {
        if (valueView!=null){
            this.valueView.setHint(inputHint);
        }
    }

    /**
     * A null value shows as empty text, so the hint appears.
     */
    public void setInputValue(String inputValue) {
        if (valueView!= null) {
            valueView.setText(inputValue);
        }

    }
}
