/*
 * Holds one order's full detail: the member, the order type, status and source codes with their
 * display names, payment flags, the recommender, each money amount as both an int and a separate
 * string, the time strings, a remark and course names. It implements Android's Parcelable so a
 * whole instance can travel in an Intent or Bundle. writeToParcel flattens the fields in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence. The getters and setters only mirror the public fields.
 */
package com.jalnedor.education_center.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are public, so the getters and setters below do not guard them: code may read or
 * assign the fields directly, and no setter checks or converts a value.
 */
public class TransactionDetailBean implements Parcelable {
    public String orderNo;
    public String memberName;
    public String memberMobile;
    public int orderType;
    public String orderTypeName;
    public int status;
    public String statusName;
    public String sourceTypeName;
    public int sourceType;
    public int payStatus;
    public boolean payUp;
    public String recommendName;
    public String recommendMobile;
    /**
     * Each amount comes as a String plus an int, and nothing in this class derives one from the
     * other. Code that changes orderAmount must also set orderAmountStr, or the two will disagree
     * after parcelling.
     */
    public String orderAmountStr;
    public int orderAmount;
    public String proPhasePaidAmountStr;
    public int proPhasePaidAmount;
    public String payableAmountStr;
    public int payableAmount;
    public String discountAmountStr;
    public int discountAmount;
    public String realAmountStr;
    public int realAmount;
    public String unpaidAmountStr;
    public int unpaidAmount;
    public String refundAmountStr;
    public int refundAmount;
    public String createTime;
    public String tradeTime;
    public String doneOrderTime;
    /**
     * Like payUp, this boolean is stored in the parcel as one byte, not through a boolean write
     * method.
     */
    public boolean intendedRefundStatus;
    public String remark;
    public String courseNames;

    /**
     * Leaves every field at its Java default, so strings are null, ints are 0 and both flags are
     * false until they are assigned.
     */
    public TransactionDetailBean() {
    }

    /**
     * Must read values in exactly the order writeToParcel writes them, because a Parcel carries no
     * field names. Moving, adding or dropping one read shifts every later value. For example, a
     * missing readInt for orderType would make orderTypeName read the int slot's bytes as a
     * string.
     */
    public TransactionDetailBean(Parcel in) {
        orderNo = in.readString();
        memberName = in.readString();
        memberMobile = in.readString();
        orderType = in.readInt();
        orderTypeName = in.readString();
        status = in.readInt();
        statusName = in.readString();
        sourceTypeName = in.readString();
        sourceType = in.readInt();
        payStatus = in.readInt();
        // Turns the byte back into a flag: 1 becomes true and 0 becomes false. Any other nonzero
        // byte also reads as true.
        payUp = in.readByte() != 0;
        recommendName = in.readString();
        recommendMobile = in.readString();
        orderAmountStr = in.readString();
        orderAmount = in.readInt();
        proPhasePaidAmountStr = in.readString();
        proPhasePaidAmount = in.readInt();
        payableAmountStr = in.readString();
        payableAmount = in.readInt();
        discountAmountStr = in.readString();
        discountAmount = in.readInt();
        realAmountStr = in.readString();
        realAmount = in.readInt();
        unpaidAmountStr = in.readString();
        unpaidAmount = in.readInt();
        refundAmountStr = in.readString();
        refundAmount = in.readInt();
        createTime = in.readString();
        tradeTime = in.readString();
        doneOrderTime = in.readString();
        // Same byte-to-boolean decoding as payUp. It sits after doneOrderTime, matching its place
        // in writeToParcel.
        intendedRefundStatus = in.readByte() != 0;
        remark = in.readString();
        // courseNames is read last because writeToParcel writes it last. A new field needs the
        // same position in both methods.
        courseNames = in.readString();
    }

