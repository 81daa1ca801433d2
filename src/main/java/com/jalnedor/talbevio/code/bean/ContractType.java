/*
 * Holds each signing type's numeric id and label as public fields with getters. The filter reads
 * typeId as the value and name as the text.
 */
package com.jalnedor.talbevio.code.bean;

/**
 * 签订类型，即列表中的 contractMethod：1 合同，2 协议，3 权益转让；all 不作为筛选条件
 */
public enum ContractType {
    all(0, "全部"),
    contract(1, "合同"),
    agreement(2, "协议"),
    rights(3, "权益转让");

    public int typeId;
    public String name;

    ContractType(int typeId, String name) {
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
