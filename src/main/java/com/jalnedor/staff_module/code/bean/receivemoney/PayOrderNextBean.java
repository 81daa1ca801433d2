/*
 * Groups a SupplementBean, a merchant name and a PayOrderRequestBean into one Parcelable so they
 * can be passed between Android components together. The nested beans go through writeParcelable
 * and readParcelable, so both of their types must themselves be Parcelable.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

/**
 * 收银台界面 继续收款传参bean
 */
public class PayOrderNextBean implements Parcelable {
    public SupplementBean supplementBean;

    public String merchantName; //rj名称
    public PayOrderRequestBean requestBean;

    /**
     * Empty constructor for building the bean through setters before parcelling.
     */
    public PayOrderNextBean() {
    }

    public String getMerchantName() {
        return merchantName;
    }

    public PayOrderRequestBean getRequestBean() {
        return requestBean;
    }

    public SupplementBean getSupplementBean() {
        return supplementBean;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setRequestBean(PayOrderRequestBean requestBean) {
        this.requestBean = requestBean;
    }

    public void setSupplementBean(SupplementBean supplementBean) {
        this.supplementBean = supplementBean;
    }

    @Override
    public String toString() {
        return "PayOrderNextBean{" +
                "supplementBean=" + supplementBean +
                ", merchantName='" + merchantName + '\'' +
                ", requestBean=" + requestBean +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is supplementBean, merchantName, requestBean, and it must match the Parcel
        // constructor. writeParcelable also records each bean's class name and writes a null
        // marker for a null bean, so either nested bean may be absent.
        dest.writeParcelable(this.supplementBean, flags);
        dest.writeString(this.merchantName);
        dest.writeParcelable(this.requestBean, flags);
    }

    public PayOrderNextBean(Parcel in) {
        // Passing each class's own loader lets readParcelable resolve the recorded class name; a
        // null marker comes back as null.
        this.supplementBean = in.readParcelable(SupplementBean.class.getClassLoader());
        this.merchantName = in.readString();
        this.requestBean = in.readParcelable(PayOrderRequestBean.class.getClassLoader());
    }

    public static final Creator<PayOrderNextBean> CREATOR = new Creator<PayOrderNextBean>() {
        @Override
        public PayOrderNextBean createFromParcel(Parcel source) {
            return new PayOrderNextBean(source);
        }

        @Override
        public PayOrderNextBean[] newArray(int size) {
            return new PayOrderNextBean[size];
        }
    };
}
