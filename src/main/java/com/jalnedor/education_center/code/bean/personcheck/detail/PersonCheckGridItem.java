/*
 * One content cell of a check result. It holds an option's id, title, image URL, description and
 * an integer min and max range, plus fields for its parent, and reports ITEM_CONTENT.
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

public class PersonCheckGridItem extends BaseCheckResultGridItem {

    public String id;
    public String title;
    public int baseType;
    public Object baseKey;
    public String baseUrl;
    public String baseDesc;
    /**
     * minValue and maxValue are ints that default to 0 when unset. The parent bounds are Object
     * and stay null when unset.
     */
    public int minValue;
    public int maxValue;
    public Object items;
    public Object map;
    public String parentId;
    public Object parentName;
    public Object parentMinValue;
    public Object parentMaxValue;
    public String createTime;

    @Override
    public String toString() {
        // Only String fields are quoted. Object fields print through their own toString, or as
        // null.
        return "PersonCheckGridItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", baseType=" + baseType +
                ", baseKey=" + baseKey +
                ", baseUrl='" + baseUrl + '\'' +
                ", baseDesc='" + baseDesc + '\'' +
                ", minValue=" + minValue +
                ", maxValue=" + maxValue +
                ", items=" + items +
                ", map=" + map +
                ", parentId='" + parentId + '\'' +
                ", parentName=" + parentName +
                ", parentMinValue=" + parentMinValue +
                ", parentMaxValue=" + parentMaxValue +
                ", createTime='" + createTime + '\'' +
                '}';
    }

    /**
     * Overrides the base ITEM_TITLE, so adapters lay this object out as content.
     */
    @Override
    public int getItemType() {
        return ITEM_CONTENT;
    }
}
