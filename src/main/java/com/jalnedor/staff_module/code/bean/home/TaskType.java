package com.jalnedor.staff_module.code.bean.home;

/**
 * Check-in state filter of the task lists; type is the isCheckIn value sent and received.
 */
public enum TaskType {
    TOTAL_CHECK(-1),
    TO_BE_CHECK_IN(0),
    CHECK_IN(1),
    UN_CHECK_IN(2);

    public int type;

    TaskType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
