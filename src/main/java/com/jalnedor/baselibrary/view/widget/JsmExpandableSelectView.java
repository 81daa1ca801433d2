/*
 * Shows a title row that toggles a grid of string options and records which ones the user picks.
 * The constructor reads the open state, choice mode and column count from XML. It then inflates
 * the layout, binds the views, wires the toggle, and attaches a GridLayoutManager with the inner
 * adapter. Callers supply items with setSelectData and read the picks with getSelectValue as one
 * comma-joined string. A SelectedListener, if set, hears each row click. The adapter reads and
 * writes the outer fields selectData, selectedValues, selectedPosition, singleChoose and spanCount
 * directly.
 */
package com.jalnedor.baselibrary.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.R;

import app.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled, collapsible grid of string options, single or multi choice. Selection is kept twice:
 * selectedValues holds the chosen strings in click order, selectedPosition holds only the last
 * clicked row. On rebind it drives the highlight in single mode, selectedValues in multi mode.
 */
public class JsmExpandableSelectView extends LinearLayout {

    // 是否展开
    private boolean open = false;

    // 是否是单选
    private boolean singleChoose = true;

    // 默认展示两列
    private int spanCount = 2;

    private TextView openTextView;
    private RecyclerView selectList;
    private TextView titleView;

    public static final int DEFAULT_SPAN_COUNT = 2;

    // 选择的数据
    private List<String> selectData = new ArrayList<>();

    /**
     * Created with the field, so it already exists when the constructor body reaches
     * setupRecycler; as an inner class it reads this view's fields directly.
     */
    private SelectAdapter adapter = new SelectAdapter();

    /**
     * -1 means no row is marked as the last pick.
     */
    private int selectedPosition = -1;

    private List<String> selectedValues = new ArrayList<>();

    public JsmExpandableSelectView(Context context) {
        this(context,null);
    }

