package com.jalnedor.staff_module.code.bean.changecourse;

import java.io.Serializable;

/**
 * 待审核对象
 */
public class ChangeCourseAudit implements Serializable {

    /**
     * id : 10
     * companyName :
     * changeCourseName :
     * memberName :
     * memberMobile :
     * auditStatus : 1
     * auditStatusName : 1:审核通过
     * auditShowStatusStr : xxxx 变更成功，审核状态：  "1:审核通过",
     * imgUrls : ["图片地址"]
     * auditUserName :审批人
     * repairAuditStatus :
     * repairAuditStatusStr :
     * repairAuditUserName :
     * repairYn :
     */

    public String id;
    /**
     * Every field is public and a plain String or primitive, so the object is filled straight from
     * the server response by field name.
     */
    public String companyId;
    public String companyName;
    public String changeCourseName;
    public String memberName;
    public String memberMobile;
    public String courseName;
    /**
     * auditStatus holds a ChangeAuditStatus type code, so 1 means passed, 2 rejected and 3
     * waiting.
     */
    public int auditStatus;
    public String auditStatusName;
    public String auditShowStatusStr;
    public String imgUrls;
    public String auditUserName;
    public String repairAuditStatusStr;
    public String repairAuditUserName;

    //两个状态值框框判断字段
    public boolean uploadYn;
    public boolean repairYn;//是否进行修复
    /**
     * repairAuditStatus holds a ModifyAuditStatus type code, from 1 to 4.
     */
    public int repairAuditStatus;//修复审核状态

    public String repairUrl;

    //审核拒绝原因
    public String rejectReason;
}
