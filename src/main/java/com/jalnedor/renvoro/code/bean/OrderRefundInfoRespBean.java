/*
 * Holds one refund row of an order, in the same parcelable form as the payment row. writeToParcel
 * stores num and then the four strings. The protected constructor reads them back in that same
 * order, and CREATOR calls it whenever a refund arrives from a Parcel or an Intent extra.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A refund of an order, as the order detail's refund tab lists it; num is its row number.
 */
public class OrderRefundInfoRespBean implements Parcelable {

    /**
     * The only field with a setter here, so the list code fills it on each row; it has no getter
     * and is written into the parcel first.
     */
    public int num;
    public String refundmentNo;
    public String refundTime;
    public String courseName;
    public String refundAmountStr;

    public void setNum(int num) {
        this.num = num;
    }

    public String getRefundmentNo() {
        return refundmentNo;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getRefundAmountStr() {
        return refundAmountStr;
    }

    public OrderRefundInfoRespBean() {
    }

    /**
     * The read order must match writeToParcel field for field. Otherwise refundTime and
     * courseName, both strings, could swap places without any error being raised.
     */
    protected OrderRefundInfoRespBean(Parcel in) {
        num = in.readInt();
        refundmentNo = in.readString();
        refundTime = in.readString();
        courseName = in.readString();
        refundAmountStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeString(refundmentNo);
        dest.writeString(refundTime);
        dest.writeString(courseName);
        dest.writeString(refundAmountStr);
    }

    @Override
    public int describeContents() {
        // The value 0 means none of these fields is a file descriptor.
        return 0;
    }

    public static final Creator<OrderRefundInfoRespBean> CREATOR = new Creator<OrderRefundInfoRespBean>() {
        @Override
        public OrderRefundInfoRespBean createFromParcel(Parcel in) {
            return new OrderRefundInfoRespBean(in);
        }

        @Override
        public OrderRefundInfoRespBean[] newArray(int size) {
            return new OrderRefundInfoRespBean[size];
        }
    };
}
