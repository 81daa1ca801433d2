/*
 * Session kinds, each pairing the numeric type with its Chinese label: 1 normal, 2 undetermined, 3
 * exclusive.
 */
package com.jalnedor.staff_module.code.bean;

/**
 * 场次类型
 */
public enum ExclusiveSessionType {
    normal(1, "普通场"),
    undetermined(2, "待定场"),
    exclusive(3, "专场");

    public final int type;
    public final String value;

    ExclusiveSessionType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
