/*
 * Describes one transaction record: order and payment numbers, member details, a payment time, a
 * state, and an amount kept both as an int and as a ready-made string. Its list field nests the
 * per-course lines as TransactionRecordCourseBean objects. Every member is a public field whose
 * setter and getter do nothing more. Nothing ties payAmount to payAmountStr, so whoever fills the
 * bean must keep them consistent.
 */
package com.jalnedor.staff_module.code.bean.mine;

import java.util.List;

public class TransactionRecordBean {

    public String courseName;
    public String memberMobile;
    public String memberName;
    public String orderNo;
    public int payAmount;
    public String payAmountStr;
    public String payNo;
    public String payTime;
    public String sourceTypeName;
    public int state;
    /**
     * Stays null until set, so callers that iterate it need a null check.
     */
    public List<TransactionRecordCourseBean> list;

    public String getCourseName() {
        return courseName;
    }

    public List<TransactionRecordCourseBean> getList() {
        return list;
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

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    /**
     * Returns the String field typed as Object, so callers that need String methods must cast it
     * or call toString on it.
     */
    public Object getSourceTypeName() {
        return sourceTypeName;
    }

    public int getState() {
        return state;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setList(List<TransactionRecordCourseBean> list) {
        this.list = list;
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

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public void setState(int state) {
        this.state = state;
    }
}
