package com.jalnedor.staff_module.code.bean.timeclock;

import java.io.Serializable;

/**
 * Serializable, and all four fields are strings, including the start and end times.
 */
public class PunchListRequest implements Serializable {
    /**
     * punchType : 打卡类型
     * punchName : 名称
     * startTime : 开始时间
     * endTime : 结束时间
     */

    public String punchType;
    public String punchName;
    public String startTime;
    public String endTime;

}
