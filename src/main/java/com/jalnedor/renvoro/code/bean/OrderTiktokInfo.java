/*
 * Holds one order's short-video source details and lets Android pass it between components as a
 * Parcelable. writeToParcel writes eight values in a fixed order. The Parcel constructor and
 * readFromParcel both read them back in that same order, and CREATOR relies on this to rebuild an
 * instance.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderTiktokInfo implements Parcelable {

    //抖音名称
    public String tiktokName;
    //抖音编号
    public String tiktokNo;
    public String tiktokVideoId;
    //用户
    public String userName;
    //标题
    public String title;
    //抖音来源
    public int tiktokSource;
    //直播间id
    public String liveRoomId;

    //录入人
    public String editor;

    /**
     * Refills an existing instance instead of allocating a new one. Its read order must stay
     * identical to the constructor below and to writeToParcel, or values land in the wrong fields.
     */
    public void readFromParcel(Parcel src) {
        tiktokNo = src.readString();
        tiktokVideoId = src.readString();
        tiktokSource = src.readInt();
        liveRoomId = src.readString();
        editor = src.readString();
        userName = src.readString();
        tiktokName = src.readString();
        title = src.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is tiktokNo, tiktokVideoId, tiktokSource as an int, liveRoomId, editor,
        // userName, tiktokName, title. It differs from declaration order, so a new field must be
        // added at the same position in all three methods.
        dest.writeString(tiktokNo);
        dest.writeString(tiktokVideoId);
        dest.writeInt(tiktokSource);
        dest.writeString(liveRoomId);
        dest.writeString(editor);
        dest.writeString(userName);
        dest.writeString(tiktokName);
        dest.writeString(title);
    }

    public OrderTiktokInfo(Parcel src) {
        tiktokNo = src.readString();
        tiktokVideoId = src.readString();
        tiktokSource = src.readInt();
        liveRoomId = src.readString();
        editor = src.readString();
        userName = src.readString();
        tiktokName = src.readString();
        title = src.readString();
    }

    public OrderTiktokInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderTiktokInfo> CREATOR = new Creator<OrderTiktokInfo>() {
        @Override
        public OrderTiktokInfo createFromParcel(Parcel in) {
            return new OrderTiktokInfo(in);
        }

        @Override
        public OrderTiktokInfo[] newArray(int size) {
            return new OrderTiktokInfo[size];
        }
    };
}
