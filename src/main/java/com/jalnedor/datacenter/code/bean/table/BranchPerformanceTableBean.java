/*
 * Defines one row of the branch performance table rendered by the SmartTable library, whose
 * @SmartTable name becomes the table title. Each @SmartColumn field becomes a column in id order,
 * with departmentName fixed in place while the table scrolls sideways; money totals arrive as
 * ready-made text and rates as whole ints. The four fields above the first column, and
 * refundOrderCount, carry no annotation, so they travel with the row but are never drawn.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "分公司业绩")
public class BranchPerformanceTableBean {
   public String statisticsObjectId;
   public String objectId;
   public int num;
   public String time;

   @SmartColumn(fixed = true,id =2,name = "分公司")
   public String departmentName;
   @SmartColumn(id =3,name = "所属地区")
   public String locationName;
   @SmartColumn(id =4,name = "联系人总人数")
   public int memberCounts;
   @SmartColumn(id =5,name = "报名人数")
   public int signUpCount;
   @SmartColumn(id =6,name = "签到人数")
   public int checkInCount;
   @SmartColumn(id =7,name = "下单人数")
   public int orderCount;
   public int refundOrderCount;
   @SmartColumn(id =8,name = "下单率")
   public int orderPercent;
   @SmartColumn(id =9,name = "完款人数")
   public int doneOrderCount;
   @SmartColumn(id =10,name = "完款率")
   public int doneOrderPercent;
   @SmartColumn(id =11,name = "下单总金额")
   public String totalOrderAmountStr;
   @SmartColumn(id =12,name = "付款总金额")
   public String totalPayAmountStr;
   @SmartColumn(id =13,name = "未付款总金额")
   public String totalUnPayAmountStr;
   @SmartColumn(id =14,name = "退款总金额")
   public String totalRefundAmountStr;
   @SmartColumn(id =15,name = "退款率")
   public int refundPercent;
}
