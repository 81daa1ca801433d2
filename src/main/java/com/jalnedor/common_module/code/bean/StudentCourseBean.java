/*
 * Carries one student's course record, with member details, course and session info, status,
 * referrer data and registration files, and can pass it between Android components as a Parcel.
 * writeToParcel flattens all 56 fields in one fixed order, and both the Parcel constructor,
 * reached through CREATOR, and readFromParcel read them back in that same order. The three
 * sequences must stay aligned: adding, removing or reordering a field in one of them without the
 * others shifts every later read onto the wrong value. Booleans travel as one byte each (1 or 0),
 * ints as ints and strings as nullable strings.
 */
package com.jalnedor.common_module.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable is what lets the bare name Creator below resolve to Parcelable.Creator
 * without an import.
 */
public class StudentCourseBean implements Parcelable {

    /**
     * First value in the parcel; it is written and read as an int, so its slot type must not
     * change on one side only.
     */
    public int id;
    /**
     * Strings go through writeString and readString, which carry null through intact, so unset
     * text fields stay null after a round trip.
     */
    public String memberNo;
    public String memberName;
    public String memberMobile;
    public String memberTypeName;
    /**
     * Level is text, not a number; nothing here checks or converts it.
     */
    public String level;
    public String location;
    public String departmentName;
    public String departmentNo;
    public String recommendName;
    public String recommendMobile;
    public String recommendDepartment;
    /**
     * Last of the member and recommendation strings; slots 2 to 17 in the parcel are all strings,
     * ending with courseTypeId.
     */
    public String dealLocation;
    //课程信息
    public String courseId;
    /**
     * Course id and name are strings while the session id further down is an int, so the two kinds
     * of id are not interchangeable.
     */
    public String courseName;
    // 课程类型
    public String courseTypeName;
    public String courseTypeId;
    /**
     * Booleans such as this one are written as byte 1 or 0 and read back with != 0, so any nonzero
     * byte restores as true.
     */
    public boolean learn;
    public boolean camp;
    public String whatIssue;
    /**
     * Progress is kept as text here; nothing converts it to a number.
     */
    public String progress;
    // 是否已联系
    public boolean isContact;
    // 是否预约
    public boolean appointment;
    // 是否签到
    public boolean isCheckIn;
    // 课次ID
    public int courseSessionId;
    /**
     * Session name and type name are free text beside the int courseSessionId; nothing keeps them
     * consistent with it.
     */
    public String courseSessionName;
    // 课次类型名称
    public String courseSessionTypeName;
    /**
     * All time values in this class are raw strings; none are parsed, ordered or validated.
     */
    public String reportTime;
    public String sessionStartTime;
    public String sessionEndTime;
    public String groupId;
    /**
     * The status code and statusName are independent fields; setting one does not update the
     * other.
     */
    public int status;
    public String statusName;
    public String signNo;
    public String intentionTime;
    public String createTime;
    public String tradeTime;
    public boolean share;
    public String remark;
    /**
     * Province and city ids are ints, so an unset value reads as 0 rather than null.
     */
    public int provinceId;
    public int cityId;
    // 是否赠送
    public boolean give;
    /**
     * Has no getter or setter of its own; it is reached only by direct field access, parceling and
     * toString.
     */
    public boolean contact;
    /**
     * Like contact, it has no accessor; the accessors named for check-in use isCheckIn instead.
     */
    public boolean checkIn;
    // 推荐人
    public String referrerName;
    public String referrerMobile;
    public String referrerDepartment;
    /**
     * Price is held as preformatted text; no numeric value is stored alongside it.
     */
    public String sellPriceStr;
    public String startTime;
    public String endTime;
    /**
     * Int code paired with the text diagYnStr; no code here keeps the two in agreement.
     */
    public int diagYn;
    public String diagYnStr;
    /**
     * Boolean parceled as a byte like the others, placed just before the two registration URLs.
     */
    public boolean submitRegisterFormYn;
    public String registerPdfUrl;
    public String registerImgUrl;
    public String submitRegisterTime;

