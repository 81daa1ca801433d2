/*
 * Describes the input form for a student who buys a course on top of one already bought. Each
 * public String field carries a FormItem annotation with its position id, title, hint, widget
 * kind, keyboard type, whether it may be empty and whether a divider follows. Besides the student,
 * session, payment, region and time entries, it holds the earlier course and its price, the new
 * course and its price, the amount paid before, and a price-difference amount. All values, amounts
 * included, are kept as text, and the bean itself computes nothing. Getters, setters and toString
 * only expose the fields.
 */
package com.jalnedor.renvoro.code.bean.form;

import android.text.InputType;

import com.jalnedor.baselibrary.bean.FormItem;
import com.jalnedor.baselibrary.bean.FormType;

/**
 * Ids run 0 to 17 in declaration order, and dividers follow memberName, sessionName, receiveMoney
 * and doneOrderTime. Five fields are SHOW_DATA with no typed input: memberName, paidAccount,
 * alreadyBuyCoursePrice, upgradeCoursePrice and fillDiffAccount. Their hints say they are filled
 * automatically, paidAccount once phone and course are entered. Unlike the course purchase form,
 * payOrderNo here may be left empty, as may remark.
 */
public class SupplementUpgradeBean {

    /**
     * 学员手机号
     */
    @FormItem(id = 0, formTitle = "学员手机号", hintText = "请输入学员手机号", formType = FormType.SPINNER_INPUT, inputType = InputType.TYPE_CLASS_PHONE, nullable = false)
    public String memberPhone;

    /**
     * 学员姓名
     */
    @FormItem(id = 1, formTitle = "学员姓名", hintText = "请输入学员名字", formType = FormType.SHOW_DATA, nullable = false, showDivider = true)
    public String memberName;

    /**
     * 已购课程
     */
    @FormItem(id = 2, formTitle = "已购课程", hintText = "请选择课程", formType = FormType.SPINNER_INPUT, nullable = false)
    public String alreadyBuyCourse;

    /**
     * 升级课程
     */
    @FormItem(id = 3, formTitle = "再次购买课程", hintText = "请选择课程", formType = FormType.SPINNER_INPUT, nullable = false)
    public String upgradeCourse;

    /**
     * 前期已付金额
     */
    @FormItem(id = 4, formTitle = "前期已付金额", hintText = "输入手机号和课程后自动填充", formType = FormType.SHOW_DATA, nullable = false)
    public String paidAccount;

    /**
     * 选择场次
     */
    @FormItem(id = 5, formTitle = "选择场次", hintText = "请选择场次", formType = FormType.SPINNER_INPUT, nullable = false, showDivider = true)
    public String sessionName;

    /**
     * 支付方式
     */
    @FormItem(id = 6, formTitle = "支付方式", hintText = "请选择支付方式", formType = FormType.SPINNER_INPUT, nullable = false)
    public String payWay;

    /**
     * 支付订单号
     */
    @FormItem(id = 7, formTitle = "支付订单号", hintText = "请输入支付订单号", formType = FormType.SINGLE_LINE_INPUT)
    public String payOrderNo;

    /**
     * 购买数量
     */
    @FormItem(id = 8, formTitle = "购买数量", hintText = "请输入购买数量", formType = FormType.SINGLE_LINE_INPUT, inputType = InputType.TYPE_CLASS_NUMBER, nullable = false)
    public String courseCount;

    /**
     * 收款金额
     */
    @FormItem(id = 9, formTitle = "收款金额", hintText = "请输入收款金额", formType = FormType.SINGLE_LINE_INPUT, inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, nullable = false, showDivider = true)
    public String receiveMoney;

    /**
     * 组号
     */
    @FormItem(id = 10, formTitle = "组号", hintText = "请选择组号", formType = FormType.SPINNER_INPUT, nullable = false)
    public String groupId;

    /**
     * 所属地区
     */
    @FormItem(id = 11, formTitle = "所属地区", hintText = "请选择所属地区", formType = FormType.SPINNER_INPUT, nullable = false)
    public String location;

    /**
     * 已购课程价格
     */
    @FormItem(id = 12, formTitle = "已购买课程价格", hintText = "根据课程自动填充", formType = FormType.SHOW_DATA, nullable = false)
    public String alreadyBuyCoursePrice;


    /**
     * 再次购买课程价格
     */
    @FormItem(id = 13, formTitle = "再次购买课程价格", hintText = "根据课程自动填充", formType = FormType.SHOW_DATA, nullable = false)
    public String upgradeCoursePrice;


