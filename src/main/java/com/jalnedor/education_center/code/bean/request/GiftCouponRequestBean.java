/*
 * Holds coupon, course, member and total values plus two preset fields, enabled and id. It has
 * getters for all six fields but setters for only four, and toString prints every field.
 */
package com.jalnedor.education_center.code.bean.request;

public class GiftCouponRequestBean {

    public String couponId;
    /**
     * enabled starts at 1 and has no setter, so it stays 1 unless a caller assigns the public
     * field directly.
     */
    public int enabled = 1;
    public String total;
    public String memberNo;
    public String courseId;
    /**
     * id starts as the string "0" rather than null, and like enabled it can change only by direct
     * field assignment.
     */
    public String id = "0";


    public String getCouponId() {
        return couponId;
    }

    public String getCourseId() {
        return courseId;
    }

    public int getEnabled() {
        return enabled;
    }

    public String getId() {
        return id;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getTotal() {
        return total;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }


    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }


    public void setTotal(String total) {
        this.total = total;
    }


    @Override
    public String toString() {
        return "GiftCouponRequestBean{" +
                "couponId='" + couponId + '\'' +
                ", enabled=" + enabled +
                ", total='" + total + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", courseId='" + courseId + '\'' +
                ", id='" + id + '\'' +
                '}';
    }
}
