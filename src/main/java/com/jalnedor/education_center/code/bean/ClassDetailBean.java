/*
 * Carries the detail of one member's record for a course session: sign-up and check-in
 * identifiers, referrer details, creation and modification stamps, questionnaire and exam links,
 * gift receipt and check-in counters. It is a plain mutable holder with no behaviour beyond
 * accessors and toString. Each public field also has a getter and a setter, and the boolean
 * getters use the "is" prefix, so bean-style tools see properties such as allCheckInYn and
 * contact. Nothing here validates values or keeps related fields consistent with one another.
 */
package com.jalnedor.education_center.code.bean;

/**
 * Not Parcelable and not Serializable, unlike CheckInBean and CouponBean, so it cannot be put into
 * an Intent or Bundle as it is.
 */
public class ClassDetailBean {

    public String memberNo;
    public String memberName;
    /**
     * Mobile numbers are kept as Strings, which keeps the leading zeros and any + prefix that an
     * integer type would lose.
     */
    public String memberMobile;
    public String level;
    public String signNo;
    public String location;
    /**
     * The recommend fields describe the referrer apart from the member; recommendLocation and
     * location are independent values.
     */
    public String recommendName;
    public String recommendMobile;
    public String recommendLocation;
    public String recommendDepartmentName;
    /**
     * courseSessionId is a String here, while CheckInBean stores it as an int, so moving a value
     * between the two needs a parse that can fail on non-numeric text.
     */
    public String courseSessionId;
    public String courseSessionName;
    /**
     * signGroupId and checkGroupId are separate Strings, and nothing here requires them to match.
     */
    public String signGroupId;
    /**
     * checkIn is an int with checkInName beside it as text; no code here maps one to the other,
     * and an unset checkIn is 0.
     */
    public int checkIn;
    public String checkInName;
    public String checkGroupId;
    public String checkInTime;
    /**
     * creator, createTime, modify and modifyTime are plain Strings; no method in this class parses
     * or compares the times.
     */
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;
    /**
     * Booleans default to false, so an instance that was never filled looks the same as one set to
     * false on purpose.
     */
    public boolean contact;
    public String courseId;
    public String memberPaperId;
    /**
     * paperYn sits with memberPaperId, qsName and questionnaireUrl, and examYn sits with
     * memberExamId, tpName and examUrl. The flags are independent fields, so a true flag does not
     * guarantee that the matching URL is non-null.
     */
    public boolean paperYn;
    public String qsName;
    public String memberExamId;
    public boolean examYn;
    public String tpName;
    public String questionnaireUrl;
    public String examUrl;
    /**
     * receiveGiftStatusStr is declared int like receiveGiftStatus, so it holds a number rather
     * than display text, and its getter and setter also use int.
     */
    public int receiveGiftStatus;
    public int receiveGiftStatusStr;
    public String staffName;
    /**
     * receiveTime and staffName are plain Strings set beside receiveGiftStatus; this class does
     * not clear them when the status changes.
     */
    public String receiveTime;
    /**
     * allCheckInYn is stored, not computed from the two counters below. For example,
     * shouldCheckInCounter 3 and alreadyCheckInCounter 2 can sit beside allCheckInYn true unless
     * whoever fills the bean keeps them in line.
     */
    public boolean allCheckInYn;
    /**
     * The counters default to 0, and no method here compares or increments them.
     */
    public int shouldCheckInCounter;
    public int alreadyCheckInCounter;
    /**
     * checkInInfoStr is a separate String and is not built from the counters.
     */
    public String checkInInfoStr;


    /**
     * The getters and setters read and write the public fields directly, so a caller using either
     * path sees the same value, with no validation.
     */
    public int getAlreadyCheckInCounter() {
        return alreadyCheckInCounter;
    }

    public String getCheckGroupId() {
        return checkGroupId;
    }

    public int getCheckIn() {
        return checkIn;
    }

    public String getCheckInInfoStr() {
        return checkInInfoStr;
    }