    /**
     * 补差价金额
     */
    @FormItem(id = 14, formTitle = "补差价金额", hintText = "自动填充", formType = FormType.SHOW_DATA, nullable = false)
    public String fillDiffAccount;

    /**
     * 交易时间
     */
    @FormItem(id = 15, formTitle = "交易时间", hintText = "请选择交易时间", formType = FormType.TIME_INPUT, nullable = false)
    public String tradeTime;

    /**
     * 完款时间
     */
    @FormItem(id = 16, formTitle = "完款时间", hintText = "请选择完款时间", formType = FormType.TIME_INPUT, nullable = false, showDivider = true)
    public String doneOrderTime;

    /**
     * 备注
     */
    @FormItem(id = 17, formTitle = "备注", hintText = "请输入备注", formType = FormType.MULTI_LINE_INPUT)
    public String remark;

    /**
     * Each getter returns the raw field, which is null until set; accessors are sorted by field
     * name, not by form id.
     */
    public String getAlreadyBuyCourse() {
        return alreadyBuyCourse;
    }

    public String getAlreadyBuyCoursePrice() {
        return alreadyBuyCoursePrice;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public String getDoneOrderTime() {
        return doneOrderTime;
    }

    /**
     * Returns the price-difference amount as stored; nothing in this class derives it from the two
     * course prices or from paidAccount.
     */
    public String getFillDiffAccount() {
        return fillDiffAccount;
    }

    /**
     * groupId is a String here, holding the chosen group as text, while SessionInfoRespBean keeps
     * its groupId as an int, so moving a value between them needs an explicit conversion.
     */
    public String getGroupId() {
        return groupId;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    /**
     * paidAccount is the earlier-paid amount entry (id 4), a SHOW_DATA value kept as text.
     */
    public String getPaidAccount() {
        return paidAccount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getReceiveMoney() {
        return receiveMoney;
    }

    public String getRemark() {
        return remark;
    }

    public String getSessionName() {
        return sessionName;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * upgradeCourse backs the entry titled as the course bought again (id 3), chosen from a
     * spinner alongside alreadyBuyCourse.
     */
    public String getUpgradeCourse() {
        return upgradeCourse;
    }

    public String getUpgradeCoursePrice() {
        return upgradeCoursePrice;
    }

    /**
     * Setters store values exactly as given, with no parsing or validation, so the nullable =
     * false markings are not checked here.
     */
    public void setAlreadyBuyCourse(String alreadyBuyCourse) {
        this.alreadyBuyCourse = alreadyBuyCourse;
    }

    public void setAlreadyBuyCoursePrice(String alreadyBuyCoursePrice) {
        this.alreadyBuyCoursePrice = alreadyBuyCoursePrice;
    }

    /**
     * courseCount uses a number-only keyboard but is stored as text, so callers must parse it
     * themselves.
     */
    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public void setDoneOrderTime(String doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    public void setFillDiffAccount(String fillDiffAccount) {
        this.fillDiffAccount = fillDiffAccount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setPaidAccount(String paidAccount) {
        this.paidAccount = paidAccount;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setReceiveMoney(String receiveMoney) {
        this.receiveMoney = receiveMoney;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSessionName(String sessionName) {
        this.sessionName = sessionName;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUpgradeCourse(String upgradeCourse) {
        this.upgradeCourse = upgradeCourse;
    }

    public void setUpgradeCoursePrice(String upgradeCoursePrice) {
        this.upgradeCoursePrice = upgradeCoursePrice;
    }

    /**
     * Prints every field in declaration order; a null value appears as null inside the quotes.
     */
    @Override
    public String toString() {
        return "SupplementUpgradeBean{" +
                "memberPhone='" + memberPhone + '\'' +
                ", memberName='" + memberName + '\'' +
                ", alreadyBuyCourse='" + alreadyBuyCourse + '\'' +
                ", upgradeCourse='" + upgradeCourse + '\'' +
                ", paidAccount='" + paidAccount + '\'' +
                ", sessionName='" + sessionName + '\'' +
                ", payWay='" + payWay + '\'' +
                ", payOrderNo='" + payOrderNo + '\'' +
                ", courseCount='" + courseCount + '\'' +
                ", receiveMoney='" + receiveMoney + '\'' +
                ", groupId='" + groupId + '\'' +
                ", location='" + location + '\'' +
                ", alreadyBuyCoursePrice='" + alreadyBuyCoursePrice + '\'' +
                ", upgradeCoursePrice='" + upgradeCoursePrice + '\'' +
                ", fillDiffAccount='" + fillDiffAccount + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", doneOrderTime='" + doneOrderTime + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
