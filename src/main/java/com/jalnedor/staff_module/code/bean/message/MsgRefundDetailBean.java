/*
 * Holds the details of one refund: the applicant, course, member, order and payment numbers, the
 * statuses, the amount and a remark. Every field is text except refundAmount. Access is by public
 * field or by the plain getters and setters.
 */
package com.jalnedor.staff_module.code.bean.message;

/**
 * 退款
 */
public class MsgRefundDetailBean {

    /**
     * applyName : 申请人
     * applyTime : 2022-08-02 17:18:08
     * courseName : 课程名称
     * memberMobile : 学员手机号
     * memberName : 学员姓名
     * orderNo : 111111132055693001
     * passName :
     * passTime :
     * payNo : 431506634621235201
     * payStatus : P
     * paymentStatusName : 支付成功
     * paymentTime : 2022-08-02 17:17:29
     * refundAmount : 8
     * refundStatusName : 申请中
     * refundmentNo : 2280531411067586560
     * remark : 用户原因
     */

    public String applyName;
    /**
     * Time text in the sample's form, date then time to the second; nothing here parses it.
     */
    public String applyTime;
    public String courseName;
    public String memberMobile;
    public String memberName;
    /**
     * The order, payment and refund numbers in the sample have 18 or 19 digits; held as text, they
     * keep every digit and any leading zeros.
     */
    public String orderNo;
    /**
     * passName and passTime are empty in the sample while the status is still being applied for,
     * so a blank value is expected.
     */
    public String passName;
    public String passTime;
    public String payNo;
    /**
     * A short code kept as text, with paymentStatusName holding its display text; nothing here
     * checks that the two agree.
     */
    public String payStatus;
    public String paymentStatusName;
    public String paymentTime;
    /**
     * An int, so it holds whole numbers only (8 in the sample); a fractional amount cannot be
     * stored here.
     */
    public int refundAmount;
    public String refundStatusName;
    public String refundmentNo;
    public String remark;

    public String getApplyName() {
        return applyName;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPassName() {
        return passName;
    }

    public String getPassTime() {
        return passTime;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPaymentStatusName() {
        return paymentStatusName;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    /**
     * Returns the raw int, with no currency or formatting applied.
     */
    public int getRefundAmount() {
        return refundAmount;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public String getRefundmentNo() {
        return refundmentNo;
    }

    public String getRemark() {
        return remark;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public void setPassTime(String passTime) {
        this.passTime = passTime;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentStatusName(String paymentStatusName) {
        this.paymentStatusName = paymentStatusName;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public void setRefundmentNo(String refundmentNo) {
        this.refundmentNo = refundmentNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
