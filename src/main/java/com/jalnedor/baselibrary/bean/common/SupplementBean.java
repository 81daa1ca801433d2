/*
 * Holds one order's details: order and member identifiers, four amounts each kept both as an int
 * and as a String, the trade time, a numeric payment status with its name, and a list of ListBean
 * line items that carry course fields. Both the outer class and the nested ListBean are
 * Parcelable. Each writeToParcel writes its fields in a fixed sequence, and the matching Parcel
 * constructor reads them back in that same sequence. The outer class writes its line items last as
 * a typed list, which is rebuilt element by element through ListBean.CREATOR. Getters, setters and
 * toString only read, assign or format fields.
 */
package com.jalnedor.baselibrary.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描    述：补单信息
 */
public class SupplementBean implements Parcelable {
    public String orderNo;
    public String memberNo;
    public String memberName;
    public String memberMobile;
    /**
     * Each amount appears twice, as a ...Str String and as an int. The two are set independently,
     * and no code here converts between them or checks that they agree.
     */
    public String unpaidAmountStr;
    public int unpaidAmount;
    public String orderAmountStr;
    public int orderAmount;
    public String payableAmountStr;
    public int payableAmount;
    public String realAmountStr;
    public int realAmount;
    public String tradeTime;
    /**
     * payStatus is a numeric code and payStatusName is its text. Both are carried as given, and no
     * code here maps one to the other.
     */
    public int payStatus;
    public String payStatusName;
    /**
     * The line items may be null. writeTypedList records a null list and createTypedArrayList
     * returns null for it, so null survives parceling as null, while an empty list comes back as
     * an empty list.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayStatusName() {
        return payStatusName;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public String getPayableAmountStr() {
        return payableAmountStr;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getUnpaidAmountStr() {
        return unpaidAmountStr;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayStatusName(String payStatusName) {
        this.payStatusName = payStatusName;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPayableAmountStr(String payableAmountStr) {
        this.payableAmountStr = payableAmountStr;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUnpaidAmountStr(String unpaidAmountStr) {
        this.unpaidAmountStr = unpaidAmountStr;
    }

    @Override
    public String toString() {
        // The line items are rendered through the list's own toString, which calls
        // ListBean.toString for each element. A null list prints as null.
        return "SupplementBean{" +
                "orderNo='" + orderNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", unpaidAmountStr='" + unpaidAmountStr + '\'' +
                ", unpaidAmount=" + unpaidAmount +
                ", orderAmountStr='" + orderAmountStr + '\'' +
                ", orderAmount=" + orderAmount +
                ", payableAmountStr='" + payableAmountStr + '\'' +
                ", payableAmount=" + payableAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", realAmount=" + realAmount +
                ", tradeTime='" + tradeTime + '\'' +
                ", payStatus=" + payStatus +
                ", payStatusName='" + payStatusName + '\'' +
                ", list=" + list +
                '}';
    }

    /**
     * One line item of the order. It is Parcelable on its own, so it can be written inside the
     * outer parcel through writeTypedList or passed by itself, and it needs a public CREATOR for
     * both.
     */
    public static class ListBean implements Parcelable {
        public String id;
        public String orderNo;
        public String courseId;
        public String courseName;
        public String courseImageUrl;
        //课程数量
        public int courseCount;
        //课程销售价格
        public int courseSalePrice;
        //课程销售价格
        public String courseSalePriceStr;
        //购买类型
        public int buyType;
        //购买类型名称
        public String buyTypeName;
        //赠送次数
        public int giveNum;
        //创建时间
        public String createTime;
        //课程场次名称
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

        public String getId() {
            return id;
        }

