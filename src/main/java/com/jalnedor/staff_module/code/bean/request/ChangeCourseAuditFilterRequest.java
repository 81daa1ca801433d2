/*
 * Plain public-field holder of filter values; the two Boolean fields can stay null, while
 * agreeStatus defaults to 0.
 */
package com.jalnedor.staff_module.code.bean.request;

public class ChangeCourseAuditFilterRequest {
    public int agreeStatus;
    public String auditUserName;
    public String memberNo;
    public Boolean repairYn;
    public Boolean uploadYn;
    public String repairAuditStatus;
    public String repairAuditUserName;
    public String auditStatus;
}
