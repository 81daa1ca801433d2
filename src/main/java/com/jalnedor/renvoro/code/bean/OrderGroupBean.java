package com.jalnedor.renvoro.code.bean;

/**
 * A group of a session (getSessionGroupIdList).
 */
public class OrderGroupBean {

    /**
     * An int, unlike the string ids of the other beans; 0 when unset.
     */
    public int groupId;

    public int getGroupId() {
        return groupId;
    }
}
