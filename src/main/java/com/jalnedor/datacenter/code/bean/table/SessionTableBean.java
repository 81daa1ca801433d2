/*
 * Describes one row of the session statistics table for the annotation-driven SmartTable library.
 * Only fields carrying @SmartColumn become columns, ordered by their id from 1 to 14, with the
 * location column marked fixed; the remaining public fields travel with the row but are not
 * displayed.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 场次数据的 表格对应数据
 */
@SmartTable(name = "场次数据")
public class SessionTableBean {

    public int num;
    /**
     * Not displayed, and as a String it stays null until set.
     */
    public String objectId;
    public String statisticsObjectId;
    // 场次地区
    @SmartColumn(id = 1, name = "场次地区", fixed = true)
    public String locationName ;
    // 分公司名称
    @SmartColumn(id = 2, name = "分公司名称")
    public String name ;
    // 场次数
    @SmartColumn(id = 3, name = "场次数")
    public int sessionCount;
    // 报名人数
    @SmartColumn(id = 4, name = "报名人数")
    public int signUpCount;
    // 签到人数
    @SmartColumn(id = 5, name = "签到人数")
    public int checkInCount;
    // 下单人数
    @SmartColumn(id = 6, name = "下单人数")
    public int orderCount;
    // 下单率
    @SmartColumn(id = 7, name = "下单率")
    public int orderPercent;
    //完款人数
    @SmartColumn(id = 8, name = "完款人数")
    public int doneOrderCount;
    //完款率
    @SmartColumn(id = 9, name = "完款率")
    public int doneOrderPercent;

    /**
     * The four amount columns (ids 10 to 13) are held as String, so the table shows whatever text
     * is stored, and an unset field holds null rather than 0.
     */
    @SmartColumn(id = 10, name = "下单总金额")
    public String totalOrderAmountStr;

    @SmartColumn(id = 11, name = "付款总金额")
    public String totalPayAmountStr;

    @SmartColumn(id = 12, name = "未付总金额")
    public String totalUnPayAmountStr;

    @SmartColumn(id = 13, name = "退款总金额")
    public String totalRefundAmountStr;

    // 退款率
    @SmartColumn(id = 14, name = "退款率")
    public int refundPercent;

    /**
     * Unlike the assistant and sales-manager tables, where this count is column 6, here it carries
     * no annotation and is not shown.
     */
    public int refundOrderCount;
    /**
     * Neither this nor memberCounts below is annotated, so both are carried with the row but never
     * rendered.
     */
    public String time;
    public int memberCounts;

}
