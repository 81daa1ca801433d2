/*
 * Holds the same eighteen fields as PunchMember, all public and without accessors, except that
 * mobile is typed String here rather than Object.
 */
package com.jalnedor.staff_module.code.bean.timeclock;

public class PunchTutor {

    public String id;
    public String punchId;
    public String userId;
    public String mobile;
    public int comments;
    public int likes;
    public boolean completed;
    public int clockedNumber;
    public int repairClockedNumber;
    public int totalNumber;
    public int coverComments;
    public int coverLikes;
    public String createTime;
    public boolean enabled;
    public String headUrl;
    public String nickName;
    public boolean autonomy;
    public int type;
}
