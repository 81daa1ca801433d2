/*
 * Holds query parameters for looking up orders: a member number, an order number and a pass
 * status, all as strings.
 */
package com.jalnedor.education_center.code.bean.customer;

/**
 * @Description: 抖音订单查询
 */
public class DyOrderRequest {

    public String memberNo;
    public String orderNo;
    public String passStatus;
}
