/*
 * A plain holder of an option's id, its display name and an untyped value, with getters only.
 */
package com.jalnedor.baselibrary.bean.common;

/**
 * One option of a pick list.
 */
public class SpinnerBean {
    public String id;
    public String name;
    public Object value;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
