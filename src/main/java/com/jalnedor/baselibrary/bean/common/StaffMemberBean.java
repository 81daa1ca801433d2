/*
 * Holds one staff member's account record as public fields with a getter and setter for each, and
 * lets Android pass the record between components as a Parcelable. writeToParcel flattens the
 * fields into a Parcel in a fixed order. The Parcel constructor, reached through CREATOR, reads
 * them back in that same order, so the two methods share one format. Strings are written as
 * strings and the five boolean flags as single bytes. toString renders every field for logging and
 * debugging.
 */
package com.jalnedor.baselibrary.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述 ：员工信息实体类
 */
public class StaffMemberBean implements Parcelable {
    /**
     * The fields are public and also wrapped by accessors, so callers may read or write them
     * either way. Nothing here validates or normalizes a value: unset strings stay null and unset
     * flags stay false.
     */
    public String id;
    public String username;
    public String realName;
    public String mobile;
    /**
     * These four flags, plus realCert further down, are the only fields that are not strings, and
     * each travels through the parcel as one byte.
     */
    public boolean posEnabled;
    public boolean sysEnabled;
    public boolean appEnabled;
    public boolean locked;
    public String positionName;
    public String departmentName;
    public String roleName;
    public boolean realCert;
    public String nickName;
    public String headUrl;
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;
    /**
     * value and label are plain strings like the rest; no code in this class derives them from id,
     * realName or any other field.
     */
    public String value;
    public String label;

    /**
     * Leaves every field at its default, null or false, for callers that fill them through setters
     * or by direct assignment.
     */
    public StaffMemberBean() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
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

    public String getNickName() {
        return nickName;
    }

    public String getPositionName() {
        return positionName;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getUsername() {
        return username;
    }

    public String getValue() {
        return value;
    }

    public boolean isAppEnabled() {
        return appEnabled;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isPosEnabled() {
        return posEnabled;
    }

    public boolean isRealCert() {
        return realCert;
    }

    public boolean isSysEnabled() {
        return sysEnabled;
    }

    public void setAppEnabled(boolean appEnabled) {
        this.appEnabled = appEnabled;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPosEnabled(boolean posEnabled) {
        this.posEnabled = posEnabled;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setRealCert(boolean realCert) {
        this.realCert = realCert;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setSysEnabled(boolean sysEnabled) {
        this.sysEnabled = sysEnabled;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Covers all twenty fields in declaration order. Strings are wrapped in single quotes and
        // booleans are printed bare, so a null string shows as 'null' and an unset flag shows as
        // false.
        return "StaffMemberBean{" +
                "id='" + id + '\'' +
                ", username='" + username + '\'' +
                ", realName='" + realName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", posEnabled=" + posEnabled +
                ", sysEnabled=" + sysEnabled +
                ", appEnabled=" + appEnabled +
                ", locked=" + locked +
                ", positionName='" + positionName + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", roleName='" + roleName + '\'' +
                ", realCert=" + realCert +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modify='" + modify + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", value='" + value + '\'' +
                ", label='" + label + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor, so the parcel carries no special
        // objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the parcel format. The Parcel constructor must read the same
        // fields in the same sequence, so adding, removing or moving a field means changing both
        // places together. Otherwise every later field is read from the wrong position and gets
        // the wrong value.
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.realName);
        dest.writeString(this.mobile);
        // Each flag is written as one byte, 1 for true and 0 for false, and is decoded by the
        // matching readByte() != 0 in the Parcel constructor.
        dest.writeByte(this.posEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sysEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.appEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locked ? (byte) 1 : (byte) 0);
        dest.writeString(this.positionName);
        dest.writeString(this.departmentName);
        dest.writeString(this.roleName);
        dest.writeByte(this.realCert ? (byte) 1 : (byte) 0);
        dest.writeString(this.nickName);
        dest.writeString(this.headUrl);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.modify);
        dest.writeString(this.modifyTime);
        dest.writeString(this.value);
        dest.writeString(this.label);
    }

    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, reading in exactly its order.
     * A string that was written as null comes back as null.
     */
    public StaffMemberBean(Parcel in) {
        this.id = in.readString();
        this.username = in.readString();
        this.realName = in.readString();
        this.mobile = in.readString();
        // Any nonzero byte decodes as true. A written 1 gives true, and a written 0 gives false.
        this.posEnabled = in.readByte() != 0;
        this.sysEnabled = in.readByte() != 0;
        this.appEnabled = in.readByte() != 0;
        this.locked = in.readByte() != 0;
        this.positionName = in.readString();
        this.departmentName = in.readString();
        this.roleName = in.readString();
        this.realCert = in.readByte() != 0;
        this.nickName = in.readString();
        this.headUrl = in.readString();
        this.creator = in.readString();
        this.createTime = in.readString();
        this.modify = in.readString();
        this.modifyTime = in.readString();
        this.value = in.readString();
        this.label = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR in order to unparcel the class.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Parcelable.Creator<StaffMemberBean> CREATOR = new Parcelable.Creator<StaffMemberBean>() {
        @Override
        public StaffMemberBean createFromParcel(Parcel source) {
            return new StaffMemberBean(source);
        }

        @Override
        public StaffMemberBean[] newArray(int size) {
            return new StaffMemberBean[size];
        }
    };
}
