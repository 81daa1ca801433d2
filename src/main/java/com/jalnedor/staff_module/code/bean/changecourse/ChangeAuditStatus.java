/*
 * Maps each audit state of a course change to an int code and a display name, read through getType
 * and getValueName; the fields are public and have setters, so a constant's code or name can be
 * changed while the app runs.
 */
package com.jalnedor.staff_module.code.bean.changecourse;

/**
 * 变更-审核状态
 */
public enum ChangeAuditStatus {

    /**
     * ALL is -1, outside the 1 to 3 codes of the real states, so it can act as a "no filter" value
     * without matching any record.
     */
    ALL(-1, "全部"),
    PASS(1, "审核通过"),
    REJECT(2, "驳回"),
    TOBE(3, "待审核");

    public int type;
    public String valueName;

    ChangeAuditStatus(int type, String name) {
        this.type = type;
        this.valueName = name;
    }

    public int getType() {
        return type;
    }

    public String getValueName() {
        return valueName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }

    @Override
    public String toString() {
        return "ChangeAuditStatus{" +
                "type=" + type +
                ", valueName='" + valueName + '\'' +
                '}';
    }

}
