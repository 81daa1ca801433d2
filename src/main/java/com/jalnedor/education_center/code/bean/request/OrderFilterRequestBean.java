/*
 * Holds the two strings memberPhoneOrName and referPhoneOrName as public fields, with getters,
 * setters and a toString.
 */
package com.jalnedor.education_center.code.bean.request;

public class OrderFilterRequestBean {

    public String memberPhoneOrName;
    public String referPhoneOrName;

    public String getMemberPhoneOrName() {
        return memberPhoneOrName;
    }

    public String getReferPhoneOrName() {
        return referPhoneOrName;
    }

    public void setMemberPhoneOrName(String memberPhoneOrName) {
        this.memberPhoneOrName = memberPhoneOrName;
    }

    public void setReferPhoneOrName(String referPhoneOrName) {
        this.referPhoneOrName = referPhoneOrName;
    }

    @Override
    public String toString() {
        // The printed label is OrderManagerScreenRequestBean, not this class's own name, so log
        // searches must use that label.
        return "OrderManagerScreenRequestBean{" +
                "memberPhoneOrName='" + memberPhoneOrName + '\'' +
                ", referPhoneOrName='" + referPhoneOrName + '\'' +
                '}';
    }

}
