/*
 * Flat record of a single order with its channel, giver and beneficiary, audit and payment status
 * codes with display names, recommender, money amounts stored both as int and as string, customer
 * and offline customer details, refund numbers, settlement data, and some identifiers. It
 * implements Serializable, so a whole instance can be put into a Bundle or Intent extra as one
 * object. It has only public fields and no methods, so every field is filled or read directly.
 */
package com.jalnedor.education_center.code.bean.customer;

import java.io.Serializable;

/**
 * @Description: 抖音订单查询
 */
public class DyOrderBean implements Serializable {

    public String channelId;
    public String channelName;
    public boolean differenced;
    public String signUpTime;
    public String giverNo;
    public String giverName;
    public String ascriptionLocation;
    public String beneficiaryName;
    /**
     * Declared as Object, so it can hold any value. Serializing an instance only succeeds if the
     * value actually stored here is itself serializable.
     */
    public Object teamName;
    /**
     * As with the other amounts, the int and the String form are stored separately, and nothing
     * here keeps them consistent.
     */
    public int orderBalance;
    public String orderBalanceStr;
    public boolean isBalance;
    public int auditStatus;
    public String auditStatusName;
    public String recommendNo;
    public String recommendName;
    public String hostName;
    public String referrerChannelId;
    public String referrerChannelName;
    public String dealLocation;
    public String ministerName;
    public String supervisorName;
    public String orderNo;
    public String createTime;
    public String memberNo;
    public String memberName;
    public String memberMobile;
    public String courseSalePriceStr;
    public String orderAmountStr;
    public String discountAmountStr;
    public String realAmountStr;
    public String unpaidAmountStr;
    public int orderAmount;
    public int discountAmount;
    public int realAmount;
    public int unpaidAmount;
    public String customerId;
    public String customerName;
    public String customerMobile;
    public int sourceType;
    public String sourceTypeName;
    public String recommendDepartmentName;
    public String recommendMobile;
    public int status;
    public String statusName;
    public String proPhasePaidAmountStr;
    public int proPhasePaidAmount;
    public String payableAmountStr;
    public int payableAmount;
    public int payStatus;
    public String remark;
    public int orderType;
    public String orderTypeName;
    public String tradeTime;
    public boolean payUp;
    public boolean intendedRefundStatus;
    /**
     * surplusAmount, refundPaymentAmount and refundAmount follow the same int-plus-string pattern
     * as the amounts above.
     */
    public int surplusAmount;
    public String surplusAmountStr;
    public String courseNames;
    public String settledName;
    public int courseSessionId;
    public String courseSessionName;
    public boolean instalment;
    public String doneOrderTime;
    public String recommendIdCardNo;
    public String offLineCustomerId;
    public String offLineCustomerName;
    public String offLineCustomerMobile;
    public String refundmentNo;
    public String beneficiaryIdcard;
    public String settlementPercent;
    public int settlementStatus;
    public int refundPaymentAmount;
    public String refundPaymentAmountStr;
    public int refundAmount;
    public boolean runYn;
    /**
     * cityId and groupId are primitive ints, so a missing value is 0, not null. A 0 cannot be told
     * apart from a real id of 0.
     */
    public int cityId;
    public int groupId;
    public String refundAmountStr;
    public String teacherName;
    public int whatIssue;
    public String tiktokPromotionMemberId;
    public String tiktokPromotionMemberName;

}
