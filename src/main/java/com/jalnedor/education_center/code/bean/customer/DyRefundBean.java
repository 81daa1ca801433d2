/*
 * Serializable record of one refund entry: the reviewer, payment and refund numbers, status codes
 * with display names, requested and actual refund amounts as int and string, application and pass
 * times, and member and referrer details. The fields are public with no methods.
 */
package com.jalnedor.education_center.code.bean.customer;

import java.io.Serializable;

/**
 * @Description: 抖音退费
 */
public class DyRefundBean implements Serializable {

    public String reviewer;
    public String payNo;
    public String remark;
    public String orderNo;
    public String referrerChannelId;
    public String refundmentNo;
    public int hours;
    public int passStatus;
    /**
     * The actual and requested refund amounts each come as a display string and a separate int
     * (actualRefundAmount, refundAmount), and nothing here links them.
     */
    public String actualRefundAmountStr;
    public String refundAmountStr;
    public String applyTime;
    public String passTime;
    public int paymentStatus;
    public int refundStatus;
    public String courseName;
    public String memberNo;
    public String refuseReasion;
    public String memberName;
    public String memberMobile;
    /**
     * Declared as Object, like levelName and channelName below. Serializing an instance fails
     * unless the value actually stored here is serializable.
     */
    public Object referrerChannelName;
    public String mealCourseName;
    public String passStatusName;
    public String doneOrderTime;
    public String doneStatusName;
    public int actualRefundAmount;
    public String creator;
    /**
     * id is a primitive int, so an unset id reads as 0.
     */
    public int id;
    public String referrer;
    public int refundAmount;
    public String refundAuditDeadline;
    public String orderCreateTime;
    public String levelBeforeName;
    public String referMemberName;
    public String refundStatusName;
    public String statusName;
    public String referMemberMobile;
    public String levelBefore;
    public String paymentStatusName;
    public Object levelName;
    public String level;
    public String channelId;
    public Object channelName;
}
