/*
 * Describes a price adjustment to one order: location ids, operator, the new paid amount as text,
 * a remark, a student id, and a list pairing each old course id with a new one. Fields are public
 * with plain getters and setters; nothing here checks that the list is non-empty or that the ids
 * differ. The nested CourseListsBean holds one old/new pair and prints itself through its own
 * toString.
 */
package com.jalnedor.renvoro.code.bean.request;

import java.util.List;

public class ModifyOrderRequestBean {//调差价的请求参数

    public String cityId;//              城市ID
    public String creator;//			操作员id
    public String orderNo;//				要调差价的订单
    public String provinceId;//            省份ID
    /**
     * Held as text and not parsed here, so a blank or malformed value passes through unchanged.
     */
    public String realAmount;//			实付调整为
    public String remark;//				备注
    public String userId;//				学员id
    /**
     * Null until set; the setter stores a null or empty list just the same.
     */
    public List<CourseListsBean> courseLists;//            修改订单的课程列表

    public String getCityId() {
        return cityId;
    }

    public List<CourseListsBean> getCourseLists() {
        return courseLists;
    }

    public String getCreator() {
        return creator;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getRemark() {
        return remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCourseLists(List<CourseListsBean> courseLists) {
        this.courseLists = courseLists;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints courseLists unquoted through the list's toString, which for standard lists uses
     * CourseListsBean.toString on each entry; null String fields print as 'null'.
     */
    @Override
    public String toString() {
        return "ModifyOrderRequestBean{" +
            "cityId='" + cityId + '\'' +
            ", creator='" + creator + '\'' +
            ", orderNo='" + orderNo + '\'' +
            ", provinceId='" + provinceId + '\'' +
            ", realAmount='" + realAmount + '\'' +
            ", remark='" + remark + '\'' +
            ", userId='" + userId + '\'' +
            ", courseLists=" + courseLists +
            '}';
    }

    /**
     * Static nested, so instances are built without an enclosing ModifyOrderRequestBean; either id
     * may be null and nothing here ties oldCourseId to a course on the order.
     */
    public static class CourseListsBean {
        public String courseId;//                			修改订单的课程ID
        public String oldCourseId;//                			修改订单的旧课程ID

        public String getCourseId() {
            return courseId;
        }

        public String getOldCourseId() {
            return oldCourseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setOldCourseId(String oldCourseId) {
            this.oldCourseId = oldCourseId;
        }

        @Override
        public String toString() {
            return "CourseListsBean{" +
                "courseId='" + courseId + '\'' +
                ", oldCourseId='" + oldCourseId + '\'' +
                '}';
        }
    }
}
