/*
 * Renders a person check report as a vertical list with five kinds of rows: base info, face shape,
 * skin and eye color, body, and source, keyed by item types 0 to 4. convert dispatches on the type
 * to one bind method per row, and each bind method casts the item to its matching bean class. The
 * face, face-color and body rows each host a nested RecyclerView, and every bind creates a fresh
 * layout manager and grid adapter for it. The public adapter fields are overwritten on each such
 * bind, so they hold the nested adapter of the row bound most recently.
 */
package com.jalnedor.education_center.code.view.personcheck.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseCheckResultGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BaseInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BasePersonCheckInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.BodyInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.FaceColorInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.FaceInfoItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.PersonCheckGridItem;
import com.jalnedor.education_center.code.bean.personcheck.detail.SourceInfoItem;

import java.util.List;

public class PersonCheckDetailAdapter extends BaseMultiItemQuickAdapter<BasePersonCheckInfoItem, BaseViewHolder> {
    /**
     * Set in bindFace each time a face row binds, and null until the first one binds.
     */
    public HairStyleGridAdapter hairStyleAdapter;
    /**
     * Set in bindFaceColor on each bind of a skin and eye color row.
     */
    public MatchColorGridAdapter matchColorAdapter;
    /**
     * Set in bindBody on each bind of a body row.
     */
    public CollocationGridAdapter collocationAdapter;

    public PersonCheckDetailAdapter(List<BasePersonCheckInfoItem> data) {
        super(data);
        // These codes must match both the values the beans return from getItemType and the cases
        // that convert switches on.
        addItemType(0, R.layout.layout_person_check_base_info_item);
        addItemType(1, R.layout.layout_person_check_face_item);
        addItemType(2, R.layout.layout_person_check_face_color_item);
        addItemType(3, R.layout.layout_person_check_body_item);
        addItemType(4, R.layout.layout_person_check_source_item);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, BasePersonCheckInfoItem item) {
        int itemViewType = item.getItemType();
        // A type outside 0 to 4 matches no case, and the row is left unbound.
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

    //item 基础信息
    private void bindBaseInfo(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        // Only this bind method checks the item's class; the others cast directly and throw
        // ClassCastException if the type code and the bean class disagree.
        if (item instanceof BaseInfoItem) {
            BaseInfoItem info = (BaseInfoItem) item;
            holder.setText(R.id.tv_name, info.realName);
            // The age view receives the birthday value exactly as it arrives, with no age computed
            // here.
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
        // When faceShape is null the text is not written, so the view keeps whatever it last
        // displayed.
        if (faceShape != null) {
            holder.setText(R.id.tv_face_text, faceShape.title);
        }
        RecyclerView rvFace = holder.getView(R.id.rv_face);
        // Four columns per row, and a new manager and adapter are built on every bind, replacing
        // whatever the recycled view held.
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

        RecyclerView rvFaceColor = holder.getView(R.id.rv_face_color);
        // Six columns, so swatches sit in narrower cells than in the four-column face and body
        // grids.
        rvFaceColor.setLayoutManager(new GridLayoutManager(mContext, 6, RecyclerView.VERTICAL, false));
        matchColorAdapter = new MatchColorGridAdapter(faceColorInfoItem.getList());
        rvFaceColor.setAdapter(matchColorAdapter);
    }

    private void bindBody(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        // item身体
        BodyInfoItem bodyInfoItem = (BodyInfoItem) item;
        // Joins the titles that are present with slashes: heights "H", fatThin "F" and bodyForm
        // "B" give "H/F/B", a missing bodyForm gives "H/F/", and all three missing gives an empty
        // string.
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

        RecyclerView rvBody = holder.getView(R.id.rv_body);
        // Four columns fit CollocationGridAdapter's span lookup, where a title takes 4 spans and
        // an image takes 1, so each title fills a row and images sit four to a row.
        rvBody.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        List<BaseCheckResultGridItem> list = bodyInfoItem.getList();
        collocationAdapter = new CollocationGridAdapter(list);
        rvBody.setAdapter(collocationAdapter);
    }

    private void bindSource(BaseViewHolder holder, BasePersonCheckInfoItem item) {
        // item 来源
        SourceInfoItem sourceInfoItem = (SourceInfoItem) item;
        holder.setText(R.id.tv_source, sourceInfoItem.source);
        holder.setText(R.id.tv_time, sourceInfoItem.time);
    }


}