    /**
     * Android finds this field by its exact name, CREATOR, when it rebuilds the object from a
     * parcel, so it must stay public, static and final with this name.
     */
    public static final Creator<TransactionDetailBean> CREATOR = new Creator<TransactionDetailBean>() {
        @Override
        public TransactionDetailBean createFromParcel(Parcel in) {
            // Hands the Parcel to the reading constructor, which consumes the values in
            // writeToParcel's order.
            return new TransactionDetailBean(in);
        }

        @Override
        public TransactionDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The framework fills the
            // slots itself.
            return new TransactionDetailBean[size];
        }
    };


    /**
     * courseNames has accessors like the other fields, but they sit first here even though the
     * field is declared, written and read last.
     */
    public String getCourseNames() {
        return courseNames;
    }

    public void setCourseNames(String courseNames) {
        this.courseNames = courseNames;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Boolean getters use the "is" prefix, so code that maps properties by getter name sees the
     * flags as payUp and intendedRefundStatus.
     */
    public boolean isPayUp() {
        return payUp;
    }

    public void setPayUp(boolean payUp) {
        this.payUp = payUp;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getProPhasePaidAmountStr() {
        return proPhasePaidAmountStr;
    }

    public void setProPhasePaidAmountStr(String proPhasePaidAmountStr) {
        this.proPhasePaidAmountStr = proPhasePaidAmountStr;
    }

    public int getProPhasePaidAmount() {
        return proPhasePaidAmount;
    }

    public void setProPhasePaidAmount(int proPhasePaidAmount) {
        this.proPhasePaidAmount = proPhasePaidAmount;
    }

    public String getPayableAmountStr() {
        return payableAmountStr;
    }

    public void setPayableAmountStr(String payableAmountStr) {
        this.payableAmountStr = payableAmountStr;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getDiscountAmountStr() {
        return discountAmountStr;
    }

    public void setDiscountAmountStr(String discountAmountStr) {
        this.discountAmountStr = discountAmountStr;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public String getUnpaidAmountStr() {
        return unpaidAmountStr;
    }

    public void setUnpaidAmountStr(String unpaidAmountStr) {
        this.unpaidAmountStr = unpaidAmountStr;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public String getRefundAmountStr() {
        return refundAmountStr;
    }

    public void setRefundAmountStr(String refundAmountStr) {
        this.refundAmountStr = refundAmountStr;
    }

    public int getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public String getDoneOrderTime() {
        return doneOrderTime;
    }

    public void setDoneOrderTime(String doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    public boolean isIntendedRefundStatus() {
        return intendedRefundStatus;
    }

    public void setIntendedRefundStatus(boolean intendedRefundStatus) {
        this.intendedRefundStatus = intendedRefundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // Prints every field, including member and recommender mobiles. A null String field shows
        // as the text null inside quotes, so a null orderNo gives orderNo='null'.
        return "TransactionDetailBean{" +
                "orderNo='" + orderNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", orderType=" + orderType +
                ", orderTypeName='" + orderTypeName + '\'' +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", sourceTypeName='" + sourceTypeName + '\'' +
                ", sourceType=" + sourceType +
                ", payStatus=" + payStatus +
                ", payUp=" + payUp +
                ", recommendName='" + recommendName + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", orderAmountStr='" + orderAmountStr + '\'' +
                ", orderAmount=" + orderAmount +
                ", proPhasePaidAmountStr='" + proPhasePaidAmountStr + '\'' +
                ", proPhasePaidAmount=" + proPhasePaidAmount +
                ", payableAmountStr='" + payableAmountStr + '\'' +
                ", payableAmount=" + payableAmount +
                ", discountAmountStr='" + discountAmountStr + '\'' +
                ", discountAmount=" + discountAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", realAmount=" + realAmount +
                ", unpaidAmountStr='" + unpaidAmountStr + '\'' +
                ", unpaidAmount=" + unpaidAmount +
                ", refundAmountStr='" + refundAmountStr + '\'' +
                ", refundAmount=" + refundAmount +
                ", createTime='" + createTime + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", doneOrderTime='" + doneOrderTime + '\'' +
                ", intendedRefundStatus=" + intendedRefundStatus +
                ", remark='" + remark + '\'' +
                ", courseNames='" + courseNames + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor or any other special object that the
        // parcel needs to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixes the wire order that the Parcel constructor relies on: orderNo, then memberName,
        // and so on down to courseNames. Any change here must be copied to the constructor at the
        // same step.
        dest.writeString(orderNo);
        dest.writeString(memberName);
        dest.writeString(memberMobile);
        dest.writeInt(orderType);
        dest.writeString(orderTypeName);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeString(sourceTypeName);
        dest.writeInt(sourceType);
        dest.writeInt(payStatus);
        // Stores the flag as a single byte, 1 for true and 0 for false. The constructor decodes it
        // with != 0.
        dest.writeByte((byte) (payUp ? 1 : 0));
        dest.writeString(recommendName);
        dest.writeString(recommendMobile);
        dest.writeString(orderAmountStr);
        dest.writeInt(orderAmount);
        dest.writeString(proPhasePaidAmountStr);
        dest.writeInt(proPhasePaidAmount);
        dest.writeString(payableAmountStr);
        dest.writeInt(payableAmount);
        dest.writeString(discountAmountStr);
        dest.writeInt(discountAmount);
        dest.writeString(realAmountStr);
        dest.writeInt(realAmount);
        dest.writeString(unpaidAmountStr);
        dest.writeInt(unpaidAmount);
        dest.writeString(refundAmountStr);
        dest.writeInt(refundAmount);
        dest.writeString(createTime);
        dest.writeString(tradeTime);
        dest.writeString(doneOrderTime);
        // Encoded like payUp. It falls between doneOrderTime and remark, and the constructor
        // relies on that position.
        dest.writeByte((byte) (intendedRefundStatus ? 1 : 0));
        dest.writeString(remark);
        // Last value written, matching the constructor's final read.
        dest.writeString(courseNames);
    }
}
