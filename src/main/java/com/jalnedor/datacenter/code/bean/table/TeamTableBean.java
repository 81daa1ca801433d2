/*
 * Describes one row of the sales-manager performance table for SmartTable, column for column the
 * same as the assistant table. It has fourteen annotated columns with ids 1 to 14, and the manager
 * name is fixed. num, objectId, statisticsObjectId, time and memberCounts are carried with the row
 * but not displayed.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 销售经理业绩
 */
@SmartTable(name = "销售经理业绩")
public class TeamTableBean {
    /**
     * Not annotated, so it never appears as a column and reads 0 until assigned.
     */
    public int num;
    /**
     * objectId and statisticsObjectId are Strings left null until set, and neither is shown.
     */
    public String objectId;
    public String statisticsObjectId;
    /**
     * fixed = true pins the manager-name column while the others scroll.
     */
    @SmartColumn(id = 1, name = "销售经理名字", fixed = true)
    public String name;
    //所属地区
    @SmartColumn(id = 2, name = "所属地区")
    public String locationName;
    // 报名人数
    @SmartColumn(id = 3, name = "报名人数")
    public int signUpCount ;
    // 签到人数
    @SmartColumn(id = 4, name = "签到人数")
    public int checkInCount;

    // 下单人数
    @SmartColumn(id = 5, name = "下单人数")
    public int orderCount;

    // 退单人数
    @SmartColumn(id = 6, name = "退单人数")
    public int refundOrderCount;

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
     * The amount columns, ids 10 to 13, are Strings, so the text stored is what is shown and unset
     * cells are null.
     */
    @SmartColumn(id = 10, name = "下单总金额")
    public String totalOrderAmountStr;

    /**
     * Shown as the total-paid column, id 11.
     */
    @SmartColumn(id = 11, name = "付款总金额")
    public String totalPayAmountStr;

    /**
     * Shown as the total-unpaid column, id 12.
     */
    @SmartColumn(id = 12, name = "未付款总金额")
    public String totalUnPayAmountStr;

    /**
     * Shown as the total-refund column, id 13.
     */
    @SmartColumn(id = 13, name = "退款总金额")
    public String totalRefundAmountStr;

    // 退款率
    @SmartColumn(id = 14, name = "退款率")
    public int refundPercent;
    /**
     * time carries no annotation and is not rendered.
     */
    public String time;
    /**
     * memberCounts carries no annotation and is not rendered.
     */
    public int memberCounts;

}
