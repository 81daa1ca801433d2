/*
 * Enumerates the course filters for a search. Each constant pairs a string code that represents
 * the filter with a display label, and toString prints both.
 */
package com.jalnedor.education_center.code.bean.customer;

/**
 * 搜索课程类型
 */
public enum ScreenCourseType {

    ALL("0", "全部"),
    /**
     * Its code is "-1", a combined filter that sits apart from the single-type codes "3", "4" and
     * "5".
     */
    ONLINE_AND_LIVE("-1", "线上和直播课"),
    ONLINE("3", "线上课"),
    OFFLINE("4", "线下课"),
    LIVE("5", "直播课");

    /**
     * type holds the string code, not an int, so comparisons must use String equality, for example
     * ONLINE.type.equals("3").
     */
    public String type;
    public String desc;

    ScreenCourseType(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    @Override
    public String toString() {
        return "ScreenCourseType{" +
                "type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
