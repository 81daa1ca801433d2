/*
 * Amounts are stored as preformatted Strings and as numbers, set independently. Only
 * actualRefundAmount is a boxed Integer, so it alone can be null, while the other number fields
 * are primitives.
 */
package com.jalnedor.renvoro.code.bean;

/**
 * 退款管理的列表对象
 */
public class RefundManageItemBean {

    public String refundmentNo;
    /**
     * refundStatus is a bare int next to its display name refundStatusName. Nothing here links it
     * to OrderState or checks its range.
     */
    public int refundStatus;
    public String refundStatusName;
    public String memberName;
    public String memberMobile;
    public String refundAmountStr;
    /**
     * refundAmount is a primitive and reads 0 when never set, while actualRefundAmount stays null
     * until assigned.
     */
    public int refundAmount;
    public String actualRefundAmountStr;
    /**
     * Because this is an Integer, unboxing it, as in int a = getActualRefundAmount(), throws
     * NullPointerException when no value was set.
     */
    public Integer actualRefundAmount;
    /**
     * applicationTime is kept as the String given, without parsing.
     */
    public String applicationTime;

    public String getRefundmentNo() {
        return refundmentNo;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getRefundAmountStr() {
        return refundAmountStr;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public String getActualRefundAmountStr() {
        return actualRefundAmountStr;
    }

    public Integer getActualRefundAmount() {
        return actualRefundAmount;
    }

    public String getApplicationTime() {
        return applicationTime;
    }

    public void setRefundmentNo(String refundmentNo) {
        this.refundmentNo = refundmentNo;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setRefundAmountStr(String refundAmountStr) {
        this.refundAmountStr = refundAmountStr;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setActualRefundAmountStr(String actualRefundAmountStr) {
        this.actualRefundAmountStr = actualRefundAmountStr;
    }

    /**
     * Passing null clears the amount, unlike setRefundAmount, which can only store a number.
     */
    public void setActualRefundAmount(Integer actualRefundAmount) {
        this.actualRefundAmount = actualRefundAmount;
    }

    public void setApplicationTime(String applicationTime) {
        this.applicationTime = applicationTime;
    }

    @Override
    public String toString() {
        // Null fields print as null, for example actualRefundAmount=null when unset, while an
        // unset refundAmount prints 0.
        return "RefundManageItemBean{" +
                "refundmentNo='" + refundmentNo + '\'' +
                ", refundStatus=" + refundStatus +
                ", refundStatusName='" + refundStatusName + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", refundAmountStr='" + refundAmountStr + '\'' +
                ", refundAmount=" + refundAmount +
                ", actualRefundAmountStr='" + actualRefundAmountStr + '\'' +
                ", actualRefundAmount=" + actualRefundAmount +
                ", applicationTime='" + applicationTime + '\'' +
                '}';
    }
}
