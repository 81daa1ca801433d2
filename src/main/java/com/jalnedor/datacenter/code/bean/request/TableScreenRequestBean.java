/*
 * Collects the filters for a table query in public String fields that stay null until a caller
 * sets them: a start and end time plus ids or codes for user, location, company, department,
 * referrer, member, host, teacher and course session. It implements Serializable, so an instance
 * can go through Java serialization as a whole.
 */
package com.jalnedor.datacenter.code.bean.request;

import java.io.Serializable;

public class TableScreenRequestBean implements Serializable {

    public String startTime;
    public String endTime;
    public String platformUserId;
    public String locationId;
    public String companyNo;
    public String departmentNo;
    public String referNo;
    public String companyId;
    public String location;
    public String checkIn;

    public String userId;
    public String departmentId;
    public String memberId;

    public String hostId;
    public String teacherId;
    public String courseSessionId;

    /**
     * Prints the fields from startTime through memberId; hostId, teacherId and courseSessionId do
     * not appear in the text.
     */
    @Override
    public String toString() {
        return "TableScreenRequestBean{" +
                "startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", platformUserId='" + platformUserId + '\'' +
                ", locationId='" + locationId + '\'' +
                ", companyNo='" + companyNo + '\'' +
                ", departmentNo='" + departmentNo + '\'' +
                ", referNo='" + referNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", location='" + location + '\'' +
                ", checkIn='" + checkIn + '\'' +
                ", userId='" + userId + '\'' +
                ", departmentId='" + departmentId + '\'' +
                ", memberId='" + memberId + '\'' +
                '}';
    }
}
