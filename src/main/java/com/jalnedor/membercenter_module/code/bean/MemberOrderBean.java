/*
 * Carries one order's number, member, status and money figures, and moves them between Android
 * components as a Parcelable. Five amounts each appear twice, as an int and as a String with the
 * Str suffix, and the two copies are stored, parceled and printed independently, so nothing here
 * keeps them in agreement. writeToParcel and the Parcel constructor must list the same eighteen
 * fields in the same order, and CREATOR connects that constructor to the framework.
 */
package com.jalnedor.membercenter_module.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @des 订单
 */
public class MemberOrderBean implements Parcelable{

    public String orderNo;
    public String createTime;
    public String memberName;
    public String memberMobile;
    public String orderAmountStr;
    public int orderAmount;
    /**
     * status and statusName are another independent pair: changing one through its setter leaves
     * the other as it was.
     */
    public String statusName;
    public int status;
    public String realAmountStr;
    public int realAmount;
    public String surplusAmountStr;
    public int surplusAmount;
    /**
     * payUp and instalment are separate flags; no code here stops both from being true or both
     * from being false.
     */
    public boolean payUp;
    public boolean instalment;
    public int payableAmount;
    public String payableAmountStr;
    public int unpaidAmount;
    public String unpaidAmountStr;

    /**
     * Leaves strings null, ints 0 and flags false; used when building an order in code rather than
     * from a parcel.
     */
    public MemberOrderBean() {
    }

    /**
     * The getters and setters below each read or assign one field with no checks, so for example
     * setOrderAmount does not touch orderAmountStr.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public String getPayableAmountStr() {
        return payableAmountStr;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getSurplusAmount() {
        return surplusAmount;
    }

    public String getSurplusAmountStr() {
        return surplusAmountStr;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getUnpaidAmountStr() {
        return unpaidAmountStr;
    }

    public boolean isInstalment() {
        return instalment;
    }

    public boolean isPayUp() {
        return payUp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setInstalment(boolean instalment) {
        this.instalment = instalment;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayUp(boolean payUp) {
        this.payUp = payUp;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPayableAmountStr(String payableAmountStr) {
        this.payableAmountStr = payableAmountStr;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSurplusAmount(int surplusAmount) {
        this.surplusAmount = surplusAmount;
    }

    public void setSurplusAmountStr(String surplusAmountStr) {
        this.surplusAmountStr = surplusAmountStr;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUnpaidAmountStr(String unpaidAmountStr) {
        this.unpaidAmountStr = unpaidAmountStr;
    }

    @Override
    public String toString() {
        // A null String field is appended as the word null inside quotes, for example
        // orderNo='null', because StringBuilder.append(String) writes null that way; ints print
        // bare and flags print as true or false.
        final StringBuilder sb = new StringBuilder("MemberOrderBean{");
        sb.append("orderNo='").append(orderNo).append('\'');
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", memberName='").append(memberName).append('\'');
        sb.append(", memberMobile='").append(memberMobile).append('\'');
        sb.append(", orderAmountStr='").append(orderAmountStr).append('\'');
        sb.append(", orderAmount=").append(orderAmount);
        sb.append(", statusName='").append(statusName).append('\'');
        sb.append(", status=").append(status);
        sb.append(", realAmountStr='").append(realAmountStr).append('\'');
        sb.append(", realAmount=").append(realAmount);
        sb.append(", surplusAmountStr='").append(surplusAmountStr).append('\'');
        sb.append(", surplusAmount=").append(surplusAmount);
        sb.append(", payUp=").append(payUp);
        sb.append(", instalment=").append(instalment);
        sb.append(", payableAmount=").append(payableAmount);
        sb.append(", payableAmountStr='").append(payableAmountStr).append('\'');
        sb.append(", unpaidAmount=").append(unpaidAmount);
        sb.append(", unpaidAmountStr='").append(unpaidAmountStr).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * 0 means the parcel holds no file descriptors, which fits since only strings, ints and bytes
     * are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes is the parcel layout, and the reader consumes values by position only.
     * The first three amount pairs go String then int, while payableAmount and unpaidAmount go int
     * then String; the constructor repeats that exact switch, so any reorder must be made in both
     * places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderNo);
        dest.writeString(this.createTime);
        dest.writeString(this.memberName);
        dest.writeString(this.memberMobile);
        dest.writeString(this.orderAmountStr);
        dest.writeInt(this.orderAmount);
        dest.writeString(this.statusName);
        dest.writeInt(this.status);
        dest.writeString(this.realAmountStr);
        dest.writeInt(this.realAmount);
        dest.writeString(this.surplusAmountStr);
        dest.writeInt(this.surplusAmount);
        // Each boolean becomes one byte, 1 or 0, read back with readByte() != 0; for example payUp
        // false writes 0 and reads back false.
        dest.writeByte(this.payUp ? (byte) 1 : (byte) 0);
        dest.writeByte(this.instalment ? (byte) 1 : (byte) 0);
        dest.writeInt(this.payableAmount);
        dest.writeString(this.payableAmountStr);
        dest.writeInt(this.unpaidAmount);
        dest.writeString(this.unpaidAmountStr);
    }

    /**
     * Restores fields in the same order writeToParcel wrote them; readString returns null where
     * null was written, so fields that were never set come back null.
     */
    public MemberOrderBean(Parcel in) {
        this.orderNo = in.readString();
        this.createTime = in.readString();
        this.memberName = in.readString();
        this.memberMobile = in.readString();
        this.orderAmountStr = in.readString();
        this.orderAmount = in.readInt();
        this.statusName = in.readString();
        this.status = in.readInt();
        this.realAmountStr = in.readString();
        this.realAmount = in.readInt();
        this.surplusAmountStr = in.readString();
        this.surplusAmount = in.readInt();
        this.payUp = in.readByte() != 0;
        this.instalment = in.readByte() != 0;
        this.payableAmount = in.readInt();
        this.payableAmountStr = in.readString();
        this.unpaidAmount = in.readInt();
        this.unpaidAmountStr = in.readString();
    }

    /**
     * Must stay public, static and named CREATOR for the framework to unparcel MemberOrderBean;
     * createFromParcel delegates to the Parcel constructor and newArray returns a null-filled
     * array of the requested size.
     */
    public static final Creator<MemberOrderBean> CREATOR = new Creator<MemberOrderBean>() {
        @Override
        public MemberOrderBean createFromParcel(Parcel source) {
            return new MemberOrderBean(source);
        }

        @Override
        public MemberOrderBean[] newArray(int size) {
            return new MemberOrderBean[size];
        }
    };
}
