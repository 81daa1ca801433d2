/*
 * Renders the same five-row person check report as PersonCheckDetailAdapter, with two differences.
 * The skin and eye color row uses a second layout that shows up to three groups of color images
 * from fitColorMap, built by hand in LinearLayouts instead of a nested grid, and the body row
 * hides its title and grid when it has no collocation items. bindColorImages resizes each group to
 * its list, moves removed child views into the colorViews pool, and takes views back from that
 * pool before inflating new ones. It then binds an image and a tap handler to every child. One
 * pool serves all three groups and every row this adapter binds.
 */
package com.jalnedor.education_center.code.view.personcheck.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.common_module.code.PhotoViewActivity;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseCheckResultGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BasePersonCheckInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BodyInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.FaceColorInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.FaceInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.FitColorMap;
import com.jalnedor.education_center.code.bean.personcheck.detail.PersonCheckGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.SourceInfoItem;

import app.util.ImageLoader;

import java.util.LinkedList;
import java.util.List;

public class PersonCheckDetailAdapter2 extends BaseMultiItemQuickAdapter<BasePersonCheckInfoItem, BaseViewHolder> {
    // recycled color image views, reused when a color group grows again
    public LinkedList<View> colorViews;

    /**
     * Overwritten on each face or body bind, so it holds the nested adapter of the row bound most
     * recently.
     */
    public HairStyleGridAdapter hairStyleAdapter;
    public CollocationGridAdapter collocationAdapter;

    public PersonCheckDetailAdapter2(List<BasePersonCheckInfoItem> data) {
        super(data);
        addItemType(0, R.layout.layout_person_check_base_info_item);
        addItemType(1, R.layout.layout_person_check_face_item);
        addItemType(2, R.layout.layout_person_check_face_color_item_2);
        addItemType(3, R.layout.layout_person_check_body_item);
        addItemType(4, R.layout.layout_person_check_source_item);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, BasePersonCheckInfoItem item) {
        int itemViewType = item.getItemType();
        switch (itemViewType) {
            case 0: {
                bindBaseInfo(holder, item);
                break;
            }
            case 1: {
                bindFace(holder, item);
                break;
            }
            case 2: {
                bindFaceColor(holder, item);
                break;
            }
            case 3: {
                bindBody(holder, item);
                break;
            }
            case 4: {
                bindSource(holder, item);
                break;
            }
        }
    }

