/*
 * Holds the values of an upgrade payment request as plain mutable fields, with getters, setters
 * and a toString that prints every field. Unlike UpgradeBean, all three amounts are Strings and
 * the class is not Parcelable. It has no conversion of its own, so whoever fills it decides how
 * the amounts are formatted.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

import java.util.List;

public class UpgradeRequestBean {

    public String courseId;
    public String courseSessionId;
    public String memberNo;
    /**
     * The amounts are Strings with no parsing or validation. Any text, including null, is stored
     * exactly as given.
     */
    public String payableAmount;
    public String platformUserId;
    public String proPhasePaidAmount;
    public String unpaidAmount;
    public String terminal;
    public String merchantId;
    public String memberLocationId;
    public String cityId;
    /**
     * Stored by reference: setOrderNos keeps the caller's list, and getOrderNos returns that same
     * list.
     */
    public List<String> orderNos;

    public String getCityId() {
        return cityId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public String getMemberLocationId() {
        return memberLocationId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public List<String> getOrderNos() {
        return orderNos;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getProPhasePaidAmount() {
        return proPhasePaidAmount;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setMemberLocationId(String memberLocationId) {
        this.memberLocationId = memberLocationId;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setProPhasePaidAmount(String proPhasePaidAmount) {
        this.proPhasePaidAmount = proPhasePaidAmount;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setUnpaidAmount(String unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes, and a null one prints as 'null', for
        // example memberNo='null'. orderNos is printed through List.toString without quotes, for
        // example orderNos=[A1, B2], or orderNos=null when unset.
        return "UpgradeRequestBean{" +
                "courseId='" + courseId + '\'' +
                ", courseSessionId='" + courseSessionId + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", payableAmount='" + payableAmount + '\'' +
                ", platformUserId='" + platformUserId + '\'' +
                ", proPhasePaidAmount='" + proPhasePaidAmount + '\'' +
                ", unpaidAmount='" + unpaidAmount + '\'' +
                ", terminal='" + terminal + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", memberLocationId='" + memberLocationId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", orderNos=" + orderNos +
                '}';
    }
}
