package com.jalnedor.staff_module.code.bean.personas;

/**
 * A session of the staff's and the group the staff leads there: showBtnYn shows the button that
 * opens the group's members, which open only once the staff has checked in (checkInYn).
 */
public class PersonasSessionListBean {
    public int courseSessionId;
    public String courseSessionName;
    public String courseName;
    public String startTime;
    public String endTime;
    public int groupId;
    public boolean showBtnYn;
    public boolean checkInYn;
}
