package com.jalnedor.common_module.code.bean;

/**
 * The students' course list filter; its non-null fields go out as query parameters of the same
 * names (offOnline: StudentCourseType).
 */
public class StudentCourseRequestBean {

    /**
     * Integer, not int, so an unset filter stays null and is left out; setOffOnline takes a
     * StudentCourseType.getType().
     */
    public Integer offOnline;
    /**
     * Each string field stays null until set, leaving its parameter out.
     */
    public String courseId;
    public String whatIssue;
    public String diagYn;
    public String memberNo;
    public String recommendNo;
    public String typeId;

    public void setOffOnline(int offOnline) {
        this.offOnline = offOnline;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setWhatIssue(String whatIssue) {
        this.whatIssue = whatIssue;
    }

    public void setDiagYn(String diagYn) {
        this.diagYn = diagYn;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setRecommendNo(String recommendNo) {
        this.recommendNo = recommendNo;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
