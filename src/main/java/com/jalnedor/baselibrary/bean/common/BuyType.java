/*
 * Lists three purchase modes, each pairing an int code with a display name, and maps a code back
 * to its name by scanning the constants. The fields are public and have setters, so a change to a
 * constant's code or name applies to every user of that constant and to later lookups.
 */
package com.jalnedor.baselibrary.bean.common;

/**
 * 消费方式
 */
public enum BuyType {

    SELF_BUY(1, "消费购买"),
    GIFT_BUY(2, "赠送购买"),
    UPGRADE_BUY(3, "升级课程");

    public int type;
    public String name;

    // 构造方法
    private BuyType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Scans every constant without stopping early, so if two constants shared a code the last one
     * would win; a code with no match, such as 4, returns null.
     */
    public static String getNameValue(int typeId) {
        BuyType[] buyTypes = values();
        String name = null;
        for (BuyType userType : buyTypes) {
            if (userType.type == typeId) {
                name = userType.name;
            }
        }
        return name;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BuyType{" +
                "type=" + type +
                ", name='" + name + '\'' +
                '}';
    }

}
