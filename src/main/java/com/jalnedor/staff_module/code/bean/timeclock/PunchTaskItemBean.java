/*
 * Plain public-field holder for one task entry; five fields, including punchUserTaskStatus,
 * userTaskResps and videoList, are typed Object, so readers must check their runtime type before
 * use, while the int counters default to 0.
 */
package com.jalnedor.staff_module.code.bean.timeclock;

public class PunchTaskItemBean {

    public String id;
    public String punchId;
    public int punchNumber;
    public int taskSequence;
    public String taskName;
    public String taskContent;
    public String taskTime;
    public String taskTimeCron;
    public int punchType;
    public int comments;
    public int commentons;
    public int likes;
    public int selectedNumber;
    public Object punchUserTaskStatus;
    public String createTime;
    public boolean deleted;
    public String audioUrl;
    public String videoIds;
    public String videoUrl;
    public String taskRecommendCourse;
    public Object userTaskResps;
    public Object videoList;
    public Object taskRecommendCourseName;
    public Object taskRecommendCoursePic;
}
