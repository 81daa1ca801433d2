/*
 * Holds a member number and a course session name as public fields, with getters, setters and a
 * quoted toString.
 */
package com.jalnedor.education_center.code.bean.request;

public class CheckListRequestBean {

    public String memberNo;
    public String courseSessionName;


    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getMemberNo() {
        return memberNo;
    }


    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field appears as 'null' in the output.
        return "CheckListRequestBean{" +
                "memberNo='" + memberNo + '\'' +
                ", courseSessionName='" + courseSessionName + '\'' +
                '}';
    }
}
