/*
 * Carries one member's settlement setting for a course: member, team, operation centre, level,
 * course and price details, the current settlement base and percent, the changed base and percent,
 * an audit status, and the creator and modifier. It implements Android's Parcelable so it can be
 * passed between components through a Parcel. writeToParcel writes the 23 fields in a fixed order,
 * and the Parcel constructor, called through CREATOR, reads them back in exactly that order. Any
 * field added, removed or retyped must change both methods at the same position, or every later
 * field is read from the wrong slot.
 */
package com.jalnedor.membercenter_module.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 结算设置
 */
public class SettlementBean implements Parcelable {

    /**
     * Numeric record id, the only identifier kept as an int; the member, level and course ids are
     * strings.
     */
    public int id;

    //会员Id
    public String memberId;

    //会员名称
    public String memberName;

    //会员手机号
    public String memberMobile;

    //所属团队
    public String departmentName;

    //所属运营中心
    public String operationCenterName;

    //会员等级Id
    public String levelId;

    //会员等级名称
    public String levelName;

    //会员等级值
    public int levelScore;

    //会员等级字符串
    public String levelScoreStr;

    //课程Id
    public String courseId;

    //课程名称
    public String courseName;

    //课程价格
    public int coursePrice;

    //课程价格字符串
    public String coursePriceStr;

    //结算比例基数
    public int settlementBase;

    //结算比例基数字符串
    public String settlementBaseStr;

    //百分比
    public int settlementPercent;

    //变更后的结算比例基数
    public int settlementBaseChange;

    //变更后的结算比例基数字符串
    public String settlementBaseChangeStr;

    //变更后的百分比
    public int settlementPercentChange;

    //审核状态
    public int checkStatus;

    //创建人
    public String creator;

    //修改人
    public String modify;

