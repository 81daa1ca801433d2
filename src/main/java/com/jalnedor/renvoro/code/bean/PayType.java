package com.jalnedor.renvoro.code.bean;

/**
 * The ways a filled-in order was paid: type is sent as the order's payType (the codes FillWaterFragment sends: 3 UnionPay, 4 cash).
 */
public enum PayType {
    /**
     * type is what the order request sends, as text. name is what the picker shows.
     */
    BANK_CARD(3, "银行卡"),
    MONEY(4, "现金");

    public int type;
    public String name;

    PayType(int type, String name) {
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
