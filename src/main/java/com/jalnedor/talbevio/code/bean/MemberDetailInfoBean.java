/*
 * Plain data holder for a member's profile, account, referrer, beneficiary and bank details,
 * exposed both as public fields and as matching getters and setters. Accessors only read or assign
 * the field they name, with no validation, conversion or defaulting, so writing a field directly
 * and calling its setter have the same effect. A new instance holds null for strings, 0 for ints
 * and false for booleans until it is filled. toString renders every field on one line.
 */
package com.jalnedor.talbevio.code.bean;

public class MemberDetailInfoBean {
    /**
     * accountBank : 开户行
     * bankCardNo : 银行账号
     * bankName : 银行名称
     * birthday : 生日
     * createTime : 创建时间
     * creator : 创建人
     * departmentName : 部门名称
     * departmentNo : 部门编号
     * gender : 性别
     * guestDeviceId : 设备id
     * idCardNo : 身份证号
     * level : 等级
     * levelName : 等级名称
     * locationId : 地点id
     * locationName : 地点名称
     * mobile : 手机号
     * modify : 最后修改者
     * modifyTime : 最后修改时间
     * nickName : 昵称
     * profitIdCardNo : 收益人身份证号
     * profitName : 收益人姓名
     * realName : 真实姓名
     * referrer : 推荐人编号
     * referrerMobile : 推荐人电话号码
     * referrerName : 推荐人名称
     * remark : 备注
     * smsCode : 短信验证码
     * sourceType : 会员来源
     * sourceTypeStr : 会员来源str
     * type : 类型
     */

    public String accountBank;
    /**
     * This field and the numeric fields that follow have no entry in the note above; agent is read
     * through isAgent, the JavaBeans form for a boolean property.
     */
    public boolean agent;
    /**
     * Both profit percentages are ints, so only whole percentages can be held and a value such as
     * 12.5 cannot be stored.
     */
    public int agentProfitPercent;
    /**
     * Balance and score are ints as well, so neither can hold a fractional amount.
     */
    public int balance;
    public String bankCardNo;
    public String bankName;
    public String birthday;
    public int courseProfitPercent;
    public String createTime;
    public String creator;
    public String departmentName;
    public String departmentNo;
    /**
     * enabled, settled and shared are independent flags with is- getters; setting one never
     * changes another field.
     */
    public boolean enabled;
    /**
     * An int whose codes are not defined in this class; toString prints the raw number.
     */
    public int gender;
    public String guestDeviceId;
    public String headUrl;
    /**
     * The id is a String while locationId is an int, so callers compare id with equals and
     * locationId with ==.
     */
    public String id;
    public String idCardNo;
    /**
     * level holds the code and levelName the text; they are set separately and nothing here keeps
     * them in step.
     */
    public String level;
    public String levelName;
    public int locationId;
    public String locationName;
    public String mobile;
    public String modify;
    public String modifyTime;
    public String nickName;
    public String profitIdCardNo;
    public String profitName;
    /**
     * Exposed as isRealCert and false until set, like the other flags.
     */
    public boolean realCert;
    public String realName;
    public String referrer;
    public String referrerMobile;
    public String referrerName;
    public String remark;
    public int score;
    public boolean settled;
    public boolean shared;
    public String smsCode;
    /**
     * sourceType and sourceTypeStr are likewise independent: setting one does not update the
     * other.
     */
    public int sourceType;
    public String sourceTypeStr;
    public int type;

    /**
     * The getter and setter pairs follow JavaBeans naming, which reflection-based mappers and data
     * binding look for; each one is a direct field read or write.
     */
    public String getAccountBank() {
        return accountBank;
    }

    public void setAccountBank(String accountBank) {
        this.accountBank = accountBank;
    }

    /**
     * Boolean properties use the is- prefix instead of get-, which is how JavaBeans introspection
     * names a boolean getter.
     */
    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public int getAgentProfitPercent() {
        return agentProfitPercent;
    }

