/*
 * Pairs each education-area title with a label and a numeric id stored as a String. Several of the
 * ids are larger than the int range.
 */
package com.jalnedor.education_center.code.bean.enumbean;

public enum EducationTitleType {

    ReserveManager("779396318310293504", "预约管理"),
    SessionManager("779396605225852928", "场次管理"),
    CheckInManager("779396824785084416", "签到管理"),
    CouponManager("779396959736815616", "优惠券管理"),
    OnlineCourseManager("779397264620773376", "学员课程线上"),
    OfflineCourseManager("779397345008803840", "学员课程线下"),
    StudentSignForm("1104101460909105152", "学员报名表");

    public String id;
    public String name;

    /**
     * The arguments are the id first, then the label, matching the constant declarations above.
     */
    EducationTitleType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * These setters mutate the shared enum constant, so every later reader sees the new value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints the id and the name in single quotes.
        return "EducationTitleType{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

}
