/*
 * Describes a coupon definition, with its title, owning course, counts, validity window, level,
 * cost and status plus creation and modification stamps, and makes it Parcelable so Android
 * components can pass it around. writeToParcel writes the twenty fields in one fixed order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order, with the
 * boolean enabled carried as a single byte. The fields and the getters and setters all expose the
 * same mutable state, with no validation.
 */
package com.jalnedor.education_center.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponBean implements Parcelable {

    public int id;
    /**
     * type and status are raw ints with no constants or checks here, so any int value passes
     * through unchanged.
     */
    public int type;
    public String title;
    public String courseId;
    public String courseName;
    /**
     * quality and total are separate counts; nothing in this class relates them, so quality can
     * exceed total if it is set that way.
     */
    public int quality;
    public int total;
    public boolean enabled;
    /**
     * startDate and endDate are unparsed Strings, and validityDays is stored on its own rather
     * than computed from them. For example, dates ten days apart can sit beside validityDays 30.
     */
    public String startDate;
    public String endDate;
    public int validityDays;
    public String level;
    /**
     * cost is an int and costStr is a separate String; setting one does not update the other, so
     * callers must keep them in step.
     */
    public int cost;
    public String costStr;
    public String remark;
    public int status;
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;


    public int getCost() {
        return cost;
    }

    public String getCostStr() {
        return costStr;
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

    public String getLevel() {
        return level;
    }

    public String getModify() {
        return modify;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getQuality() {
        return quality;
    }

    public String getRemark() {
        return remark;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getType() {
        return type;
    }

    public int getValidityDays() {
        return validityDays;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setCostStr(String costStr) {
        this.costStr = costStr;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValidityDays(int validityDays) {
        this.validityDays = validityDays;
    }

    /**
     * Lists the same twenty fields in declaration order and quotes the Strings.
     */
    @Override
    public String toString() {
        return "CouponBean{" +
                "id=" + id +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", quality=" + quality +
                ", total=" + total +
                ", enabled=" + enabled +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", validityDays=" + validityDays +
                ", level='" + level + '\'' +
                ", cost=" + cost +
                ", costStr='" + costStr + '\'' +
                ", remark='" + remark + '\'' +
                ", status=" + status +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modify='" + modify + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    /**
     * Declared explicitly because adding the Parcel constructor removes Java's implicit default
     * one; it leaves Strings null, ints 0 and enabled false.
     */
    public CouponBean() {
    }

    /**
     * Reads values strictly by position. Each read must pair with the write at the same position
     * in writeToParcel, or every later field shifts.
     */
    public CouponBean(Parcel source) {
        this.id = source.readInt();
        this.type = source.readInt();
        this.title = source.readString();
        this.courseId = source.readString();
        this.courseName = source.readString();
        this.quality = source.readInt();
        this.total = source.readInt();
        // enabled was written as byte 1 or 0; comparing with != 0 turns any nonzero byte into true
        // and 0 into false.
        this.enabled = source.readByte() != 0;
        this.startDate = source.readString();
        this.endDate = source.readString();
        this.validityDays = source.readInt();
        this.level = source.readString();
        this.cost = source.readInt();
        this.costStr = source.readString();
        this.remark = source.readString();
        this.status = source.readInt();
        this.creator = source.readString();
        this.createTime = source.readString();
        this.modify = source.readString();
        this.modifyTime = source.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; flags is not used,
     * and null Strings are written as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeInt(this.quality);
        dest.writeInt(this.total);
        // Writes enabled as one byte, 1 for true and 0 for false, to match the readByte in the
        // constructor.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeInt(this.validityDays);
        dest.writeString(this.level);
        dest.writeInt(this.cost);
        dest.writeString(this.costStr);
        dest.writeString(this.remark);
        dest.writeInt(this.status);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.modify);
        dest.writeString(this.modifyTime);
    }

    /**
     * Android finds this public static final field by the name CREATOR when unparceling a
     * CouponBean, so renaming it stops the class from being read back.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        // Returns an array of nulls of the requested size for the framework to fill.
        @Override
        public CouponBean[] newArray(int size) {
            return new CouponBean[size];
        }
    };
}
