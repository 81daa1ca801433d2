/*
 * Carries the data for an upgrade payment between Android components. The outer bean holds the
 * member, course session, merchant, location and city ids, three amounts each stored as an int and
 * as a separate string, and a list of order numbers. The nested CourseRespBean holds the course's
 * own details. Both classes implement Parcelable: writeToParcel flattens an instance into a
 * Parcel, and the static CREATOR rebuilds it through the Parcel constructor, with the outer bean
 * packing its CourseRespBean along with it. The getters and setters only read and assign the
 * public fields, with no checks or conversion.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @description：升级缴费实体类
 */
public class UpgradeBean implements Parcelable {

    public String courseSessionId;
    public String memberNo;
    public String referMemberNo;
    public String courseId;
    /**
     * Each amount is kept twice, as a string and as an int, in independent fields. No setter keeps
     * a pair such as payableAmountStr and payableAmount in step, so whoever fills the bean must
     * set both, and the two travel through the Parcel separately.
     */
    public String payableAmountStr;
    public int payableAmount;
    public String proPhasePaidAmountStr;
    public int proPhasePaidAmount;
    public String unpaidAmountStr;
    public int unpaidAmount;
    /**
     * May be null. writeToParcel and the Parcel constructor pass it through writeParcelable and
     * readParcelable, which carry a null reference across as null.
     */
    public CourseRespBean courseResp;
    public String merchantId;
    public String memberLocationId;
    public String merchantName;
    public String cityId;
    /**
     * Packed with writeStringList and rebuilt with createStringArrayList. After a round trip this
     * is a new ArrayList holding the same strings, and a null list comes back as null.
     */
    public List<String> orderNos;

    public String getCityId() {
        return cityId;
    }

    public String getCourseId() {
        return courseId;
    }