    public String getCheckInName() {
        return checkInName;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public String getCourseSessionName() {
        return courseSessionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getExamUrl() {
        return examUrl;
    }

    public String getLevel() {
        return level;
    }

    public String getLocation() {
        return location;
    }

    public String getMemberExamId() {
        return memberExamId;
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

    public String getMemberPaperId() {
        return memberPaperId;
    }

    public String getModify() {
        return modify;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getQsName() {
        return qsName;
    }

    public String getQuestionnaireUrl() {
        return questionnaireUrl;
    }

    public int getReceiveGiftStatus() {
        return receiveGiftStatus;
    }

    public int getReceiveGiftStatusStr() {
        return receiveGiftStatusStr;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getRecommendDepartmentName() {
        return recommendDepartmentName;
    }

    public String getRecommendLocation() {
        return recommendLocation;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public int getShouldCheckInCounter() {
        return shouldCheckInCounter;
    }

    public String getSignGroupId() {
        return signGroupId;
    }

    public String getSignNo() {
        return signNo;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTpName() {
        return tpName;
    }

    public boolean isAllCheckInYn() {
        return allCheckInYn;
    }

    public boolean isContact() {
        return contact;
    }

    public boolean isExamYn() {
        return examYn;
    }

    public boolean isPaperYn() {
        return paperYn;
    }

    public void setAllCheckInYn(boolean allCheckInYn) {
        this.allCheckInYn = allCheckInYn;
    }

    /**
     * Accepts any int, including a negative one or one above shouldCheckInCounter; no bound is
     * enforced.
     */
    public void setAlreadyCheckInCounter(int alreadyCheckInCounter) {
        this.alreadyCheckInCounter = alreadyCheckInCounter;
    }

    public void setCheckGroupId(String checkGroupId) {
        this.checkGroupId = checkGroupId;
    }

    public void setCheckIn(int checkIn) {
        this.checkIn = checkIn;
    }

    public void setCheckInInfoStr(String checkInInfoStr) {
        this.checkInInfoStr = checkInInfoStr;
    }

    public void setCheckInName(String checkInName) {
        this.checkInName = checkInName;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

    public void setContact(boolean contact) {
        this.contact = contact;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCourseSessionName(String courseSessionName) {
        this.courseSessionName = courseSessionName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setExamUrl(String examUrl) {
        this.examUrl = examUrl;
    }

    public void setExamYn(boolean examYn) {
        this.examYn = examYn;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberExamId(String memberExamId) {
        this.memberExamId = memberExamId;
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

    public void setMemberPaperId(String memberPaperId) {
        this.memberPaperId = memberPaperId;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPaperYn(boolean paperYn) {
        this.paperYn = paperYn;
    }

    public void setQsName(String qsName) {
        this.qsName = qsName;
    }

    public void setQuestionnaireUrl(String questionnaireUrl) {
        this.questionnaireUrl = questionnaireUrl;
    }

    public void setReceiveGiftStatus(int receiveGiftStatus) {
        this.receiveGiftStatus = receiveGiftStatus;
    }

    public void setReceiveGiftStatusStr(int receiveGiftStatusStr) {
        this.receiveGiftStatusStr = receiveGiftStatusStr;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setRecommendDepartmentName(String recommendDepartmentName) {
        this.recommendDepartmentName = recommendDepartmentName;
    }

    public void setRecommendLocation(String recommendLocation) {
        this.recommendLocation = recommendLocation;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setShouldCheckInCounter(int shouldCheckInCounter) {
        this.shouldCheckInCounter = shouldCheckInCounter;
    }

    public void setSignGroupId(String signGroupId) {
        this.signGroupId = signGroupId;
    }

    public void setSignNo(String signNo) {
        this.signNo = signNo;
    }

    public void setStaffName(String staffName) {
        this.staffName = staffName;
    }

    public void setTpName(String tpName) {
        this.tpName = tpName;
    }

    /**
     * Prints every field in declaration order. Strings are quoted and ints and booleans are not,
     * so a null String appears as 'null'.
     */
    @Override
    public String toString() {
        return "ClassDetailBean{" +
                "memberNo='" + memberNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", level='" + level + '\'' +
                ", signNo='" + signNo + '\'' +
                ", location='" + location + '\'' +
                ", recommendName='" + recommendName + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", recommendLocation='" + recommendLocation + '\'' +
                ", recommendDepartmentName='" + recommendDepartmentName + '\'' +
                ", courseSessionId='" + courseSessionId + '\'' +
                ", courseSessionName='" + courseSessionName + '\'' +
                ", signGroupId='" + signGroupId + '\'' +
                ", checkIn=" + checkIn +
                ", checkInName='" + checkInName + '\'' +
                ", checkGroupId='" + checkGroupId + '\'' +
                ", checkInTime='" + checkInTime + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modify='" + modify + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", contact=" + contact +
                ", courseId='" + courseId + '\'' +
                ", memberPaperId='" + memberPaperId + '\'' +
                ", paperYn=" + paperYn +
                ", qsName='" + qsName + '\'' +
                ", memberExamId='" + memberExamId + '\'' +
                ", examYn=" + examYn +
                ", tpName='" + tpName + '\'' +
                ", questionnaireUrl='" + questionnaireUrl + '\'' +
                ", examUrl='" + examUrl + '\'' +
                ", receiveGiftStatus=" + receiveGiftStatus +
                ", receiveGiftStatusStr=" + receiveGiftStatusStr +
                ", staffName='" + staffName + '\'' +
                ", receiveTime='" + receiveTime + '\'' +
                ", allCheckInYn=" + allCheckInYn +
                ", shouldCheckInCounter=" + shouldCheckInCounter +
                ", alreadyCheckInCounter=" + alreadyCheckInCounter +
                ", checkInInfoStr='" + checkInInfoStr + '\'' +
                '}';
    }
}
