/*
 * Enumerates check-in states. Each constant carries a display name, a shorter filter label and an
 * integer code: -1 for ALL, then 0 to 2.
 */
package com.jalnedor.education_center.code.bean.enumbean;

/**
 * 签到状态枚举
 */
public enum CheckInType {

    ALL("全部",  "全部", -1),
    UN_CHECK("未签到",  "否",0),
    CHECK_IN("已签到",  "是",1),
    TO_BE_CHECK("待签到",  "待签到",2);

    public String name;
    public int type;
    public String filterName;

    /**
     * The constructor takes filterName before type, which is the reverse of the field order. For
     * example, UN_CHECK gets filterName 否 and type 0.
     */
    CheckInType(String name, String filterName, int type) {
        this.name = name;
        this.type = type;
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter changes the single shared enum constant, so a new value is seen by every user of
     * that constant for the rest of the process.
     */
    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // filterName is left out of this text.
        return "CheckInType{" +
                "name='" + name + '\'' +
                ", type=" + type +
                '}';
    }

}
