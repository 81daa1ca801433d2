/*
 * Shows a filter title with an optional arrow on a filter background and tracks two flags.
 * expanded is set by expand and collapse. checked is set when setCheckedText replaces the title
 * with a chosen value and cleared by resetToTitle. The title and arrow visibility come from XML
 * attributes read before the layout is inflated.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnedor.baselibrary.R;

import app.shared.annotation.TypeNullable;

public class FilterView extends FrameLayout {

    public Context context;

    public String title;
    public boolean showArrow;

    public TextView titleView;

    public ImageView arrowView;
    // expanded 还是collapsed
    public boolean expanded;

    // 选择过了
    public boolean checked;

    public FilterView(Context context) {
        this(context, null);
    }

    public FilterView(Context context, @TypeNullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The arrow is shown unless showArrow is false in XML, and the title stays null when its
        // attribute is missing.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterView);
        if (typedArray != null) {
            title = typedArray.getString(R.styleable.FilterView_titleText);
            showArrow = typedArray.getBoolean(R.styleable.FilterView_showArrow, true);
            typedArray.recycle();
        }
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_vw_filter, this);
        titleView = findViewById(R.id.tv_title);
        arrowView = findViewById(R.id.iv_arrow);

        titleView.setText(title);
        arrowView.setImageResource(R.mipmap.ic_up_icon);
        arrowView.setVisibility(showArrow ? VISIBLE : GONE);
        setBackgroundResource(R.drawable.bg_filter);
    }

    public void collapse() {
        expanded = false;
        setBackgroundResource(R.drawable.bg_filter);
        titleView.setTextColor(getResources().getColor(R.color.color_333333));
        arrowView.setImageResource(R.mipmap.ic_up_icon);
    }

    /**
     * Changes only the text colour and the arrow, leaving the background as it was.
     */
    public void expand() {
        expanded = true;
        titleView.setTextColor(getResources().getColor(R.color.color_333333));
        arrowView.setImageResource(R.mipmap.ic_down_icon);
    }

    /**
     * Restores the XML title, clears checked and returns to the collapsed look.
     */
    public void resetToTitle() {
        titleView.setText(title);
        checked = false;
        collapse();
    }

    /**
     * Shows the chosen value in the collapsed look but leaves expanded unchanged.
     */
    public void setCheckedText(String checkedText) {
        titleView.setText(checkedText);
        titleView.setTextColor(getResources().getColor(R.color.color_333333));
        setBackgroundResource(R.drawable.bg_filter);
        arrowView.setImageResource(R.mipmap.ic_up_icon);
        checked = true;
    }
}
