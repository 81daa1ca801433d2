package com.jalnedor.renvoro.code.bean;

import java.util.List;

/**
 * A page of the 订单列表: its rows and the total count.
 */
public class OrderManageDataBean {

    public List<OrderListBean> list;
    /**
     * The total count is a string; parse it before using it as a number.
     */
    public String total;

    public List<OrderListBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