    public void setAgentProfitPercent(int agentProfitPercent) {
        this.agentProfitPercent = agentProfitPercent;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }

    public void setBankCardNo(String bankCardNo) {
        this.bankCardNo = bankCardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getCourseProfitPercent() {
        return courseProfitPercent;
    }

    public void setCourseProfitPercent(int courseProfitPercent) {
        this.courseProfitPercent = courseProfitPercent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentNo() {
        return departmentNo;
    }

    public void setDepartmentNo(String departmentNo) {
        this.departmentNo = departmentNo;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getGuestDeviceId() {
        return guestDeviceId;
    }

    public void setGuestDeviceId(String guestDeviceId) {
        this.guestDeviceId = guestDeviceId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    /**
     * Returns the raw id, which is null on a fresh instance.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    /**
     * Returns 0 on a fresh instance, since an int field cannot be null.
     */
    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getProfitIdCardNo() {
        return profitIdCardNo;
    }

    public void setProfitIdCardNo(String profitIdCardNo) {
        this.profitIdCardNo = profitIdCardNo;
    }

    public String getProfitName() {
        return profitName;
    }

    public void setProfitName(String profitName) {
        this.profitName = profitName;
    }

    public boolean isRealCert() {
        return realCert;
    }

    public void setRealCert(boolean realCert) {
        this.realCert = realCert;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getReferrer() {
        return referrer;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrerMobile() {
        return referrerMobile;
    }

    public void setReferrerMobile(String referrerMobile) {
        this.referrerMobile = referrerMobile;
    }

    public String getReferrerName() {
        return referrerName;
    }

    public void setReferrerName(String referrerName) {
        this.referrerName = referrerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSettled() {
        return settled;
    }

    public void setSettled(boolean settled) {
        this.settled = settled;
    }

    public boolean isShared() {
        return shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceTypeStr() {
        return sourceTypeStr;
    }

    public void setSourceTypeStr(String sourceTypeStr) {
        this.sourceTypeStr = sourceTypeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds one line listing all 41 fields in a fixed order that differs from the declaration
     * order. Strings are wrapped in single quotes while numbers and booleans are not, and a null
     * string prints as null inside the quotes. For example, id "7" with a null mobile and gender 1
     * starts as MemberDetailInfoBean{id='7', mobile='null', … gender=1. Each field is concatenated
     * by hand, so a newly added field is absent here until it is appended.
     */
    @Override
    public String toString() {
        return "MemberDetailInfoBean{" +
                "id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickName='" + nickName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", realName='" + realName + '\'' +
                ", gender=" + gender +
                ", idCardNo='" + idCardNo + '\'' +
                ", realCert=" + realCert +
                ", birthday='" + birthday + '\'' +
                ", referrer='" + referrer + '\'' +
                ", referrerName='" + referrerName + '\'' +
                ", referrerMobile='" + referrerMobile + '\'' +
                ", locationId=" + locationId +
                ", locationName='" + locationName + '\'' +
                ", departmentNo='" + departmentNo + '\'' +
                ", departmentName='" + departmentName + '\'' +
                ", type=" + type +
                ", balance=" + balance +
                ", score=" + score +
                ", courseProfitPercent=" + courseProfitPercent +
                ", agentProfitPercent=" + agentProfitPercent +
                ", level='" + level + '\'' +
                ", levelName='" + levelName + '\'' +
                ", enabled=" + enabled +
                ", sourceType=" + sourceType +
                ", sourceTypeStr='" + sourceTypeStr + '\'' +
                ", shared=" + shared +
                ", remark='" + remark + '\'' +
                ", agent=" + agent +
                ", settled=" + settled +
                ", smsCode='" + smsCode + '\'' +
                ", guestDeviceId='" + guestDeviceId + '\'' +
                ", profitName='" + profitName + '\'' +
                ", profitIdCardNo='" + profitIdCardNo + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankCardNo='" + bankCardNo + '\'' +
                ", accountBank='" + accountBank + '\'' +
                ", creator='" + creator + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modify='" + modify + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }
}
