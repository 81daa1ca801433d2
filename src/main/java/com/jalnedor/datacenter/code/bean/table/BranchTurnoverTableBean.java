/*
 * Defines one row of the branch turnover table for SmartTable, where each annotated field is a
 * column in id order and companyName stays fixed on horizontal scroll.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "分公司营业额")
public class BranchTurnoverTableBean{

   public String statisticsObjectId;
   public String objectId;
   public int num;
   public String time;

   @SmartColumn(fixed = true,id =1,name = "公司名称")
   public String companyName;
   @SmartColumn(id =2,name = "场次总数")
   public int sessionCounts;
   @SmartColumn(id =3,name = "报名人数")
   public int signUpCount;
   @SmartColumn(id =4,name = "签到人数")
   public int checkInCount;
   @SmartColumn(id =5,name = "下单人数")
   public int orderCount;
   public int refundOrderCount;
   @SmartColumn(id =6,name = "下单率")
   public int orderPercent;
   @SmartColumn(id =7,name = "完款人数")
   public int doneOrderCount;
   @SmartColumn(id =8,name = "完款率")
   public int doneOrderPercent;
   public int memberCounts;
   @SmartColumn(id =9,name = "下单总金额")
   public String totalOrderAmountStr;
   @SmartColumn(id =10,name = "付款总金额")
   public String totalPayAmountStr;
   @SmartColumn(id =11,name = "未付款总金额")
   public String totalUnPayAmountStr;
   @SmartColumn(id =12,name = "退款总金额")
   public String totalRefundAmountStr;
   @SmartColumn(id =13,name = "退款率")
   public int refundPercent;


}
