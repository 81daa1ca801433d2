/*
 * Holds a wider refund request as public fields with no accessors or toString, so callers read and
 * write the fields directly.
 */
package com.jalnedor.renvoro.code.bean.request;

import java.util.List;

public class ApplyRefundRequestBeanV2 {
    public String type;
    public String typeName;
    public String orderNo;
    public String passName;//通过人
    public String passRemark;//通过备注
    public String paymentTime;
    public String remark;
    public String creator;
    public String platformUserId;//用户id
    public String courseId;//课程id
    /**
     * This is an int here but a String in RefundPassRequestBean.
     */
    public int refundmentNo;//退费单号
    public int refundAmount;//退款金额
    public int actualRefundAmount;//计算后的退款金额
    public int refundMethod;
    public List<DeductionDetailsBean> refundList;
    public List<String> courseIds;
}