    public CourseRespBean getCourseResp() {
        return courseResp;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public String getMemberLocationId() {
        return memberLocationId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this bean's
     * order numbers.
     */
    public List<String> getOrderNos() {
        return orderNos;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public String getPayableAmountStr() {
        return payableAmountStr;
    }

    public int getProPhasePaidAmount() {
        return proPhasePaidAmount;
    }

    public String getProPhasePaidAmountStr() {
        return proPhasePaidAmountStr;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getUnpaidAmountStr() {
        return unpaidAmountStr;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseResp(CourseRespBean courseResp) {
        this.courseResp = courseResp;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setMemberLocationId(String memberLocationId) {
        this.memberLocationId = memberLocationId;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setPayableAmountStr(String payableAmountStr) {
        this.payableAmountStr = payableAmountStr;
    }

    public void setProPhasePaidAmount(int proPhasePaidAmount) {
        this.proPhasePaidAmount = proPhasePaidAmount;
    }

    public void setProPhasePaidAmountStr(String proPhasePaidAmountStr) {
        this.proPhasePaidAmountStr = proPhasePaidAmountStr;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setUnpaidAmountStr(String unpaidAmountStr) {
        this.unpaidAmountStr = unpaidAmountStr;
    }

    /**
     * Course details nested in UpgradeBean. It is its own Parcelable so the outer writeToParcel
     * can hand it to writeParcelable, and it follows the same rule that its write order and read
     * order must match.
     */
    public static class CourseRespBean implements Parcelable {

        public String id;
        public String name;
        public String description;
        public String imageUrl;
        /**
         * The price is kept as an int and as a separate string, like the outer amounts. Neither
         * setter updates the other, so the two can disagree if only one is set.
         */
        public int sellPrice;
        public String sellPriceStr;
        /**
         * The boolean flags in this class are each carried through the Parcel as a single byte
         * rather than a typed boolean.
         */
        public boolean setMeal;
        public String childrenTypeId;
        public boolean saleOnPos;
        public boolean hot;
        public boolean recommend;
        public boolean enabled;
        public boolean free;
        public boolean commission;
        public String depict;
        public String income;
        public String content;
        /**
         * teacherList and courseList are plain strings, not collections, and travel through the
         * Parcel unparsed.
         */
        public String teacherList;
        public String courseList;
        public boolean deleted;
        public String teacherName;
        public String creator;
        public String createTime;
        public String modify;
        public String modifyTime;

        public String getChildrenTypeId() {
            return childrenTypeId;
        }

        public String getContent() {
            return content;
        }

        public String getCourseList() {
            return courseList;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreator() {
            return creator;
        }

        public String getDepict() {
            return depict;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIncome() {
            return income;
        }

        public String getModify() {
            return modify;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public String getName() {
            return name;
        }

        public int getSellPrice() {
            return sellPrice;
        }

        public String getSellPriceStr() {
            return sellPriceStr;
        }

        public String getTeacherList() {
            return teacherList;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public boolean isCommission() {
            return commission;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isFree() {
            return free;
        }

        public boolean isHot() {
            return hot;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public boolean isSaleOnPos() {
            return saleOnPos;
        }

        public boolean isSetMeal() {
            return setMeal;
        }

        public void setChildrenTypeId(String childrenTypeId) {
            this.childrenTypeId = childrenTypeId;
        }

        public void setCommission(boolean commission) {
            this.commission = commission;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseList(String courseList) {
            this.courseList = courseList;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setFree(boolean free) {
            this.free = free;
        }

        public void setHot(boolean hot) {
            this.hot = hot;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public void setModify(String modify) {
            this.modify = modify;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public void setSaleOnPos(boolean saleOnPos) {
            this.saleOnPos = saleOnPos;
        }

        public void setSellPrice(int sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setSellPriceStr(String sellPriceStr) {
            this.sellPriceStr = sellPriceStr;
        }

        public void setSetMeal(boolean setMeal) {
            this.setMeal = setMeal;
        }

        public void setTeacherList(String teacherList) {
            this.teacherList = teacherList;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order of these writes is the Parcel format. The Parcel constructor must read the
            // same types in the same order, or every later field is read from the wrong position
            // and values shift or reading fails. A new field has to be added at the matching spot
            // in both methods.
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.description);
            dest.writeString(this.imageUrl);
            dest.writeInt(this.sellPrice);
            dest.writeString(this.sellPriceStr);
            // Writes 1 for true and 0 for false. The constructor treats any non-zero byte as true.
            dest.writeByte(this.setMeal ? (byte) 1 : (byte) 0);
            dest.writeString(this.childrenTypeId);
            dest.writeByte(this.saleOnPos ? (byte) 1 : (byte) 0);
            dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
            dest.writeByte(this.recommend ? (byte) 1 : (byte) 0);
            dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
            dest.writeByte(this.free ? (byte) 1 : (byte) 0);
            dest.writeByte(this.commission ? (byte) 1 : (byte) 0);
            dest.writeString(this.depict);
            dest.writeString(this.income);
            dest.writeString(this.content);
            dest.writeString(this.teacherList);
            dest.writeString(this.courseList);
            dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
            dest.writeString(this.teacherName);
            dest.writeString(this.creator);
            dest.writeString(this.createTime);
            dest.writeString(this.modify);
            dest.writeString(this.modifyTime);
        }

        /**
         * Leaves every String null, sellPrice 0 and every flag false until the setters are called.
         */
        public CourseRespBean() {
        }

        /**
         * Rebuilds the course from a Parcel written by writeToParcel, reading each value in that
         * same order. CREATOR.createFromParcel calls it.
         */
        public CourseRespBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.description = in.readString();
            this.imageUrl = in.readString();
            this.sellPrice = in.readInt();
            this.sellPriceStr = in.readString();
            // For example, a byte of 1 written for setMeal == true reads back as 1 != 0, which is
            // true.
            this.setMeal = in.readByte() != 0;
            this.childrenTypeId = in.readString();
            this.saleOnPos = in.readByte() != 0;
            this.hot = in.readByte() != 0;
            this.recommend = in.readByte() != 0;
            this.enabled = in.readByte() != 0;
            this.free = in.readByte() != 0;
            this.commission = in.readByte() != 0;
            this.depict = in.readString();
            this.income = in.readString();
            this.content = in.readString();
            this.teacherList = in.readString();
            this.courseList = in.readString();
            this.deleted = in.readByte() != 0;
            this.teacherName = in.readString();
            this.creator = in.readString();
            this.createTime = in.readString();
            this.modify = in.readString();
            this.modifyTime = in.readString();
        }

        /**
         * The Parcelable mechanism looks up this static field by name to rebuild instances.
         * createFromParcel delegates to the Parcel constructor, and newArray returns an array of
         * the requested size filled with nulls.
         */
        public static final Parcelable.Creator<CourseRespBean> CREATOR = new Parcelable.Creator<CourseRespBean>() {
            @Override
            public CourseRespBean createFromParcel(Parcel source) {
                return new CourseRespBean(source);
            }

            @Override
            public CourseRespBean[] newArray(int size) {
                return new CourseRespBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        // Returns the constant 0 without consulting courseResp.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each of the 16 fields exactly once, and this order is the format. The
        // UpgradeBean(Parcel) constructor reads them back in the same sequence, so reordering,
        // adding or removing a write here needs the same change there.
        dest.writeString(this.courseSessionId);
        dest.writeString(this.memberNo);
        dest.writeString(this.referMemberNo);
        dest.writeString(this.courseId);
        dest.writeString(this.payableAmountStr);
        // The int follows its string. The constructor reads readString then readInt at the same
        // place, so swapping either side shifts every later field.
        dest.writeInt(this.payableAmount);
        dest.writeString(this.proPhasePaidAmountStr);
        dest.writeInt(this.proPhasePaidAmount);
        dest.writeString(this.unpaidAmountStr);
        dest.writeInt(this.unpaidAmount);
        // writeParcelable first records the class name of courseResp, then calls its writeToParcel
        // with the same flags. For null it writes only a null marker, so nothing else is needed
        // here.
        dest.writeParcelable(this.courseResp, flags);
        dest.writeString(this.merchantId);
        dest.writeString(this.memberLocationId);
        dest.writeString(this.merchantName);
        dest.writeString(this.cityId);
        dest.writeStringList(this.orderNos);
    }

    /**
     * Leaves all fields null or 0 for code that fills the bean through its setters.
     */
    public UpgradeBean() {
    }

    /**
     * Rebuilds the bean from a Parcel produced by writeToParcel, reading the 16 values in that
     * same order. CREATOR.createFromParcel calls it.
     */
    public UpgradeBean(Parcel in) {
        this.courseSessionId = in.readString();
        this.memberNo = in.readString();
        this.referMemberNo = in.readString();
        this.courseId = in.readString();
        this.payableAmountStr = in.readString();
        this.payableAmount = in.readInt();
        this.proPhasePaidAmountStr = in.readString();
        this.proPhasePaidAmount = in.readInt();
        this.unpaidAmountStr = in.readString();
        this.unpaidAmount = in.readInt();
        // Passing CourseRespBean's class loader lets readParcelable load the class named in the
        // Parcel and use its CREATOR. That CREATOR in turn calls the CourseRespBean(Parcel)
        // constructor.
        this.courseResp = in.readParcelable(CourseRespBean.class.getClassLoader());
        this.merchantId = in.readString();
        this.memberLocationId = in.readString();
        this.merchantName = in.readString();
        this.cityId = in.readString();
        // Returns a new ArrayList of the strings written by writeStringList, or null if a null
        // list was written.
        this.orderNos = in.createStringArrayList();
    }

    /**
     * The outer bean's CREATOR, found by name when the Parcel is read. It rebuilds the bean, and
     * through readParcelable its nested course, from the Parcel.
     */
    public static final Parcelable.Creator<UpgradeBean> CREATOR = new Parcelable.Creator<UpgradeBean>() {
        @Override
        public UpgradeBean createFromParcel(Parcel source) {
            return new UpgradeBean(source);
        }

        @Override
        public UpgradeBean[] newArray(int size) {
            return new UpgradeBean[size];
        }
    };
}
