/*
 * Holds a title and a state together with counting fields and an untyped data payload. count,
 * currPage and startRow are Strings while pageSize is an int, so any arithmetic across them needs
 * parsing first. data and pageCount are plain Object, so their shape is set by whoever fills them
 * and readers must cast.
 */
package com.jalnedor.staff_module.code.bean.mine;

public class TransactionRecordTitleBean {

    public String count;
    public String currPage;
    public Object data;
    public Object pageCount;
    /**
     * Defaults to 0 when never set, unlike the String fields, which default to null.
     */
    public int pageSize;
    public String startRow;
    public int state;
    public String title;

    public String getCount() {
        return count;
    }

    public String getCurrPage() {
        return currPage;
    }

    public Object getData() {
        return data;
    }

    public Object getPageCount() {
        return pageCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStartRow() {
        return startRow;
    }

    public int getState() {
        return state;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setPageCount(Object pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartRow(String startRow) {
        this.startRow = startRow;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
