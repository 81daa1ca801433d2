/*
 * Three session kinds, each pairing its numeric code with the Chinese label shown for it.
 */
package com.jalnedor.education_center.code.bean.enumbean;

/**
 * 场次类型: the session's type code and its name.
 */
public enum SessionType {
    normal(1, "普通场次"),
    undetermined(2, "待定场次"),
    exclusive(3, "专属场次");

    public int type;
    public String value;

    SessionType(int type, String value) {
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
