/*
 * Pairs each audit state of a repair contract with an int code and a display name; as with the
 * fields, the setters change the shared constant for every user of the enum.
 */
package com.jalnedor.staff_module.code.bean.changecourse;

/**
 * 修复合同审核状态
 */
public enum ModifyAuditStatus {

    /**
     * ALL is -1, outside the 1 to 4 codes of the real states, so it never matches a record's
     * status.
     */
    ALL(-1, "全部"),
    PASS(1, "审核修复合同通过"),
    REJECT(2, "审核修复合同拒绝"),
    ING(3, "待审核修复合同"),
    STAY_ING(4, "未修复合同");

    public int type;
    public String valueName;

    ModifyAuditStatus(int type, String name) {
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
