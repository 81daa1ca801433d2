/*
 * Holds task counts as strings: the total, the tasks not checked in, the tasks checked in and the
 * tasks still to be checked in, with plain getters and setters.
 */
package com.jalnedor.staff_module.code.bean.home;

/**
 * 我的任务统计
 */
public class TaskCountBean {

    /**
     * totalCount : 39
     * unCheckInCount : 34
     * checkInCount : 5
     * toBeCheckInCount : 0
     */

    public String totalCount;
    /**
     * The counts stay as text, so adding or comparing them needs parsing first; in the sample, 34
     * + 5 + 0 gives the total of 39.
     */
    public String unCheckInCount;
    public String checkInCount;
    public String toBeCheckInCount;

    public String getCheckInCount() {
        return checkInCount;
    }

    public String getToBeCheckInCount() {
        return toBeCheckInCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getUnCheckInCount() {
        return unCheckInCount;
    }

    public void setCheckInCount(String checkInCount) {
        this.checkInCount = checkInCount;
    }

    public void setToBeCheckInCount(String toBeCheckInCount) {
        this.toBeCheckInCount = toBeCheckInCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public void setUnCheckInCount(String unCheckInCount) {
        this.unCheckInCount = unCheckInCount;
    }
}
