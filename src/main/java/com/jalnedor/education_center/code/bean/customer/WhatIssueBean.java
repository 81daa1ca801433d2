/*
 * Mutable holder for one bound period of a course. Callers read and write its public fields
 * directly, and toString lists every field by name.
 */
package com.jalnedor.education_center.code.bean.customer;

/**
 * 绑定期数
 */
public class WhatIssueBean {
    public String id;
    public String courseId;
    /**
     * whatIssue is an int, unlike the String ids, so toString prints it without quotes.
     */
    public int whatIssue;
    public String startTime;
    public String endTime;
    public int days;
    public boolean isBind;
    public String bindEndTime;
    public String statusName;
    public String signUpEndTime;
    public boolean buy;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while ints and booleans are not. A null
        // String prints as 'null' inside the quotes.
        return "WhatIssueBean{" +
                "id='" + id + '\'' +
                ", courseId='" + courseId + '\'' +
                ", whatIssue=" + whatIssue +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", days=" + days +
                ", isBind=" + isBind +
                ", bindEndTime='" + bindEndTime + '\'' +
                ", statusName='" + statusName + '\'' +
                ", signUpEndTime='" + signUpEndTime + '\'' +
                ", buy=" + buy +
                '}';
    }
}
