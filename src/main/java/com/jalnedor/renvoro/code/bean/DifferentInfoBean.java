/*
 * Data holder with no behaviour; each of the three amounts has an int field and a separate string
 * field that nothing here keeps in step.
 */
package com.jalnedor.renvoro.code.bean;

public class DifferentInfoBean {

    public String memberNo;
    public String courseSessionId;
    public String courseId;
    public String payableAmountStr;
    public String unpaidAmountStr;
    public String proPhasePaidAmountStr;
    public int payableAmount;
    public int unpaidAmount;
    public int proPhasePaidAmount;
    public String referMemberNo;
}
