/*
 * Defines one row of the host performance table for SmartTable: annotated fields become columns in
 * id order, with the host's name fixed on horizontal scroll.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "主持人业绩")
public class HostTableBean {
   public String statisticsObjectId;
   public String objectId;
   public int num;
   public String time;
   public int memberCounts;
   public int refundOrderCount;


   @SmartColumn(fixed = true,id =1,name = "主持人名字")
   public String name;
   @SmartColumn(id =2,name = "所属地区")
   public String locationName;
   @SmartColumn(id =3,name = "场次总数")
   public int sessionCount;
   @SmartColumn(id =4,name = "主持人电话")
   public String mobile;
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
