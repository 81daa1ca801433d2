/*
 * Pairs each customer-area title with a label and a numeric id held as a String. Every id here is
 * larger than the int range.
 */
package com.jalnedor.education_center.code.bean.enumbean;

public enum CustomerTitleType {

    AssignmentOnline("976541860276867072", "学员线上分配"),
    AssignmentOffline("988800695512846336", "学员线下分配"),
    OnlineCourse("976542242537345024", "学员线上课"),
    OfflineCourse("976542389002440704", "学员线下课"),
    LiveCourse("984819793824014336", "学员直播课"),
    OrderList("976542543604486144", "学员订单"),
    DouYinRefund("1039223010841907200", "抖音订单"),
    DouYinRefundHandle("1039223375129792512", "退款处理"),
    SignStatistics("1043183996745695232", "签到统计");

    public String id;
    public String name;

    /**
     * The arguments are the id first, then the label.
     */
    CustomerTitleType(String id, String name) {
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
     * The setters rewrite the shared constant, so changed ids or labels apply everywhere that
     * constant is used.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Prints both the id and the name, each in single quotes.
        return "CustomerTitleType{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

}