    /**
     * Needed because the Parcel constructor exists; without it the class would have no no-arg
     * constructor. It leaves ints at 0, booleans false and strings null.
     */
    public StudentCourseBean() {
    }

    /**
     * Getters return the field directly; the strings are immutable, so handing them out does not
     * expose internal state to change.
     */
    public int getCityId() {
        return cityId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCourseSessionId() {
        return courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getCourseSessionTypeName() {
        return courseSessionTypeName;
    }

    public String getCourseTypeId() {
        return courseTypeId;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDealLocation() {
        return dealLocation;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    /**
     * Returns the raw int code; the matching text comes from getDiagYnStr.
     */
    public int getDiagYn() {
        return diagYn;
    }

    public String getDiagYnStr() {
        return diagYnStr;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public String getIntentionTime() {
        return intentionTime;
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

    public String getMemberTypeName() {
        return memberTypeName;
    }

    /**
     * Returns the text progress as stored, which may be null.
     */
    public String getProgress() {
        return progress;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getRecommendDepartment() {
        return recommendDepartment;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getReferrerDepartment() {
        return referrerDepartment;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public String getRegisterImgUrl() {
        return registerImgUrl;
    }

    public String getRegisterPdfUrl() {
        return registerPdfUrl;
    }

    public String getRemark() {
        return remark;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getSellPriceStr() {
        return sellPriceStr;
    }

    public String getSessionEndTime() {
        return sessionEndTime;
    }

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Returns the numeric status only; getStatusName gives the separately stored text.
     */
    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getSubmitRegisterTime() {
        return submitRegisterTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getWhatIssue() {
        return whatIssue;
    }

    public boolean isAppointment() {
        return appointment;
    }

    public boolean isCamp() {
        return camp;
    }

    /**
     * Reads isCheckIn, not the separate checkIn field, so the two can hold different values.
     */
    public boolean isCheckIn() {
        return isCheckIn;
    }

    /**
     * Reads isContact, not the separate contact field.
     */
    public boolean isContact() {
        return isContact;
    }

    public boolean isGive() {
        return give;
    }

    public boolean isLearn() {
        return learn;
    }

    public boolean isShare() {
        return share;
    }

    /**
     * Boolean getter named with the is prefix; it matches the setter setSubmitRegisterFormYn.
     */
    public boolean isSubmitRegisterFormYn() {
        return submitRegisterFormYn;
    }

    /**
     * Refills this existing instance from a parcel, using the same read order as the Parcel
     * constructor. The parcel must be positioned at the start of data written by writeToParcel,
     * otherwise every field gets a neighbour's value.
     */
    public void readFromParcel(Parcel parcel) {
        // Reads begin with the int id, matching the first write.
        id = parcel.readInt();
        memberNo = parcel.readString();
        memberName = parcel.readString();
        memberMobile = parcel.readString();
        memberTypeName = parcel.readString();
        level = parcel.readString();
        location = parcel.readString();
        departmentName = parcel.readString();
        departmentNo = parcel.readString();
        recommendName = parcel.readString();
        recommendMobile = parcel.readString();
        recommendDepartment = parcel.readString();
        dealLocation = parcel.readString();
        courseId = parcel.readString();
        courseName = parcel.readString();
        courseTypeName = parcel.readString();
        courseTypeId = parcel.readString();
        // A written 1 gives true and 0 gives false; for example, camp written as 0 restores as
        // false.
        learn = parcel.readByte() != 0;
        camp = parcel.readByte() != 0;
        whatIssue = parcel.readString();
        progress = parcel.readString();
        // The three flags isContact, appointment and isCheckIn are read in that order, matching
        // slots 22 to 24 of the write.
        isContact = parcel.readByte() != 0;
        appointment = parcel.readByte() != 0;
        isCheckIn = parcel.readByte() != 0;
        // Int slot between the byte flags and the session strings; reading it with another type
        // would misalign everything after it.
        courseSessionId = parcel.readInt();
        courseSessionName = parcel.readString();
        courseSessionTypeName = parcel.readString();
        reportTime = parcel.readString();
        sessionStartTime = parcel.readString();
        sessionEndTime = parcel.readString();
        groupId = parcel.readString();
        // Status comes back as an int, so it must stay written with writeInt.
        status = parcel.readInt();
        statusName = parcel.readString();
        signNo = parcel.readString();
        intentionTime = parcel.readString();
        createTime = parcel.readString();
        tradeTime = parcel.readString();
        share = parcel.readByte() != 0;
        remark = parcel.readString();
        provinceId = parcel.readInt();
        cityId = parcel.readInt();
        give = parcel.readByte() != 0;
        // contact and checkIn follow give here, mirroring the write; they fill the fields that
        // have no accessors.
        contact = parcel.readByte() != 0;
        checkIn = parcel.readByte() != 0;
        referrerName = parcel.readString();
        referrerMobile = parcel.readString();
        referrerDepartment = parcel.readString();
        sellPriceStr = parcel.readString();
        startTime = parcel.readString();
        endTime = parcel.readString();
        // diagYn is read as an int, then diagYnStr as a string, in the same order as written.
        diagYn = parcel.readInt();
        diagYnStr = parcel.readString();
        submitRegisterFormYn = parcel.readByte() != 0;
        registerPdfUrl = parcel.readString();
        registerImgUrl = parcel.readString();
        // The last of 56 reads; afterwards the parcel position sits just past this object's data,
        // ready for whatever was written next.
        submitRegisterTime = parcel.readString();
    }

    public void setAppointment(boolean appointment) {
        this.appointment = appointment;
    }

    public void setCamp(boolean camp) {
        this.camp = camp;
    }

    /**
     * Assigns isCheckIn; the separate checkIn field is left unchanged.
     */
    public void setCheckIn(boolean checkIn) {
        isCheckIn = checkIn;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    /**
     * Assigns isContact; the separate contact field is left unchanged.
     */
    public void setContact(boolean contact) {
        isContact = contact;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCourseSessionId(int courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setCourseSessionTypeName(String courseSessionTypeName) {
        this.courseSessionTypeName = courseSessionTypeName;
    }

    public void setCourseTypeId(String courseTypeId) {
        this.courseTypeId = courseTypeId;
    }

    public void setCourseTypeName(String courseTypeName) {
        this.courseTypeName = courseTypeName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDealLocation(String dealLocation) {
        this.dealLocation = dealLocation;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    /**
     * Sets only the int code; diagYnStr must be set separately if the text should match.
     */
    public void setDiagYn(int diagYn) {
        this.diagYn = diagYn;
    }

    public void setDiagYnStr(String diagYnStr) {
        this.diagYnStr = diagYnStr;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGive(boolean give) {
        this.give = give;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntentionTime(String intentionTime) {
        this.intentionTime = intentionTime;
    }

    public void setLearn(boolean learn) {
        this.learn = learn;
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

    public void setMemberTypeName(String memberTypeName) {
        this.memberTypeName = memberTypeName;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setRecommendDepartment(String recommendDepartment) {
        this.recommendDepartment = recommendDepartment;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setReferrerDepartment(String referrerDepartment) {
        this.referrerDepartment = referrerDepartment;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public void setRegisterImgUrl(String registerImgUrl) {
        this.registerImgUrl = registerImgUrl;
    }

    public void setRegisterPdfUrl(String registerPdfUrl) {
        this.registerPdfUrl = registerPdfUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setSellPriceStr(String sellPriceStr) {
        this.sellPriceStr = sellPriceStr;
    }

    public void setSessionEndTime(String sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Sets only the numeric status; statusName is not updated.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Plain setter; the value is parceled as byte 1 or 0.
     */
    public void setSubmitRegisterFormYn(boolean submitRegisterFormYn) {
        this.submitRegisterFormYn = submitRegisterFormYn;
    }

    public void setSubmitRegisterTime(String submitRegisterTime) {
        this.submitRegisterTime = submitRegisterTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Last setter; like the others it stores the value without checks, so null is accepted.
     */
    public void setWhatIssue(String whatIssue) {
        this.whatIssue = whatIssue;
    }

    /**
     * Prints every field in declaration order, including both isContact and contact and both
     * isCheckIn and checkIn; strings are quoted, so null appears as the text null inside quotes.
     */
    @Override
    public String toString() {
        return "StudentCourseBean{" +
                "id=" + id +
                ", memberNo='" + memberNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", memberTypeName='" + memberTypeName + '\'' +
                ", level='" + level + '\'' +
                ", location='" + location + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", departmentNo='" + departmentNo + '\'' +
                ", recommendName='" + recommendName + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", recommendDepartment='" + recommendDepartment + '\'' +
                ", dealLocation='" + dealLocation + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", courseTypeName='" + courseTypeName + '\'' +
                ", courseTypeId='" + courseTypeId + '\'' +
                ", learn=" + learn +
                ", camp=" + camp +
                ", whatIssue='" + whatIssue + '\'' +
                ", progress='" + progress + '\'' +
                ", isContact=" + isContact +
                ", appointment=" + appointment +
                ", isCheckIn=" + isCheckIn +
                ", courseSessionId=" + courseSessionId +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", courseSessionTypeName='" + courseSessionTypeName + '\'' +
                ", reportTime='" + reportTime + '\'' +
                ", sessionStartTime='" + sessionStartTime + '\'' +
                ", sessionEndTime='" + sessionEndTime + '\'' +
                ", groupId='" + groupId + '\'' +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", signNo='" + signNo + '\'' +
                ", intentionTime='" + intentionTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", share=" + share +
                ", remark='" + remark + '\'' +
                ", provinceId=" + provinceId +
                ", cityId=" + cityId +
                ", give=" + give +
                ", contact=" + contact +
                ", checkIn=" + checkIn +
                ", referrerName='" + referrerName + '\'' +
                ", referrerMobile='" + referrerMobile + '\'' +
                ", referrerDepartment='" + referrerDepartment + '\'' +
                ", sellPriceStr='" + sellPriceStr + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", diagYn=" + diagYn +
                ", diagYnStr='" + diagYnStr + '\'' +
                ", submitRegisterFormYn=" + submitRegisterFormYn +
                ", registerPdfUrl='" + registerPdfUrl + '\'' +
                ", registerImgUrl='" + registerImgUrl + '\'' +
                ", submitRegisterTime='" + submitRegisterTime + '\'' +
                '}';
    }

    /**
     * Returns 0, declaring that the flattened form holds no special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The int id comes first; both readers start with readInt to match.
        parcel.writeInt(id);
        parcel.writeString(memberNo);
        parcel.writeString(memberName);
        parcel.writeString(memberMobile);
        parcel.writeString(memberTypeName);
        parcel.writeString(level);
        parcel.writeString(location);
        parcel.writeString(departmentName);
        parcel.writeString(departmentNo);
        parcel.writeString(recommendName);
        parcel.writeString(recommendMobile);
        parcel.writeString(recommendDepartment);
        parcel.writeString(dealLocation);
        parcel.writeString(courseId);
        parcel.writeString(courseName);
        parcel.writeString(courseTypeName);
        parcel.writeString(courseTypeId);
        // true is written as byte 1 and false as 0; for example, learn true and camp false produce
        // bytes 1 then 0 in slots 18 and 19.
        parcel.writeByte((byte) (learn?1:0));
        parcel.writeByte((byte) (camp?1:0));
        parcel.writeString(whatIssue);
        parcel.writeString(progress);
        parcel.writeByte((byte) (isContact?1:0));
        parcel.writeByte((byte) (appointment?1:0));
        parcel.writeByte((byte) (isCheckIn?1:0));
        // courseSessionId is written as an int in slot 25, after the three byte flags.
        parcel.writeInt(courseSessionId);
        parcel.writeString(courseSessionName);
        parcel.writeString(courseSessionTypeName);
        parcel.writeString(reportTime);
        parcel.writeString(sessionStartTime);
        parcel.writeString(sessionEndTime);
        parcel.writeString(groupId);
        // status is written as an int in slot 32, right before statusName.
        parcel.writeInt(status);
        parcel.writeString(statusName);
        parcel.writeString(signNo);
        parcel.writeString(intentionTime);
        parcel.writeString(createTime);
        parcel.writeString(tradeTime);
        parcel.writeByte((byte) (share?1:0));
        parcel.writeString(remark);
        parcel.writeInt(provinceId);
        parcel.writeInt(cityId);
        // give, contact and checkIn go out as three consecutive bytes in slots 42 to 44.
        parcel.writeByte((byte) (give?1:0));
        parcel.writeByte((byte) (contact?1:0));
        parcel.writeByte((byte) (checkIn?1:0));
        parcel.writeString(referrerName);
        parcel.writeString(referrerMobile);
        parcel.writeString(referrerDepartment);
        parcel.writeString(sellPriceStr);
        parcel.writeString(startTime);
        parcel.writeString(endTime);
        // diagYn is written as an int in slot 51, followed by diagYnStr as a string.
        parcel.writeInt(diagYn);
        parcel.writeString(diagYnStr);
        // submitRegisterFormYn is written as byte 1 or 0 in slot 53, before the two URLs.
        parcel.writeByte((byte) (submitRegisterFormYn?1:0));
        parcel.writeString(registerPdfUrl);
        parcel.writeString(registerImgUrl);
        // The final write; the readers' last read is also submitRegisterTime.
        parcel.writeString(submitRegisterTime);
    }
    /**
     * Used by CREATOR to build a fresh instance; its read sequence is identical to
     * readFromParcel's and must track writeToParcel exactly.
     */
    public StudentCourseBean(Parcel parcel) {
        id = parcel.readInt();
        memberNo = parcel.readString();
        memberName = parcel.readString();
        memberMobile = parcel.readString();
        memberTypeName = parcel.readString();
        level = parcel.readString();
        location = parcel.readString();
        departmentName = parcel.readString();
        departmentNo = parcel.readString();
        recommendName = parcel.readString();
        recommendMobile = parcel.readString();
        recommendDepartment = parcel.readString();
        dealLocation = parcel.readString();
        courseId = parcel.readString();
        courseName = parcel.readString();
        courseTypeName = parcel.readString();
        courseTypeId = parcel.readString();
        // A byte read back with != 0 restores each boolean, so any nonzero value means true.
        learn = parcel.readByte() != 0;
        camp = parcel.readByte() != 0;
        whatIssue = parcel.readString();
        progress = parcel.readString();
        isContact = parcel.readByte() != 0;
        appointment = parcel.readByte() != 0;
        isCheckIn = parcel.readByte() != 0;
        courseSessionId = parcel.readInt();
        courseSessionName = parcel.readString();
        courseSessionTypeName = parcel.readString();
        reportTime = parcel.readString();
        sessionStartTime = parcel.readString();
        sessionEndTime = parcel.readString();
        groupId = parcel.readString();
        status = parcel.readInt();
        statusName = parcel.readString();
        signNo = parcel.readString();
        intentionTime = parcel.readString();
        createTime = parcel.readString();
        tradeTime = parcel.readString();
        share = parcel.readByte() != 0;
        remark = parcel.readString();
        provinceId = parcel.readInt();
        cityId = parcel.readInt();
        give = parcel.readByte() != 0;
        contact = parcel.readByte() != 0;
        checkIn = parcel.readByte() != 0;
        referrerName = parcel.readString();
        referrerMobile = parcel.readString();
        referrerDepartment = parcel.readString();
        sellPriceStr = parcel.readString();
        startTime = parcel.readString();
        endTime = parcel.readString();
        diagYn = parcel.readInt();
        diagYnStr = parcel.readString();
        submitRegisterFormYn = parcel.readByte() != 0;
        registerPdfUrl = parcel.readString();
        registerImgUrl = parcel.readString();
        submitRegisterTime = parcel.readString();
    }

    /**
     * Android finds this public static final field by its name CREATOR when it unparcels the
     * object, so both the name and the modifiers are required.
     */
    public static final Creator<StudentCourseBean> CREATOR = new Creator<StudentCourseBean>() {
        @Override
        public StudentCourseBean createFromParcel(Parcel parcel) {
            return new StudentCourseBean(parcel);
        }

        @Override
        public StudentCourseBean[] newArray(int i) {
            return new StudentCourseBean[i];
        }
    };
}