    /**
     * itemList must be non-null, because its size is read at once; the callers here pass only
     * non-empty lists. On return, llColorGroup holds exactly itemList.size() children, and child i
     * shows item i.
     */
    private void bindColorImages(LinearLayout llColorGroup, List<PersonCheckGridItem> itemList) {
        int itemSize = itemList.size();
        // Shrinks from the end: a group holding 5 cells bound to a 3-item list removes the cells
        // at index 4, then 3, and pools them, while cells 0 to 2 stay in place.
        while (llColorGroup.getChildCount() > itemSize) {
            int i = llColorGroup.getChildCount() - 1;
            View childAt = llColorGroup.getChildAt(i);
            // Removing the cell before pooling detaches it from its parent, which it must be,
            // because adding a view that still has a parent to another group throws
            // IllegalStateException.
            llColorGroup.removeView(childAt);
            if (colorViews == null) {
                colorViews = new LinkedList<>();
            }
            colorViews.add(childAt);
        }

        // Grows by one cell per pass, taking a pooled cell first and inflating a new one only when
        // the pool is null or empty, in which case the pool is replaced by a fresh empty list. For
        // example, a group of 2 cells with a 4-item list and 1 pooled cell takes the pooled cell,
        // then inflates one more.
        while (llColorGroup.getChildCount() < itemSize) {
            View childView = null;
            if (colorViews == null || colorViews.isEmpty()) {
                colorViews = new LinkedList<>();
            } else {
                childView = colorViews.poll();
            }
            if (childView == null) {
                childView = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_fit_color_image_item, null);
            }
            llColorGroup.addView(childView);
        }
        // Every cell is rebound, whether it is new, kept or taken from the pool, so a reused cell
        // gets this item's image and click target.
        for (int i = 0; i < itemList.size(); i++) {
            PersonCheckGridItem gridItem = itemList.get(i);
            View imageContainer = llColorGroup.getChildAt(i);
            // Relies on each cell layout holding an ImageView with id img.
            ImageView ivImg = imageContainer.findViewById(R.id.img);
            ImageLoader.getInstance()
                    .loadImageWithPlaceholder(mContext, gridItem.baseUrl, -1, ivImg);
            imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoViewActivity.start(mContext, gridItem.baseUrl);
                }
            });
        }

    }

    //item 基础信息
    private void bindBaseInfo(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        if (item instanceof BaseInfoItem) {
            BaseInfoItem info = (BaseInfoItem) item;
            holder.setText(R.id.tv_name, info.realName);
            holder.setText(R.id.tv_age, info.birthday);
            holder.setText(R.id.tv_height, info.height);
            holder.setText(R.id.tv_weight, info.weight);
            holder.setText(R.id.tv_job, info.profession);
            holder.setText(R.id.tv_city, info.location);
        }
    }

    // item 人脸
    private void bindFace(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        FaceInfoItem faceInfoItem = (FaceInfoItem) item;
        PersonCheckGridItem faceShape = faceInfoItem.faceShape;
        if (faceShape != null) {
            holder.setText(R.id.tv_face_text, faceShape.title);
        }
        RecyclerView rvFace = holder.getView(R.id.rv_face);
        rvFace.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        List<BaseCheckResultGridItem> list = faceInfoItem.getList();
        hairStyleAdapter = new HairStyleGridAdapter(list);
        rvFace.setAdapter(hairStyleAdapter);
    }

    private void bindFaceColor(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        // item 肤_瞳色
        FaceColorInfoItem faceColorInfoItem = (FaceColorInfoItem) item;
        PersonCheckGridItem skinColor = faceColorInfoItem.skinColor;
        if (skinColor != null) {
            holder.setText(R.id.tv_face_color_text, skinColor.title);
        }
        PersonCheckGridItem eyeColor = faceColorInfoItem.eyeColor;
        if (eyeColor != null) {
            holder.setText(R.id.tv_eye_color_text, eyeColor.title);
        }

        //适合的颜色
        FitColorMap fitColorMap = faceColorInfoItem.fitColorMap;
        // When fitColorMap is null, none of the three containers is touched, so their visibility
        // and cells stay as they were last bound.
        if (fitColorMap != null) {
            // 主色
            List<PersonCheckGridItem> aColor = fitColorMap.ACOLOR;
            if (aColor != null && !aColor.isEmpty()) {
                // setGone gets true when the group has colors and false otherwise, so the
                // container's visibility follows whether its list has entries.
                holder.setGone(R.id.first_color_container, true);
                LinearLayout outerContainer = holder.getView(R.id.first_color_container);
                TextView tvColorTitle = holder.itemView.findViewById(R.id.tv_color_title);
                tvColorTitle.setText("主色");
                LinearLayout llColorGroup = outerContainer.findViewById(R.id.ll_color_group);
                bindColorImages(llColorGroup, aColor);
            } else {
                holder.setGone(R.id.first_color_container, false);
            }
            List<PersonCheckGridItem> bColor = fitColorMap.BCOLOR;
            if (bColor != null && !bColor.isEmpty()) {
                holder.setGone(R.id.second_color_container, true);
                LinearLayout outerContainer = holder.getView(R.id.second_color_container);
                // The three containers share child ids such as tv_color_title and ll_color_group,
                // so the lookup goes through this container to reach this group's own views.
                TextView tvColorTitle2 = outerContainer.findViewById(R.id.tv_color_title);
                tvColorTitle2.setText("点缀色");
                LinearLayout llColorGroup2 = outerContainer.findViewById(R.id.ll_color_group);
                bindColorImages(llColorGroup2, bColor);
            } else {
                holder.setGone(R.id.second_color_container, false);
            }
            // The COLOR list fills the third container, bound the same way as the first two
            // groups.
            List<PersonCheckGridItem> cColor = fitColorMap.COLOR;
            if (cColor != null && !cColor.isEmpty()) {
                holder.setGone(R.id.three_color_container, true);
                LinearLayout outerContainer = holder.getView(R.id.three_color_container);
                TextView tvColorTitle3 = outerContainer.findViewById(R.id.tv_color_title);
                tvColorTitle3.setText("无彩色");
                LinearLayout llColorGroup3 = outerContainer.findViewById(R.id.ll_color_group);
                bindColorImages(llColorGroup3, cColor);
            } else {
                holder.setGone(R.id.three_color_container, false);
            }
        }
    }

    private void bindBody(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        // item身体
        BodyInfoItem bodyInfoItem = (BodyInfoItem) item;
        // The same slash join as in the other detail adapter; with heightData "H", no fatThin and
        // bodyForm "B", the text is "H/B".
        StringBuilder builder = new StringBuilder();
        if (bodyInfoItem.heightData != null) {
            builder.append(bodyInfoItem.heightData.title)
                    .append("/");
        }
        if (bodyInfoItem.fatThin != null) {
            builder.append(bodyInfoItem.fatThin.title)
                    .append("/");
        }

        if (bodyInfoItem.bodyForm != null) {
            builder.append(bodyInfoItem.bodyForm.title);
        }
        String text = builder.toString();
        holder.setText(R.id.tv_body_text, text);

        List<BaseCheckResultGridItem> list = bodyInfoItem.getList();
        RecyclerView rvBody = holder.getView(R.id.rv_body);
        // The section title and the grid are hidden together when the list is null or empty, and
        // shown together otherwise.
        holder.setGone(R.id.tv_body_title, list != null && !list.isEmpty());
        holder.setGone(R.id.rv_body, list != null && !list.isEmpty());

        // Only a non-empty list gets a new layout manager and adapter; otherwise the hidden grid
        // keeps what it was last given.
        if (list != null && !list.isEmpty()) {
            rvBody.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
            collocationAdapter = new CollocationGridAdapter(list);
            rvBody.setAdapter(collocationAdapter);
        }
    }

    private void bindSource(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        // item 来源
        SourceInfoItem sourceInfoItem = (SourceInfoItem) item;
        holder.setText(R.id.tv_source, sourceInfoItem.source);
        holder.setText(R.id.tv_time, sourceInfoItem.time);
    }

}
