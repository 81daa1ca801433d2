/*
 * Represents one refund deduction item: a name plus an amount held both as an int and as a
 * preformatted String. It is Parcelable so that a list of these can travel inside
 * RefundManageDetailBean's parcel.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundDeductionItemsBean implements Parcelable {
    public String refundName;
    public int refundAmount;
    public String refundAmountStr;

    public int getRefundAmount() {
        return refundAmount;
    }

    public String getRefundAmountStr() {
        return refundAmountStr;
    }

    public String getRefundName() {
        return refundName;
    }

    public void setRefundAmount(int refundAmount) {
        this.refundAmount = refundAmount;
    }

    public void setRefundAmountStr(String refundAmountStr) {
        this.refundAmountStr = refundAmountStr;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes refundName, refundAmount, refundAmountStr in that order. The Parcel constructor
        // reads the same order, so the two methods must change together.
        dest.writeString(this.refundName);
        dest.writeInt(this.refundAmount);
        dest.writeString(this.refundAmountStr);
    }

    /**
     * Leaves refundAmount at 0 and both Strings null until the setters run.
     */
    public RefundDeductionItemsBean() {
    }

    public RefundDeductionItemsBean(Parcel in) {
        this.refundName = in.readString();
        this.refundAmount = in.readInt();
        this.refundAmountStr = in.readString();
    }

    /**
     * RefundManageDetailBean passes this CREATOR to createTypedArrayList, so it is what rebuilds
     * each deduction item there.
     */
    public static final Parcelable.Creator<RefundDeductionItemsBean> CREATOR = new Parcelable.Creator<RefundDeductionItemsBean>() {
        @Override
        public RefundDeductionItemsBean createFromParcel(Parcel source) {
            return new RefundDeductionItemsBean(source);
        }

        @Override
        public RefundDeductionItemsBean[] newArray(int size) {
            return new RefundDeductionItemsBean[size];
        }
    };
}
