/*
 * Record of a member with their city, course, referrer and department, WeChat nickname and avatar
 * URL, customer type, and several customer name and phone pairs. Its equals and hashCode are
 * value-based over all 23 fields, so two instances with identical data count as one element in a
 * set or one key in a map. toString prints the same fields for logging.
 */
package com.jalnedor.education_center.code.bean.customer;

import java.util.Objects;

public class AssigenUserInfo {

    public String id;
    public String memberId;
    public String memberName;
    public String memberPhone;
    /**
     * cityId is a boxed Integer, so it can be null when no city is given, unlike the primitive int
     * fields whatIssue and custType, which default to 0.
     */
    public Integer cityId;
    public String cityName;
    public int whatIssue;
    public String courseId;
    public String courseName;
    public String createTime;
    public String referrerNo;
    public String referrerName;
    public String referrerMobile;
    /**
     * Together with referrerNo, referrerName and referrerMobile, this describes the referrer.
     * equals compares it like any other field.
     */
    public String referrerDepartment;//推荐人部门
    public String wxNickName;
    public String wxHeadUrl;
    public int custType;
    public String offCustomerName;
    public String offCustomerPhone;
    public String onCustomerName;
    public String onCustomerPhone;
    public String customerName;
    public String customerMobile;

    /**
     * Uses an exact class check instead of instanceof, so an instance of a subclass is never equal
     * to an instance of this class, even with the same field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || AssigenUserInfo.class != o.getClass())
            return false;
        AssigenUserInfo that = (AssigenUserInfo) o;
        // Compares every field with Objects.equals, which treats two nulls as equal. The int
        // fields whatIssue and custType are autoboxed for the call, so they compare by value. For
        // example, two objects that differ only in custType, 1 against 2, are not equal.
        return Objects.equals(id, that.id) && Objects.equals(memberId, that.memberId) && Objects.equals(memberName, that.memberName) && Objects.equals(memberPhone, that.memberPhone) && Objects.equals(cityId, that.cityId) && Objects.equals(cityName, that.cityName) && Objects.equals(whatIssue, that.whatIssue) && Objects.equals(courseId, that.courseId) && Objects.equals(courseName, that.courseName) && Objects.equals(createTime, that.createTime) && Objects.equals(referrerNo, that.referrerNo) && Objects.equals(referrerName, that.referrerName) && Objects.equals(referrerMobile, that.referrerMobile) && Objects.equals(referrerDepartment, that.referrerDepartment) && Objects.equals(wxNickName, that.wxNickName) && Objects.equals(wxHeadUrl, that.wxHeadUrl) && Objects.equals(custType, that.custType) && Objects.equals(offCustomerName, that.offCustomerName) && Objects.equals(offCustomerPhone, that.offCustomerPhone) && Objects.equals(onCustomerName, that.onCustomerName) && Objects.equals(onCustomerPhone, that.onCustomerPhone) && Objects.equals(customerName, that.customerName) && Objects.equals(customerMobile, that.customerMobile);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects get equal hashes.
        // Because the fields are public and mutable, changing one after the object is put in a
        // HashSet or HashMap key can make it impossible to find there again.
        return Objects.hash(id, memberId, memberName, memberPhone, cityId, cityName, whatIssue, courseId, courseName, createTime, referrerNo, referrerName, referrerMobile, referrerDepartment, wxNickName, wxHeadUrl, custType, offCustomerName, offCustomerPhone, onCustomerName, onCustomerPhone, customerName, customerMobile);
    }


    @Override
    public String toString() {
        // cityId, whatIssue and custType print without quotes, and all String fields print inside
        // quotes. A null cityId prints as cityId=null.
        return "AssigenUserInfo{" +
                "id='" + id + '\'' +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberPhone='" + memberPhone + '\'' +
                ", cityId=" + cityId +
                ", cityName='" + cityName + '\'' +
                ", whatIssue=" + whatIssue +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", referrerNo='" + referrerNo + '\'' +
                ", referrerName='" + referrerName + '\'' +
                ", referrerMobile='" + referrerMobile + '\'' +
                ", referrerDepartment='" + referrerDepartment + '\'' +
                ", wxNickName='" + wxNickName + '\'' +
                ", wxHeadUrl='" + wxHeadUrl + '\'' +
                ", custType=" + custType +
                ", offCustomerName='" + offCustomerName + '\'' +
                ", offCustomerPhone='" + offCustomerPhone + '\'' +
                ", onCustomerName='" + onCustomerName + '\'' +
                ", onCustomerPhone='" + onCustomerPhone + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerMobile='" + customerMobile + '\'' +
                '}';
    }
}
