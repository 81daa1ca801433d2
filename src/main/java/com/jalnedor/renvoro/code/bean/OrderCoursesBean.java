/*
 * Describes one course line of an order and parcels it in a fixed order. It holds ints for id,
 * count, price, buy type and gift count, and strings for names, the image URL and times.
 * OrderBasicItemRespBean writes a list of these with writeTypedList and reads it back with
 * createTypedArrayList through CREATOR, so each element's writeToParcel and Parcel constructor run
 * once per list entry. The price is kept both as an int and as a separate string that nothing here
 * computes from it.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderCoursesBean implements Parcelable  {
    /**
     * id is an int while courseId is a String. The two are independent fields, and neither is
     * filled from the other.
     */
    public int id;
    public String orderNo;
    public String courseId;
    public String courseName;
    public String courseImageUrl;
    public int courseCount;
    public int courseSalePrice;
    public String courseSalePriceStr;
    public int buyType;
    public String buyTypeName;
    /**
     * 赠送课时
     */
    public int giveNum;
    public String createTime;
    public String courseSessionName;

    public int getBuyType() {
        return buyType;
    }

    public String getBuyTypeName() {
        return buyTypeName;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseImageUrl() {
        return courseImageUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseSalePrice() {
        return courseSalePrice;
    }

    public String getCourseSalePriceStr() {
        return courseSalePriceStr;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The setters assign directly with no range checks, so negative counts, prices or gift numbers
     * are stored as given.
     */
    public void setBuyType(int buyType) {
        this.buyType = buyType;
    }

    public void setBuyTypeName(String buyTypeName) {
        this.buyTypeName = buyTypeName;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseImageUrl(String courseImageUrl) {
        this.courseImageUrl = courseImageUrl;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSalePrice(int courseSalePrice) {
        this.courseSalePrice = courseSalePrice;
    }

    public void setCourseSalePriceStr(String courseSalePriceStr) {
        this.courseSalePriceStr = courseSalePriceStr;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Prints all thirteen fields with strings quoted. The parent's toString reaches this for each
     * course through the list's own toString.
     */
    @Override
    public String toString() {
        return "OrderCoursesBean{" +
                "id=" + id +
                ", orderNo='" + orderNo + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseImageUrl='" + courseImageUrl + '\'' +
                ", courseCount=" + courseCount +
                ", courseSalePrice=" + courseSalePrice +
                ", courseSalePriceStr='" + courseSalePriceStr + '\'' +
                ", buyType=" + buyType +
                ", buyTypeName='" + buyTypeName + '\'' +
                ", giveNum=" + giveNum +
                ", createTime='" + createTime + '\'' +
                ", courseSessionName='" + courseSessionName + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Because int and String writes are mixed, order matters beyond the values themselves. If the
     * constructor read a String where an int was written, the Parcel would decode the wrong bytes,
     * and every later field, and every later course in the parent's list, would come out wrong.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(orderNo);
        dest.writeString(courseId);
        dest.writeString(courseName);
        dest.writeString(courseImageUrl);
        dest.writeInt(courseCount);
        dest.writeInt(courseSalePrice);
        dest.writeString(courseSalePriceStr);
        dest.writeInt(buyType);
        dest.writeString(buyTypeName);
        dest.writeInt(giveNum);
        dest.writeString(createTime);
        dest.writeString(courseSessionName);
    }

    /**
     * Reads the thirteen values in writeToParcel's order. When the parent list is read, CREATOR
     * calls this once for each non-null entry.
     */
    public OrderCoursesBean(Parcel in) {
        id = in.readInt();
        orderNo = in.readString();
        courseId = in.readString();
        courseName = in.readString();
        courseImageUrl = in.readString();
        courseCount = in.readInt();
        courseSalePrice = in.readInt();
        courseSalePriceStr = in.readString();
        buyType = in.readInt();
        buyTypeName = in.readString();
        giveNum = in.readInt();
        createTime = in.readString();
        courseSessionName = in.readString();
    }

    /**
     * Leaves the ints at 0 and the strings null until set.
     */
    public OrderCoursesBean() {
    }

    /**
     * createTypedArrayList in OrderBasicItemRespBean uses this field to build each course.
     * newArray only allocates an array of nulls.
     */
    public static final Creator<OrderCoursesBean> CREATOR = new Creator<OrderCoursesBean>() {
        @Override
        public OrderCoursesBean createFromParcel(Parcel in) {
            return new OrderCoursesBean(in);
        }

        @Override
        public OrderCoursesBean[] newArray(int size) {
            return new OrderCoursesBean[size];
        }
    };
}
