package com.jalnedor.staff_module.code.bean.message;

import java.io.Serializable;

/**
 * 学员问题-rspDTO
 *
 */
public class QuestionMsgDetailBean implements Serializable {
    /**
     * name : 学员问题2名字
     * courseName : 学员问题2所属课程
     * groupNo : -1
     * userMobile : 学员手机号
     * userName : 学员2
     * submitTime : 2022-05-24 15:16:15
     */

    public String name;
    public String courseName;
    /**
     * groupNo is boxed and may be -1 or null; check both before use.
     */
    public Integer groupNo;
    public String userMobile;
    public String userName;
    public String submitTime;
    /**
     * synopsis does not appear in the response example above, so it may be null.
     */
    public String synopsis;

}
