/*
 * Holds one row of a payment list, a subset of the fields in the payment detail record, with
 * getters, setters and a toString. The amount is kept both as the int payAmount and as the
 * preformatted payAmountStr, and the two are set independently.
 */
package com.jalnedor.renvoro.code.bean;

public class PaymentListItemBean {

    public String payNo;
    public String sourceTypeName;
    public String memberName;
    public String memberMobile;
    /**
     * payAmount defaults to 0 when never set. setPayAmount does not update payAmountStr, so both
     * setters are needed to keep a row consistent.
     */
    public int payAmount;
    public String payAmountStr;
    public String courseName;
    /**
     * payTime is stored as given and is not parsed here.
     */
    public String payTime;

    public String getPayNo() {
        return payNo;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public int getPayAmount() {
        return payAmount;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setPayAmount(int payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    @Override
    public String toString() {
        // Concatenation prints null fields as null, for example payTime='null', and every field is
        // included.
        return "PaymentListItemBean{" +
                "payNo='" + payNo + '\'' +
                ", sourceTypeName='" + sourceTypeName + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", payAmount=" + payAmount +
                ", payAmountStr='" + payAmountStr + '\'' +
                ", courseName='" + courseName + '\'' +
                ", payTime='" + payTime + '\'' +
                '}';
    }
}
