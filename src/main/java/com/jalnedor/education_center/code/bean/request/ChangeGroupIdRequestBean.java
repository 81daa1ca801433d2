/*
 * Holds a record id, a groupId and an afterGroupId together with course-session and member values
 * as public fields. Callers may read or write them directly or through the matching getters and
 * setters. No method checks or changes any value, and toString gives a one-line summary.
 */
package com.jalnedor.education_center.code.bean.request;

public class ChangeGroupIdRequestBean {

    /**
     * The four int fields default to 0 when never set, so 0 cannot be told apart from an unset
     * value.
     */
    public int afterGroupId;
    public int courseSessionId;
    public String courseSessionName;
    public int groupId;
    public int id;
    public String memberNo;
    public String referMemberNo;

    public int getAfterGroupId() {
        return afterGroupId;
    }

    public int getCourseSessionId() {
        return courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }

    public void setAfterGroupId(int afterGroupId) {
        this.afterGroupId = afterGroupId;
    }

    public void setCourseSessionId(int courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }

    @Override
    public String toString() {
        // memberNo and referMemberNo are printed without quotes while courseSessionName is quoted,
        // and a null String prints as the word null.
        return "ChangeGroupIdRequestBean{" +
                "afterGroupId=" + afterGroupId +
                ", courseSessionId=" + courseSessionId +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", groupId=" + groupId +
                ", id=" + id +
                ", memberNo=" + memberNo +
                ", referMemberNo=" + referMemberNo +
                '}';
    }
}
