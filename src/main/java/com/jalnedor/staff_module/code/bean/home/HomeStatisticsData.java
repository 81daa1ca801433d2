/*
 * Carries the home screen figures: sign-in, check-in and today's order counts, plus order and
 * payment totals kept both as numbers and as display text. Plain getters and setters expose each
 * field, and toString prints all seven.
 */
package com.jalnedor.staff_module.code.bean.home;

/**
 * 首页统计数据
 */
public class HomeStatisticsData {

    /**
     * signInCount : 30
     * checkInCount : 1342
     * orderAmount : 40.44
     * orderAmountStr : 40.44
     * payAmount : 38.67
     * payAmountStr : 38.67
     */

    public int signInCount;//签到
    /**
     * Absent from the sample above; when a response lacks it, the int keeps its default of 0,
     * which reads the same as a real count of 0.
     */
    public int todayOrder;//今日订单量
    public int checkInCount;//报道
    /**
     * orderAmount and payAmount come as decimal amounts such as 40.44; the Str fields carry the
     * text for display.
     */
    public double orderAmount;
    /**
     * Set on its own, and nothing here derives it from orderAmount, so both must be filled to stay
     * in step, e.g. 40.44 and "40.44" in the sample.
     */
    public String orderAmountStr;
    /**
     * A double, so a sum such as 38.67 may not be held exactly; payAmountStr is the text to show.
     */
    public double payAmount;//支付的金额
    public String payAmountStr;

    public int getCheckInCount() {
        return checkInCount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public double getPayAmount() {
        return payAmount;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public int getSignInCount() {
        return signInCount;
    }

    public int getTodayOrder() {
        return todayOrder;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public void setPayAmount(double payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayAmountStr(String payAmountStr) {
        this.payAmountStr = payAmountStr;
    }

    public void setSignInCount(int signInCount) {
        this.signInCount = signInCount;
    }

    public void setTodayOrder(int todayOrder) {
        this.todayOrder = todayOrder;
    }

    @Override
    public String toString() {
        // todayOrder is printed last, after the amounts, not in field order.
        return "HomeStatisticsData{" +
                "signInCount=" + signInCount +
                ", checkInCount=" + checkInCount +
                ", orderAmount=" + orderAmount +
                ", orderAmountStr='" + orderAmountStr + '\'' +
                ", payAmount=" + payAmount +
                ", payAmountStr='" + payAmountStr + '\'' +
                ", todayOrder=" + todayOrder +
                '}';
    }
}
