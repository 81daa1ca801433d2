/*
 * Holds one coupon record together with its member, course and order values, and lets it travel
 * between Android components as a Parcel. writeToParcel flattens the fields in a fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, so the two
 * lists form one contract. Every field is public and also has a plain getter and setter, and
 * neither path checks or converts values. toString lists every field as one line of text.
 */
package com.jalnedor.education_center.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable means the framework calls writeToParcel when the bean is put into an
 * Intent or Bundle, and CREATOR when it is taken back out.
 */
public class CouponDetailBean implements Parcelable {
    /**
     * Fields keep Java defaults (0, null, false, 0.0f) until set, so a bean built with the
     * no-argument constructor parcels those defaults.
     */
    public int id;
    public String title;
    public String memberNo;
    public String mobile;
    public String realName;
    public String courseId;
    public String courseName;
    public int couponId;
    public int quality;
    public int cost;
    public String costStr;
    public int total;
    public boolean enabled;
    public boolean giftCoupon;
    public String startDate;
    public String endDate;
    public String orderNo;
    public int status;
    public String statusName;
    public float orderAmount;
    public float payableAmount;
    public float realAmount;
    public float unpaidAmount;
    public String tradeTime;
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;

    /**
     * Empty constructor for building a bean field by field; nothing is set beyond the defaults.
     */
    public CouponDetailBean() {
    }

    /**
     * Rebuilds a bean from a Parcel positioned at data written by writeToParcel. A Parcel carries
     * no field names, so each read takes whatever comes next. The reads must match the writes one
     * for one and type for type, or every later field is read from the wrong spot.
     */
    public CouponDetailBean(Parcel in) {
        id = in.readInt();
        title = in.readString();
        memberNo = in.readString();
        mobile = in.readString();
        realName = in.readString();
        courseId = in.readString();
        courseName = in.readString();
        couponId = in.readInt();
        quality = in.readInt();
        cost = in.readInt();
        costStr = in.readString();
        total = in.readInt();
        // Booleans travel as a single byte, and any nonzero byte reads back as true: true is
        // written as 1, and 1 != 0 gives true again.
        enabled = in.readByte() != 0;
        giftCoupon = in.readByte() != 0;
        startDate = in.readString();
        endDate = in.readString();
        orderNo = in.readString();
        status = in.readInt();
        statusName = in.readString();
        // The four amounts are read as floats in the order they were written: orderAmount,
        // payableAmount, realAmount, unpaidAmount.
        orderAmount = in.readFloat();
        payableAmount = in.readFloat();
        realAmount = in.readFloat();
        unpaidAmount = in.readFloat();
        tradeTime = in.readString();
        creator = in.readString();
        createTime = in.readString();
        modify = in.readString();
        modifyTime = in.readString();
    }

    /**
     * The Android framework looks up this factory by the name CREATOR to unparcel the class, so it
     * must stay public static final under this exact name.
     */
    public static final Creator<CouponDetailBean> CREATOR = new Creator<CouponDetailBean>() {
        @Override
        public CouponDetailBean createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so all field-order rules live there and in
            // writeToParcel.
            return new CouponDetailBean(in);
        }

        @Override
        public CouponDetailBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the framework fills it
            // when unparcelling arrays of this bean.
            return new CouponDetailBean[size];
        }
    };

    /**
     * Returns 0 because the parcel holds only ints, floats, bytes and strings, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the public fields as they stand, so a value set directly on a field and one
     * set through its setter are the same value.
     */
    public int getCost() {
        return cost;
    }

    public String getCostStr() {
        return costStr;
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModify() {
        return modify;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public float getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public float getPayableAmount() {
        return payableAmount;
    }

    public int getQuality() {
        return quality;
    }

    public float getRealAmount() {
        return realAmount;
    }

    public String getRealName() {
        return realName;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public float getUnpaidAmount() {
        return unpaidAmount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isGiftCoupon() {
        return giftCoupon;
    }

    /**
     * Setters store the argument unchanged, with no range or null check; a negative cost or a null
     * string is kept and parcelled as given.
     */
    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCostStr(String costStr) {
        this.costStr = costStr;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setGiftCoupon(boolean giftCoupon) {
        this.giftCoupon = giftCoupon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderAmount(float orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayableAmount(float payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setRealAmount(float realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUnpaidAmount(float unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    /**
     * Builds one line of every field in declaration order. String fields are wrapped in single
     * quotes, so a null title prints as title='null', while numbers and booleans print bare, for
     * example orderAmount=12.5 and enabled=true.
     */
    @Override
    public String toString() {
        return "CouponDetailBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", mobile='" + mobile + '\'' +
                ", realName='" + realName + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", couponId=" + couponId +
                ", quality=" + quality +
                ", cost=" + cost +
                ", costStr='" + costStr + '\'' +
                ", total=" + total +
                ", enabled=" + enabled +
                ", giftCoupon=" + giftCoupon +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", orderAmount=" + orderAmount +
                ", payableAmount=" + payableAmount +
                ", realAmount=" + realAmount +
                ", unpaidAmount=" + unpaidAmount +
                ", tradeTime='" + tradeTime + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modify='" + modify + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    /**
     * Writes the fields in exactly the order the Parcel constructor reads them, which differs from
     * the getter order. flags is not used, so the output is the same whatever the caller passes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(memberNo);
        dest.writeString(mobile);
        dest.writeString(realName);
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeInt(couponId);
        dest.writeInt(quality);
        dest.writeInt(cost);
        dest.writeString(costStr);
        dest.writeInt(total);
        // enabled and giftCoupon become one byte each, 1 for true and 0 for false, matching the !=
        // 0 test on the reading side.
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (giftCoupon ? 1 : 0));
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(orderNo);
        dest.writeInt(status);
        dest.writeString(statusName);
        dest.writeFloat(orderAmount);
        dest.writeFloat(payableAmount);
        dest.writeFloat(realAmount);
        dest.writeFloat(unpaidAmount);
        dest.writeString(tradeTime);
        dest.writeString(creator);
        dest.writeString(createTime);
        dest.writeString(modify);
        dest.writeString(modifyTime);
    }
}
