package com.jalnedor.datacenter.code.bean;

/**
 * 数据中心筛选的部门类型：type is what getDepartmentsByType is asked for, name the picker's title.
 */
public enum DepartmentType {
    /**
     * type is what getDepartmentsByType receives; renumbering asks for a different kind of
     * department.
     */
    BranchOffice(1, "所属校区"),
    OperationCenter(2, "所属运营中心"),
    Department(3, "所属部门");

    public int type;
    public String name;

    DepartmentType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
