package com.jalnedor.renvoro.code.bean;

/**
 * The refund methods the apply-refund form offers, in picker order: by course, or of the order's
 * balance (REFUND_METHOD2, no courses).
 */
public enum RefundType {
    REFUND_METHOD1(1, "课程退款"),
    REFUND_METHOD2(2, "余额退款");

    public int type;
    public String name;

    RefundType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * index is the picker position, and values() follows declaration order, so the two orders must
     * stay the same. An index out of range throws.
     */
    public static RefundType getTypeByIndex(int index) {
        return values()[index];
    }
}
