/*
 * Holds one enrollee reservation row: member and referrer details, course session and class,
 * sign-in data, audit fields, channel, questionnaire and exam results, gift pickup and attendance
 * counters. Android components pass it between them as a Parcelable. writeToParcel flattens every
 * field into a Parcel in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence; CREATOR is the hook the platform calls to run that constructor. Fields are public and
 * also have getter and setter pairs, so both routes touch the same state. No value is validated,
 * derived or defaulted here beyond Java's own zero, false and null defaults.
 */
package com.jalnedor.education_center.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 文件名称：ReserveItemBean
 * 功能说明：预约新生item数据类
 */

public class ReserveItemBean implements Parcelable {
    public String memberNo;                    //会员No
    public String memberName;             //会员姓名
    public String memberMobile;           //会员手机号
    public String level;                  //客户等级

    public String signNo;                 //报名编码
    public String location;               //客户所在地
    /**
     * Unlike most neighbouring fields this is a primitive int, so an instance that never had it
     * set reports 0 rather than null; it crosses the parcel through writeInt and readInt.
     */
    public int cityId;
    public String referMemberNo;          //转介绍人ID
    public String recommendName;          //推荐人姓名
    public String recommendMobile;        //推荐人电话
    public String recommendLocation;      //推荐人所在地
    public String recommendDepartmentName;//推荐人组织名称


    public int courseSessionId;           //课程期数ID
    public String courseSessionName;      //课程期数名称
    public String signGroupId;            //报名班级id
    public String goClassTime;            //想来上课的时间
    public int checkIn;                   //是否签到：值为1时签到，其它为未签到
    public String checkInName;            //签到班级名称
    public String checkInNo;              //签到编码
    public String checkGroupId;           //签到班级
    public String checkInTime;            //签到时间

    public String creator;                //创建人id
    public String createTime;             //创建时间
    public String modify;                 //修改人id
    public String modifyTime;             //修改时间

    /**
     * Each boolean field in this class (contact, buyCourseYn, paperYn, examYn, allCheckInYn) is
     * flattened to a single byte, 1 for true and 0 for false, because the parcel code writes
     * booleans with writeByte.
     */
    public boolean contact;               //联系记录

    public String courseId;               //课程Id
    public String signCourseName;         //报名课程名
    public int signStatus;                //出行状态
    public String signStatusName;         //出行状态名称
    public String remark;                 //备注

    public String channelId;              //渠道id
    public String channelName;            //渠道名称

    public String referrerChannelId;      //直接引流渠道ID
    public String referrerChannelName;    //直接引流渠道名称

    public boolean buyCourseYn;           //是否购买了课程
    public String buyCourseYnDesc;        //购买其它课程描述

    public String memberPaperId;          //会员问卷Id
    public boolean paperYn;               //是否填写了问卷
    public String qsName;                 //问卷名
    public String questionnaireUrl;       //答案查看链接

    public String memberExamId;       //会员试卷Id
    public boolean examYn;               //是否填写了试卷
    public String tpName;                 //试卷名
    public String examUrl;                //查看链接

    public int receiveGiftStatus;         //领取赠品状态: 1-已领取; 0-未领取
    public String staffName;              //领取人
    public String receiveTime;            //领取时间

    /**
     * 2期签到信息
     */
    public boolean allCheckInYn;           //是否已全部签到
    /**
     * Nothing in this class links shouldCheckInCounter, alreadyCheckInCounter and allCheckInYn;
     * each is set and parcelled on its own, so a caller changing one has to update the others
     * itself if they must agree.
     */
    public int shouldCheckInCounter;       //应该签到次数
    public int alreadyCheckInCounter;      //打卡次数
    public String checkInInfoStr;          //打卡信息

