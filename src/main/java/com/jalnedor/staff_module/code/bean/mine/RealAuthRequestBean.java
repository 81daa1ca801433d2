/*
 * Carries the five values of a real-name authentication request as public fields. Each field also
 * has a plain getter and setter that do no checking, so null or empty values pass through
 * unchanged.
 */
package com.jalnedor.staff_module.code.bean.mine;

public class RealAuthRequestBean {

    public String code;
    public String idCard;
    public String mobile;
    public Integer platformUserId;
    public String realName;

    public String getCode() {
        return code;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getPlatformUserId() {
        return platformUserId;
    }

    public String getRealName() {
        return realName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPlatformUserId(Integer platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * Quotes the four String fields but not the Integer id, so a missing id prints as null while a
     * missing string prints as 'null'.
     */
    @Override
    public String toString() {
        return "RealAuthRequestBean{" +
                "code='" + code + '\'' +
                ", idCard='" + idCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", platformUserId=" + platformUserId +
                ", realName='" + realName + '\'' +
                '}';
    }
}
