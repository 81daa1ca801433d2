package com.jalnedor.staff_module.code.bean;

/**
 * 收款类型: at a session in progress (the member checked in there), or natural (no session).
 */
public enum ReceiveMoneyType {

    SCENE(1, "场次收款"),
    NATURAL(2, "自然收款");

    private final int type;
    private final String name;

    ReceiveMoneyType(int type, String name) {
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
