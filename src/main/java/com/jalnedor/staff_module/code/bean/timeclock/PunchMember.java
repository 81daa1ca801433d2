/*
 * Plain public-field holder of a user's counts, flags and display fields; mobile is typed Object,
 * so it needs a check or cast before use as text.
 */
package com.jalnedor.staff_module.code.bean.timeclock;

public class PunchMember {

    public String id;
    public String punchId;
    public String userId;
    public Object mobile;
    public int comments;
    public int likes;
    public boolean completed;
    public int clockedNumber;
    public int repairClockedNumber;
    public int coverComments;
    public int coverLikes;
    public String createTime;
    public boolean enabled;
    public String headUrl;
    public String nickName;
    public boolean autonomy;
    public int type;
    public int totalNumber;
}
