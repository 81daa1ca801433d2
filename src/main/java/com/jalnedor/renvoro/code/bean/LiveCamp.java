/*
 * Makes six string fields Parcelable. writeToParcel writes them in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCamp implements Parcelable {

    public String liveCampName;
    public String courseName;
    public String whatIssue;
    public String teacherName;
    public String courseTypeName;
    public String courseTypeId;

    /**
     * Reads by position, so this order must mirror writeToParcel exactly; swapping two lines on
     * either side silently puts each value into the other field.
     */
    public LiveCamp(Parcel in) {
        liveCampName = in.readString();
        courseName = in.readString();
        whatIssue = in.readString();
        teacherName = in.readString();
        courseTypeName = in.readString();
        courseTypeId = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling, and newArray
     * supplies correctly typed arrays.
     */
    public static final Creator<LiveCamp> CREATOR = new Creator<LiveCamp>() {
        @Override
        public LiveCamp createFromParcel(Parcel in) {
            return new LiveCamp(in);
        }

        @Override
        public LiveCamp[] newArray(int size) {
            return new LiveCamp[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(liveCampName);
        dest.writeString(courseName);
        dest.writeString(whatIssue);
        dest.writeString(teacherName);
        dest.writeString(courseTypeName);
        dest.writeString(courseTypeId);
    }
}
