package com.jalnedor.renvoro.code.bean;

/**
 * The filter panel's choice: the member and the contact (service staff) the lists are narrowed to.
 */
public class OrderManagerScreenRequestBean {

    /**
     * One field carries either a phone number or a name.
     */
    public String memberPhoneOrName;
    /**
     * Matches the contact (service staff) by phone or name, in the same way as the member field.
     */
    public String referPhoneOrName;

    public String getMemberPhoneOrName() {
        return memberPhoneOrName;
    }

    public void setMemberPhoneOrName(String memberPhoneOrName) {
        this.memberPhoneOrName = memberPhoneOrName;
    }

    public String getReferPhoneOrName() {
        return referPhoneOrName;
    }

    public void setReferPhoneOrName(String referPhoneOrName) {
        this.referPhoneOrName = referPhoneOrName;
    }
}
