/*
 * Mutable holder of seven string fields for one course session request: course, location, member,
 * start and end times, status and enabled flag. Each field has a plain getter and setter, and
 * toString prints them in declaration order. All values, even times and flags, stay text; any
 * parsing or comparison is left to callers.
 */
package com.jalnedor.common_module.code.bean;

public class RequestSessionBean {

    public String courseId;

    /**
     * End and start times are plain strings; no ordering between them is checked.
     */
    public String endTime;

    public String startTime;

    public String locationId;

    /**
     * Status and enabled are strings too, so a caller testing them compares text, not booleans or
     * numbers.
     */
    public String status;

    public String enabled;

    public String memberNo;

    /**
     * Getters return the field as stored, including null when never set.
     */
    public String getCourseId() {
        return courseId;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Output quotes every value, so an unset field appears as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "RequestSessionBean{" +
                "courseId='" + courseId + '\'' +
                ", endTime='" + endTime + '\'' +
                ", startTime='" + startTime + '\'' +
                ", locationId='" + locationId + '\'' +
                ", status='" + status + '\'' +
                ", enabled='" + enabled + '\'' +
                ", memberNo='" + memberNo + '\'' +
                '}';
    }
}
