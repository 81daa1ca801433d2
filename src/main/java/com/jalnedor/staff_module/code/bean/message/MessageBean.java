/*
 * Holds one message as the server returns it, with a getter for each field.
 */
package com.jalnedor.staff_module.code.bean.message;

/**
 * One message; msgType is a MessageType, jumpType says which screen it opens with jumpId.
 */
public class MessageBean {
    public String id;
    public String userId;
    /**
     * Compared against MessageType.type, where 1 is a task message and 2 a system message.
     */
    public int msgType;
    public int jumpType;
    public String jumpId;
    public String title;
    public String content;
    /**
     * Kept as the string received, with no parsing.
     */
    public String createTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpId() {
        return jumpId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
