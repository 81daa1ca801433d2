/*
 * Describes one bought course (type, count, id, name and price) and can travel between Android
 * components as a Parcelable, for instance inside the buyCourseList of PayOrderResultBean.
 * writeToParcel and the Parcel constructor form a pair that must handle fields in exactly the same
 * order.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 购课信息bean
 */
public class BuyCourseBean implements Parcelable {
    public int buyType; //购买类型
    public int courseCount; //购买多少个工时课时
    public String courseId; //购买课程id
    public String courseName; //购买课程名称
    public int sellPrice; //原价 --->后台字段为sellPrice

    /**
     * Needed alongside the Parcel constructor so callers can build an empty bean and fill it
     * through setters.
     */
    public BuyCourseBean() {

    }

    public int getBuyType() {
        return buyType;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getSellPrice() {
        return sellPrice;
    }

    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setSellPrice(int sellPrice) {
        this.sellPrice = sellPrice;
    }

    @Override
    public String toString() {
        return "BuyCourseBean{" +
                "buyType=" + buyType +
                ", courseCount=" + courseCount +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", sellPrice=" + sellPrice +
                '}';
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes int, int, String, String, int, and the Parcel constructor reads in this same
        // order. Adding, removing or reordering a field here without the same change there shifts
        // every later value.
        dest.writeInt(this.buyType);
        dest.writeInt(this.courseCount);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeInt(this.sellPrice);
    }

    public BuyCourseBean(Parcel in) {
        this.buyType = in.readInt();
        this.courseCount = in.readInt();
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.sellPrice = in.readInt();
    }

    /**
     * Used by Parcel helpers such as createTypedArrayList to rebuild each element through the
     * Parcel constructor.
     */
    public static final Creator<BuyCourseBean> CREATOR = new Creator<BuyCourseBean>() {
        @Override
        public BuyCourseBean createFromParcel(Parcel source) {
            return new BuyCourseBean(source);
        }

        @Override
        public BuyCourseBean[] newArray(int size) {
            return new BuyCourseBean[size];
        }
    };
}
