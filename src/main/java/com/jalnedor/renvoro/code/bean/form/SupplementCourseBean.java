/*
 * Describes the input form for recording a student's course purchase. Each public String field
 * carries a FormItem annotation giving its position id, title, hint, widget kind, keyboard type,
 * whether it may be left empty and whether a divider follows it. The fields hold the entered
 * values as text, including price, count and amount, so any numeric parsing is left to the code
 * that reads the bean. Getters, setters and toString only expose those fields.
 */
package com.jalnedor.renvoro.code.bean.form;

import android.text.InputType;

import com.jalnedor.baselibrary.bean.FormItem;
import com.jalnedor.baselibrary.bean.FormType;

/**
 * Ids run 0 to 13 in declaration order. Dividers follow memberName, groupName, receiveAccount and
 * doneOrderTime, which splits the form into student, course and session, payment, and region and
 * time sections, followed by the remark. Only remark omits nullable = false. The two SHOW_DATA
 * fields, memberName and coursePrice, take no typed input; the price hint says it is filled from
 * the chosen course.
 */
public class SupplementCourseBean {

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
     * 课程名称
     */
    @FormItem(id = 2, formTitle = "课程名称", hintText = "请选择课程", formType = FormType.SPINNER_INPUT, nullable = false)
    public String courseName;

    /**
     * 课程价格
     */
    @FormItem(id = 3, formTitle = "课程价格", hintText = "根据课程自动输入", formType = FormType.SHOW_DATA, nullable = false)
    public String coursePrice;

    /**
     * 选择场次
     */
    @FormItem(id = 4, formTitle = "选择场次", hintText = "请选择场次", formType = FormType.SPINNER_INPUT, nullable = false)
    public String sessionName;

    /**
     * 组号
     */
    @FormItem(id = 5, formTitle = "组号", hintText = "请选择组号", formType = FormType.SPINNER_INPUT, nullable = false, showDivider = true)
    public String groupName;

    /**
     * 支付方式
     */
    @FormItem(id = 6, formTitle = "支付方式", hintText = "请输入支付方式", formType = FormType.SPINNER_INPUT, nullable = false)
    public String payWay;

    /**
     * 支付订单号
     */
    @FormItem(id = 7, formTitle = "支付订单号", hintText = "请输入支付订单号", formType = FormType.SINGLE_LINE_INPUT, nullable = false)
    public String payOrderNo;

    /**
     * 购买数量
     */
    @FormItem(id = 8, formTitle = "购买数量", hintText = "请输入购买数量", formType = FormType.SINGLE_LINE_INPUT, inputType = InputType.TYPE_CLASS_NUMBER, nullable = false)
    public String payCount;

    /**
     * 收款金额
     */
    @FormItem(id = 9, formTitle = "收款金额", hintText = "请输入收款金额", formType = FormType.SINGLE_LINE_INPUT, inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, nullable = false, showDivider = true)
    public String receiveAccount;

    /**
     * 所属地区
     */
    @FormItem(id = 10, formTitle = "所属地区", hintText = "请选择所属地区", formType = FormType.SPINNER_INPUT, nullable = false)
    public String location;

    /**
     * 交易时间
     */
    @FormItem(id = 11, formTitle = "交易时间", hintText = "请选择交易时间", formType = FormType.TIME_INPUT, nullable = false)
    public String tradeTime;

    /**
     * 完款时间
     */
    @FormItem(id = 12, formTitle = "完款时间", hintText = "请选择完款时间", formType = FormType.TIME_INPUT, nullable = false, showDivider = true)
    public String doneOrderTime;

    /**
     * 备注
     */
    @FormItem(id = 13, formTitle = "备注", hintText = "请输入备注", formType = FormType.MULTI_LINE_INPUT)
    public String remark;

    /**
     * Every accessor returns the raw field, which stays null until a setter or a direct field
     * write gives it a value; getters and setters are sorted by field name, not by form id.
     */
    public String getCourseName() {
        return courseName;
    }

    public String getCoursePrice() {
        return coursePrice;
    }

    public String getDoneOrderTime() {
        return doneOrderTime;
    }

    public String getGroupName() {
        return groupName;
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

    public String getPayCount() {
        return payCount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    public String getPayWay() {
        return payWay;
    }

    public String getReceiveAccount() {
        return receiveAccount;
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
     * Setters store the value as given, with no trimming or format check; an empty string stays
     * empty rather than becoming null.
     */
    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoursePrice(String coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setDoneOrderTime(String doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    /**
     * The phone field's TYPE_CLASS_PHONE only selects a phone keyboard; the string is not checked
     * against any phone format here.
     */
    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public void setPayCount(String payCount) {
        this.payCount = payCount;
    }

    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    /**
     * receiveAccount backs the amount-received entry (id 9), whose keyboard allows decimals, but
     * the value is still kept as a String.
     */
    public void setReceiveAccount(String receiveAccount) {
        this.receiveAccount = receiveAccount;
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

    /**
     * Lists fields in declaration order except groupName, which appears after receiveAccount.
     * Values are printed verbatim, so a null field shows as null inside the quotes.
     */
    @Override
    public String toString() {
        return "SupplementCourseBean{" +
                "memberPhone='" + memberPhone + '\'' +
                ", memberName='" + memberName + '\'' +
                ", courseName='" + courseName + '\'' +
                ", coursePrice='" + coursePrice + '\'' +
                ", sessionName='" + sessionName + '\'' +
                ", payWay='" + payWay + '\'' +
                ", payOrderNo='" + payOrderNo + '\'' +
                ", payCount='" + payCount + '\'' +
                ", receiveAccount='" + receiveAccount + '\'' +
                ", groupName='" + groupName + '\'' +
                ", location='" + location + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", doneOrderTime='" + doneOrderTime + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }
}
