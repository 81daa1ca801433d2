package com.jalnedor.education_center.code.bean.enumbean;

/**
 * A Douyin refund's refundStatus (1 申请中); one still applying can be approved or rejected.
 */
public enum RefundStatus {

    /**
     * Only the applying code has a constant; other refundStatus values match nothing here.
     */
    APPLYING(1);

    private final int type;

    RefundStatus(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
