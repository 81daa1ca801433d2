/*
 * Models one course session: its course, province and location, address, QR and questionnaire
 * links, times, capacity and prepayment figures, status, attendance counts and a list of partner
 * entries. It can be passed between Android components as a Parcelable. writeToParcel, the Parcel
 * constructor and readFromParcel all walk the fields in one fixed sequence, with deleted,
 * statement and remainingQuota last rather than in declaration order. A new field must be added at
 * the same position in all three methods. The nested SessionMemberInfo parcels each list entry
 * through its own CREATOR, so its format is part of this record's format.
 */
package com.jalnedor.baselibrary.bean.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

// 场次信息
public class SessionBean implements Parcelable {

    /**
     * Until set by a setter, direct assignment or unparcelling, int fields hold 0, booleans false
     * and strings and the list null, so an empty bean reports those values.
     */
    public int id;
    public String name;
    public String pullDownName;
    public int type; // 场次类型
    public String typeName;
    public String courseId;
    public String courseName;
    /**
     * Stored as an int while locationId below is a String; each is parcelled with the matching
     * writeInt or writeString call, so changing either type means changing the write and both
     * reads together.
     */
    public int orderAreaLocationId;
    public int provinceId;//省份id
    public String provinceName;//省份名称
    public String locationId;//地区id
    public String locationName;//地区名称
    public String address;//地点
    public String qrCodeUrl;
    public String qrCodeSellCourseUrl;
    public String questionnaireUrlC;
    public String questionnaireUrlS;
    public String paperQrUrlS;
    public String paperQrUrlC;
    public String startTime;
    public String endTime;
    /**
     * Nothing in this class compares maxNum, supercontractNum, warnThreshold, signInCount,
     * checkInCount or remainingQuota with one another, so each holds whatever value was last set.
     */
    public int maxNum;
    public int supercontractNum;
    /**
     * prepayment and prepaymentStr are independent; for example, setPrepayment(300) leaves
     * prepaymentStr as it was, so both need updating when the amount changes.
     */
    public int prepayment;
    public String prepaymentStr;
    public String signUpEndTime;
    public int warnThreshold;
    /**
     * Parcelled as a single byte rather than a boolean; the same encoding is used for deleted.
     */
    public boolean enabled;//场次是否启用
    public String modify;
    public int status; // 场次状态
    public String statusName;
    public int signInCount; //当前报名人数
    public int checkInCount;// 到课人数;
    /**
     * May be null: a null list is written by writeTypedList as a -1 length and read back by
     * createTypedArrayList as null, so readers must handle both null and empty.
     */
    public List<SessionMemberInfo> sessionMemberInfoResps;// 当场次合作伙伴名称列表(推荐人)
    public String referMemberInfos;// 多个合作伙伴名称
    public String statement; // 课程说明
    public String creator;
    public String createTime;
    public String modifyTime;
    public boolean deleted;
    /**
     * Although declared here, remainingQuota is the last value written and read in the parcel
     * record.
     */
    public int remainingQuota;// 名额使用情况


    /**
     * The getters and setters that follow each only read or assign one field; because the fields
     * are also public, neither route validates input or keeps pairs such as prepayment and
     * prepaymentStr consistent.
     */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getReferMemberInfos() {
        return referMemberInfos;
    }

    public void setReferMemberInfos(String referMemberInfos) {
        this.referMemberInfos = referMemberInfos;
    }

    /**
     * Returns the held list itself, so a caller adding or removing entries changes this bean's
     * list as well.
     */
    public List<SessionMemberInfo> getSessionMemberInfoResps() {
        return sessionMemberInfoResps;
    }

    public void setSessionMemberInfoResps(List<SessionMemberInfo> sessionMemberInfoResps) {
        this.sessionMemberInfoResps = sessionMemberInfoResps;
    }

    public int getRemainingQuota() {
        return remainingQuota;
    }

