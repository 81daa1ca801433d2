/*
 * Holds the profile fields behind getters and has no setters. An unset realCert reads false and
 * unset strings read null, by Java's field defaults.
 */
package com.jalnedor.baselibrary.bean.common;

/**
 * The logged-in staff member's profile.
 */
public class UserInfoBean {
    public String id;
    public String realName;
    public String nickName;
    public String mobile;
    public String headUrl;
    public String positionName;
    public boolean realCert;

    public String getId() {
        return id;
    }

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getPositionName() {
        return positionName;
    }

    public boolean isRealCert() {
        return realCert;
    }
}
