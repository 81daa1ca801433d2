/*
 * Mutable record of location data with public fields and plain getters and setters. It has no
 * logic, checks or conversions. Each getter returns its field and each setter overwrites it.
 */
package com.jalnedor.baselibrary.bean;

public class LocationBean {

    /**
     * id is a String, separate from the int locationId below; the two are never kept in step by
     * this class.
     */
    public String id;

    public String creator;

    public String modifier;

    /**
     * createTime and modifyTime are kept as raw strings; no parsing or format check is done here.
     */
    public String createTime;

    public String modifyTime;

    public String remark;

    public String locationName;

    /**
     * All int fields (locationId, deleteYn, sort and both remain counts) start at 0 until set, so
     * 0 cannot be told apart from "never assigned".
     */
    public int locationId;

    public int deleteYn;

    public String platformUserId;

    public String platformUserName;

    public String platformUserMobile;

    /**
     * Held as a plain string; nothing here loads or checks it.
     */
    public String qrcodeImgUrl;

    public int sort;

    /**
     * currentRemainCount and nextRemainCount are separate values, each stored and returned as
     * given with no bounds applied.
     */
    public int currentRemainCount;

    public int nextRemainCount;

    public String getCreateTime() {
        return createTime;
    }

    public String getCreator() {
        return creator;
    }

    public int getCurrentRemainCount() {
        return currentRemainCount;
    }

    public int getDeleteYn() {
        return deleteYn;
    }

    public String getId() {
        return id;
    }

    public int getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getModifier() {
        return modifier;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public int getNextRemainCount() {
        return nextRemainCount;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getPlatformUserMobile() {
        return platformUserMobile;
    }

    public String getPlatformUserName() {
        return platformUserName;
    }

    public String getQrcodeImgUrl() {
        return qrcodeImgUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCurrentRemainCount(int currentRemainCount) {
        this.currentRemainCount = currentRemainCount;
    }

    public void setDeleteYn(int deleteYn) {
        this.deleteYn = deleteYn;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setModifier(String modifier) {
        this.modifier = modifier;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setNextRemainCount(int nextRemainCount) {
        this.nextRemainCount = nextRemainCount;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setPlatformUserMobile(String platformUserMobile) {
        this.platformUserMobile = platformUserMobile;
    }

    public void setPlatformUserName(String platformUserName) {
        this.platformUserName = platformUserName;
    }

    public void setQrcodeImgUrl(String qrcodeImgUrl) {
        this.qrcodeImgUrl = qrcodeImgUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
