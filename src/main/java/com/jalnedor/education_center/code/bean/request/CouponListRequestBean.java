package com.jalnedor.education_center.code.bean.request;

/**
 * The coupon list's filter; its non-null fields go out as query parameters of the same names.
 */
public class CouponListRequestBean {

    public String title;
    /**
     * Integer so an unset status stays null and is left out of the query.
     */
    public Integer status;
    public String courseId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
