/*
 * Mutable record of one member-info entry: id, name, value, tips text, an int state and an image
 * URL. It implements Parcelable so it can pass between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order. equals and
 * hashCode both cover all seven fields.
 */
package com.jalnedor.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class MemberInfoBean implements Parcelable {
    public String id;
    public String name;
    public String value;
    public String tipsValue;      // 提示内容
    public int state;             // 状态
    public String tipsMessage;    // 提示信息
    public String imageUrl;       // 如果需要显示图片，则给一个url


    /**
     * Empty constructor for building an instance field by field; every String starts null and
     * state starts at 0.
     */
    public MemberInfoBean() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || MemberInfoBean.class != obj.getClass()) return false;
        MemberInfoBean memberInfoBean = (MemberInfoBean) obj;
        // Objects.equals treats two nulls as equal, so two fresh instances compare equal.
        return state == memberInfoBean.state
                && Objects.equals(id, memberInfoBean.id)
                && Objects.equals(name, memberInfoBean.name)
                && Objects.equals(value, memberInfoBean.value)
                && Objects.equals(tipsValue, memberInfoBean.tipsValue)
                && Objects.equals(tipsMessage, memberInfoBean.tipsMessage)
                && Objects.equals(imageUrl, memberInfoBean.imageUrl);
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public String getTipsMessage() {
        return tipsMessage;
    }

    public String getTipsValue() {
        return tipsValue;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Uses the same seven fields as equals, so equal instances always hash alike.
        return Objects.hash(id, name, value, tipsValue, state, tipsMessage, imageUrl);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTipsMessage(String tipsMessage) {
        this.tipsMessage = tipsMessage;
    }

    public void setTipsValue(String tipsValue) {
        this.tipsValue = tipsValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "MemberInfoBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", tipsValue='" + tipsValue + '\'' +
                ", state=" + state +
                ", tipsMessage='" + tipsMessage + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (id, name, value, tipsValue, state, tipsMessage, imageUrl) must
        // match the reads in the Parcel constructor; reordering either side shifts every later
        // field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.value);
        dest.writeString(this.tipsValue);
        dest.writeInt(this.state);
        dest.writeString(this.tipsMessage);
        dest.writeString(this.imageUrl);
    }

    public MemberInfoBean(Parcel in) {
        // Reads the fields back in the order writeToParcel wrote them; readString returns null
        // where null was written.
        this.id = in.readString();
        this.name = in.readString();
        this.value = in.readString();
        this.tipsValue = in.readString();
        this.state = in.readInt();
        this.tipsMessage = in.readString();
        this.imageUrl = in.readString();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<MemberInfoBean> CREATOR = new Parcelable.Creator<MemberInfoBean>() {
        @Override
        public MemberInfoBean createFromParcel(Parcel source) {
            return new MemberInfoBean(source);
        }

        @Override
        public MemberInfoBean[] newArray(int size) {
            // The array slots start as null; only createFromParcel fills in real instances.
            return new MemberInfoBean[size];
        }
    };
}
