/*
 * Face shape section row, item type 1. It holds one face shape cell and a grid cell list that
 * starts empty.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import java.util.ArrayList;
import java.util.List;

public class FaceInfoItem extends BasePersonCheckInfoItem {

    public List<BaseCheckResultGridItem> list = new ArrayList<>();

    public PersonCheckGridItem faceShape;

    public List<BaseCheckResultGridItem> getList() {
        return list;
    }

    /**
     * Stores the given reference as is. Passing null leaves getList returning null.
     */
    public void setList(List<BaseCheckResultGridItem> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return ITEM_FACE_INFO;
    }
}
