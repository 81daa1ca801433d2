/*
 * Plain public-field record of a live session: ids, account number and name, start time, an
 * assigned user's id and name, and an isSetPers flag.
 */
package com.jalnedor.education_center.code.bean.binddy;

/**
 * @Description: 抖音直播
 */
public class DouYinLiveBean {

    public String id;
    public String tiktokNo;
    public String tiktokName;
    public String startTime;
    public String presidUserId;
    public String persidUser;
    public String roomId;
    public boolean isSetPers;


}
