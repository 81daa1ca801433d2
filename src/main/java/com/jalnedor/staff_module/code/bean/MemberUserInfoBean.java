/*
 * Holds a staff user's profile as a flat set of forty fields covering identity and contact data,
 * account state, region and department, referrer, bank and ID card details, and profit
 * percentages. Every field is public and has a matching getter and setter that read or write it
 * directly, with no validation, copying or derived values. Unset fields keep Java defaults (null
 * for strings, 0 for ints, false for booleans), so an unset int or boolean cannot be told apart
 * from a real zero or false.
 */
package com.jalnedor.staff_module.code.bean;

/**
 * 员工用户信息model
 */
public class MemberUserInfoBean {

    /**
     * Timestamps and the modifier are kept as raw strings; no parsing or format check is applied
     * here.
     */
    public String createTime;
    public String modify;
    public String modifyTime;
    public String creator;
    public String id;
    public String mobile;
    public String guestDeviceId;
    public String nickName;
    public String realName;
    public String headUrl;
    /**
     * type, sourceType and score are plain ints whose codes are not interpreted in this class, and
     * 0 is also their value when unset.
     */
    public int type;
    public int sourceType;
    public int score;
    public String remark;
    /**
     * balance holds integer values only and defaults to 0.
     */
    public int balance;
    public boolean enabled;//账号是否可用
    public String level;//等级
    public int locationId;//区域id
    public String locationName;//区域名称
    public String departmentNo;//部门编号
    public String departmentName;//部门名称
    public String referrer;//推荐人id
    public String referrerMobile;//推荐人手机号
    public String referrerName;//推荐人名称
    public String smsCode;
    /**
     * gender is an int code and birthday a raw string; neither is decoded in this class.
     */
    public int gender;
    public String birthday;
    public String idCardNo;//身份证号
    /**
     * realCert, settled, shared and agent default to false when never set, the same value as an
     * explicit false.
     */
    public boolean realCert;
    public String bankCardNo;//银行卡号
    public String bankName;//所属银行
    public String accountBank;//开户行
    public boolean settled;
    public boolean shared;
    public boolean agent;
    /**
     * Both profit percentages are ints with no range check, so a negative value or one above 100
     * is stored as given.
     */
    public int courseProfitPercent;
    public int agentProfitPercent;
    public String profitIdCardNo;//收益证件号
    public String profitName;//收益姓名
    public String levelName;//等级名称

    /**
     * The get accessors come first, in alphabetical order of field, followed by the is accessors
     * for the booleans, also alphabetical; each returns its field unchanged.
     */
    public String getAccountBank() {
        return accountBank;
    }

    public int getAgentProfitPercent() {
        return agentProfitPercent;
    }

    /**
     * Returns the stored int as is; 0 can mean a zero balance or a value that was never set.
     */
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

    /**
     * level and levelName are separate strings with no link between them; setting one does not
     * change the other.
     */
    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getLocationId() {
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

    /**
     * realName and nickName are independent fields; neither is filled from the other when empty.
     */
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

    public int getType() {
        return type;
    }

    /**
     * The is accessors cover all five boolean fields: agent, enabled, realCert, settled and
     * shared.
     */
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
     * Setters follow in alphabetical order of field, booleans mixed in, and each assigns its
     * argument directly, so a null string argument clears the field.
     */
    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    /**
     * No bounds are enforced; a call with 150 or -5 stores exactly that value.
     */
    public void setAgentProfitPercent(int agentProfitPercent) {
        this.agentProfitPercent = agentProfitPercent;
    }

    /**
     * Takes an int, so any fractional amount has to be converted before it reaches this bean.
     */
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

    /**
     * Sets only id; other identity fields such as mobile or guestDeviceId are left untouched.
     */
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

    public void setLocationId(int locationId) {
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

    /**
     * Writes only the flag; it does not consult idCardNo or any other field.
     */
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

    /**
     * Last setter. Since the fields are also public, these accessors are one of two equivalent
     * ways to read and write each of the forty fields.
     */
    public void setType(int type) {
        this.type = type;
    }
}
