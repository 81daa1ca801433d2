/*
 * Describes one course line inside a transaction record, read through TransactionRecordBean's
 * list. It holds the purchase type as both an int code and a name, along with counts, the course
 * id, name and image address, and a sale price as an int plus a display string. It also holds a
 * session name, a creation time and an order number. All members are public fields with
 * pass-through accessors; int fields default to 0 and the rest to null when never set.
 */
package com.jalnedor.staff_module.code.bean.mine;

public class TransactionRecordCourseBean {

    public int buyType;
    public String buyTypeName;
    public int courseCount;
    public String courseId;
    public String courseImageUrl;
    public String courseName;
    /**
     * Kept separate from courseSalePriceStr; setting one does not update the other.
     */
    public int courseSalePrice;
    public String courseSalePriceStr;
    public String courseSessionName;
    public String createTime;
    public int giveNum;
    public int id;
    /**
     * Typed as plain Object, so its contents carry no element type here and readers must cast to
     * whatever shape was stored.
     */
    public Object list;
    public String orderNo;

    public int getBuyType() {
        return buyType;
    }

    /**
     * Like getCourseSessionName, this hands back its String field as Object, so callers that need
     * text must cast it or use toString.
     */
    public Object getBuyTypeName() {
        return buyTypeName;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseSalePrice() {
        return courseSalePrice;
    }

    public String getCourseSalePriceStr() {
        return courseSalePriceStr;
    }

    public Object getCourseSessionName() {
        return courseSessionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public int getId() {
        return id;
    }

    public Object getList() {
        return list;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setBuyTypeName(String buyTypeName) {
        this.buyTypeName = buyTypeName;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSalePrice(int courseSalePrice) {
        this.courseSalePrice = courseSalePrice;
    }

    public void setCourseSalePriceStr(String courseSalePriceStr) {
        this.courseSalePriceStr = courseSalePriceStr;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setList(Object list) {
        this.list = list;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
