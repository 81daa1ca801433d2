/*
 * Three public fields with no methods; type is an int, so it defaults to 0.
 */
package com.jalnedor.education_center.code.bean.request;

public class DyRefundPassRequest {
    public String passRemark;
    public String refundmentNo;
    public int type;
}
