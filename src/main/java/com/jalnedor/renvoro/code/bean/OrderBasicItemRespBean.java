/*
 * Carries one order's details and moves them between Android components as a Parcel: identifiers,
 * status codes, paired integer and preformatted string amounts, times kept as strings, flags, an
 * optional coupon and a list of course lines. writeToParcel writes every field in a fixed
 * sequence, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two must always change together. The nested coupon and courses are handed to
 * OrderCouponBean and OrderCoursesBean, whose own parcel code runs inside this one. The public
 * fields and the getters and setters reach the same state, and neither path checks or converts
 * values.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Most amounts appear twice, as an int and as a matching String. Nothing here derives one from the
 * other, so writing one through a field or setter leaves its partner unchanged until the caller
 * updates both.
 */
public class OrderBasicItemRespBean implements Parcelable {

    public String orderNo;
    public String orderNos;
    /**
     * 订单金额字符串描述
     */
    public String orderAmountStr;
    public int orderAmount;

    public int status;
    public String statusName;
    public int payStatus;
    /**
     * payUp is a boolean kept beside the int payStatus. Each is parceled separately, and this
     * class does not keep them consistent with each other.
     */
    public boolean payUp;

    /**
     * 地址
     */
    public String location;

    public String proPhasePaidAmountStr;
    public int proPhasePaidAmount;
    public String unpaidAmountStr;
    public int unpaidAmount;
    public String surplusAmountStr;
    public int surplusAmount;
    public String payableAmountStr;
    public int payableAmount;
    public String discountAmountStr;
    /**
     * 优惠金额
     */
    public int discountAmount;
    public String realAmountStr;
    public int realAmount;
    public String creator;
    public String createTime;
    public String tradeTime;
    public String doneOrderTime;
    public String remark;
    public String orderBalanceStr;
    public int orderBalance;
    /**
     * 订单来源
     */
    public int sourceType;
    public String sourceTypeName;
    public String terminal;
    public boolean diagOrderYn;
    public boolean diagnosisYn;

    public String diagnosisYnName;

    /**
     * May be null. writeParcelable records a null marker, and readParcelable then returns null, so
     * a missing coupon survives the round trip as null.
     */
    public OrderCouponBean orderCoupon;
    /**
     * May be null. writeTypedList writes a length of -1 for null, and createTypedArrayList turns
     * that back into null, while an empty list comes back as an empty ArrayList. Whatever List
     * type was set, the copy read from a Parcel is an ArrayList.
     */
    public List<OrderCoursesBean> orderCourses;

