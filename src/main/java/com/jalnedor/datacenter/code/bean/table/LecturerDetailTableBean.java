/*
 * Defines one row of the lecturer detail table for SmartTable: seventeen fields annotated with
 * @SmartColumn form the columns in id order, with the location column fixed on horizontal scroll.
 * Beside them sit unshown fields: identifiers, counts, the time, integer money amounts, address
 * and course name. Every field is public and also has a plain getter and setter, listed
 * alphabetically, and toString prints all twenty-nine fields, so the public fields and the
 * accessors read and write the same state.
 */
package com.jalnedor.datacenter.code.bean.table;

import com.bin.david.form.annotation.SmartColumn;
import com.bin.david.form.annotation.SmartTable;

@SmartTable(name = "讲师业绩详情")
public class LecturerDetailTableBean {
   public String statisticsObjectId;
   public String objectId;
   public int memberCounts;
   public int refundOrderCount;
   public String time;
   /**
    * Held as an int here, while TableScreenRequestBean carries courseSessionId as a String, so
    * moving the value between them needs a conversion.
    */
   public int courseSessionId;

   /**
    * id 0 puts the location first among the columns, and fixed keeps it visible while the other
    * columns scroll sideways.
    */
   @SmartColumn(fixed = true,id =0,name = "场次地区")
   public String locationName;
   @SmartColumn(id =1,name = "分公司名称")
   public String departmentName;
   @SmartColumn(id =2,name = "讲师")
   public String teacherName;
   @SmartColumn(id =3,name = "主持人")
   public String hostName;
   @SmartColumn(id =4,name = "场次时间")
   public String sessionTimes;
   @SmartColumn(id =5,name = "场次名称")
   public String courseSessionName;
   @SmartColumn(id =7,name = "报名人数")
   public int signUpCount;
   @SmartColumn(id =8,name = "签到人数")
   public int checkInCount;
   @SmartColumn(id =9,name = "下单人数")
   public int orderCount;
   @SmartColumn(id =10,name = "下单率")
   public int orderPercent;
   @SmartColumn(id =11,name = "完款人数")
   public int doneOrderCount;
   @SmartColumn(id =12,name = "完款率")
   public int doneOrderPercent;
   @SmartColumn(id =13,name = "下单总金额")
   public String totalOrderAmountStr;
   @SmartColumn(id =14,name = "付款总金额")
   public String totalPayAmountStr;
   @SmartColumn(id =15,name = "未付款总金额")
   public String totalUnPayAmountStr;
   @SmartColumn(id =16,name = "退款总金额")
   public String totalRefundAmountStr;
   @SmartColumn(id =17,name = "退款率")
   public int refundPercent;
   /**
    * Raw integer amounts that sit beside the displayed ...AmountStr columns; nothing here keeps
    * the two in step, so changing one leaves the other as it was.
    */
   public int totalOrderAmount;
   public int totalPayAmount;
   public int totalUnPayAmount;
   public int totalRefundAmount;
   public String address;
   public String courseName;

   /**
    * Each getter returns its field unchanged with no null check, so a String getter yields null
    * when nothing has been assigned and an int getter yields 0.
    */
   public String getAddress() {
      return address;
   }

   public int getCheckInCount() {
      return checkInCount;
   }

   public String getCourseName() {
      return courseName;
   }

   /**
    * Returns 0 when no session id has been assigned, since the field is a primitive int.
    */
   public int getCourseSessionId() {
      return courseSessionId;
   }

   public String getCourseSessionName() {
      return courseSessionName;
   }

   public String getDepartmentName() {
      return departmentName;
   }

   public int getDoneOrderCount() {
      return doneOrderCount;
   }

   public int getDoneOrderPercent() {
      return doneOrderPercent;
   }

   public String getHostName() {
      return hostName;
   }

   public String getLocationName() {
      return locationName;
   }

   public int getMemberCounts() {
      return memberCounts;
   }

   public String getObjectId() {
      return objectId;
   }

   public int getOrderCount() {
      return orderCount;
   }

   public int getOrderPercent() {
      return orderPercent;
   }

   public int getRefundOrderCount() {
      return refundOrderCount;
   }

   public int getRefundPercent() {
      return refundPercent;
   }

   /**
    * Returns the session time text as stored; the class does no date parsing or formatting of it.
    */
   public String getSessionTimes() {
      return sessionTimes;
   }

   public int getSignUpCount() {
      return signUpCount;
   }

   public String getStatisticsObjectId() {
      return statisticsObjectId;
   }

   public String getTeacherName() {
      return teacherName;
   }

   public String getTime() {
      return time;
   }

   /**
    * Returns the raw amount, which can differ from getTotalOrderAmountStr because each is set on
    * its own.
    */
   public int getTotalOrderAmount() {
      return totalOrderAmount;
   }

   public String getTotalOrderAmountStr() {
      return totalOrderAmountStr;
   }

   public int getTotalPayAmount() {
      return totalPayAmount;
   }

   public String getTotalPayAmountStr() {
      return totalPayAmountStr;
   }

   public int getTotalRefundAmount() {
      return totalRefundAmount;
   }

   public String getTotalRefundAmountStr() {
      return totalRefundAmountStr;
   }

   public int getTotalUnPayAmount() {
      return totalUnPayAmount;
   }

   public String getTotalUnPayAmountStr() {
      return totalUnPayAmountStr;
   }

   /**
    * Each setter stores its argument as given, with no validation or formatting, and changes no
    * other field.
    */
   public void setAddress(String address) {
      this.address = address;
   }

