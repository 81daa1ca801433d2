/*
 * Carries course, session, group, member, operator and sign values, and implements Android's
 * Parcelable so the bean can be passed through a Parcel, such as an Intent extra or a Bundle.
 * writeToParcel and the Parcel constructor must handle the seven fields in the same order. CREATOR
 * is how the platform rebuilds an instance, and the no-argument constructor leaves the strings
 * null and groupId at 0.
 */
package com.jalnedor.education_center.code.bean.request;

import android.os.Parcel;
import android.os.Parcelable;

public class ReserveCourseRequestBean implements Parcelable {
    /**
     * Android looks up this static CREATOR field by name when unparcelling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty array of the
     * requested size.
     */
    public static final Parcelable.Creator<ReserveCourseRequestBean> CREATOR = new Parcelable.Creator<ReserveCourseRequestBean>() {
        @Override
        public ReserveCourseRequestBean createFromParcel(Parcel source) {
            return new ReserveCourseRequestBean(source);
        }
        @Override
        public ReserveCourseRequestBean[] newArray(int size) {
            return new ReserveCourseRequestBean[size];
        }
    };
    public ReserveCourseRequestBean(){

    }
    public String courseId;
    public String courseSessionId;
    public int groupId;
    public String memberMobile;
    public String memberNo;
    public String operator;
    public String signNo;

    public String getCourseId() {
        return courseId;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getOperator() {
        return operator;
    }

    public String getSignNo() {
        return signNo;
    }
    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    @Override
    public String toString() {
        return "ReserveCourseRequestBean{" +
                "courseId='" + courseId + '\'' +
                ", courseSessionId='" + courseSessionId + '\'' +
                ", groupId=" + groupId +
                ", memberMobile='" + memberMobile + '\'' +
                ", memberNo='" + memberNo + '\'' +
                ", operator='" + operator + '\'' +
                ", signNo='" + signNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is a wire format: courseId, courseSessionId, groupId as an int, then four
        // strings. writeString accepts null, and readString gives it back as null.
        dest.writeString(this.courseId);
        dest.writeString(this.courseSessionId);
        dest.writeInt(this.groupId);
        dest.writeString(this.memberMobile);
        dest.writeString(this.memberNo);
        dest.writeString(this.operator);
        dest.writeString(this.signNo);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. For example, groupId 5 is
     * written third as an int, so reading it in any other position would shift every later field
     * onto the wrong value.
     */
    public ReserveCourseRequestBean(Parcel in) {
        this.courseId = in.readString();
        this.courseSessionId = in.readString();
        this.groupId = in.readInt();
        this.memberMobile = in.readString();
        this.memberNo = in.readString();
        this.operator = in.readString();
        this.signNo = in.readString();
    }
}
