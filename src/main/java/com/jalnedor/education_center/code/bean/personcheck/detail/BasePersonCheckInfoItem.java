/*
 * Base for section rows of the check detail list. Each subclass reports one of the section codes 0
 * to 4 as its item type.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BasePersonCheckInfoItem implements MultiItemEntity {

    /**
     * 0: 基本信息 1：脸型信息 2：肤色瞳色信息 3：形体信息 4：来源信息
     */
    public static final int ITEM_BASE_INFO = 0;
    public static final int ITEM_FACE_INFO = 1;
    public static final int ITEM_FACE_COLOR_INFO = 2;
    public static final int ITEM_BODY_INFO = 3;
    public static final int ITEM_SOURCE_INFO = 4;

    /**
     * A subclass that does not override this method is treated as a base info row with type 0.
     */
    @Override
    public int getItemType() {
        return ITEM_BASE_INFO;
    }
}
