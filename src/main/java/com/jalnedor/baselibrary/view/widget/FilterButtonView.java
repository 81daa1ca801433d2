/*
 * Shows a filter label with a trailing arrow inside two nested containers and switches between two
 * looks. expand puts the selected background on the outer container and the down arrow on the
 * label. collapse clears the outer background, gives the inner container the unselected shape and
 * shows the up arrow.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnedor.baselibrary.R;

import app.util.ClipboardUtils;

public class FilterButtonView extends RelativeLayout {

    public View outerContent;
    public View innerContent;
    public TextView filterText;
    // expanded 还是collapsed
    public boolean expanded = false;

    public FilterButtonView(Context context) {
        this(context, null);
    }

    public FilterButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_filter_button_view, this);
        outerContent = findViewById(R.id.rl_filter_outer_content);
        innerContent = findViewById(R.id.rl_filter_inner_content);

        filterText = findViewById(R.id.tv_filter);
        // The label text comes from the filterText XML attribute; an empty or missing value keeps
        // the layout's own text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterButtonView);
        String text = typedArray.getString(R.styleable.FilterButtonView_filterText);
        if (!TextUtils.isEmpty(text)) {
            filterText.setText(text);
        }
    }

    public void collapse() {
        expanded = false;
        outerContent.setBackground(null);
        innerContent.setBackground(getResources().getDrawable(R.drawable.shape_expandable_unselected_bg));
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_up_icon);
        // The arrow sits to the right of the label at its intrinsic size, 6 dp from the text after
        // conversion to pixels.
        filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        filterText.setCompoundDrawablePadding(ClipboardUtils.dp2px(getContext(), 6.0F));
    }

    /**
     * Reflects only the last call to expand or collapse; it starts false even though the
     * constructor applies neither look.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        outerContent.setBackground(getResources().getDrawable(R.mipmap.ic_expandable_select_bg));
        innerContent.setBackground(null);
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_down_icon);
        filterText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        filterText.setCompoundDrawablePadding(ClipboardUtils.dp2px(getContext(), 6.0F));
    }
}
