/*
 * Skin and eye color section row, item type 2. It holds a map of fitting colors and a grid cell
 * list that starts empty.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import java.util.ArrayList;
import java.util.List;

public class FaceColorInfoItem extends BasePersonCheckInfoItem {

    public List<BaseCheckResultGridItem> list = new ArrayList<>();

    public PersonCheckGridItem skinColor;
    public PersonCheckGridItem eyeColor;
    public FitColorMap fitColorMap;


    public List<BaseCheckResultGridItem> getList() {
        return list;
    }

    /**
     * Stores the given reference as is. Passing null makes getList return null.
     */
    public void setList(List<BaseCheckResultGridItem> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return ITEM_FACE_COLOR_INFO;
    }
}
