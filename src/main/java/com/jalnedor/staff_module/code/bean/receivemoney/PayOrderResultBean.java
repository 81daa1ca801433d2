/*
 * Carries order and payment numbers, the paid amount as both an int and display text, a QR code
 * string, a payment address and the list of bought courses. It can be passed between Android
 * components as a Parcelable. The course list is parcelled as a typed list whose elements are
 * rebuilt through BuyCourseBean.CREATOR, so BuyCourseBean's own write and read order must stay
 * matched for this bean to restore correctly.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 缴费请求返回参数bean
 */
public class PayOrderResultBean implements Parcelable {
    public String orderNo; //订单编号
    public String payNo; //支付流水号
    /**
     * Nothing links this int to realAmountStr; whoever sets one must set the other.
     */
    public int realAmount; //实付金额
    public String realAmountStr;  //实付金额展示字符串 eg: ¥12000.87
    public String paymentQRCode; //返回付款二维码
    public String paymentUrl; //返回支付url
    public List<BuyCourseBean> buyCourseList; //购课信息

    public PayOrderResultBean() {
    }

    public List<BuyCourseBean> getBuyCourseList() {
        return buyCourseList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPaymentQRCode() {
        return paymentQRCode;
    }

    public String getPaymentUrl() {
        return paymentUrl;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    public void setBuyCourseList(List<BuyCourseBean> buyCourseList) {
        this.buyCourseList = buyCourseList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPaymentQRCode(String paymentQRCode) {
        this.paymentQRCode = paymentQRCode;
    }

    public void setPaymentUrl(String paymentUrl) {
        this.paymentUrl = paymentUrl;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    @Override
    public String toString() {
        return "PayOrderResultBean{" +
                "orderNo='" + orderNo + '\'' +
                ", payNo='" + payNo + '\'' +
                ", realAmount=" + realAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", paymentQRCode='" + paymentQRCode + '\'' +
                ", paymentUrl='" + paymentUrl + '\'' +
                ", buyCourseList=" + buyCourseList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes String, String, int, String, String, String, then the typed list, and the Parcel
        // constructor reads in the same order. Moving realAmount after realAmountStr on only one
        // side, for example, would make the constructor read misaligned data for every later
        // field.
        dest.writeString(this.orderNo);
        dest.writeString(this.payNo);
        dest.writeInt(this.realAmount);
        dest.writeString(this.realAmountStr);
        dest.writeString(this.paymentQRCode);
        dest.writeString(this.paymentUrl);
        // writeTypedList writes only each element's fields, not its class. It writes a null marker
        // for a null list, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.buyCourseList);
    }

    public PayOrderResultBean(Parcel in) {
        this.orderNo = in.readString();
        this.payNo = in.readString();
        this.realAmount = in.readInt();
        this.realAmountStr = in.readString();
        this.paymentQRCode = in.readString();
        this.paymentUrl = in.readString();
        // Returns an ArrayList even if a different List type was set before parcelling.
        this.buyCourseList = in.createTypedArrayList(BuyCourseBean.CREATOR);
    }

    public static final Creator<PayOrderResultBean> CREATOR = new Creator<PayOrderResultBean>() {
        @Override
        public PayOrderResultBean createFromParcel(Parcel source) {
            return new PayOrderResultBean(source);
        }

        @Override
        public PayOrderResultBean[] newArray(int size) {
            return new PayOrderResultBean[size];
        }
    };
}
