/*
 * Carries one session's details (two session names, a numeric group id and four role names) and
 * lets Android move them between components as a Parcelable. writeToParcel flattens the seven
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order, so the two sequences must change together field for field. The getters and
 * setters only read and replace the public fields.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SessionInfoRespBean implements Parcelable {
    public String doneSessionName;
    /**
     * Primitive int, so it defaults to 0 and travels with writeInt; unlike the String fields it
     * can never be null.
     */
    public int groupId;
    public String signUpSessionName;
    public String host;
    public String lecturer;
    public String supervision;
    public String supervisionLeader;

    public String getDoneSessionName() {
        return doneSessionName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getHost() {
        return host;
    }

    public String getLecturer() {
        return lecturer;
    }

    public String getSignUpSessionName() {
        return signUpSessionName;
    }

    public String getSupervision() {
        return supervision;
    }

    public String getSupervisionLeader() {
        return supervisionLeader;
    }

    public void setDoneSessionName(String doneSessionName) {
        this.doneSessionName = doneSessionName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setLecturer(String lecturer) {
        this.lecturer = lecturer;
    }

    public void setSignUpSessionName(String signUpSessionName) {
        this.signUpSessionName = signUpSessionName;
    }

    public void setSupervision(String supervision) {
        this.supervision = supervision;
    }

    public void setSupervisionLeader(String supervisionLeader) {
        this.supervisionLeader = supervisionLeader;
    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * value flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format: one string, one int, then five strings. Reordering here
     * without matching the Parcel constructor shifts every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.doneSessionName);
        dest.writeInt(this.groupId);
        dest.writeString(this.signUpSessionName);
        dest.writeString(this.host);
        dest.writeString(this.lecturer);
        dest.writeString(this.supervision);
        dest.writeString(this.supervisionLeader);
    }

    public SessionInfoRespBean() {
    }

    /**
     * Mirrors writeToParcel step for step; a null String written there comes back as null here.
     */
    public SessionInfoRespBean(Parcel in) {
        this.doneSessionName = in.readString();
        this.groupId = in.readInt();
        this.signUpSessionName = in.readString();
        this.host = in.readString();
        this.lecturer = in.readString();
        this.supervision = in.readString();
        this.supervisionLeader = in.readString();
    }

    /**
     * Android finds this exact public static final CREATOR field when unparceling, so renaming or
     * removing it stops the bean from being restored.
     */
    public static final Parcelable.Creator<SessionInfoRespBean> CREATOR = new Parcelable.Creator<SessionInfoRespBean>() {
        @Override
        public SessionInfoRespBean createFromParcel(Parcel source) {
            return new SessionInfoRespBean(source);
        }

        @Override
        public SessionInfoRespBean[] newArray(int size) {
            return new SessionInfoRespBean[size];
        }
    };
}
