package com.jalnedor.staff_module.code.bean;

/**
 * Kinds of punch campaign the lists tell apart (1 is a daily punch, shown by date).
 */
public enum PunchType {
    PUNCH_IN(2),
    CLOCK_IN_HOMEWORK(3);

    private final int type;

    PunchType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
