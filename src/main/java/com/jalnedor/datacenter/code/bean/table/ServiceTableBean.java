/*
 * Defines one row of the contact performance table for SmartTable: annotated fields become columns
 * in id order, with the contact's name fixed on horizontal scroll.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "联系人业绩")
public class ServiceTableBean {
   public String statisticsObjectId;
   public String objectId;
   public int num;
   public int refundOrderCount;

   public String time;
   public String referNo;


   @SmartColumn(fixed = true,id =1,name = "联系人姓名")
   public String referName;
   @SmartColumn(id =2,name = "联系人手机号")
   public String referMobile;
   @SmartColumn(id =3,name = "分公司")
   public String subCompanyName;
   @SmartColumn(id =4,name = "运营中心")
   public String departmentName;
   /**
    * Unlike the turnover, host, lecturer and operations rows, memberCounts is a visible column
    * here, headed 学员总数.
    */
   @SmartColumn(id =5,name = "学员总数")
   public int memberCounts;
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
