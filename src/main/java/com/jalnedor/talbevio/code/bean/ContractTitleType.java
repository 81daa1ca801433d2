/*
 * Each tab carries its display title. Filter panel tags use the constant's name(), not this title.
 */
package com.jalnedor.talbevio.code.bean;

/**
 * 合同中心的标签页
 */
public enum ContractTitleType {
    manager("合同管理"),
    createManager("合同创建列表");

    public String title;

    ContractTitleType(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
