/*
 * Holds course session, paper, user, certificate, identity and audit-status values for one record
 * in public fields with no methods. It implements Serializable, so Java serialization can write
 * and restore it whole.
 */
package com.jalnedor.education_center.code.bean;

import java.io.Serializable;

public class ExamInfoAuditBean implements Serializable{

    public String id;
    public String courseSessionName;
    public String courseSessionId;
    public String paperName;
    public String paperId;
    public String userId;
    public String userName;
    public String realName;
    public String userMobile;
    public String photo;
    public boolean issueCertificateYn;
    public String certificateUrl;
    public String certificateIdCard;
    public String idCardNo;
    public String address;
    public String idCardImg;
    public int auditStatus;
    public String auditStatusName;
    public String submitTime;
}
