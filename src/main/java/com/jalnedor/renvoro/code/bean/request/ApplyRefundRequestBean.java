/*
 * Carries the inputs of a refund application as a mutable holder: a course id, an order number,
 * two integer amounts, a remark and a list of named deductions. Fields are public and also have
 * plain getters and setters, so code may write them either way. Nothing here checks the amounts or
 * derives one amount from the other or from the deduction list.
 */
package com.jalnedor.renvoro.code.bean.request;

import java.util.List;

public class ApplyRefundRequestBean {//退款请求参数

    public int courseId;
    public String orderNo;
    /**
     * Both amounts are plain ints with no unit or range enforced, and each is zero when never set.
     */
    public int refundAmount;
    public int actualRefundAmount;
    public String remark;
    public List<DeductionDetailsBean> refundList;

    public int getActualRefundAmount() {
        return actualRefundAmount;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public List<DeductionDetailsBean> getRefundList() {
        return refundList;
    }

    public String getRemark() {
        return remark;
    }

    public void setActualRefundAmount(int actualRefundAmount) {
        this.actualRefundAmount = actualRefundAmount;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundList(List<DeductionDetailsBean> refundList) {
        this.refundList = refundList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Builds a one-line dump of every field; a null orderNo or remark prints as 'null' inside the
     * quotes, and refundList is rendered by the list's own toString, which for standard lists
     * calls DeductionDetailsBean.toString on each entry.
     */
    @Override
    public String toString() {
        return "ApplyRefundRequestBean{" +
                "courseId=" + courseId +
                ", orderNo='" + orderNo + '\'' +
                ", refundAmount=" + refundAmount +
                ", actualRefundAmount=" + actualRefundAmount +
                ", remark='" + remark + '\'' +
                ", refundList=" + refundList +
                '}';
    }
}
