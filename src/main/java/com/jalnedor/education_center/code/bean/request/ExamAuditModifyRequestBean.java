/*
 * Six public string fields with no methods; auditStatus is a string here, not an int.
 */
package com.jalnedor.education_center.code.bean.request;

public class ExamAuditModifyRequestBean {

    public String address;
    public String auditStatus;
    public String id;
    public String idCardImg;
    public String idCardNo;
    public String photo;

}
