/*
 * Describes one message category row: its icon, subtitle, unread count and MessageType, with plain
 * getters and setters.
 */
package com.jalnedor.staff_module.code.bean.message;

/**
 * 类型
 */
public class MessageTypeBean {


    /**
     * 消息图标
     */
    public int iconResId;
    /**
     * 内容
     */
    public String subTitle;
    /**
     * 消息数量
     */
    public int noReadCount;

    /**
     * 类型
     */
    public MessageType type;


    public int getIconResId() {
        return iconResId;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public MessageType getType() {
        return type;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // subTitle is printed without quotes, and a null subTitle or type prints as null.
        return "MessageTypeBean{" +
                "type=" + type +
                ", iconResId=" + iconResId +
                ", noReadCount=" + noReadCount +
                ", subTitle=" + subTitle +
                '}';
    }
}
