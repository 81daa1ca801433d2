/*
 * Base for grid cells in a multi-item adapter list. The item type selects the view: 8 for titles
 * and 9 for content.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaseCheckResultGridItem implements MultiItemEntity {


    /**
     * 8：标题 9：内容
     */
    public static final int ITEM_TITLE = 8;
    public static final int ITEM_CONTENT = 9;


    /**
     * Defaults to ITEM_TITLE, and content subclasses override it to return ITEM_CONTENT.
     */
    @Override
    public int getItemType() {
        return ITEM_TITLE;
    }
}
