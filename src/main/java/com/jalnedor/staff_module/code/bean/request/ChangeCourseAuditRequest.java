/*
 * Plain public-field holder; the two int fields default to 0 when unset.
 */
package com.jalnedor.staff_module.code.bean.request;

public class ChangeCourseAuditRequest {
    public String id;
    public String companyId;
    public int auditStatus;
    public int operatorType;
    public String reason;
}
