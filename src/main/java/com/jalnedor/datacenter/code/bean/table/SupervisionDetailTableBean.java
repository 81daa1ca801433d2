/*
 * Describes one row of the sales-manager performance detail table for SmartTable, with columns ids
 * 0 to 17 and the manager name fixed in front. Amounts appear twice: the annotated *Str fields are
 * displayed, while the unannotated raw amount fields, ids and time are carried for data use only.
 * toString prints all 28 fields for logging.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

/**
 * 销售经理业绩详情
 */
@SmartTable(name = "销售经理业绩详情")
public class SupervisionDetailTableBean {
    /**
     * Column ids in this class start at 0, unlike the sibling tables that start at 1, so this is
     * the first column.
     */
    @SmartColumn(id = 0, name = "销售经理名字", fixed = true)
    public String teamName;
    @SmartColumn(id = 1, name = "助教名字")
    public String supervisionName;
    @SmartColumn(id = 2, name = "场次名称")
    public String courseSessionName;
    //成交地区
    @SmartColumn(id = 3, name = "成交地区")
    public String locationName;
    @SmartColumn(id = 4, name = "详细地址")
    public String address;
    @SmartColumn(id = 5, name = "场次日期")
    public String sessionTimes;
    /**
     * groupId is an int column, so a row whose group was never set shows 0 rather than a blank
     * cell.
     */
    @SmartColumn(id = 6, name = "所在小组")
    public int groupId;
    // 报名人数
    @SmartColumn(id = 7, name = "报名人数")
    public int signUpCount ;
    // 签到人数
    @SmartColumn(id = 8, name = "签到人数")
    public int checkInCount;

    // 下单人数
    @SmartColumn(id = 9, name = "下单人数")
    public int orderCount;
    // 下单率
    @SmartColumn(id = 10, name = "下单率")
    public int orderPercent;
    //完款人数
    @SmartColumn(id = 11, name = "完款人数")
    public int doneOrderCount;
    //完款率
    @SmartColumn(id = 12, name = "完款率")
    public int doneOrderPercent;

    /**
     * The displayed amounts (ids 13 to 16) are String copies, kept separate from the raw
     * totalOrderAmount-style fields declared further down.
     */
    @SmartColumn(id = 13, name = "下单总金额")
    public String totalOrderAmountStr;

    @SmartColumn(id = 14, name = "付款总金额")
    public String totalPayAmountStr;

    @SmartColumn(id = 15, name = "未付款总金额")
    public String totalUnPayAmountStr;

    @SmartColumn(id = 16, name = "退款总金额")
    public String totalRefundAmountStr;

    // 退款率
    @SmartColumn(id = 17, name = "退款率")
    public int refundPercent;
    /**
     * None of the fields from here to the end are annotated, so they are held on the row but not
     * rendered as columns.
     */
    public String statisticsObjectId;
    public String objectId ;
    /**
     * These four raw amounts are also Strings and sit alongside the *Str display fields; this
     * class does not link the two sets.
     */
    public String totalRefundAmount;
    public String totalOrderAmount;
    public String totalUnPayAmount;
    public String totalPayAmount;
    /**
     * Not a column here, whereas the assistant and manager tables show it as column 6.
     */
    public int refundOrderCount;
    // 数据所属时间
    public String time;
    // 场次id
    public int courseSessionId;
    /**
     * Unlike the sibling beans, this class has no num field.
     */
    public int memberCounts;

    /**
     * Builds a debug string from all 28 fields by plain concatenation. String fields are wrapped
     * in single quotes, and a null String prints as the text null. Any new field must be added
     * here by hand to appear.
     */
    @Override
    public String toString() {
        return "SupervisionDetailTableBean{" +
                "teamName='" + teamName + '\'' +
                ", supervisionName='" + supervisionName + '\'' +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", locationName='" + locationName + '\'' +
                ", address='" + address + '\'' +
                ", sessionTimes='" + sessionTimes + '\'' +
                ", groupId=" + groupId +
                ", signUpCount=" + signUpCount +
                ", checkInCount=" + checkInCount +
                ", orderCount=" + orderCount +
                ", orderPercent=" + orderPercent +
                ", doneOrderCount=" + doneOrderCount +
                ", doneOrderPercent=" + doneOrderPercent +
                ", totalOrderAmountStr='" + totalOrderAmountStr + '\'' +
                ", totalPayAmountStr='" + totalPayAmountStr + '\'' +
                ", totalUnPayAmountStr='" + totalUnPayAmountStr + '\'' +
                ", totalRefundAmountStr='" + totalRefundAmountStr + '\'' +
                ", refundPercent=" + refundPercent +
                ", totalRefundAmount='" + totalRefundAmount + '\'' +
                ", totalOrderAmount='" + totalOrderAmount + '\'' +
                ", totalUnPayAmount='" + totalUnPayAmount + '\'' +
                ", totalPayAmount='" + totalPayAmount + '\'' +
                ", refundOrderCount=" + refundOrderCount +
                ", time='" + time + '\'' +
                ", courseSessionId=" + courseSessionId +
                ", statisticsObjectId='" + statisticsObjectId + '\'' +
                ", objectId='" + objectId + '\'' +
                ", memberCounts=" + memberCounts +
                '}';
    }
}
