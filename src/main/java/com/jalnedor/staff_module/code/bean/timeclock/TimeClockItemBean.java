/*
 * Plain public-field holder describing one punch, with its schedule, sharing settings, requirement
 * counts, status and audit fields. It implements Serializable so it can be put into a Bundle or
 * Intent extras. punchConditionData and participationStatus are typed Object and need a runtime
 * type check before use.
 */
package com.jalnedor.staff_module.code.bean.timeclock;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized forms fail to read back.
 */
public class TimeClockItemBean implements Serializable {

    public String id;
    public String appId;
    public String punchName;
    public String punchPost;
    public String punchStartTime;
    public String punchEndTime;
    public String punchCover;
    public String punchDays;
    public int restDayType;
    public String restDay;
    public String restDayCron;
    public Object punchConditionData;
    public int partakeValidity;
    public String levels;
    public boolean activity;
    public String punchUrl;
    public String punchDescribe;
    public boolean shared;
    public String wxShareTitle;
    public String wxShareSubtitle;
    public boolean punchCopy;
    public int clocksNumber;
    public boolean punchPrivate;
    public int punchRequirementWords;
    public int punchRequirementPhotos;
    public int punchRequirementVideo;
    public int punchRequirementVoice;
    public String punchTip;
    public int dailyClocks;
    public int punchStatus;
    public String punchTimeSlot;
    public String punchQrCode;
    public String creator;
    public String createTime;
    public String modifyTime;
    public String modify;
    public int partakeConditionType;
    public int partakeCost;
    public int participantsNumber;
    public String punchStatusName;
    public String conditionTypeName;
    public int punchType;
    public Object participationStatus;
    public int cardTimes;

    public String taskCourse;

    public boolean deleted;

    public int punchLevelNumber;
}