    /**
     * Needed because declaring the Parcel constructor stops Java from generating a default one; it
     * leaves every int at 0 and every string null.
     */
    public SettlementBean() {
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getCoursePrice() {
        return coursePrice;
    }

    public String getCoursePriceStr() {
        return coursePriceStr;
    }

    public String getCreator() {
        return creator;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getId() {
        return id;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLevelScore() {
        return levelScore;
    }

    public String getLevelScoreStr() {
        return levelScoreStr;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getModify() {
        return modify;
    }

    public String getOperationCenterName() {
        return operationCenterName;
    }

    public int getSettlementBase() {
        return settlementBase;
    }

    /**
     * The changed base is a separate field next to the current one rather than an overwrite, so
     * both values are kept and both travel through the Parcel.
     */
    public int getSettlementBaseChange() {
        return settlementBaseChange;
    }

    public String getSettlementBaseChangeStr() {
        return settlementBaseChangeStr;
    }

    public String getSettlementBaseStr() {
        return settlementBaseStr;
    }

    /**
     * Unlike the base and the price, the percent and its changed value have no text twin, so any
     * display formatting is left to the caller.
     */
    public int getSettlementPercent() {
        return settlementPercent;
    }

    public int getSettlementPercentChange() {
        return settlementPercentChange;
    }

    /**
     * Accepts any int; no set of allowed status codes is checked here.
     */
    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCoursePrice(int coursePrice) {
        this.coursePrice = coursePrice;
    }

    public void setCoursePriceStr(String coursePriceStr) {
        this.coursePriceStr = coursePriceStr;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevelScore(int levelScore) {
        this.levelScore = levelScore;
    }

    public void setLevelScoreStr(String levelScoreStr) {
        this.levelScoreStr = levelScoreStr;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public void setOperationCenterName(String operationCenterName) {
        this.operationCenterName = operationCenterName;
    }

    public void setSettlementBase(int settlementBase) {
        this.settlementBase = settlementBase;
    }

    public void setSettlementBaseChange(int settlementBaseChange) {
        this.settlementBaseChange = settlementBaseChange;
    }

    public void setSettlementBaseChangeStr(String settlementBaseChangeStr) {
        this.settlementBaseChangeStr = settlementBaseChangeStr;
    }

    public void setSettlementBaseStr(String settlementBaseStr) {
        this.settlementBaseStr = settlementBaseStr;
    }

    public void setSettlementPercent(int settlementPercent) {
        this.settlementPercent = settlementPercent;
    }

    public void setSettlementPercentChange(int settlementPercentChange) {
        this.settlementPercentChange = settlementPercentChange;
    }

    @Override
    public String toString() {
        // Lists all 23 fields in the same order as the Parcel layout; string fields left unset
        // print as 'null'.
        return "SettlementBean{" +
                "id=" + id +
                ", memberId='" + memberId + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", operationCenterName='" + operationCenterName + '\'' +
                ", levelId='" + levelId + '\'' +
                ", levelName='" + levelName + '\'' +
                ", levelScore=" + levelScore +
                ", levelScoreStr='" + levelScoreStr + '\'' +
                ", courseId='" + courseId + '\'' +
                ", courseName='" + courseName + '\'' +
                ", coursePrice=" + coursePrice +
                ", coursePriceStr='" + coursePriceStr + '\'' +
                ", settlementBase=" + settlementBase +
                ", settlementBaseStr='" + settlementBaseStr + '\'' +
                ", settlementPercent=" + settlementPercent +
                ", settlementBaseChange=" + settlementBaseChange +
                ", settlementBaseChangeStr='" + settlementBaseChangeStr + '\'' +
                ", settlementPercentChange=" + settlementPercentChange +
                ", checkStatus=" + checkStatus +
                ", creator='" + creator + '\'' +
                ", modify='" + modify + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, which is the only content flag
        // Parcelable defines.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // id is written first because the Parcel constructor reads it first; each following write
        // pairs with the read at the same position.
        parcel.writeInt(id);
        parcel.writeString(memberId);
        parcel.writeString(memberName);
        parcel.writeString(memberMobile);
        parcel.writeString(departmentName);
        parcel.writeString(operationCenterName);
        parcel.writeString(levelId);
        parcel.writeString(levelName);
        // Ints and strings are interleaved, and Parcel data carries no field names, so a readInt
        // placed where a writeString was made misreads every later field instead of failing on the
        // type.
        parcel.writeInt(levelScore);
        parcel.writeString(levelScoreStr);
        parcel.writeString(courseId);
        parcel.writeString(courseName);
        parcel.writeInt(coursePrice);
        parcel.writeString(coursePriceStr);
        parcel.writeInt(settlementBase);
        parcel.writeString(settlementBaseStr);
        parcel.writeInt(settlementPercent);
        parcel.writeInt(settlementBaseChange);
        parcel.writeString(settlementBaseChangeStr);
        parcel.writeInt(settlementPercentChange);
        parcel.writeInt(checkStatus);
        // creator and modify come last, so a field appended to the bean belongs after them in both
        // this method and the constructor.
        parcel.writeString(creator);
        parcel.writeString(modify);

    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the bean when
     * unmarshalling; renaming it or making it non-static breaks that lookup.
     */
    public static final Parcelable.Creator<SettlementBean> CREATOR = new Parcelable.Creator<SettlementBean>() {
        @Override
        public SettlementBean createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor, which reads from the Parcel's current position.
            return new SettlementBean(parcel);
        }

        @Override
        public SettlementBean[] newArray(int i) {
            // Returns an array of the requested size with every slot null.
            return new SettlementBean[i];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel wrote them. It is public, so a caller can
     * also build a bean from a Parcel directly, as long as the Parcel is positioned at the start
     * of this bean's data.
     */
    public SettlementBean(Parcel parcel) {
        id = parcel.readInt();
        memberId = parcel.readString();
        memberName = parcel.readString();
        memberMobile = parcel.readString();
        departmentName = parcel.readString();
        operationCenterName = parcel.readString();
        levelId = parcel.readString();
        levelName = parcel.readString();
        levelScore = parcel.readInt();
        levelScoreStr = parcel.readString();
        courseId = parcel.readString();
        courseName = parcel.readString();
        coursePrice = parcel.readInt();
        coursePriceStr = parcel.readString();
        settlementBase = parcel.readInt();
        settlementBaseStr = parcel.readString();
        // settlementPercent is read before settlementBaseChange because it was written before it;
        // swapping two adjacent int reads would silently exchange their values with no error.
        settlementPercent = parcel.readInt();
        settlementBaseChange = parcel.readInt();
        settlementBaseChangeStr = parcel.readString();
        settlementPercentChange = parcel.readInt();
        checkStatus = parcel.readInt();
        creator = parcel.readString();
        modify = parcel.readString();
    }
}
