/*
 * Holds one row of a customer's order list: order number, creation time, member name and mobile,
 * the amount as a string and an int, and the status as a name and an int code. It has public
 * fields with matching getters and setters that do not validate, plus a toString for logging.
 */
package com.jalnedor.education_center.code.bean.customer;

/**
 * 类描述：客户 订单列表
 */
public class CustomerOrderListBean {

    public String orderNo;
    public String createTime;
    public String memberName;
    public String memberMobile;
    /**
     * The display string and the int amount are separate fields, and this class never converts one
     * into the other, so both must be filled.
     */
    public String orderAmountStr;
    public int orderAmount;
    public String statusName;
    public int status;

    /**
     * These accessors mirror the public fields one to one, so setting a field directly and calling
     * its setter have the same effect.
     */
    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // statusName is the only String here printed without quotes, so a null status name appears
        // as statusName=null rather than statusName='null'.
        return "CustomerOrderListBean{" +
                "orderNo='" + orderNo + '\'' +
                ", createTime='" + createTime + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", orderAmountStr='" + orderAmountStr + '\'' +
                ", orderAmount=" + orderAmount +
                ", statusName=" + statusName +
                ", status=" + status +
                '}';
    }
}
