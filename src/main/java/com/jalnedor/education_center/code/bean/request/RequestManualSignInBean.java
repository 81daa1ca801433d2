/*
 * Holds eleven string fields, including current and after group ids, a check time, an operator and
 * a proof path, each as a public field with a getter and setter. Every id is a String here,
 * whereas ChangeGroupIdRequestBean stores its group and session ids as ints, so copying values
 * between the two needs a conversion. toString gives a one-line summary.
 */
package com.jalnedor.education_center.code.bean.request;

public class RequestManualSignInBean {

    /**
     * afterGroupId and groupId are independent strings; nothing here requires them to differ or to
     * be set.
     */
    public String afterGroupId;
    /**
     * checkTime is a raw string with no parsing here, so its format is set entirely by whoever
     * fills it.
     */
    public String checkTime;
    public String courseSessionId;
    public String courseSessionName;
    public String groupId;
    public String id;
    public String memberName;
    public String memberNo;// 学员信息
    public String operator;
    /**
     * proofPath is stored as given; nothing here checks that the path exists or is readable.
     */
    public String proofPath;
    public String referMemberNo;

    public String getAfterGroupId() {
        return afterGroupId;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getId() {
        return id;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getOperator() {
        return operator;
    }

    public String getProofPath() {
        return proofPath;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }


    public void setAfterGroupId(String afterGroupId) {
        this.afterGroupId = afterGroupId;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setProofPath(String proofPath) {
        this.proofPath = proofPath;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }


    @Override
    public String toString() {
        // checkTime is not part of this summary, so two beans that differ only in check time print
        // the same.
        return "RequestManualSignInBean{" +
                "afterGroupId='" + afterGroupId + '\'' +
                ", courseSessionId='" + courseSessionId + '\'' +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", groupId='" + groupId + '\'' +
                ", id='" + id + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", operator='" + operator + '\'' +
                ", proofPath='" + proofPath + '\'' +
                ", referMemberNo='" + referMemberNo + '\'' +
                '}';
    }

}
