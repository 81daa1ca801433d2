/*
 * Holds a payment order request that can pass between Android components as a Parcelable. Values
 * are set through the setters or the public fields. writeToParcel then flattens them in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The nested buyCourses list is written as a typed list and rebuilt with BuyCourseBean.CREATOR, so
 * BuyCourseBean must itself be Parcelable. toString prints every field.
 */
package com.jalnedor.staff_module.code.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalnedor.staff_module.code.bean.receivemoney.BuyCourseBean;

import java.util.List;

public class PayOrderRequestBean implements Parcelable {
    public String courseSessionId;
    public String creator; //	    创建人
    public int groupId; //	  交易组标识
    public String memberNo; //	            会员编号
    public int realAmount; //	    实收金额
    public int platformUserId; // 所属组织结构标识
    public String merchantId; //	                    校区标识
    public String memberLocationId; //	    所属校区
    public String terminal; //            终端码
    public int payType;
    public List<BuyCourseBean> buyCourses;

    public PayOrderRequestBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: String, String, int, String,
     * int, int, String, String, String, int, then the list; reordering or adding a field on only
     * one side shifts every later read.
     */
    public PayOrderRequestBean(Parcel in) {
        courseSessionId = in.readString();
        creator = in.readString();
        groupId = in.readInt();
        memberNo = in.readString();
        realAmount = in.readInt();
        platformUserId = in.readInt();
        merchantId = in.readString();
        memberLocationId = in.readString();
        terminal = in.readString();
        payType = in.readInt();
        // A null list written by writeTypedList comes back as null here, and an empty list comes
        // back as an empty ArrayList.
        buyCourses = in.createTypedArrayList(BuyCourseBean.CREATOR);
    }

    /**
     * Lets Parcel and Intent extras rebuild this class; it must stay a public static final field
     * named CREATOR for the platform to find it.
     */
    public static final Creator<PayOrderRequestBean> CREATOR = new Creator<PayOrderRequestBean>() {
        @Override
        public PayOrderRequestBean createFromParcel(Parcel in) {
            return new PayOrderRequestBean(in);
        }

        @Override
        public PayOrderRequestBean[] newArray(int size) {
            // Array factory used by the platform; every slot starts as null.
            return new PayOrderRequestBean[size];
        }
    };

    public int getPayType() {
        return payType;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setPlatformUserId(int platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMemberLocationId(String memberLocationId) {
        this.memberLocationId = memberLocationId;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setBuyCourses(List<BuyCourseBean> buyCourses) {
        this.buyCourses = buyCourses;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public String getCreator() {
        return creator;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getTerminal() {
        return terminal;
    }

    public int getPlatformUserId() {
        return platformUserId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMemberLocationId() {
        return memberLocationId;
    }

    public List<BuyCourseBean> getBuyCourses() {
        return buyCourses;
    }

    @Override
    public String toString() {
        // Prints buyCourses through the list's own toString, so each element shows however
        // BuyCourseBean.toString renders it.
        return "PayOrderRequestBean{" +
                "courseSessionId='" + courseSessionId + '\'' +
                ", creator='" + creator + '\'' +
                ", groupId=" + groupId +
                ", memberNo='" + memberNo + '\'' +
                ", realAmount=" + realAmount +
                ", platformUserId=" + platformUserId +
                ", merchantId='" + merchantId + '\'' +
                ", memberLocationId='" + memberLocationId + '\'' +
                ", terminal='" + terminal + '\'' +
                ", payType=" + payType +
                ", buyCourses=" + buyCourses +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not read, so the output is the same whether or not this object is being written
        // as a return value.
        dest.writeString(courseSessionId);
        dest.writeString(creator);
        dest.writeInt(groupId);
        dest.writeString(memberNo);
        dest.writeInt(realAmount);
        dest.writeInt(platformUserId);
        dest.writeString(merchantId);
        dest.writeString(memberLocationId);
        dest.writeString(terminal);
        dest.writeInt(payType);
        dest.writeTypedList(buyCourses);
    }
}
