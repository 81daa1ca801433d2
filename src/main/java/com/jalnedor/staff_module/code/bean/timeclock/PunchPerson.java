/*
 * Plain holder of four public String fields used to show a user.
 */
package com.jalnedor.staff_module.code.bean.timeclock;

public class PunchPerson {

    public String userId;
    public String mobile;
    public String nickName;
    public String headUrl;
}
