/*
 * Record of one course entry tied to an order and member, with audit fields (creator, createTime,
 * modify, modifyTime) and a deleted flag. Many fields are typed Object, so their runtime types are
 * not fixed by this class.
 */
package com.jalnedor.education_center.code.bean.customer;

public class RefundCourse {

    public int id;
    public String courseId;
    /**
     * Object-typed fields like this one need a cast or an instanceof check before use, since the
     * class does not say what type they hold.
     */
    public Object repeateCount;
    public Object graduation;
    public Object mealCourseId;
    public Object status;
    public Object meal;
    public Object isContact;
    public Object activation;
    public String reason;
    public String remark;
    public Object courseSessionId;
    public Object cityId;
    public Object provinceId;
    public Object changeFrequency;
    public int number;
    public int haveStatus;
    public Object intentionTime;
    public Object deliveryTime;
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;
    public String orderNo;
    public String memberNo;
    public Object rightsNo;
    public Object signNo;
    public boolean deleted;
    /**
     * Not read anywhere in this class. It is a plain public String like the others.
     */
    public String checkBoxName;

}
