/*
 * Holds one member's check-in record and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the sixteen fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two lists must change together. The
 * public fields and the getters and setters give access to the same state.
 */
package com.jalnedor.education_center.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CheckInBean implements Parcelable {
    /**
     * id, groupId and courseSessionId are ints, so an unset value reads as 0 rather than null,
     * both before and after a parcel round trip.
     */
    public int id;
    public String checkInNo;
    public String memberNo;
    public String memberName;
    public String memberMobile;
    public String level;
    public String recommendNo;
    public String recommendName;
    public String recommendMobile;
    public int groupId;
    public String checkInTime;
    public String location; // 校区
    public int courseSessionId;
    public String courseSessionName;
    public String courseSessionStartTime;
    /**
     * Stored as a plain string; nothing here checks that it names an existing file or URL.
     */
    public String proofPath;


    /**
     * Declared explicitly because the Parcel constructor below would otherwise remove Java's
     * implicit default constructor; it leaves every String null and every int 0.
     */
    public CheckInBean() {
    }

    public String getCheckInNo() {
        return checkInNo;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public int getCourseSessionId() {
        return courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getCourseSessionStartTime() {
        return courseSessionStartTime;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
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

    public String getProofPath() {
        return proofPath;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getRecommendNo() {
        return recommendNo;
    }

    public void setCheckInNo(String checkInNo) {
        this.checkInNo = checkInNo;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setCourseSessionId(int courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setCourseSessionStartTime(String courseSessionStartTime) {
        this.courseSessionStartTime = courseSessionStartTime;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public void setProofPath(String proofPath) {
        this.proofPath = proofPath;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setRecommendNo(String recommendNo) {
        this.recommendNo = recommendNo;
    }

    /**
     * Rebuilds an instance by reading values by position. Each read must match the type and
     * position of the write at the same step in writeToParcel, or every later field receives
     * shifted data. For example, moving groupId after checkInTime in only one of the two methods
     * would make readInt consume the bytes written for a string.
     */
    public CheckInBean(Parcel source) {
        this.id = source.readInt();
        // readString returns null for a value written as null, so null strings survive the round
        // trip.
        this.checkInNo = source.readString();
        this.memberNo = source.readString();
        this.memberName = source.readString();
        this.memberMobile = source.readString();
        this.level = source.readString();
        this.recommendNo = source.readString();
        this.recommendName = source.readString();
        this.recommendMobile = source.readString();
        this.groupId = source.readInt();
        this.checkInTime = source.readString();
        this.location = source.readString();
        this.courseSessionId = source.readInt();
        this.courseSessionName = source.readString();
        this.courseSessionStartTime = source.readString();
        this.proofPath = source.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the exact order the Parcel constructor reads them; flags is not used,
     * and ints and Strings are written as they stand, null Strings included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.checkInNo);
        dest.writeString(this.memberNo);
        dest.writeString(this.memberName);
        dest.writeString(this.memberMobile);
        dest.writeString(this.level);
        dest.writeString(this.recommendNo);
        dest.writeString(this.recommendName);
        dest.writeString(this.recommendMobile);
        dest.writeInt(this.groupId);
        dest.writeString(this.checkInTime);
        dest.writeString(this.location);
        dest.writeInt(this.courseSessionId);
        dest.writeString(this.courseSessionName);
        dest.writeString(this.courseSessionStartTime);
        dest.writeString(this.proofPath);
    }

    /**
     * Android looks up this public static field named CREATOR by reflection when unparceling, so
     * it must keep this name and these modifiers.
     */
    public static final Creator<CheckInBean> CREATOR = new Creator<CheckInBean>() {
        @Override
        public CheckInBean createFromParcel(Parcel source) {
            return new CheckInBean(source);
        }

        // Returns an array of nulls of the requested size for the framework to fill when it reads
        // typed arrays.
        @Override
        public CheckInBean[] newArray(int size) {
            return new CheckInBean[size];
        }
    };

    /**
     * Lists every field in declaration order and quotes the Strings, so a null String shows as
     * 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "CheckInBean{" +
                "id=" + id +
                ", checkInNo='" + checkInNo + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", level='" + level + '\'' +
                ", recommendNo='" + recommendNo + '\'' +
                ", recommendName='" + recommendName + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", groupId=" + groupId +
                ", checkInTime='" + checkInTime + '\'' +
                ", location='" + location + '\'' +
                ", courseSessionId=" + courseSessionId +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", courseSessionStartTime='" + courseSessionStartTime + '\'' +
                ", proofPath='" + proofPath + '\'' +
                '}';
    }
}
