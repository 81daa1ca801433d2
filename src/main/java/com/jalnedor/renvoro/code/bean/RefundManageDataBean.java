package com.jalnedor.renvoro.code.bean;

import java.util.List;

/**
 * A page of the 退款列表: its rows and the total count.
 */
public class RefundManageDataBean {

    public List<RefundManageItemBean> list;
    /**
     * The total count is a string; parse it before using it as a number.
     */
    public String total;

    public List<RefundManageItemBean> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
