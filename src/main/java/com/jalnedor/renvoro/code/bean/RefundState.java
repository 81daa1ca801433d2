package com.jalnedor.renvoro.code.bean;

/**
 * A refund's refundStatus; value is the status as text, as the refund list compares it.
 */
public enum RefundState {
    /**
     * value is text, so compare refundStatus with equals, not as a number.
     */
    STATE_REFUNDING("1", "退款申请中"),
    STATE_REJECTED("2", "已驳回"),
    STATE_PASSED("3", "已退款");

    public String value;
    public String name;

    RefundState(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
