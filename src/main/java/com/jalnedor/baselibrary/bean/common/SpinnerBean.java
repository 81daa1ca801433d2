package com.jalnedor.baselibrary.bean.common;

/**
 * One option of a pick list.
 */
public class SpinnerBean {
    public String id;
    public String name;
    public Object value;
}
