/*
 * Title cell in a result grid, carrying only its heading text.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

public class CollocationResultGridTitle extends BaseCheckResultGridItem {

    public String title;

    @Override
    public int getItemType() {
        return ITEM_TITLE;
    }

}
