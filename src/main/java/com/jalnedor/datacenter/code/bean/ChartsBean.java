/*
 * Holds one chart's table: a list of column headings and a list of rows. Each row is a flat record
 * of counts, amounts and percentages for one statistics object at one time. Every field is public
 * and also has a plain getter and setter, with no checks or derived values, so a read returns
 * exactly what was stored. Each amount is kept twice, as an int and as a separate String, and the
 * two are set independently.
 */
package com.jalnedor.datacenter.code.bean;

import java.util.List;

public class ChartsBean {
    /**
     * Rows in stored order; null until set, since nothing initialises it.
     */
    public List<RowsBean> rows;
    /**
     * Column headings as plain strings; like rows, it starts null.
     */
    public List<String> columns;

    public List<String> getColumns() {
        return columns;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One table row; int fields default to 0 and String fields to null until set.
     */
    public static class RowsBean {
        public int checkInCount;
        public int doneOrderCount;
        /**
         * Percentages are kept as text, so no arithmetic is done on them here.
         */
        public String doneOrderPercent;
        public int memberCounts;
        /**
         * objectId and statisticsObjectId are separate fields, each set on its own with no link
         * between them.
         */
        public String objectId;
        public int orderCount;
        public String orderPercent;
        public int refundOrderCount;
        public String refundPercent;
        public int signUpCount;
        public String statisticsObjectId;
        public String time;
        /**
         * Amount as an int, paired with totalOrderAmountStr below; the same int plus String
         * pairing repeats for the pay, refund and unpaid amounts.
         */
        public int totalOrderAmount;
        public String totalOrderAmountStr;
        public int totalPayAmount;
        public String totalPayAmountStr;
        public int totalRefundAmount;
        public String totalRefundAmountStr;
        public int totalUnPayAmount;
        public String totalUnPayAmountStr;

        public int getCheckInCount() {
            return checkInCount;
        }

        public int getDoneOrderCount() {
            return doneOrderCount;
        }

        public String getDoneOrderPercent() {
            return doneOrderPercent;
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

        public String getOrderPercent() {
            return orderPercent;
        }

        public int getRefundOrderCount() {
            return refundOrderCount;
        }

        public String getRefundPercent() {
            return refundPercent;
        }

        public int getSignUpCount() {
            return signUpCount;
        }

        public String getStatisticsObjectId() {
            return statisticsObjectId;
        }

        public String getTime() {
            return time;
        }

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

        public void setCheckInCount(int checkInCount) {
            this.checkInCount = checkInCount;
        }

        public void setDoneOrderCount(int doneOrderCount) {
            this.doneOrderCount = doneOrderCount;
        }

        public void setDoneOrderPercent(String doneOrderPercent) {
            this.doneOrderPercent = doneOrderPercent;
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

        public void setOrderPercent(String orderPercent) {
            this.orderPercent = orderPercent;
        }

        public void setRefundOrderCount(int refundOrderCount) {
            this.refundOrderCount = refundOrderCount;
        }

        public void setRefundPercent(String refundPercent) {
            this.refundPercent = refundPercent;
        }

        public void setSignUpCount(int signUpCount) {
            this.signUpCount = signUpCount;
        }

        public void setStatisticsObjectId(String statisticsObjectId) {
            this.statisticsObjectId = statisticsObjectId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTotalOrderAmount(int totalOrderAmount) {
            this.totalOrderAmount = totalOrderAmount;
        }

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
    }
}
