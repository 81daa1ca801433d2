package com.jalnedor.baselibrary.bean;

import java.util.List;

/**
 * One page of a list response: the items and the total count as a numeric string.
 */
public class BaseListBean<T> {
    public List<T> list;
    /**
     * This is a string, not a number, so parse it before doing any arithmetic.
     */
    public String total;

    public List<T> getList() {
        return list;
    }

    public String getTotal() {
        return total;
    }
}
