/*
 * Six public string fields with no methods, so ids, times and the title all stay plain strings
 * that start as null.
 */
package com.jalnedor.education_center.code.bean.request;

public class BindDouYinRequest {

    public String endTime;
    public String id;
    public String liveRoomId;
    public String startTime;
    public String tiktokNo;
    public String title;

}
