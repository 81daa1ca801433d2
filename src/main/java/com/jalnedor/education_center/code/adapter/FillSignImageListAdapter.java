/*
 * Shows a list of image URLs for a signing form followed by one trailing add tile. Taps go to an
 * OnImageActionListener: onValue with the position for an image, onDeleteClick for its delete
 * text, and onAddClick for the add tile. setImages replaces the URLs and recomputes the empty
 * flag. That flag decides visibility, so the add tile is shown only while no image is present.
 */
package com.jalnedor.education_center.code.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.education_center.R;

import app.callback.IntCallback;
import app.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FillSignImageListAdapter extends RecyclerView.Adapter {

    public List<String> images = new ArrayList<>();

    public LayoutInflater inflater;

    public Context context;

    public OnImageActionListener listener;

    /**
     * True while images is empty. It is kept in step by setImages and read when the add tile is
     * bound.
     */
    public boolean empty = true;

    public static final int TYPE_IMAGE = 1;

    public static final int TYPE_ADD = 2;

    public FillSignImageListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(OnImageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Editing images directly would leave empty stale, because only this method updates it before
     * refreshing.
     */
    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        if (this.images.size() > 0) {
            empty = false;
        } else {
            empty = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the add tile. With 2 images the count is 3: positions 0 and 1 are
        // images and 2 is the add tile. With no images the count is 1 and position 0 is the add
        // tile.
        return images.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount()-1) {
            return TYPE_ADD;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add tile stays in the adapter even when images exist and is then only set to GONE.
        // Its click still calls onAddClick while it is visible.
        if (holder.getItemViewType() == TYPE_ADD) {
            if (empty) {
                holder.itemView.setVisibility(View.VISIBLE);
            } else {
                holder.itemView.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else if (holder.getItemViewType() == TYPE_IMAGE) {
            // Image positions run from 0 to images.size()-1, so the position indexes images
            // directly.
            String url = images.get(position);
            if (holder instanceof ImgViewHolder) {
                ImgViewHolder viewHolder = (ImgViewHolder) holder;
                bindClickListeners(viewHolder, position);
                ImageLoader.getInstance().loadImageWithPlaceholder(context, url, -1, viewHolder.image);
            }
        }
    }

    /**
     * Both listeners capture the position passed at bind time and report that index when tapped.
     */
    private void bindClickListeners(@NonNull ImgViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onValue(position);
                }
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has its own layout: TYPE_IMAGE holds the picture and a delete text, and
        // TYPE_ADD holds the add icon.
        if (viewType == TYPE_IMAGE) {
            View v = inflater.inflate(R.layout.layout_manual_sign_image_item_view, parent, false);
            ImgViewHolder viewHolder = new ImgViewHolder(v);
            return viewHolder;
        } else if (viewType == TYPE_ADD) {
            View v = inflater.inflate(R.layout.layout_fill_agreement_add_img_item_view, parent, false);
            AddViewHolder addViewHolder = new AddViewHolder(v);
            return addViewHolder;
        }
        return null;
    }

    public static class AddViewHolder extends RecyclerView.ViewHolder {

        public ImageView addImage;

        public AddViewHolder(@NonNull View itemView) {
            super(itemView);
            addImage = itemView.findViewById(R.id.img_add_agreement);
        }
    }

    public static class ImgViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;

        public TextView deleteView;

        public ImgViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_agreement);
            deleteView = itemView.findViewById(R.id.tv_delete_img);
        }
    }

    /**
     * Extends IntCallback, whose onValue receives the position of a tapped image.
     */
    public interface OnImageActionListener extends IntCallback {
        void onDeleteClick(int position);

        void onAddClick();
    }
}
