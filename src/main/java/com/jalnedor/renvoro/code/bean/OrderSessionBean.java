package com.jalnedor.renvoro.code.bean;

/**
 * A course session of the order forms' session list (queryCourseSessionList).
 */
public class OrderSessionBean {

    /**
     * Public fields only, read directly; there are no getters.
     */
    public String id;
    public String name;
}
