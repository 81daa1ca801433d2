/*
 * Enumerates the data center's filter entry types, each with an int type code and a display name.
 * Both fields are public and have setters on the constant itself, so a change is visible to every
 * user of that constant.
 */
package com.jalnedor.datacenter.code.bean;

import java.io.Serializable;

/**
 * 数据中心筛选入口类型
 */
public enum DepartmentScreenEnterType implements Serializable {
    Service(1, "联系人业绩筛选"),
    OperationCenter(2, "运营中心业绩筛选"),
    Session(3, "场次业绩筛选"),
    BranchPerformance(4, "分公司业绩筛选"),
    BranchTurnover(5, "分公司营业额筛选"),
    StaffCheckIn(6, "员工签到"),
    ShareData(7, "分享数据"),
    Lecturer(8, "讲师业绩"),
    LecturerDetail(10, "讲师业绩详情"),
    SupervisionGroup(11, "销售经理业绩详情"),
    /**
     * Type codes are unique but not in declaration order: Host is declared last with type 9, while
     * LecturerDetail and SupervisionGroup hold 10 and 11, so type cannot stand in for ordinal().
     */
    Host(9, "主持人业绩");

    //入口类型
    public int type;
    //名称
    public String name;

    private DepartmentScreenEnterType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DepartmentScreenEnterType{" +
                "type=" + type +
                ", name='" + name + '\'' +
                '}';
    }
}
