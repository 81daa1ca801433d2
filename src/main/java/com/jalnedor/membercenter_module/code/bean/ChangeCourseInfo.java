/*
 * Plain record of one course change, made only of public fields with no methods, so any code that
 * uses it reads and writes the fields directly.
 */
package com.jalnedor.membercenter_module.code.bean;

//课程更换
public class ChangeCourseInfo {
    public int id;
    public String receiveMobile;
    public String receiveTime;
    public int changeType;
    public String changeTypeName;
    public String courseId;
    public String courseName;
    public String changeCourseId;
    public String changeCourseName;
    public String sonCourseIds;
    public String sonCourseNames;
    public String changeSonCourseIds;
    public String changeSonCourseName;
    /**
     * salePrice and salePriceStr are set separately; nothing here keeps the int and its text form
     * in step.
     */
    public int salePrice;
    public String salePriceStr;
    public int memberType;
    public String memberTypeName;
    public boolean retrainingYn;
    public String mobile;
    public String creator;
    public String createTime;
    public String modifier;
    public String modifierTime;

}