    public void setRemainingQuota(int remainingQuota) {
        this.remainingQuota = remainingQuota;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPullDownName() {
        return pullDownName;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getOrderAreaLocationId() {
        return orderAreaLocationId;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getLocationId() {
        return locationId;
    }


    public String getAddress() {
        return address;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public String getQrCodeSellCourseUrl() {
        return qrCodeSellCourseUrl;
    }

    public String getQuestionnaireUrlC() {
        return questionnaireUrlC;
    }

    public String getQuestionnaireUrlS() {
        return questionnaireUrlS;
    }

    public String getPaperQrUrlS() {
        return paperQrUrlS;
    }

    public String getPaperQrUrlC() {
        return paperQrUrlC;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public int getSupercontractNum() {
        return supercontractNum;
    }

    public int getPrepayment() {
        return prepayment;
    }

    public String getPrepaymentStr() {
        return prepaymentStr;
    }

    public String getSignUpEndTime() {
        return signUpEndTime;
    }

    public int getWarnThreshold() {
        return warnThreshold;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getModify() {
        return modify;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public int getSignInCount() {
        return signInCount;
    }

    public int getCheckInCount() {
        return checkInCount;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPullDownName(String pullDownName) {
        this.pullDownName = pullDownName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setOrderAreaLocationId(int orderAreaLocationId) {
        this.orderAreaLocationId = orderAreaLocationId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setQrCodeSellCourseUrl(String qrCodeSellCourseUrl) {
        this.qrCodeSellCourseUrl = qrCodeSellCourseUrl;
    }

    public void setQuestionnaireUrlC(String questionnaireUrlC) {
        this.questionnaireUrlC = questionnaireUrlC;
    }

    public void setQuestionnaireUrlS(String questionnaireUrlS) {
        this.questionnaireUrlS = questionnaireUrlS;
    }

    public void setPaperQrUrlS(String paperQrUrlS) {
        this.paperQrUrlS = paperQrUrlS;
    }

    public void setPaperQrUrlC(String paperQrUrlC) {
        this.paperQrUrlC = paperQrUrlC;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setSupercontractNum(int supercontractNum) {
        this.supercontractNum = supercontractNum;
    }

    public void setPrepayment(int prepayment) {
        this.prepayment = prepayment;
    }

    public void setPrepaymentStr(String prepaymentStr) {
        this.prepaymentStr = prepaymentStr;
    }

    public void setSignUpEndTime(String signUpEndTime) {
        this.signUpEndTime = signUpEndTime;
    }

    public void setWarnThreshold(int warnThreshold) {
        this.warnThreshold = warnThreshold;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setSignInCount(int signInCount) {
        this.signInCount = signInCount;
    }

    public void setCheckInCount(int checkInCount) {
        this.checkInCount = checkInCount;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


    /**
     * Returns 0 because none of the parcelled values is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The write sequence here defines the record; the Parcel constructor and readFromParcel
        // read it back field by field, so a mismatch in either would shift every later value into
        // the wrong field.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pullDownName);
        dest.writeInt(this.type);
        dest.writeString(this.typeName);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeInt(this.orderAreaLocationId);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeString(this.locationId);
        dest.writeString(this.locationName);
        dest.writeString(this.address);
        dest.writeString(this.qrCodeUrl);
        dest.writeString(this.qrCodeSellCourseUrl);
        dest.writeString(this.questionnaireUrlC);
        dest.writeString(this.questionnaireUrlS);
        dest.writeString(this.paperQrUrlS);
        dest.writeString(this.paperQrUrlC);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.maxNum);
        dest.writeInt(this.supercontractNum);
        dest.writeInt(this.prepayment);
        dest.writeString(this.prepaymentStr);
        dest.writeString(this.signUpEndTime);
        dest.writeInt(this.warnThreshold);
        // Writes 1 for true and 0 for false; the readers turn any non-zero byte back into true.
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.modify);
        dest.writeInt(this.status);
        dest.writeString(this.statusName);
        dest.writeInt(this.signInCount);
        dest.writeInt(this.checkInCount);
        // Writes the element count and then each SessionMemberInfo through its own writeToParcel,
        // so the nested class's format sits inside this record at this position.
        dest.writeTypedList(this.sessionMemberInfoResps);
        dest.writeString(this.referMemberInfos);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        // statement is written after deleted, not at its declaration position, and both readers
        // follow this placement.
        dest.writeString(this.statement);
        dest.writeInt(this.remainingQuota);

    }

    /**
     * Fills an existing instance from the Parcel's current position using the same sequence as the
     * Parcel constructor; the two bodies are duplicates, so a change to the record layout must be
     * made in both.
     */
    public void readFromParcel(Parcel source) {

        this.id = source.readInt();
        this.name = source.readString();
        this.pullDownName = source.readString();
        this.type = source.readInt();
        this.typeName = source.readString();
        this.courseId = source.readString();
        this.courseName = source.readString();
        this.orderAreaLocationId = source.readInt();
        this.provinceId = source.readInt();
        this.provinceName = source.readString();
        this.locationId = source.readString();
        this.locationName = source.readString();
        this.address = source.readString();
        this.qrCodeUrl = source.readString();
        this.qrCodeSellCourseUrl = source.readString();
        this.questionnaireUrlC = source.readString();
        this.questionnaireUrlS = source.readString();
        this.paperQrUrlS = source.readString();
        this.paperQrUrlC = source.readString();
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.maxNum = source.readInt();
        this.supercontractNum = source.readInt();
        this.prepayment = source.readInt();
        this.prepaymentStr = source.readString();
        this.signUpEndTime = source.readString();
        this.warnThreshold = source.readInt();
        // Any non-zero byte gives true; writeToParcel writes only 1 or 0, so true written as 1
        // reads back as true.
        this.enabled = source.readByte() != 0;
        this.modify = source.readString();
        this.status = source.readInt();
        this.statusName = source.readString();
        this.signInCount = source.readInt();
        this.checkInCount = source.readInt();
        // Rebuilds the list through SessionMemberInfo.CREATOR; a -1 length gives null instead of
        // an empty list.
        this.sessionMemberInfoResps = source.createTypedArrayList(SessionMemberInfo.CREATOR);
        this.referMemberInfos = source.readString();
        this.creator = source.readString();
        this.createTime = source.readString();
        this.modifyTime = source.readString();
        this.deleted = source.readByte() != 0;
        this.statement = source.readString();
        this.remainingQuota = source.readInt();

    }

    /**
     * Leaves every field at its default, the starting point for building a session with setters or
     * direct assignment.
     */
    public SessionBean() {
    }

    /**
     * Used by CREATOR; it reads in the same sequence writeToParcel wrote, so it must start at the
     * beginning of one SessionBean record.
     */
    public SessionBean(Parcel in) {

        this.id = in.readInt();
        this.name = in.readString();
        this.pullDownName = in.readString();
        this.type = in.readInt();
        this.typeName = in.readString();
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.orderAreaLocationId = in.readInt();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.locationId = in.readString();
        this.locationName = in.readString();
        this.address = in.readString();
        this.qrCodeUrl = in.readString();
        this.qrCodeSellCourseUrl = in.readString();
        this.questionnaireUrlC = in.readString();
        this.questionnaireUrlS = in.readString();
        this.paperQrUrlS = in.readString();
        this.paperQrUrlC = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.maxNum = in.readInt();
        this.supercontractNum = in.readInt();
        this.prepayment = in.readInt();
        this.prepaymentStr = in.readString();
        this.signUpEndTime = in.readString();
        this.warnThreshold = in.readInt();
        this.enabled = in.readByte() != 0;
        this.modify = in.readString();
        this.status = in.readInt();
        this.statusName = in.readString();
        this.signInCount = in.readInt();
        this.checkInCount = in.readInt();
        this.sessionMemberInfoResps = in.createTypedArrayList(SessionMemberInfo.CREATOR);
        this.referMemberInfos = in.readString();
        this.creator = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.deleted = in.readByte() != 0;
        this.statement = in.readString();
        this.remainingQuota = in.readInt();
    }

    /**
     * The platform calls createFromParcel to rebuild a session and newArray to size typed arrays;
     * createFromParcel delegates to the Parcel constructor rather than readFromParcel.
     */
    public static final Parcelable.Creator<SessionBean> CREATOR = new Parcelable.Creator<SessionBean>() {
        @Override
        public SessionBean createFromParcel(Parcel source) {
            return new SessionBean(source);
        }

        @Override
        public SessionBean[] newArray(int size) {
            return new SessionBean[size];
        }
    };

    /**
     * One partner entry of a session, holding a name, a share QR link and a referrer member
     * number, and parcelled as three strings.
     */
    public static class SessionMemberInfo implements Parcelable {
        public String name;
        public String shareQrUrl;
        public String referrerMemberNo;


        public String getName() {
            return name;
        }

        public String getShareQrUrl() {
            return shareQrUrl;
        }

        public String getReferrerMemberNo() {
            return referrerMemberNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShareQrUrl(String shareQrUrl) {
            this.shareQrUrl = shareQrUrl;
        }

        public void setReferrerMemberNo(String referrerMemberNo) {
            this.referrerMemberNo = referrerMemberNo;
        }

        /**
         * Prints name, referrerMemberNo and shareQrUrl, the same order used for parcelling rather
         * than declaration order.
         */
        @Override
        public String toString() {
            return "SessionMemberInfo{" +
                    "name='" + name + '\'' +
                    ", referrerMemberNo='" + referrerMemberNo + '\'' +
                    ", shareQrUrl='" + shareQrUrl + '\'' +
                    '}';
        }

        /**
         * Leaves all three strings null until assigned.
         */
        public SessionMemberInfo() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // Writes name, referrerMemberNo, shareQrUrl in that order; the Parcel constructor
            // reads the same order, so reordering only one side would swap the link and the member
            // number.
            dest.writeString(this.name);
            dest.writeString(this.referrerMemberNo);
            dest.writeString(this.shareQrUrl);
        }


        /**
         * Reads the three strings in the sequence writeToParcel wrote them; it is called for each
         * list element when SessionBean rebuilds its partner list.
         */
        public SessionMemberInfo(Parcel in) {

            this.name = in.readString();
            this.referrerMemberNo = in.readString();
            this.shareQrUrl = in.readString();
        }

        /**
         * SessionBean's readers pass this CREATOR to createTypedArrayList, which calls
         * createFromParcel once per list element.
         */
        public static final Creator<SessionMemberInfo> CREATOR = new Creator<SessionMemberInfo>() {
            @Override
            public SessionMemberInfo createFromParcel(Parcel source) {
                return new SessionMemberInfo(source);
            }

            @Override
            public SessionMemberInfo[] newArray(int size) {
                return new SessionMemberInfo[size];
            }
        };
    }
}