    public JsmExpandableSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }


    public JsmExpandableSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs,defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JsmExpandableSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(context,attrs,defStyleAttr);
    }

    private void setupRecycler(){
        // spanCount must already hold the XML value here, which is why this runs last in
        // initAttributes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),spanCount,RecyclerView.VERTICAL,false);
        selectList.setLayoutManager(gridLayoutManager);
        selectList.setAdapter(adapter);
    }


    private void initAttributes (Context context, AttributeSet attributes,int defStyle){
        // The layout must be inflated before bindViews looks up its children, and the attributes
        // must be read before bindViews and setupRecycler use open and spanCount.
        inflate(context, R.layout.layout_jsm_expanable_select_view,this);
        TypedArray expandTypeArray = context.obtainStyledAttributes(attributes, R.styleable.JsmExpandableSelectView);
        // The title comes from the JsmChooseItemView styleable, a second attribute set read from
        // the same XML attributes.
        TypedArray typedArray = context.obtainStyledAttributes(attributes, R.styleable.JsmChooseItemView);
        String title = typedArray.getString(R.styleable.JsmChooseItemView_title);
        // Unset attributes give a collapsed list, single choice and DEFAULT_SPAN_COUNT columns.
        open = expandTypeArray.getBoolean(R.styleable.JsmExpandableSelectView_isDefaultOpen,false);
        singleChoose = expandTypeArray.getBoolean(R.styleable.JsmExpandableSelectView_isSingleChoose,true);
        spanCount = expandTypeArray.getInt(R.styleable.JsmExpandableSelectView_spanCount,DEFAULT_SPAN_COUNT);
        expandTypeArray.recycle();
        typedArray.recycle();
        bindViews(title);
        setupClickListener();
        setupRecycler();
    }

    private void bindViews(String title){
        openTextView = findViewById(R.id.tv_open_select_list);
        selectList = findViewById(R.id.rv_select_list);
        titleView = findViewById(R.id.tv_select_view_title);
        titleView.setText(title);
        if (open) {
            expand();
        } else {
            collapse();
        }
    }

    private void setupClickListener(){
        openTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // expand and collapse only change the views, so the flag is flipped here after
                // them.
                if (open) {
                    collapse();
                }else{
                    expand();
                }
                open = !open;
            }
        });
    }

    private void expand() {
        selectList.setVisibility(VISIBLE);
        // Expanded shows the down icon, and collapsed shows the up icon.
        Drawable downIcon = getResources().getDrawable(R.mipmap.ic_down_icon);
        openTextView.setCompoundDrawablesWithIntrinsicBounds(null,null,downIcon,null);
    }

    private void collapse() {
        selectList.setVisibility(GONE);
        Drawable upIcon = getResources().getDrawable(R.mipmap.ic_up_icon);
        openTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null,upIcon,null);

    }

    public void setOpen(boolean open) {
        // The flag is stored first, so the next toggle click starts from this state.
        this.open = open;
        if (open) {
            expand();
        }else{
            collapse();
        }
    }

    /**
     * The contents are copied into the owned list, so later changes to the caller's list have no
     * effect. A choice among the old items is cleared.
     */
    public void setSelectData (List<String> selectData){
        // A null list makes addAll throw a NullPointerException after the old items have already
        // been cleared.
        this.selectData.clear();
        this.selectData.addAll(selectData);
        this.selectedPosition = -1;
        this.selectedValues.clear();
        this.adapter.notifyDataSetChanged();
    }

    public void setSelectViewTitle (String title){
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Clears the highlight and the chosen values, so getSelectValue returns an empty string.
     */
    public void resetSelection (){
        this.selectedPosition = -1;
        this.selectedValues.clear();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Joins the picks in click order with commas and no spaces: picking A then B gives "A,B", and
     * no picks give an empty string.
     */
    public String getSelectValue () {
        StringBuilder value = new StringBuilder();
        for (int i = 0; i < selectedValues.size(); i++) {
            if (i != selectedValues.size() - 1) {
                value.append(selectedValues.get(i)).append(",");
            }else {
                value.append(selectedValues.get(i));
            }
        }
        return value.toString();
    }


    /**
     * Null means row clicks notify no one.
     */
    private SelectedListener listener;

    public void setSelectedListener (SelectedListener listener){
        this.listener = listener;
    }

    private class SelectAdapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Each cell gets an equal share of the screen width left after two outer margins and one
         * inner gap between each pair of columns. With a 1080 px screen, a 48 px outer margin, a
         * 21 px inner gap and two columns, (1080 - 96 - 21) / 2 = 481.5, cut to 481. The screen
         * width is used, not the list's own width.
         */
        private void setItemWidth (ViewGroup.LayoutParams layoutParams){
            if (layoutParams == null) {
                return;
            }
            float outSideMargin = getResources().getDimension(R.dimen.dimen_16);
            float innerMargin = getResources().getDimension(R.dimen.dimen_7);
            int width = (int)((DisplayUtils.getScreenWidth(getContext()) - outSideMargin * 2 - innerMargin * (spanCount - 1)) / spanCount);
            layoutParams.width = width;
        }

        /**
         * The current state is read from the row's selected flag set by onBindViewHolder, and
         * position is the one captured at bind time.
         */
        private void bindItemClick (@NonNull ViewHolder holder, int position, String value){
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = holder.titleView.isSelected();
                    if (singleChoose) {
                        // The previously picked row is refreshed. Its rebind runs after this
                        // handler has moved selectedPosition, so its highlight clears. With rows A
                        // and B, clicking A gives [A] and position 0. Clicking B then gives [B]
                        // and position 1, and A loses its highlight.
                        notifyItemChanged(selectedPosition);
                        selectedValues.clear();
                        if (!selected) {
                            selectedValues.add(value);
                        }
                    }else {
                        // Multi mode adds or removes by string value without duplicates, so rows
                        // with equal text share one entry and all show highlighted on rebind.
                        boolean didContains = selectedValues.contains(value);
                        if (selected) {
                            if (didContains) {
                                selectedValues.remove(value);
                            }
                        }else {
                            if (!didContains) {
                                selectedValues.add(value);
                            }
                        }
                    }

                    // selectedPosition follows only the last click; clicking the same row again
                    // sets it to -1, and multi mode does not read it for the highlight.
                    if (selected) {
                        holder.titleView.setSelected(false);
                        selectedPosition = -1;
                    }else {
                        holder.titleView.setSelected(true);
                        selectedPosition = position;
                    }

                    if (listener != null) {
                        // The listener gets this row's new state. In single mode, the row that
                        // lost its highlight gets no call of its own.
                        listener.onSelectChanged(position,!selected,singleChoose);
                    }
                }
            });
        }


        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String itemValue = selectData.get(position);
            holder.titleView.setText(itemValue);
            // Width is set on every bind, before the row is laid out.
            setItemWidth(holder.itemView.getLayoutParams());
            bindItemClick(holder,position,itemValue);
            if (singleChoose ? selectedPosition == position : selectedValues.contains(itemValue)) {
                 holder.titleView.setSelected(true);
            }else {
                holder.titleView.setSelected(false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_expanable_select_list_item,parent,false);
            return new ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return selectData.size();
        }
    }

    /**
     * Caches the row's text view so binding does not look it up each time.
     */
    private static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_select_text_item);
        }
    }

    public interface SelectedListener {
        void onSelectChanged(int position, boolean selected, boolean singleChoose);
    }

}