    /**
     * Rebuilds an instance from a Parcel by reading 52 values in exactly the sequence
     * writeToParcel wrote them. A Parcel stores no field names, so position alone decides which
     * value lands in which field. If a String were inserted on one side only, every later read
     * would shift by one slot, and an int or byte read could then consume string data, leaving
     * later fields with wrong values.
     */
    public ReserveItemBean(Parcel in) {
        memberNo = in.readString();
        memberName = in.readString();
        memberMobile = in.readString();
        level = in.readString();
        signNo = in.readString();
        location = in.readString();
        // readInt here pairs with the writeInt for cityId in writeToParcel; the read type at each
        // position has to match the write type at the same position.
        cityId = in.readInt();
        referMemberNo = in.readString();
        recommendName = in.readString();
        recommendMobile = in.readString();
        recommendLocation = in.readString();
        recommendDepartmentName = in.readString();
        courseSessionId = in.readInt();
        courseSessionName = in.readString();
        signGroupId = in.readString();
        goClassTime = in.readString();
        checkIn = in.readInt();
        checkInName = in.readString();
        checkInNo = in.readString();
        checkGroupId = in.readString();
        checkInTime = in.readString();
        creator = in.readString();
        createTime = in.readString();
        modify = in.readString();
        modifyTime = in.readString();
        // The byte written as 1 or 0 is turned back into a boolean by testing for nonzero; for
        // example contact true is written as 1, and 1 != 0 yields true again.
        contact = in.readByte() != 0;
        courseId = in.readString();
        signCourseName = in.readString();
        signStatus = in.readInt();
        signStatusName = in.readString();
        remark = in.readString();
        channelId = in.readString();
        channelName = in.readString();
        referrerChannelId = in.readString();
        referrerChannelName = in.readString();
        buyCourseYn = in.readByte() != 0;
        buyCourseYnDesc = in.readString();
        memberPaperId = in.readString();
        paperYn = in.readByte() != 0;
        qsName = in.readString();
        questionnaireUrl = in.readString();
        memberExamId = in.readString();
        examYn = in.readByte() != 0;
        tpName = in.readString();
        examUrl = in.readString();
        receiveGiftStatus = in.readInt();
        staffName = in.readString();
        receiveTime = in.readString();
        // These last four values come after receiveTime on both sides; checkInInfoStr is the final
        // read, matching the final write, so the parcel is fully consumed for this object.
        allCheckInYn = in.readByte() != 0;
        shouldCheckInCounter = in.readInt();
        alreadyCheckInCounter = in.readInt();
        checkInInfoStr = in.readString();
    }

