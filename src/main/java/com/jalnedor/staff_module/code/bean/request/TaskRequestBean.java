/*
 * Holds paging and check-in filter values for a task list request, exposing each of the three int
 * fields through a plain getter and setter; all three are 0 until set.
 */
package com.jalnedor.staff_module.code.bean.request;

/**
 * 任务列表的请求bean
 * <p>
 * 是否签到 isCheckIn
 * 当前页码 currPage
 * 分页大小 pageSize
 */

public class TaskRequestBean {
    public int currPage;
    public int isCheckIn;
    public int pageSize;

    public int getCurrPage() {
        return currPage;
    }

    public int getIsCheckIn() {
        return isCheckIn;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setIsCheckIn(int isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