    /**
     * This is the only constructor, so instances normally come from CREATOR. It rebuilds the bean
     * by reading each value in the order writeToParcel wrote it, and it expects the Parcel to be
     * positioned at the start of this object's data.
     */
    public OrderBasicItemRespBean(Parcel in) {
        orderNo = in.readString();
        orderNos = in.readString();
        orderAmountStr = in.readString();
        orderAmount = in.readInt();
        status = in.readInt();
        statusName = in.readString();
        payStatus = in.readInt();
        // Booleans travel as one byte, and any nonzero byte reads as true, so a written 1 becomes
        // true and 0 becomes false.
        payUp = in.readByte() != 0;
        location = in.readString();
        proPhasePaidAmountStr = in.readString();
        proPhasePaidAmount = in.readInt();
        unpaidAmountStr = in.readString();
        unpaidAmount = in.readInt();
        surplusAmountStr = in.readString();
        surplusAmount = in.readInt();
        payableAmountStr = in.readString();
        payableAmount = in.readInt();
        discountAmountStr = in.readString();
        discountAmount = in.readInt();
        realAmountStr = in.readString();
        realAmount = in.readInt();
        creator = in.readString();
        createTime = in.readString();
        tradeTime = in.readString();
        doneOrderTime = in.readString();
        remark = in.readString();
        orderBalanceStr = in.readString();
        orderBalance = in.readInt();
        sourceType = in.readInt();
        sourceTypeName = in.readString();
        terminal = in.readString();
        diagOrderYn = in.readByte() != 0;
        diagnosisYn = in.readByte() != 0;
        diagnosisYnName = in.readString();
        // The class loader of OrderCouponBean lets readParcelable resolve the class name written
        // with the coupon and find its CREATOR.
        orderCoupon = in.readParcelable(OrderCouponBean.class.getClassLoader());
        // Reads the list through OrderCoursesBean.CREATOR, which builds each element from its own
        // segment of the Parcel.
        orderCourses = in.createTypedArrayList(OrderCoursesBean.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparceling. createFromParcel delegates to
     * the Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<OrderBasicItemRespBean> CREATOR = new Creator<OrderBasicItemRespBean>() {
        @Override
        public OrderBasicItemRespBean createFromParcel(Parcel in) {
            return new OrderBasicItemRespBean(in);
        }

        @Override
        public OrderBasicItemRespBean[] newArray(int size) {
            return new OrderBasicItemRespBean[size];
        }
    };

    /**
     * The getters return the same values as the public fields and apply no formatting.
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDiagnosisYnName() {
        return diagnosisYnName;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountAmountStr() {
        return discountAmountStr;
    }

    public String getDoneOrderTime() {
        return doneOrderTime;
    }

    public String getLocation() {
        return location;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public int getOrderBalance() {
        return orderBalance;
    }

    public String getOrderBalanceStr() {
        return orderBalanceStr;
    }

    public OrderCouponBean getOrderCoupon() {
        return orderCoupon;
    }

    public List<OrderCoursesBean> getOrderCourses() {
        return orderCourses;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderNos() {
        return orderNos;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public String getPayableAmountStr() {
        return payableAmountStr;
    }

    public int getProPhasePaidAmount() {
        return proPhasePaidAmount;
    }

    public String getProPhasePaidAmountStr() {
        return proPhasePaidAmountStr;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    public String getRemark() {
        return remark;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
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

    public String getTerminal() {
        return terminal;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getUnpaidAmountStr() {
        return unpaidAmountStr;
    }

    public boolean isDiagOrderYn() {
        return diagOrderYn;
    }

    public boolean isDiagnosisYn() {
        return diagnosisYn;
    }

    public boolean isPayUp() {
        return payUp;
    }

    /**
     * The setters assign without validation or copying. setOrderCourses stores the caller's list
     * reference, so later changes to that list show up in this bean.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDiagOrderYn(boolean diagOrderYn) {
        this.diagOrderYn = diagOrderYn;
    }

    public void setDiagnosisYn(boolean diagnosisYn) {
        this.diagnosisYn = diagnosisYn;
    }

    public void setDiagnosisYnName(String diagnosisYnName) {
        this.diagnosisYnName = diagnosisYnName;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setDiscountAmountStr(String discountAmountStr) {
        this.discountAmountStr = discountAmountStr;
    }

    public void setDoneOrderTime(String doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public void setOrderBalance(int orderBalance) {
        this.orderBalance = orderBalance;
    }

    public void setOrderBalanceStr(String orderBalanceStr) {
        this.orderBalanceStr = orderBalanceStr;
    }

    public void setOrderCoupon(OrderCouponBean orderCoupon) {
        this.orderCoupon = orderCoupon;
    }

    public void setOrderCourses(List<OrderCoursesBean> orderCourses) {
        this.orderCourses = orderCourses;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderNos(String orderNos) {
        this.orderNos = orderNos;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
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

    public void setProPhasePaidAmount(int proPhasePaidAmount) {
        this.proPhasePaidAmount = proPhasePaidAmount;
    }

    public void setProPhasePaidAmountStr(String proPhasePaidAmountStr) {
        this.proPhasePaidAmountStr = proPhasePaidAmountStr;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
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

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUnpaidAmountStr(String unpaidAmountStr) {
        this.unpaidAmountStr = unpaidAmountStr;
    }

    /**
     * Concatenates every field, quoting strings and printing nulls as null. The coupon and each
     * course print through their own toString, so the output grows with the course list.
     */
    @Override
    public String toString() {
        return "OrderBasicItemRespBean{" +
                "orderNo='" + orderNo + '\'' +
                ", orderNos='" + orderNos + '\'' +
                ", orderAmountStr='" + orderAmountStr + '\'' +
                ", orderAmount=" + orderAmount +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", payStatus=" + payStatus +
                ", payUp=" + payUp +
                ", location='" + location + '\'' +
                ", proPhasePaidAmountStr='" + proPhasePaidAmountStr + '\'' +
                ", proPhasePaidAmount=" + proPhasePaidAmount +
                ", unpaidAmountStr='" + unpaidAmountStr + '\'' +
                ", unpaidAmount=" + unpaidAmount +
                ", surplusAmountStr='" + surplusAmountStr + '\'' +
                ", surplusAmount=" + surplusAmount +
                ", payableAmountStr='" + payableAmountStr + '\'' +
                ", payableAmount=" + payableAmount +
                ", discountAmountStr='" + discountAmountStr + '\'' +
                ", discountAmount=" + discountAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", realAmount=" + realAmount +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", doneOrderTime='" + doneOrderTime + '\'' +
                ", remark='" + remark + '\'' +
                ", orderBalanceStr='" + orderBalanceStr + '\'' +
                ", orderBalance=" + orderBalance +
                ", sourceType=" + sourceType +
                ", sourceTypeName='" + sourceTypeName + '\'' +
                ", terminal='" + terminal + '\'' +
                ", diagOrderYn=" + diagOrderYn +
                ", diagnosisYn=" + diagnosisYn +
                ", diagnosisYnName='" + diagnosisYnName + '\'' +
                ", orderCoupon=" + orderCoupon +
                ", orderCourses=" + orderCourses +
                '}';
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors in the parceled data.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the exact sequence the Parcel constructor reads them. Inserting, dropping
     * or reordering a write without the matching read shifts every later value. For example, an
     * extra writeInt before status would be read back as status, and the following readString
     * would then consume status's bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderNo);
        dest.writeString(orderNos);
        dest.writeString(orderAmountStr);
        dest.writeInt(orderAmount);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeInt(payStatus);
        // payUp goes out as 1 or 0 in a single byte, matching the readByte() != 0 test in the
        // constructor.
        dest.writeByte((byte) (payUp ? 1 : 0));
        dest.writeString(location);
        dest.writeString(proPhasePaidAmountStr);
        dest.writeInt(proPhasePaidAmount);
        dest.writeString(unpaidAmountStr);
        dest.writeInt(unpaidAmount);
        dest.writeString(surplusAmountStr);
        dest.writeInt(surplusAmount);
        dest.writeString(payableAmountStr);
        dest.writeInt(payableAmount);
        dest.writeString(discountAmountStr);
        dest.writeInt(discountAmount);
        dest.writeString(realAmountStr);
        dest.writeInt(realAmount);
        dest.writeString(creator);
        dest.writeString(createTime);
        dest.writeString(tradeTime);
        dest.writeString(doneOrderTime);
        dest.writeString(remark);
        dest.writeString(orderBalanceStr);
        dest.writeInt(orderBalance);
        dest.writeInt(sourceType);
        dest.writeString(sourceTypeName);
        dest.writeString(terminal);
        dest.writeByte((byte) (diagOrderYn ? 1 : 0));
        dest.writeByte((byte) (diagnosisYn ? 1 : 0));
        dest.writeString(diagnosisYnName);
        // flags are passed on so the coupon's writeToParcel receives the same write context. A
        // null coupon is written as a null marker instead of being called.
        dest.writeParcelable(orderCoupon, flags);
        // writeTypedList writes the size and then each element through
        // OrderCoursesBean.writeToParcel, without passing flags.
        dest.writeTypedList(orderCourses);
    }
}
