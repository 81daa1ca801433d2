/*
 * Holds one member's profile, referral, profit-share and bank details as public fields, and lets
 * the record pass between Android components as a Parcelable. Fields marked with FormItem carry
 * their form title, form type, hint, numeric id and optional flags, so the display settings sit
 * beside the data. Getters and setters only read and assign, and since every field is public,
 * direct writes have the same effect as the setters. Parceling goes through writeToParcel and the
 * Parcel constructor, which must keep the same field order, and CREATOR ties that constructor to
 * the framework.
 */
package com.jalnedor.membercenter_module.code.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;

import com.jalnedor.baselibrary.bean.FormItem;
import com.jalnedor.baselibrary.bean.FormType;

/**
 * @des 学员信息
 */
public class MemberBean implements Parcelable {

    /**
     * Form ids run 0 to 3 and then 6 to 14; 4 and 5 are not used because idCardNo and birthday
     * carry no FormItem. nullable is set to false only on the fields with ids 0, 1, 2, 3 and 6,
     * and the other annotated fields take the annotation's default.
     */
    @FormItem(formTitle = "学员姓名", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入学员姓名", id = 0,nullable = false)
    public String realName;
    @FormItem(formTitle = "学员手机号", formType = FormType.SHOW_DATA, hintText = "请输入学员手机号", id = 1,nullable = false)
    public String mobile;
    @FormItem(formTitle = "学员昵称", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入学员昵称", id = 2,nullable = false)
    public String nickName;
    @FormItem(formTitle = "学员类型", formType = FormType.SHOW_DATA, hintText = "请输入学员类型", id = 3,nullable = false)
    public String levelName;
    /**
     * idCardNo and birthday have no FormItem, so they carry no form settings, yet they are still
     * parceled and printed like any other field; profitIdCardNo further down is a separate,
     * annotated field.
     */
    public String idCardNo;
    public String birthday;
    /**
     * locationName and referrerName are SPINNER_INPUT entries that hold display text; the matching
     * locationId and referrer fields below are plain strings set on their own, and nothing in this
     * class keeps each pair consistent.
     */
    @FormItem(formTitle = "所属地区", formType = FormType.SPINNER_INPUT, hintText = "请选择所属地区", id = 6,nullable = false)
    public String locationName;
    @FormItem(formTitle = "联系人", formType = FormType.SPINNER_INPUT, hintText = "请选择联系人", id = 7)
    public String referrerName;
    /**
     * remark is the only field with showDivider set, and it directly precedes title, the SHOW_DATA
     * entry with an empty hint that leads the group with ids 9 to 14.
     */
    @FormItem(formTitle = "备注", formType = FormType.MULTI_LINE_INPUT, hintText = "请输入备注", id = 8,showDivider = true)
    public String remark;
    @FormItem(formTitle = "受益人信息", formType = FormType.SHOW_DATA, hintText = "", id = 9)
    public String title;
    @FormItem(formTitle = "身份证姓名", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入身份证姓名", id = 10)
    public String profitName;
    @FormItem(formTitle = "身份证号", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入身份证号", id = 11)
    public String profitIdCardNo;
    @FormItem(formTitle = "银行名称", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入银行名称", id = 12)
    public String bankName;
    /**
     * The numeric input class governs entry only; the value is still stored as a String, so
     * leading zeros are kept and the number is not limited to the range of an int.
     */
    @FormItem(formTitle = "银行卡号", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入银行卡号", id = 13,inputType = InputType.TYPE_CLASS_NUMBER)
    public String bankCardNo;
    @FormItem(formTitle = "开户行", formType = FormType.SINGLE_LINE_INPUT, hintText = "请输入开户行名称", id = 14)
    public String accountBank;
    public String id;
    public String headUrl;
    /**
     * With the no-argument constructor, primitive fields start at 0 or false, so a gender, balance
     * or percentage of 0 can mean either a real zero or a value never set.
     */
    public int gender;
    public boolean realCert;
    public String referrer;
    public String referrerMobile;
    public String locationId;
    public String departmentNo;
    public String departmentName;
    public int type;
    /**
     * balance, score and the two profit percentages are plain ints with no range checks in this
     * class; the setters accept negatives or values above 100 as given.
     */
    public int balance;
    public int score;
    public int courseProfitPercent;
    public int agentProfitPercent;
    /**
     * level is a plain String, while levelName above is the annotated display entry; the two are
     * set separately.
     */
    public String level;
    public boolean enabled;
    public int sourceType;
    public String sourceTypeStr;
    public boolean shared;
    public boolean agent;
    public boolean settled;
    public String smsCode;
    public String guestDeviceId;
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;

    /**
     * Leaves every String null and every primitive at 0 or false; this is the path for building a
     * bean field by field, while unparceling uses the Parcel constructor.
     */
    public MemberBean() {

    }

    /**
     * Each getter returns the field itself with no copy, default or null check, so a string that
     * was never set comes back as null.
     */
    public String getAccountBank() {
        return accountBank;
    }

    public int getAgentProfitPercent() {
        return agentProfitPercent;
    }

    public int getBalance() {
        return balance;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCourseProfitPercent() {
        return courseProfitPercent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public int getGender() {
        return gender;
    }

    public String getGuestDeviceId() {
        return guestDeviceId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getId() {
        return id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModify() {
        return modify;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfitIdCardNo() {
        return profitIdCardNo;
    }

    public String getProfitName() {
        return profitName;
    }

    public String getRealName() {
        return realName;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isAgent() {
        return agent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRealCert() {
        return realCert;
    }

    public boolean isSettled() {
        return settled;
    }

    public boolean isShared() {
        return shared;
    }

    /**
     * Each setter assigns its argument as given, with no validation or trimming; passing null
     * clears the field.
     */
    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public void setAgentProfitPercent(int agentProfitPercent) {
        this.agentProfitPercent = agentProfitPercent;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCourseProfitPercent(int courseProfitPercent) {
        this.courseProfitPercent = courseProfitPercent;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGuestDeviceId(String guestDeviceId) {
        this.guestDeviceId = guestDeviceId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setModify(String modify) {
        this.modify = modify;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProfitIdCardNo(String profitIdCardNo) {
        this.profitIdCardNo = profitIdCardNo;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public void setRealCert(boolean realCert) {
        this.realCert = realCert;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Built by string concatenation, so a null String shows as the quoted word null, for example
     * mobile='null', while ints and booleans print bare, as in gender=0 and enabled=false.
     */
    @Override
    public String toString() {
        return "MemberBean{" +
                "realName='" + realName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", levelName='" + levelName + '\'' +
                ", idCardNo='" + idCardNo + '\'' +
                ", birthday='" + birthday + '\'' +
                ", locationName='" + locationName + '\'' +
                ", referrerName='" + referrerName + '\'' +
                ", remark='" + remark + '\'' +
                ", title='" + title + '\'' +
                ", profitName='" + profitName + '\'' +
                ", profitIdCardNo='" + profitIdCardNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", accountBank='" + accountBank + '\'' +
                ", id='" + id + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", gender=" + gender +
                ", realCert=" + realCert +
                ", referrer='" + referrer + '\'' +
                ", referrerMobile='" + referrerMobile + '\'' +
                ", locationId='" + locationId + '\'' +
                ", departmentNo='" + departmentNo + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", type=" + type +
                ", balance=" + balance +
                ", score=" + score +
                ", courseProfitPercent=" + courseProfitPercent +
                ", agentProfitPercent=" + agentProfitPercent +
                ", level='" + level + '\'' +
                ", enabled=" + enabled +
                ", sourceType=" + sourceType +
                ", shared=" + shared +
                ", agent=" + agent +
                ", settled=" + settled +
                ", smsCode='" + smsCode + '\'' +
                ", guestDeviceId='" + guestDeviceId + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modify='" + modify + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    /**
     * The return value is a Parcelable contents bitmask; 0 fits because writeToParcel writes only
     * strings, ints and bytes, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in declaration order; the Parcel constructor reads them back by position
     * alone, so adding, removing or reordering a write without the same change there shifts every
     * later read onto the wrong value or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString records null with its own marker, so readString on the other side yields
        // null again rather than an empty string.
        dest.writeString(this.realName);
        dest.writeString(this.mobile);
        dest.writeString(this.nickName);
        dest.writeString(this.levelName);
        dest.writeString(this.idCardNo);
        dest.writeString(this.birthday);
        dest.writeString(this.locationName);
        dest.writeString(this.referrerName);
        dest.writeString(this.remark);
        dest.writeString(this.title);
        dest.writeString(this.profitName);
        dest.writeString(this.profitIdCardNo);
        dest.writeString(this.bankName);
        dest.writeString(this.bankCardNo);
        dest.writeString(this.accountBank);
        dest.writeString(this.id);
        dest.writeString(this.headUrl);
        // gender goes out with writeInt, so the reader must call readInt at exactly this step; a
        // string read here would consume the int's bytes instead.
        dest.writeInt(this.gender);
        // Booleans go out as one byte, 1 for true and 0 for false; the constructor turns them back
        // with readByte() != 0, so realCert true becomes byte 1 and then true again. The same
        // scheme repeats for enabled, shared, agent and settled.
        dest.writeByte(this.realCert ? (byte) 1 : (byte) 0);
        dest.writeString(this.referrer);
        dest.writeString(this.referrerMobile);
        dest.writeString(this.locationId);
        dest.writeString(this.departmentNo);
        dest.writeString(this.departmentName);
        dest.writeInt(this.type);
        dest.writeInt(this.balance);
        dest.writeInt(this.score);
        dest.writeInt(this.courseProfitPercent);
        dest.writeInt(this.agentProfitPercent);
        dest.writeString(this.level);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sourceType);
        dest.writeString(this.sourceTypeStr);
        dest.writeByte(this.shared ? (byte) 1 : (byte) 0);
        dest.writeByte(this.agent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.settled ? (byte) 1 : (byte) 0);
        dest.writeString(this.smsCode);
        dest.writeString(this.guestDeviceId);
        dest.writeString(this.creator);
        dest.writeString(this.createTime);
        dest.writeString(this.modify);
        dest.writeString(this.modifyTime);
    }

    /**
     * Mirrors writeToParcel step by step, so the two must always be changed together.
     */
    public MemberBean(Parcel in) {
        this.realName = in.readString();
        this.mobile = in.readString();
        this.nickName = in.readString();
        this.levelName = in.readString();
        this.idCardNo = in.readString();
        this.birthday = in.readString();
        this.locationName = in.readString();
        this.referrerName = in.readString();
        this.remark = in.readString();
        this.title = in.readString();
        this.profitName = in.readString();
        this.profitIdCardNo = in.readString();
        this.bankName = in.readString();
        this.bankCardNo = in.readString();
        this.accountBank = in.readString();
        this.id = in.readString();
        this.headUrl = in.readString();
        this.gender = in.readInt();
        // Any nonzero byte counts as true, which matches the 1 or 0 that writeToParcel emits.
        this.realCert = in.readByte() != 0;
        this.referrer = in.readString();
        this.referrerMobile = in.readString();
        this.locationId = in.readString();
        this.departmentNo = in.readString();
        this.departmentName = in.readString();
        this.type = in.readInt();
        this.balance = in.readInt();
        this.score = in.readInt();
        this.courseProfitPercent = in.readInt();
        this.agentProfitPercent = in.readInt();
        this.level = in.readString();
        this.enabled = in.readByte() != 0;
        this.sourceType = in.readInt();
        this.sourceTypeStr = in.readString();
        this.shared = in.readByte() != 0;
        this.agent = in.readByte() != 0;
        this.settled = in.readByte() != 0;
        this.smsCode = in.readString();
        this.guestDeviceId = in.readString();
        this.creator = in.readString();
        this.createTime = in.readString();
        this.modify = in.readString();
        this.modifyTime = in.readString();
    }

    /**
     * The framework finds this factory through the public static field named CREATOR, so renaming
     * it or making it non-static stops MemberBean from being unparceled; createFromParcel hands
     * the parcel to the Parcel constructor.
     */
    public static final Creator<MemberBean> CREATOR = new Creator<MemberBean>() {
        @Override
        public MemberBean createFromParcel(Parcel source) {
            return new MemberBean(source);
        }

        @Override
        public MemberBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new MemberBean[size];
        }
    };
}
