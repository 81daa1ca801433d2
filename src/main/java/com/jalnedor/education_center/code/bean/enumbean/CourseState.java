/*
 * Enumerates course states, each as an integer code and a status label. ALL is -1, and the rest
 * run 0 to 5 in declaration order.
 */
package com.jalnedor.education_center.code.bean.enumbean;

/**
 * 课程状态枚举
 */
public enum CourseState {

    ALL(-1, "全部"),
    T0_BE_RESERVED(0, "待预约"),
    WAITING_FOR_CLASS(1, "待上课"),
    ALREADY_IN_CLASS(2,"已上课"),
    NO_CLASS(3, "未上课"),
    CANCELLED(4, "已取消"),
    REFUND_IN_PROGRESS(5, "退款中");

    public int typeId;
    public String statusName;

    CourseState(int typeId, String statusName) {
        this.typeId = typeId;
        this.statusName = statusName;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getTypeId() {
        return typeId;
    }

    /**
     * These setters mutate the one enum instance, so a change affects every caller that reads the
     * constant afterwards.
     */
    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

}
