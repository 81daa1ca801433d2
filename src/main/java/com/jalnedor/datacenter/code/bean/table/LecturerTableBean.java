/*
 * Defines one row of the lecturer performance table for SmartTable: annotated fields become
 * columns in id order, with the lecturer's name fixed on horizontal scroll.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "讲师业绩")
public class LecturerTableBean {
   public String statisticsObjectId;
   public String objectId;
   public int num;
   public int memberCounts;
   public int refundOrderCount;

   public String time;
   @SmartColumn(fixed = true,id =1,name = "讲师名字")
   public String name;
   @SmartColumn(id =2,name = "所属地区")
   public String locationName;
   @SmartColumn(id =3,name = "场次总数")
   public int sessionCount;
   @SmartColumn(id =4,name = "讲师电话")
   public String mobile;
   /**
    * joinTime is shown as given text; this table places a join-time column between the phone and
    * sign-up columns, which the host table lacks.
    */
   @SmartColumn(id =5,name = "加入时间")
   public String joinTime;
   @SmartColumn(id =6,name = "报名人数")
   public int signUpCount;
   @SmartColumn(id =7,name = "签到人数")
   public int checkInCount;
   @SmartColumn(id =8,name = "下单人数")
   public int orderCount;
   @SmartColumn(id =9,name = "下单率")
   public int orderPercent;
   @SmartColumn(id =10,name = "完款人数")
   public int doneOrderCount;
   @SmartColumn(id =11,name = "完款率")
   public int doneOrderPercent;
   @SmartColumn(id =12,name = "下单总金额")
   public String totalOrderAmountStr;
   @SmartColumn(id =13,name = "付款总金额")
   public String totalPayAmountStr;
   @SmartColumn(id =14,name = "未付款总金额")
   public String totalUnPayAmountStr;
   @SmartColumn(id =15,name = "退款总金额")
   public String totalRefundAmountStr;
   @SmartColumn(id =16,name = "退款率")
   public int refundPercent;

}
