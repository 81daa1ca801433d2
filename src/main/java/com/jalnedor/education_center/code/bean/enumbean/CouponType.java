package com.jalnedor.education_center.code.bean.enumbean;

/**
 * 优惠券类型: a coupon for any course or for one course.
 */
public enum CouponType {
    /**
     * type is the server's code and value the name shown for it.
     */
    COMMON(1, "通用券"),
    COURSE(2, "课程券");

    public int type;
    public String value;

    CouponType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    /** The name of the type with this code; an unknown code has none. */
    public static String getValue(int type) {
        // Static lookup by code, separate from the instance getValue().
        for (CouponType couponType : values()) {
            if (couponType.type == type) {
                return couponType.value;
            }
        }
        // An unknown code gives an empty string, never null.
        return "";
    }
}
