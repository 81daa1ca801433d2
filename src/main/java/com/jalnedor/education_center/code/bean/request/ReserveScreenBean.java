/*
 * Holds six string values, namely the sign session and group ids, checkIn, allCheckInYn and the
 * two member numbers, and implements Android's Parcelable so the bean can travel in a Parcel.
 * writeToParcel, the Parcel constructor and readFromParcel all process the six fields in one fixed
 * order, so a change to one must be made in all three. The empty constructor leaves every field
 * null.
 */
package com.jalnedor.education_center.code.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReserveScreenBean implements Parcelable {
    /**
     * CREATOR is the static field Android uses to rebuild instances, and it calls the Parcel
     * constructor rather than readFromParcel.
     */
    public static final Parcelable.Creator<ReserveScreenBean> CREATOR = new Parcelable.Creator<ReserveScreenBean>() {
        @Override
        public ReserveScreenBean createFromParcel(Parcel source) {
            return new ReserveScreenBean(source);
        }
        @Override
        public ReserveScreenBean[] newArray(int size) {
            return new ReserveScreenBean[size];
        }
    };
    public ReserveScreenBean(){

    }
    public String signCourseSessionId;
    public String signGroupId;
    public String checkIn;
    public String allCheckInYn;
    public String memberNo;
    public String referMemberNo;

    public String getAllCheckInYn() {
        return allCheckInYn;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }

    public String getSignCourseSessionId() {
        return signCourseSessionId;
    }

    public String getSignGroupId() {
        return signGroupId;
    }

    /**
     * Overwrites all six fields of an existing instance from the Parcel, in the same order the
     * Parcel constructor reads them, so an object can be refilled instead of created anew.
     */
    public void readFromParcel(Parcel source) {
        this.signCourseSessionId = source.readString();
        this.signGroupId = source.readString();
        this.checkIn = source.readString();
        this.allCheckInYn = source.readString();
        this.memberNo = source.readString();
        this.referMemberNo = source.readString();
    }

    public void setAllCheckInYn(String allCheckInYn) {
        this.allCheckInYn = allCheckInYn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }

    public void setSignCourseSessionId(String signCourseSessionId) {
        this.signCourseSessionId = signCourseSessionId;
    }

    public void setSignGroupId(String signGroupId) {
        this.signGroupId = signGroupId;
    }

    @Override
    public String toString() {
        return "ReserveScreenBean{" +
                "signCourseSessionId='" + signCourseSessionId + '\'' +
                ", signGroupId='" + signGroupId + '\'' +
                ", checkIn='" + checkIn + '\'' +
                ", allCheckInYn='" + allCheckInYn + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", referMemberNo='" + referMemberNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All six values are strings, so each slot is one writeString; a null field is written as
        // null and read back as null.
        dest.writeString(this.signCourseSessionId);
        dest.writeString(this.signGroupId);
        dest.writeString(this.checkIn);
        dest.writeString(this.allCheckInYn);
        dest.writeString(this.memberNo);
        dest.writeString(this.referMemberNo);
    }

    /**
     * Mirrors writeToParcel line for line. If checkIn and allCheckInYn were read in swapped order,
     * for example, the checkIn value would land in allCheckInYn.
     */
    public ReserveScreenBean(Parcel in) {
        this.signCourseSessionId = in.readString();
        this.signGroupId = in.readString();
        this.checkIn = in.readString();
        this.allCheckInYn = in.readString();
        this.memberNo = in.readString();
        this.referMemberNo = in.readString();
    }
}
