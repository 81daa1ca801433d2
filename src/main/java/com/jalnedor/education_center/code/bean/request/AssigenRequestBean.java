/*
 * Six public string fields and no methods, so callers set and read them directly.
 */
package com.jalnedor.education_center.code.bean.request;

public class AssigenRequestBean {

    public String campId;
    public String courseId;
    public String custType;
    public String endTime;
    public String memberNo;
    public String startTime;


}
