/*
 * Holds the details of one refund order for display: a refund number, the refund status as both a
 * code and its text, and the amount due and the amount actually refunded, each as an int and as a
 * preformatted string. It also holds the order, member, course, application, approval, rejection
 * and payment details as strings. Every field is public and each accessor only reads or assigns
 * it, so callers may use either. Nothing here validates values or keeps an int and its text in
 * step, and toString joins every field in declaration order.
 */
package com.jalnedor.membercenter_module.code.bean;

/**
 * 退款订单详情
 */

public class MemberRefundDetailBean {

    //退款单号
    public String refundmentNo;
    //退款状态文本
    public String refundStatusName;
    //退款状态
    public int refundStatus;
    //应退金额文本
    public String refundAmountStr;
    //应退金额
    public int refundAmount;
    //实退款金额文本
    public String realAmountStr;
    //实退款金额
    public int realAmount;

    /**
     * Identifies the order this refund belongs to; it is stored as given, with no format check.
     */
    public String orderNo;

    public String memberName;

    public String memberMobile;

    public String courseName;

    public String applyName;

    /**
     * Like passTime and paymentTime, this time is kept as a string, so nothing in this class
     * parses it or handles time zones; to compare or order times, the caller must parse them
     * first.
     */
    public String applyTime;

    public String passName;

    public String passTime;

    /**
     * Filled when a refund is refused; the field name is used as spelled by the getter, the setter
     * and the toString label, so renaming it means changing all three.
     */
    public String refuseReasion;

    public String remark;

    public String paymentTime;

    public String paymentStatusName;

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

    public String getPaymentStatusName() {
        return paymentStatusName;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    /**
     * Returns the int amount, which is set separately from realAmountStr, so the two can disagree
     * if a caller updates only one of them.
     */
    public int getRealAmount() {
        return realAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    /**
     * Same pairing as the real amount: the int and refundAmountStr are assigned independently and
     * never derived from each other here.
     */
    public int getRefundAmount() {
        return refundAmount;
    }

    public String getRefundAmountStr() {
        return refundAmountStr;
    }

    /**
     * Returns the raw status code; the readable text is held separately in refundStatusName and is
     * not computed from this value.
     */
    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusName() {
        return refundStatusName;
    }

    public String getRefundmentNo() {
        return refundmentNo;
    }

    public String getRefuseReasion() {
        return refuseReasion;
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

    public void setPaymentStatusName(String paymentStatusName) {
        this.paymentStatusName = paymentStatusName;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundAmountStr(String refundAmountStr) {
        this.refundAmountStr = refundAmountStr;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRefundStatusName(String refundStatusName) {
        this.refundStatusName = refundStatusName;
    }

    public void setRefundmentNo(String refundmentNo) {
        this.refundmentNo = refundmentNo;
    }

    public void setRefuseReasion(String refuseReasion) {
        this.refuseReasion = refuseReasion;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Produces text such as MemberRefundDetailBean{refundmentNo='R1', ..., realAmount=0, ...}.
        // A string field never set appears as 'null' inside its quotes and an unset int as 0,
        // because Java string concatenation renders a null reference as null.
        return "MemberRefundDetailBean{" +
                "refundmentNo='" + refundmentNo + '\'' +
                ", refundStatusName='" + refundStatusName + '\'' +
                ", refundStatus=" + refundStatus +
                ", refundAmountStr='" + refundAmountStr + '\'' +
                ", refundAmount=" + refundAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", realAmount=" + realAmount +
                ", orderNo='" + orderNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", courseName='" + courseName + '\'' +
                ", applyName='" + applyName + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", passName='" + passName + '\'' +
                ", passTime='" + passTime + '\'' +
                ", refuseReasion='" + refuseReasion + '\'' +
                ", remark='" + remark + '\'' +
                ", paymentTime='" + paymentTime + '\'' +
                ", paymentStatusName='" + paymentStatusName + '\'' +
                '}';
    }
}
