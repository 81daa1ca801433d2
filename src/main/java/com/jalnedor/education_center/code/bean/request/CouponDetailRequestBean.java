/*
 * Five public string fields, each with a getter and setter, plus a toString. Nothing is validated
 * or defaulted, so every field starts as null until set.
 */
package com.jalnedor.education_center.code.bean.request;

public class CouponDetailRequestBean {
    public String couponId;
    public String mobileOrName;
    public String title;
    public String type;
    /**
     * memberId is a String here, unlike the int id fields used in ChangeGroupIdRequestBean.
     */
    public String memberId;

    public String getCouponId() {
        return couponId;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMobileOrName() {
        return mobileOrName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMobileOrName(String mobileOrName) {
        this.mobileOrName = mobileOrName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, which differs from the alphabetical order of the
        // accessors, so memberId comes last.
        return "CouponDetailRequestBean{" +
                "couponId='" + couponId + '\'' +
                ", mobileOrName='" + mobileOrName + '\'' +
                ", title='" + title + '\'' +
                ", type='" + type + '\'' +
                ", memberId='" + memberId + '\'' +
                '}';
    }
}
