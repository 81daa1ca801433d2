package com.jalnedor.renvoro.code.bean;

/**
 * The order centre's tabs; the ids are those of the function's children the server grants.
 */
public enum RenvoRoTitleType {

    /**
     * The ids must match the server's child ids exactly, or the tab is not matched.
     */
    OrderManager("779397581026500608", "订单管理"),
    PaymentManager("779397695472279552", "支付明细"),
    RefundManager("779397806105436160", "退款管理");

    public String id;
    public String name;

    RenvoRoTitleType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * This changes the shared constant, so every user of the enum sees the new name.
     */
    public void setName(String name) {
        this.name = name;
    }
}
