/*
 * Five public string fields, each with a getter and setter and no checks. Any field left unset
 * stays null, and toString prints it as 'null'.
 */
package com.jalnedor.education_center.code.bean.request;

public class ModifyOrAddCourseRequestBean {

    /**
     * id is a String, so it stays null when unset, unlike the int id in ChangeGroupIdRequestBean,
     * which defaults to 0.
     */
    public String id;
    public String memberNo;
    public String courseId;
    public String remark;
    /**
     * intentionTime is kept as a raw string with no parsing or format check here, so its format is
     * whatever the caller supplies.
     */
    public String intentionTime;



    public String getCourseId() {
        return courseId;
    }

    public String getId() {
        return id;
    }

    public String getIntentionTime() {
        return intentionTime;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getRemark() {
        return remark;
    }


    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setIntentionTime(String intentionTime) {
        this.intentionTime = intentionTime;
    }


    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }


    public void setRemark(String remark) {
        this.remark = remark;
    }


    @Override
    public String toString() {
        return "ModifyOrAddCourseRequestBean{" +
                "id='" + id + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", courseId='" + courseId + '\'' +
                ", remark='" + remark + '\'' +
                ", intentionTime='" + intentionTime + '\'' +
                '}';
    }
}