        public String getOrderNo() {
            return orderNo;
        }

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

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        /**
         * Same style as the outer toString: strings are quoted, ints are bare, and all thirteen
         * fields appear in declaration order.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "id='" + id + '\'' +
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
         * Follows the same rule as the outer class: this order is the format. ListBean(Parcel)
         * must read the thirteen fields in exactly this sequence, using readInt wherever writeInt
         * is used and readString wherever writeString is used. A mismatch shifts every later read,
         * including the reads of the items that follow in the outer list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.orderNo);
            dest.writeString(this.courseId);
            dest.writeString(this.courseName);
            dest.writeString(this.courseImageUrl);
            dest.writeInt(this.courseCount);
            dest.writeInt(this.courseSalePrice);
            dest.writeString(this.courseSalePriceStr);
            dest.writeInt(this.buyType);
            dest.writeString(this.buyTypeName);
            dest.writeInt(this.giveNum);
            dest.writeString(this.createTime);
            dest.writeString(this.courseSessionName);
        }

        /**
         * Leaves ints at 0 and strings at null.
         */
        public ListBean() {
        }

        /**
         * Reads back in writeToParcel's order. Ints that were never set come back as 0, and null
         * strings come back as null.
         */
        public ListBean(Parcel in) {
            this.id = in.readString();
            this.orderNo = in.readString();
            this.courseId = in.readString();
            this.courseName = in.readString();
            this.courseImageUrl = in.readString();
            this.courseCount = in.readInt();
            this.courseSalePrice = in.readInt();
            this.courseSalePriceStr = in.readString();
            this.buyType = in.readInt();
            this.buyTypeName = in.readString();
            this.giveNum = in.readInt();
            this.createTime = in.readString();
            this.courseSessionName = in.readString();
        }

        /**
         * The outer Parcel constructor hands this CREATOR to createTypedArrayList to rebuild each
         * list element, and Android uses it when a ListBean is parceled alone.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }

    /**
     * Returns 0 because neither this class nor its line items put file descriptors into the
     * parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The outer format is the fifteen scalar fields in this order, followed by the list. For
        // example, an order with two line items writes the fifteen scalars, then the list size 2,
        // then each item's thirteen fields through ListBean.writeToParcel.
        dest.writeString(this.orderNo);
        dest.writeString(this.memberNo);
        dest.writeString(this.memberName);
        dest.writeString(this.memberMobile);
        dest.writeString(this.unpaidAmountStr);
        dest.writeInt(this.unpaidAmount);
        dest.writeString(this.orderAmountStr);
        dest.writeInt(this.orderAmount);
        dest.writeString(this.payableAmountStr);
        dest.writeInt(this.payableAmount);
        dest.writeString(this.realAmountStr);
        dest.writeInt(this.realAmount);
        dest.writeString(this.tradeTime);
        dest.writeInt(this.payStatus);
        dest.writeString(this.payStatusName);
        // This write must stay last, because the constructor reads the list only after
        // payStatusName. writeTypedList also records null elements, and they come back as null
        // entries.
        dest.writeTypedList(this.list);
    }

    /**
     * Leaves ints at 0 and strings and the list at null.
     */
    public SupplementBean() {
    }

    /**
     * Mirrors writeToParcel: each readString or readInt matches the write at the same position,
     * and the list is rebuilt last through ListBean.CREATOR.
     */
    public SupplementBean(Parcel in) {
        this.orderNo = in.readString();
        this.memberNo = in.readString();
        this.memberName = in.readString();
        this.memberMobile = in.readString();
        this.unpaidAmountStr = in.readString();
        this.unpaidAmount = in.readInt();
        this.orderAmountStr = in.readString();
        this.orderAmount = in.readInt();
        this.payableAmountStr = in.readString();
        this.payableAmount = in.readInt();
        this.realAmountStr = in.readString();
        this.realAmount = in.readInt();
        this.tradeTime = in.readString();
        this.payStatus = in.readInt();
        this.payStatusName = in.readString();
        this.list = in.createTypedArrayList(ListBean.CREATOR);
    }

    /**
     * Android's entry point for unparceling a SupplementBean. createFromParcel delegates to the
     * Parcel constructor, and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<SupplementBean> CREATOR = new Creator<SupplementBean>() {
        @Override
        public SupplementBean createFromParcel(Parcel source) {
            return new SupplementBean(source);
        }

        @Override
        public SupplementBean[] newArray(int size) {
            return new SupplementBean[size];
        }
    };
}
