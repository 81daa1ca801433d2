/*
 * Plain record of a video: ids, account number and name, its course, video id and title, creation
 * time, editor id and name, and an isSetEditor flag.
 */
package com.jalnedor.education_center.code.bean.binddy;

/**
 * @Description: 抖音视频
 */
public class DouYinVideoBean {

    public String id;
    public String tiktokNo;
    public String tiktokName;
    public String courseId;
    public String courseName;
    public String videoId;
    public String videoTitle;
    public String createTime;
    public String editorId;
    public String editor;
    public boolean isSetEditor;

}
