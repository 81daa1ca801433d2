/*
 * Defines one row of the operations-center performance table for SmartTable: annotated fields form
 * columns in id order, with departmentName fixed on horizontal scroll and the branch name shown
 * next to it.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "运营中心业绩")
public class OperationTableBean{

   public String statisticsObjectId;
   /**
    * Declared as Object rather than String as in the other row types, so code reading it must cast
    * or convert it.
    */
   public Object objectId;
   public int num;
   public String time;

   @SmartColumn(fixed = true,id =1,name = "运营中心")
   public String departmentName;
   @SmartColumn(id =2,name = "分公司")
   public String subCompanyName;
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
   /**
    * memberCounts and refundOrderCount have no column here, so they are held with the row but
    * never drawn.
    */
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
