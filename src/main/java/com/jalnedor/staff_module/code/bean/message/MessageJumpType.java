/*
 * Lists the jump types of task-related messages, each with a byte id from 5 to 11 and a display
 * name; MessageHelper compares an incoming jump type with CANCEL_JOB's id.
 */
package com.jalnedor.staff_module.code.bean.message;

/****
 *
 * 跳转类型枚举
 *
 */
public enum MessageJumpType {
    JOB((byte) 5, "员工-任务消息提醒"),
    CANCEL_JOB((byte) 6, "员工-取消任务提醒"),
    CHECK_IN((byte) 7, "员工-签到提醒"),
    SETTLEMENT_CHECK((byte) 8, "员工-结算比例提醒"),
    STAFF_REFUND((byte) 9, "员工-退款提醒"),
    REFUND_CHECK((byte) 10, "员工-退款审批"),
    REFUND_CHECK_SUCCESS((byte) 11, "学员-退款成功");

    /**
     * A byte is enough for ids 5 to 11, and it widens to int when compared, so 6 equals an int
     * jump type of 6.
     */
    public byte typeId;
    public String name; //名字

    MessageJumpType(byte typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public byte getTypeId() {
        return typeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(byte typeId) {
        this.typeId = typeId;
    }

    @Override
    public String toString() {
        return "MessageJumpType{" +
                "typeId=" + typeId +
                ", name='" + name + '\'' +
                '}';
    }
}
