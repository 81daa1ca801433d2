/*
 * Holds a coupon applied to an order as four strings and parcels them in the sequence couponName,
 * typeName, discountAmountStr, usedTime. The Parcel constructor reads that same sequence, and
 * OrderBasicItemRespBean embeds this bean through writeParcelable and readParcelable.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCouponBean implements Parcelable {

    public String couponName;
    public String typeName;
    public String discountAmountStr;
    public String usedTime;

    public String getCouponName() {
        return couponName;
    }

    public String getDiscountAmountStr() {
        return discountAmountStr;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUsedTime() {
        return usedTime;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDiscountAmountStr(String discountAmountStr) {
        this.discountAmountStr = discountAmountStr;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUsedTime(String usedTime) {
        this.usedTime = usedTime;
    }

    @Override
    public String toString() {
        return "OrderCouponBean{" +
                "couponName='" + couponName + '\'' +
                ", typeName='" + typeName + '\'' +
                ", discountAmountStr='" + discountAmountStr + '\'' +
                ", usedTime='" + usedTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(couponName);
        dest.writeString(typeName);
        dest.writeString(discountAmountStr);
        dest.writeString(usedTime);
    }

    /**
     * Must read in writeToParcel's order. Because every field is a String, a misordered read fails
     * silently by swapping values rather than throwing.
     */
    public OrderCouponBean(Parcel in) {
        couponName = in.readString();
        typeName = in.readString();
        discountAmountStr = in.readString();
        usedTime = in.readString();
    }

    /**
     * Leaves every field null, for callers that fill the bean through setters or the public
     * fields.
     */
    public OrderCouponBean() {
    }

    /**
     * readParcelable in OrderBasicItemRespBean resolves to this field to rebuild the coupon.
     * newArray returns an array of nulls.
     */
    public static final Creator<OrderCouponBean> CREATOR = new Creator<OrderCouponBean>() {
        @Override
        public OrderCouponBean createFromParcel(Parcel in) {
            return new OrderCouponBean(in);
        }

        @Override
        public OrderCouponBean[] newArray(int size) {
            return new OrderCouponBean[size];
        }
    };
}
