/*
 * Plain public fields with no methods. The two amounts and refundMethod are ints that default to
 * 0, while the strings and the courseIds list start as null.
 */
package com.jalnedor.education_center.code.bean.request;

import java.util.List;

public class DyApplyRefundRequest {

    public int actualRefundAmount;
    public String courseId;
    public List<String> courseIds;
    public String creator;
    public String orderNo;
    public String passName;
    public String passRemark;
    public String paymentTime;
    public String platformUserId;
    public int refundAmount;
    public int refundMethod;
    public String remark;
    public String type;
    public String typeName;

}
