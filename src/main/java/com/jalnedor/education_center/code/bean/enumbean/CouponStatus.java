package com.jalnedor.education_center.code.bean.enumbean;

/**
 * 优惠券状态 for the coupon filter; ALL (-1) sets no filter.
 */
public enum CouponStatus {
    /**
     * -1 is only a marker for no filter, not a server status.
     */
    ALL(-1, "全部"),
    effective(1, "生效中"),
    unEffective(0, "已失效");

    public int typeId;
    public String name;

    CouponStatus(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
