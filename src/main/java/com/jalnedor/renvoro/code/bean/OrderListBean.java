/*
 * Holds one order-list row, filled from the response and read through its getters; status stays
 * numeric while statusName carries the text to show.
 */
package com.jalnedor.renvoro.code.bean;

/**
 * One row of the order list; status is an OrderState stateId.
 */
public class OrderListBean {

    public String orderNo;
    /**
     * Compared as an int with OrderState ids; nothing here derives it from statusName or the other
     * way round.
     */
    public int status;
    public String statusName;
    public String createTime;
    public String memberName;
    public String memberMobile;
    public String orderAmountStr;

    public String getOrderNo() {
        return orderNo;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }
}
