package com.jalnedor.renvoro.code.bean;

/**
 * The ways a filled-in order was paid: type is sent as the order's payType.
 */
public enum PayType {
    BANK_CARD(1, "银行卡"),
    MONEY(2, "现金");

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
