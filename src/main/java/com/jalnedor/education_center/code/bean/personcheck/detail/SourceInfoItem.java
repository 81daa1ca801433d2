/*
 * Source section row holding source text and a time, reported as ITEM_SOURCE_INFO (4).
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

public class SourceInfoItem extends BasePersonCheckInfoItem {

    public String source;
    public String time;

    @Override
    public int getItemType() {
        return ITEM_SOURCE_INFO;
    }
}
