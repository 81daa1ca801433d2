/*
 * Each contract state carries a numeric id and a display label. Callers read typeId as the status
 * value and name as the text shown.
 */
package com.jalnedor.talbevio.code.bean;

/**
 * 合同状态（筛选项与列表中的 memberContractStatus）；all 不作为筛选条件
 */
public enum AgreeStateType {
    all(0, "全部"),
    launch(1, "已发起"),
    signFinish(2, "签署完成"),
    fail(3, "签署失败"),
    refuse(4, "已拒签"),
    invalidated(5, "已作废");

    public int typeId;
    public String name;

    AgreeStateType(int typeId, String name) {
        this.typeId = typeId;
        this.name = name;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getName() {
        return name;
    }
}
