/*
 * Plain holder for one group record with seat counts, a platform user and creation and
 * modification stamps. Each field is public and can also be reached through a getter and setter
 * that read or write it unchanged. Several fields are typed Object, so they take any value and
 * callers must cast what the getter returns.
 */
package com.jalnedor.education_center.code.bean;

public class GroupNumberBean {

    /**
     * enable is an int rather than a boolean, so any int is accepted; nothing here ties it to
     * particular values.
     */
    public int enable;
    public int id;
    public int groupId;
    /**
     * maxNum and realSitNum are separate ints with no check linking them, so realSitNum can exceed
     * maxNum if it is set that way.
     */
    public int maxNum;
    public String platformUserId;
    /**
     * platformName, platformMobile, modifyTime and modify are typed Object, unlike their String
     * neighbours createTime and creator. Their getters therefore return Object and need a cast or
     * toString before the value is used as text.
     */
    public Object platformName;
    public Object platformMobile;
    public int realSitNum;
    public int rowId;
    public String version;
    public String createTime;
    public Object modifyTime;
    public String creator;
    public Object modify;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getEnable() {
        return enable;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public Object getModify() {
        return modify;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public Object getPlatformMobile() {
        return platformMobile;
    }

    public Object getPlatformName() {
        return platformName;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public int getRealSitNum() {
        return realSitNum;
    }

    public int getRowId() {
        return rowId;
    }

    public String getVersion() {
        return version;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    /**
     * Accepts any Object, including null, and stores it as is.
     */
    public void setModify(Object modify) {
        this.modify = modify;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPlatformMobile(Object platformMobile) {
        this.platformMobile = platformMobile;
    }

    public void setPlatformName(Object platformName) {
        this.platformName = platformName;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setRealSitNum(int realSitNum) {
        this.realSitNum = realSitNum;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
