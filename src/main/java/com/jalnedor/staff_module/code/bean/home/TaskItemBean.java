/*
 * Describes one task entry: its location, course and session, start and end times, check-in flag
 * and a set of loosely typed extras. Fields are public and also have plain getters and setters.
 * The Object-typed fields take whatever value the source gives, so code that reads them must check
 * the runtime type before use.
 */
package com.jalnedor.staff_module.code.bean.home;

/**
 * 我的任务
 */
public class TaskItemBean {

    /**
     * locationId : 18
     * locationName : 北京操作直播，勿动！
     * address : test
     * courseId : CSUI03dd2L1sKIdKy6385x
     * courseImageUrl : https://cdn.example/upload/image.png
     * courseName : 故事会学习营
     * courseSessionId : 2
     * courseSessionName : 演示课程场次0
     * startTime : 20220502000000
     * endTime : 20220710000000
     * enabled : null
     * isCheckIn : 0
     * positionId : null
     * checkInTime : null
     * platformUserId : null
     * signInCount : null
     * signUpEndTime : null
     * type : 1
     * warnThreshold : null
     */

    public int locationId;
    public String locationName;
    public String address;
    public String courseId;
    public String courseImageUrl;
    public String courseName;
    /**
     * An int, so a missing session id reads as 0, the same as a real id of 0.
     */
    public int courseSessionId;
    public String courseSessionName;
    /**
     * Per the sample, the time is 14 digits running from year down to seconds, with no separators,
     * and is kept as text; comparing two such strings in text order follows time order only while
     * both keep this exact width.
     */
    public String startTime;
    public String endTime;
    /**
     * This field and the other Object fields were null in the sample, so no concrete type is
     * fixed; a getter may return null, a string, a number or another type.
     */
    public Object enabled;
    /**
     * An int flag (0 in the sample) rather than a boolean; a missing value also reads as 0.
     */
    public int isCheckIn;
    public Object positionId;
    public Object checkInTime;
    public Object platformUserId;
    public Object signInCount;
    public Object signUpEndTime;
    /**
     * An int code (1 in the sample); no meaning for its values is defined in this class.
     */
    public int type;
    public Object warnThreshold;

    public String getAddress() {
        return address;
    }

    /**
     * Returns Object, so callers must cast, which fails at runtime if the stored value is of
     * another type.
     */
    public Object getCheckInTime() {
        return checkInTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseSessionId() {
        return courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public Object getEnabled() {
        return enabled;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Returns the raw int, so callers compare it with a number rather than testing it as a
     * boolean.
     */
    public int getIsCheckIn() {
        return isCheckIn;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public Object getPlatformUserId() {
        return platformUserId;
    }

    public Object getPositionId() {
        return positionId;
    }

    public Object getSignInCount() {
        return signInCount;
    }

    public Object getSignUpEndTime() {
        return signUpEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public Object getWarnThreshold() {
        return warnThreshold;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCheckInTime(Object checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSessionId(int courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setEnabled(Object enabled) {
        this.enabled = enabled;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsCheckIn(int isCheckIn) {
        this.isCheckIn = isCheckIn;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setPlatformUserId(Object platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setPositionId(Object positionId) {
        this.positionId = positionId;
    }

    public void setSignInCount(Object signInCount) {
        this.signInCount = signInCount;
    }

    public void setSignUpEndTime(Object signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWarnThreshold(Object warnThreshold) {
        this.warnThreshold = warnThreshold;
    }
}
