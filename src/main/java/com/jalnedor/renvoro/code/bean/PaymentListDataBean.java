package com.jalnedor.renvoro.code.bean;

import java.util.List;

/**
 * A page of the 缴费列表: its rows and the total count.
 */
public class PaymentListDataBean {

    public List<PaymentListItemBean> list;
    /**
     * The total count is a string; parse it before using it as a number.
     */
    public String total;

    public List<PaymentListItemBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
