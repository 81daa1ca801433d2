/*
 * Wraps one chart type as a pager tab entry; the tab label is read from that type's name.
 */
package com.jalnedor.datacenter.code.bean;

/**
 * 数据中心
 */
public class TitleBean {

    public ChartsType chartsType;

    public TitleBean(ChartsType chartsType) {
        this.chartsType = chartsType;
    }
}
