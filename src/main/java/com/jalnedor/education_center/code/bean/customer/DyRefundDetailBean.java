/*
 * Holds the detail of one refund: who applied and approved it and when, its payment and refund
 * status, the real, requested and actual refund amounts as int and string, and a list of the
 * courses it covers. Each course is a nested record with names, statuses and an image URL.
 */
package com.jalnedor.education_center.code.bean.customer;

import java.util.List;

/**
 * @Description: 抖音退费详情
 */
public class DyRefundDetailBean {

    public String applyName;
    public String applyTime;
    public String paymentTime;
    public String courseName;
    public String memberMobile;
    public String remark;
    public String orderNo;
    public String passName;
    public String passTime;
    public String paymentStatusName;
    public String realAmountStr;
    public int refundAmount;
    public String memberName;
    public String refundMethodName;
    public String refundAmountStr;
    public int refundStatus;
    public String refundStatusName;
    public String refundmentNo;
    public String refuseReasion;
    public int realAmount;
    public String actualRefundAmountStr;
    public int actualRefundAmount;
    /**
     * May be null when no course list was set. Code that iterates it must check for null first.
     */
    public List<RefundCourseRespsDTO> refundCourseResps;
    /**
     * Static nested class, so it can be created without an outer instance and holds no reference
     * to one.
     */
    public static class RefundCourseRespsDTO {

        public String courseName;
        public String doneStatusName;
        public String imageUrl;
        public String mealCourseName;
        public String statusName;
    }
}
