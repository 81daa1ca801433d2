/*
 * Body section row of the detail list, reported as type 3. It holds three body measurement cells
 * and a grid cell list of titles and content, which starts empty.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import java.util.ArrayList;
import java.util.List;

public class BodyInfoItem extends BasePersonCheckInfoItem {

    public List<BaseCheckResultGridItem> list = new ArrayList<>();

    public PersonCheckGridItem fatThin;
    public PersonCheckGridItem bodyForm;
    public PersonCheckGridItem heightData;

    public List<BaseCheckResultGridItem> getList() {
        return list;
    }

    /**
     * Replaces the list reference rather than copying it. Passing null makes getList return null.
     */
    public void setList(List<BaseCheckResultGridItem> list) {
        this.list = list;
    }

    @Override
    public int getItemType() {
        return ITEM_BODY_INFO;
    }
}
