/*
 * Four public fields with no methods; auditStatus is an int, so it is 0 unless set.
 */
package com.jalnedor.education_center.code.bean.request;

public class ExamRequestBean {

    public int auditStatus;
    public String courseSessionId;
    public String memberNo;
    public String paperId;
}
