/*
 * Basic personal details section of the check detail list, reported as item type ITEM_BASE_INFO
 * (0).
 */
package com.jalnedor.education_center.code.bean.personcheck.detail;

public class BaseInfoItem extends BasePersonCheckInfoItem {

    public String realName;
    public String weight;
    public String height;
    public String birthday;
    public String location;
    public String profession;

    @Override
    public int getItemType() {
        return ITEM_BASE_INFO;
    }
}
