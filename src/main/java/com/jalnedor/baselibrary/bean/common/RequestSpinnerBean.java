/*
 * Carries five string filter values (course id, start and end time, location, member number) and
 * can be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must walk the fields in the same order: courseId, endTime, location, memberNo,
 * startTime. That order is not the declaration order, so a new field must be placed at the same
 * position in both methods.
 */
package com.jalnedor.baselibrary.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

public class RequestSpinnerBean implements Parcelable {
    public String courseId;
    public String endTime;
    public String startTime;
    public String location;
    public String memberNo;

    public String getCourseId() {
        return courseId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getStartTime() {
        return startTime;
    }



    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable; the platform
     * calls createFromParcel to rebuild an instance, and it simply delegates to the Parcel
     * constructor.
     */
    public static final Creator<RequestSpinnerBean> CREATOR = new Creator<RequestSpinnerBean>() {
        @Override
        public RequestSpinnerBean createFromParcel(Parcel source) {
            return new RequestSpinnerBean(source);
        }

        @Override
        public RequestSpinnerBean[] newArray(int size) {
            return new RequestSpinnerBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the parcelled values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written in the order courseId, endTime, location, memberNo, startTime; the
        // Parcel constructor reads them back in exactly this sequence, so swapping two lines in
        // only one place would put, for example, endTime into location.
        dest.writeString(courseId);
        dest.writeString(endTime);
        dest.writeString(location);
        dest.writeString(memberNo);
        dest.writeString(startTime);
    }

    /**
     * Reads from the Parcel's current position in the same order writeToParcel used, so it expects
     * a Parcel that holds a record written by that method.
     */
    public RequestSpinnerBean(Parcel in) {
        this.courseId = in.readString();
        this.endTime = in.readString();
        this.location = in.readString();
        this.memberNo = in.readString();
        this.startTime = in.readString();
    }

    /**
     * Leaves all five fields null until a setter or direct assignment fills them.
     */
    public RequestSpinnerBean() {

    }


    @Override
    public String toString() {
        return "RequestSpinnerBean{" +
                "courseId='" + courseId + '\'' +
                ", endTime='" + endTime + '\'' +
                ", location='" + location + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", startTime='" + startTime + '\'' +
                '}';
    }
}
