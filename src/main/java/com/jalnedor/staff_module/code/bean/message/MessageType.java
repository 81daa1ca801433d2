package com.jalnedor.staff_module.code.bean.message;

/**
 * The two message categories the message center lists; type is the server's messageType.
 */
public enum MessageType {
    SYSTEM(2, "系统消息"),
    TASK(1, "任务消息");

    public int type;
    public String name;

    MessageType(int type, String name) {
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
