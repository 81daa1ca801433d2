/*
 * Holds one payment row of an order and can be sent through a Parcel. writeToParcel writes the
 * five fields in a fixed order, with num first. The Parcel constructor reads them back in that
 * same order, and CREATOR uses that constructor to rebuild single beans and to size arrays.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment of an order, as the order detail's payment tab lists it; num is its row number.
 */
public class OrderPayInfoRespBean implements Parcelable {

    /**
     * Has a setter but no getter in this class, so the code that builds the list sets it on each
     * row; it is still parcelled along with the payment data.
     */
    public int num;
    public String payNo;
    public String payTime;
    public String payTypeName;
    public String payAmountStr;

    public void setNum(int num) {
        this.num = num;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public String getPayAmountStr() {
        return payAmountStr;
    }

    public OrderPayInfoRespBean() {
    }

    /**
     * Each read must mirror a write in writeToParcel. Swapping two readString calls would quietly
     * put one value, for example the pay time, into another field such as payNo.
     */
    protected OrderPayInfoRespBean(Parcel in) {
        num = in.readInt();
        payNo = in.readString();
        payTime = in.readString();
        payTypeName = in.readString();
        payAmountStr = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(num);
        dest.writeString(payNo);
        dest.writeString(payTime);
        dest.writeString(payTypeName);
        dest.writeString(payAmountStr);
    }

    @Override
    public int describeContents() {
        // The value 0 means no field holds a file descriptor, because the bean carries only an int
        // and strings.
        return 0;
    }

    public static final Creator<OrderPayInfoRespBean> CREATOR = new Creator<OrderPayInfoRespBean>() {
        @Override
        public OrderPayInfoRespBean createFromParcel(Parcel in) {
            return new OrderPayInfoRespBean(in);
        }

        @Override
        public OrderPayInfoRespBean[] newArray(int size) {
            return new OrderPayInfoRespBean[size];
        }
    };
}