   public void setCheckInCount(int checkInCount) {
      this.checkInCount = checkInCount;
   }

   public void setCourseName(String courseName) {
      this.courseName = courseName;
   }

   public void setCourseSessionId(int courseSessionId) {
      this.courseSessionId = courseSessionId;
   }

   public void setCourseSessionName(String courseSessionName) {
      this.courseSessionName = courseSessionName;
   }

   public void setDepartmentName(String departmentName) {
      this.departmentName = departmentName;
   }

   public void setDoneOrderCount(int doneOrderCount) {
      this.doneOrderCount = doneOrderCount;
   }

   public void setDoneOrderPercent(int doneOrderPercent) {
      this.doneOrderPercent = doneOrderPercent;
   }

   public void setHostName(String hostName) {
      this.hostName = hostName;
   }

   public void setLocationName(String locationName) {
      this.locationName = locationName;
   }

   public void setMemberCounts(int memberCounts) {
      this.memberCounts = memberCounts;
   }

   public void setObjectId(String objectId) {
      this.objectId = objectId;
   }

   public void setOrderCount(int orderCount) {
      this.orderCount = orderCount;
   }

   /**
    * Stores the rate as passed; nothing checks it against orderCount or signUpCount or limits it
    * to a range.
    */
   public void setOrderPercent(int orderPercent) {
      this.orderPercent = orderPercent;
   }

   public void setRefundOrderCount(int refundOrderCount) {
      this.refundOrderCount = refundOrderCount;
   }

   /**
    * Like the other rates, refundPercent is an int, so any fraction must be rounded or truncated
    * by the caller before it is stored.
    */
   public void setRefundPercent(int refundPercent) {
      this.refundPercent = refundPercent;
   }

   public void setSessionTimes(String sessionTimes) {
      this.sessionTimes = sessionTimes;
   }

   public void setSignUpCount(int signUpCount) {
      this.signUpCount = signUpCount;
   }

   public void setStatisticsObjectId(String statisticsObjectId) {
      this.statisticsObjectId = statisticsObjectId;
   }

   public void setTeacherName(String teacherName) {
      this.teacherName = teacherName;
   }

   public void setTime(String time) {
      this.time = time;
   }

   /**
    * Updates only the int amount; the displayed column still shows totalOrderAmountStr until
    * setTotalOrderAmountStr is called.
    */
   public void setTotalOrderAmount(int totalOrderAmount) {
      this.totalOrderAmount = totalOrderAmount;
   }

   /**
    * Whatever text is passed here is what the 下单总金额 column shows, since this is the annotated
    * field for that column.
    */
   public void setTotalOrderAmountStr(String totalOrderAmountStr) {
      this.totalOrderAmountStr = totalOrderAmountStr;
   }

   public void setTotalPayAmount(int totalPayAmount) {
      this.totalPayAmount = totalPayAmount;
   }

   public void setTotalPayAmountStr(String totalPayAmountStr) {
      this.totalPayAmountStr = totalPayAmountStr;
   }

   public void setTotalRefundAmount(int totalRefundAmount) {
      this.totalRefundAmount = totalRefundAmount;
   }

   public void setTotalRefundAmountStr(String totalRefundAmountStr) {
      this.totalRefundAmountStr = totalRefundAmountStr;
   }

   public void setTotalUnPayAmount(int totalUnPayAmount) {
      this.totalUnPayAmount = totalUnPayAmount;
   }

   public void setTotalUnPayAmountStr(String totalUnPayAmountStr) {
      this.totalUnPayAmountStr = totalUnPayAmountStr;
   }

   /**
    * Lists every field by name for logging, quoting the String values and printing ints bare, so a
    * null String shows as 'null' in quotes.
    */
   @Override
   public String toString() {
      return "LecturerDetailTableBean{" +
              "statisticsObjectId='" + statisticsObjectId + '\'' +
              ", objectId='" + objectId + '\'' +
              ", memberCounts=" + memberCounts +
              ", signUpCount=" + signUpCount +
              ", checkInCount=" + checkInCount +
              ", orderCount=" + orderCount +
              ", refundOrderCount=" + refundOrderCount +
              ", orderPercent=" + orderPercent +
              ", doneOrderCount=" + doneOrderCount +
              ", doneOrderPercent=" + doneOrderPercent +
              ", totalOrderAmount=" + totalOrderAmount +
              ", totalOrderAmountStr='" + totalOrderAmountStr + '\'' +
              ", totalPayAmount=" + totalPayAmount +
              ", totalPayAmountStr='" + totalPayAmountStr + '\'' +
              ", totalUnPayAmount=" + totalUnPayAmount +
              ", totalUnPayAmountStr='" + totalUnPayAmountStr + '\'' +
              ", totalRefundAmount=" + totalRefundAmount +
              ", totalRefundAmountStr='" + totalRefundAmountStr + '\'' +
              ", refundPercent=" + refundPercent +
              ", time='" + time + '\'' +
              ", locationName='" + locationName + '\'' +
              ", courseSessionId=" + courseSessionId +
              ", departmentName='" + departmentName + '\'' +
              ", teacherName='" + teacherName + '\'' +
              ", hostName='" + hostName + '\'' +
              ", sessionTimes='" + sessionTimes + '\'' +
              ", address='" + address + '\'' +
              ", courseSessionName='" + courseSessionName + '\'' +
              ", courseName='" + courseName + '\'' +
              '}';
   }

}