    /**
     * The platform looks up this public static field named CREATOR when unparcelling, so renaming
     * it or making it non-static stops instances from being rebuilt from a Parcel.
     */
    public static final Creator<ReserveItemBean> CREATOR = new Creator<ReserveItemBean>() {
        @Override
        public ReserveItemBean createFromParcel(Parcel in) {
            // Delegates straight to the Parcel constructor, so the read sequence there is the only
            // deserialisation logic.
            return new ReserveItemBean(in);
        }

        @Override
        public ReserveItemBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null; the platform fills the
            // slots when unparcelling arrays or lists of this type.
            return new ReserveItemBean[size];
        }
    };

    /**
     * Each getter and setter pair from here on reads or writes the matching public field directly,
     * with no checks or conversion; a null passed to a String setter is stored as is and later
     * written to the parcel as a null string.
     */
    public String getMemberNo() {
        return memberNo;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getSignNo() {
        return signNo;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public String getRecommendLocation() {
        return recommendLocation;
    }

    public void setRecommendLocation(String recommendLocation) {
        this.recommendLocation = recommendLocation;
    }

    public String getRecommendDepartmentName() {
        return recommendDepartmentName;
    }

    public void setRecommendDepartmentName(String recommendDepartmentName) {
        this.recommendDepartmentName = recommendDepartmentName;
    }

    public int getCourseSessionId() {
        return courseSessionId;
    }

    public void setCourseSessionId(int courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public String getSignGroupId() {
        return signGroupId;
    }

    public void setSignGroupId(String signGroupId) {
        this.signGroupId = signGroupId;
    }

    public String getGoClassTime() {
        return goClassTime;
    }

    public void setGoClassTime(String goClassTime) {
        this.goClassTime = goClassTime;
    }

    /**
     * Returns the raw int; no boolean is derived here, so callers decide sign-in status by
     * comparing against 1 themselves, e.g. 0 and 2 both mean not signed in.
     */
    public int getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(int checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckInName() {
        return checkInName;
    }

    public void setCheckInName(String checkInName) {
        this.checkInName = checkInName;
    }

    public String getCheckInNo() {
        return checkInNo;
    }

    public void setCheckInNo(String checkInNo) {
        this.checkInNo = checkInNo;
    }

    public String getCheckGroupId() {
        return checkGroupId;
    }

    public void setCheckGroupId(String checkGroupId) {
        this.checkGroupId = checkGroupId;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModify() {
        return modify;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * Boolean getters use the is prefix while the others use get; both simply return the stored
     * field.
     */
    public boolean isContact() {
        return contact;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getSignCourseName() {
        return signCourseName;
    }

    public void setSignCourseName(String signCourseName) {
        this.signCourseName = signCourseName;
    }

    public int getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignStatusName() {
        return signStatusName;
    }

    public void setSignStatusName(String signStatusName) {
        this.signStatusName = signStatusName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getReferrerChannelId() {
        return referrerChannelId;
    }

    public void setReferrerChannelId(String referrerChannelId) {
        this.referrerChannelId = referrerChannelId;
    }

    public String getReferrerChannelName() {
        return referrerChannelName;
    }

    public void setReferrerChannelName(String referrerChannelName) {
        this.referrerChannelName = referrerChannelName;
    }

    public boolean isBuyCourseYn() {
        return buyCourseYn;
    }

    public void setBuyCourseYn(boolean buyCourseYn) {
        this.buyCourseYn = buyCourseYn;
    }

    public String getBuyCourseYnDesc() {
        return buyCourseYnDesc;
    }

    public void setBuyCourseYnDesc(String buyCourseYnDesc) {
        this.buyCourseYnDesc = buyCourseYnDesc;
    }

    public String getMemberPaperId() {
        return memberPaperId;
    }

    public void setMemberPaperId(String memberPaperId) {
        this.memberPaperId = memberPaperId;
    }

    public boolean isPaperYn() {
        return paperYn;
    }

    public void setPaperYn(boolean paperYn) {
        this.paperYn = paperYn;
    }

    public String getQsName() {
        return qsName;
    }

    public void setQsName(String qsName) {
        this.qsName = qsName;
    }

    public String getQuestionnaireUrl() {
        return questionnaireUrl;
    }

    public void setQuestionnaireUrl(String questionnaireUrl) {
        this.questionnaireUrl = questionnaireUrl;
    }

    public String getMemberExamId() {
        return memberExamId;
    }

    public void setMemberExamId(String memberExamId) {
        this.memberExamId = memberExamId;
    }

    public boolean isExamYn() {
        return examYn;
    }

    public void setExamYn(boolean examYn) {
        this.examYn = examYn;
    }

    public String getTpName() {
        return tpName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    /**
     * Returns the raw gift status int with no mapping to a label; any value other than the
     * documented 1 and 0 passes through unchanged.
     */
    public int getReceiveGiftStatus() {
        return receiveGiftStatus;
    }

    public void setReceiveGiftStatus(int receiveGiftStatus) {
        this.receiveGiftStatus = receiveGiftStatus;
    }

    public String getStaffName() {
        return staffName;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public boolean isAllCheckInYn() {
        return allCheckInYn;
    }

    public void setAllCheckInYn(boolean allCheckInYn) {
        this.allCheckInYn = allCheckInYn;
    }

    /**
     * Returns the stored count as given; it is not computed from checkInInfoStr or compared with
     * alreadyCheckInCounter.
     */
    public int getShouldCheckInCounter() {
        return shouldCheckInCounter;
    }

    public void setShouldCheckInCounter(int shouldCheckInCounter) {
        this.shouldCheckInCounter = shouldCheckInCounter;
    }

    public int getAlreadyCheckInCounter() {
        return alreadyCheckInCounter;
    }

    public void setAlreadyCheckInCounter(int alreadyCheckInCounter) {
        this.alreadyCheckInCounter = alreadyCheckInCounter;
    }

    public String getCheckInInfoStr() {
        return checkInInfoStr;
    }

    public void setCheckInInfoStr(String checkInInfoStr) {
        this.checkInInfoStr = checkInInfoStr;
    }

    @Override
    public int describeContents() {
        // Zero tells the platform this object carries no file descriptors, which holds because
        // only strings, ints and bytes are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memberNo);
        dest.writeString(memberName);
        dest.writeString(memberMobile);
        dest.writeString(level);
        dest.writeString(signNo);
        dest.writeString(location);
        // Written as an int to match the field's primitive type; the constructor reads the same
        // position with readInt.
        dest.writeInt(cityId);
        dest.writeString(referMemberNo);
        dest.writeString(recommendName);
        dest.writeString(recommendMobile);
        dest.writeString(recommendLocation);
        dest.writeString(recommendDepartmentName);
        dest.writeInt(courseSessionId);
        dest.writeString(courseSessionName);
        dest.writeString(signGroupId);
        dest.writeString(goClassTime);
        dest.writeInt(checkIn);
        dest.writeString(checkInName);
        dest.writeString(checkInNo);
        dest.writeString(checkGroupId);
        dest.writeString(checkInTime);
        dest.writeString(creator);
        dest.writeString(createTime);
        dest.writeString(modify);
        dest.writeString(modifyTime);
        // The ternary gives an explicit 1 or 0 byte, so the constructor's nonzero test restores
        // the exact boolean.
        dest.writeByte((byte) (contact ? 1 : 0));
        dest.writeString(courseId);
        dest.writeString(signCourseName);
        dest.writeInt(signStatus);
        dest.writeString(signStatusName);
        dest.writeString(remark);
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(referrerChannelId);
        dest.writeString(referrerChannelName);
        dest.writeByte((byte) (buyCourseYn ? 1 : 0));
        dest.writeString(buyCourseYnDesc);
        dest.writeString(memberPaperId);
        dest.writeByte((byte) (paperYn ? 1 : 0));
        dest.writeString(qsName);
        dest.writeString(questionnaireUrl);
        dest.writeString(memberExamId);
        dest.writeByte((byte) (examYn ? 1 : 0));
        dest.writeString(tpName);
        dest.writeString(examUrl);
        dest.writeInt(receiveGiftStatus);
        dest.writeString(staffName);
        dest.writeString(receiveTime);
        // The last four values are written after receiveTime and in the same sequence as they are
        // read back.
        dest.writeByte((byte) (allCheckInYn ? 1 : 0));
        dest.writeInt(shouldCheckInCounter);
        dest.writeInt(alreadyCheckInCounter);
        // Last value in the stream; new fields appended after it need a matching read appended at
        // the end of the constructor.
        dest.writeString(checkInInfoStr);
    }
}
