/*
 * Shows collocation results as a grid that mixes full-width section titles with square image
 * cells. The constructor maps item type 8 to a title layout and type 9 to an image layout, and its
 * span lookup sets how many grid columns each type takes. convert binds each row by the same type
 * codes, casting type 8 items to CollocationResultGridTitle and type 9 items to
 * CollocationResultGrid. The span numbers assume the four-column GridLayoutManager that the detail
 * adapters build for this grid.
 */
package com.jalnedor.education_center.code.view.personcheck.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.PhotoViewActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseCheckResultGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.CollocationResultGrid;
import com.jalnedor.education_center.code.bean.personcheck.detail.CollocationResultGridTitle;

import app.util.ImageLoader;

import java.util.List;

public class CollocationGridAdapter extends BaseMultiItemQuickAdapter<BaseCheckResultGridItem, BaseViewHolder> {

    public CollocationGridAdapter(List<BaseCheckResultGridItem> data) {
        super(data);
        addItemType(8, R.layout.layout_collocation_title_item);
        addItemType(9, R.layout.layout_collocation_content_item);
        // The lookup reads mData at the given position, so it stays in step with the adapter's
        // current list; a type that is neither 8 nor 9 gets a span of 0.
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int itemType = mData.get(position).getItemType();
                // title spans the whole row, content takes one of four cells
                if (itemType == 8) {
                    return 4;
                }
                if (itemType == 9) {
                    return 1;
                }
                return 0;
            }
        });
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseCheckResultGridItem item) {
        if (item.getItemType() == 9) {
            // Copying the layout width into the height makes the cell follow its width setting, so
            // a fixed width gives a square cell; the null check skips this when the view has no
            // layout params yet.
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.height = layoutParams.width;
            }
            ImageView ivCollocation = holder.getView(R.id.iv_collocation);
            // Relies on every type 9 item being a CollocationResultGrid; any other class here
            // throws ClassCastException.
            CollocationResultGrid grid = (CollocationResultGrid) item;
            ImageLoader.getInstance().loadRoundedUrlWithPlaceholder(mContext, grid.imgUrl, 4
                    , R.mipmap.ic_default_big, ivCollocation);
            // The listener captures this item's URL and is set again on each bind, so a recycled
            // cell opens the image of the item it now shows.
            ivCollocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewActivity.start(mContext, grid.imgUrl);
                }
            });
        } else if (item.getItemType() == 8) {
            CollocationResultGridTitle title = (CollocationResultGridTitle) item;
            holder.setText(R.id.tv_title, title.title);
        }
    }
}
