/*
 * Holds 21 string fields, readable and writable both directly and through getters and setters, and
 * makes them Parcelable. writeToParcel and the Parcel constructor move all fields in one fixed
 * order, so an instance can be rebuilt through CREATOR on the receiving side. toString renders
 * every field as name and value text.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MemberInfoRespBean implements Parcelable {

    /**
     * The fields fall into name groups: member*, recommend* plus ministerName, a
     * customer/course/buy group, and an off* group that mirrors four fields of that group, with
     * whatIssue left unmirrored.
     */
    public String memberNo;
    public String memberName;
    public String createTime;
    public String memberMobile;
    public String idCardNo;
    public String memberRemark;
    public String recommendName;
    public String recommendMobile;
    public String recommendDepartmentName;
    public String ministerName;
    public String recommendCreateTime;
    public String recommendRemark;
    public String customerName;
    public String customerPhone;
    public String courseName;
    public String whatIssue;
    public String buyTime;
    /**
     * The off* fields are independent of their unprefixed counterparts; nothing here copies or
     * derives one from the other.
     */
    public String offCustomerName;
    public String offCustomerPhone;
    public String offCourseName;
    public String offBuyTime;

    /**
     * Reads the 21 strings by position, so the sequence here must stay identical to writeToParcel.
     * A field added to the class must go in at the same position in both places, or every later
     * field shifts by one.
     */
    public MemberInfoRespBean(Parcel in) {
        // readString returns null for a value written as null, so absent fields stay null after
        // the round trip.
        memberNo = in.readString();
        memberName = in.readString();
        createTime = in.readString();
        memberMobile = in.readString();
        idCardNo = in.readString();
        memberRemark = in.readString();
        recommendName = in.readString();
        recommendMobile = in.readString();
        recommendDepartmentName = in.readString();
        ministerName = in.readString();
        recommendCreateTime = in.readString();
        recommendRemark = in.readString();
        customerName = in.readString();
        customerPhone = in.readString();
        courseName = in.readString();
        whatIssue = in.readString();
        buyTime = in.readString();
        offCustomerName = in.readString();
        offCustomerPhone = in.readString();
        offCourseName = in.readString();
        offBuyTime = in.readString();
    }

    /**
     * The getters and setters below are listed alphabetically, not in field order. Each only reads
     * or assigns its matching public field, so code that writes a field directly and code that
     * calls a setter change the same state.
     */
    public String getBuyTime() {
        return buyTime;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getIdCardNo() {
        return idCardNo;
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

    public String getMemberRemark() {
        return memberRemark;
    }

    public String getMinisterName() {
        return ministerName;
    }

    public String getOffBuyTime() {
        return offBuyTime;
    }

    public String getOffCourseName() {
        return offCourseName;
    }

    public String getOffCustomerName() {
        return offCustomerName;
    }

    public String getOffCustomerPhone() {
        return offCustomerPhone;
    }

    public String getRecommendCreateTime() {
        return recommendCreateTime;
    }

    public String getRecommendDepartmentName() {
        return recommendDepartmentName;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getRecommendRemark() {
        return recommendRemark;
    }

    public String getWhatIssue() {
        return whatIssue;
    }

    /**
     * No setter checks its argument; a null is stored as given, is parcelled as null and appears
     * as the text null in toString.
     */
    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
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

    public void setMemberRemark(String memberRemark) {
        this.memberRemark = memberRemark;
    }

    public void setMinisterName(String ministerName) {
        this.ministerName = ministerName;
    }

    public void setOffBuyTime(String offBuyTime) {
        this.offBuyTime = offBuyTime;
    }

    public void setOffCourseName(String offCourseName) {
        this.offCourseName = offCourseName;
    }

    public void setOffCustomerName(String offCustomerName) {
        this.offCustomerName = offCustomerName;
    }

    public void setOffCustomerPhone(String offCustomerPhone) {
        this.offCustomerPhone = offCustomerPhone;
    }

    public void setRecommendCreateTime(String recommendCreateTime) {
        this.recommendCreateTime = recommendCreateTime;
    }

    public void setRecommendDepartmentName(String recommendDepartmentName) {
        this.recommendDepartmentName = recommendDepartmentName;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setRecommendRemark(String recommendRemark) {
        this.recommendRemark = recommendRemark;
    }

    public void setWhatIssue(String whatIssue) {
        this.whatIssue = whatIssue;
    }

    @Override
    public String toString() {
        // Built with string concatenation, so each null field prints as null. Most values are
        // wrapped in single quotes, and all 21 fields appear in declaration order.
        return "MemberInfoRespBean{" +
                "memberNo='" + memberNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", memberRemark='" + memberRemark + '\'' +
                ", recommendName='" + recommendName + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", recommendDepartmentName='" + recommendDepartmentName + '\'' +
                ", ministerName='" + ministerName + '\'' +
                ", recommendCreateTime='" + recommendCreateTime + '\'' +
                ", recommendRemark='" + recommendRemark + '\'' +
                ", customerName='" + customerName + '\'' +
                ", customerPhone='" + customerPhone + '\'' +
                ", courseName='" + courseName + '\'' +
                ", whatIssue=" + whatIssue +
                ", BuyTime='" + buyTime + '\'' +
                ", offCustomerName='" + offCustomerName + '\'' +
                ", offCustomerPhone='" + offCustomerPhone + '\'' +
                ", offCourseName='" + offCourseName + '\'' +
                ", offBuyTime='" + offBuyTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because only strings are written and no file descriptors are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in declaration order, the same order the constructor reads. The flags argument is
        // not needed because no nested Parcelable objects are written.
        dest.writeString(memberNo);
        dest.writeString(memberName);
        dest.writeString(createTime);
        dest.writeString(memberMobile);
        dest.writeString(idCardNo);
        dest.writeString(memberRemark);
        dest.writeString(recommendName);
        dest.writeString(recommendMobile);
        dest.writeString(recommendDepartmentName);
        dest.writeString(ministerName);
        dest.writeString(recommendCreateTime);
        dest.writeString(recommendRemark);
        dest.writeString(customerName);
        dest.writeString(customerPhone);
        dest.writeString(courseName);
        dest.writeString(whatIssue);
        dest.writeString(buyTime);
        dest.writeString(offCustomerName);
        dest.writeString(offCustomerPhone);
        dest.writeString(offCourseName);
        // This is the last write; any field appended after it must also be read after offBuyTime
        // in the constructor.
        dest.writeString(offBuyTime);
    }

    /**
     * Android finds this creator by the field name CREATOR. createFromParcel delegates to the
     * Parcel constructor, and newArray allocates an array of nulls of the requested size.
     */
    public static final Creator<MemberInfoRespBean> CREATOR = new Creator<MemberInfoRespBean>() {
        @Override
        public MemberInfoRespBean createFromParcel(Parcel in) {
            // Called once per instance; the Parcel must be positioned at the first string that
            // writeToParcel wrote.
            return new MemberInfoRespBean(in);
        }

        @Override
        public MemberInfoRespBean[] newArray(int size) {
            return new MemberInfoRespBean[size];
        }
    };
}
