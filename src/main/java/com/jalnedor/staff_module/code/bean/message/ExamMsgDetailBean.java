/*
 * Holds the fields of an exam message for display; groupNo is a boxed Integer and may be null.
 */
package com.jalnedor.staff_module.code.bean.message;

/**
 * 学员-考试消息-rspDTO
 */
public class ExamMsgDetailBean {

    public String name;
    public String courseName;
    public Integer groupNo;
    public String userMobile;
    public String userName;
    public String submitTime;

}
