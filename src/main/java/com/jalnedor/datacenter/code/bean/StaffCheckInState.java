package com.jalnedor.datacenter.code.bean;

/**
 * 员工签到状态：type is sent as the checkIn filter, as a staff's session task records it (0 to
 * check in, 1 checked in, 2 missed).
 */
public enum StaffCheckInState {
    /**
     * Declared out of code order, so ordinal() is not the code; send getType().
     */
    notCheck(2, "未签到"),
    checked(1, "已签到"),
    toBeCheck(0, "待签到");

    public int type;
    public String name;

    StaffCheckInState(int type, String name) {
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
