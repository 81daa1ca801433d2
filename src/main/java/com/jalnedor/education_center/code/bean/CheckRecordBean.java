/*
 * Describes one row of a check-in record table for the SmartTable library, whose annotations name
 * the table and map each public field to a column. Unlike CheckInBean, it is not Parcelable and
 * carries only the eight displayed values.
 */
package com.jalnedor.education_center.code.bean;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * The table title comes from this annotation, and the SmartColumn ids 0 through 7 give each
 * column's position.
 */
@SmartTable(name = "学员签到记录表")
public class CheckRecordBean {

    /**
     * fixed = true keeps the row-number column in place while the other columns scroll
     * horizontally. Nothing in this class assigns num, so it stays 0 until setNum is called.
     */
    @SmartColumn(id = 0, name = "序号", fixed = true)
    public int num;
    @SmartColumn(id = 1, name = "学员姓名")
    public String memberName;
    @SmartColumn(id = 2, name = "手机号")
    public String memberMobile;
    @SmartColumn(id = 3, name = "签到单号")
    public String checkInNo;
    /**
     * groupId is an int, so it holds 0, not null, when it was never set.
     */
    @SmartColumn(id = 4, name = "组号")
    public int groupId;
    @SmartColumn(id = 5, name = "签到时间")
    public String checkInTime;
    @SmartColumn(id = 6, name = "场次名称")
    public String courseSessionName;
    @SmartColumn(id = 7, name = "场次时间")
    public String courseSessionStartTime;

    public String getCheckInNo() {
        return checkInNo;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getCourseSessionStartTime() {
        return courseSessionStartTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getNum() {
        return num;
    }

    public void setCheckInNo(String checkInNo) {
        this.checkInNo = checkInNo;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setCourseSessionStartTime(String courseSessionStartTime) {
        this.courseSessionStartTime = courseSessionStartTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Works apart from the annotations and repeats the same eight fields in column order.
     */
    @Override
    public String toString() {
        return "CheckRecordBean{" +
                "num=" + num +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", checkInNo='" + checkInNo + '\'' +
                ", groupId=" + groupId +
                ", checkInTime='" + checkInTime + '\'' +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", courseSessionStartTime='" + courseSessionStartTime + '\'' +
                '}';
    }
}
