package com.jalnedor.staff_module.code.bean.changecourse;

//我的公司
public class CompanyInfo {

    /**
     * id : 19
     * code : 00456
     * companyName : 公司名称
     * corporationName :法人
     * corporationIdcard :法人身份证号
     * corporationIdcardUrl : https://xxxx、https://xxx
     * companyBusinessLicense :营业执照 http://xxx
     * orgId : 公司在组织架构的id
     * accountId : 该公司产生的账户id
     * sealId : 有印章传印章，没印章传空字符串  印章图片https://xxx
     * deleted : true
     * authentication : true
     * enable : true
     * modify : 12
     * modifyTime : 2020-07-09 08:04:11
     * creator : 2
     * createTime : 2020-06-06 03:49:32
     */

    public String id;
    /**
     * code is a String so leading zeros survive, as in 00456; parsing it to a number would drop
     * them.
     */
    public String code;
    public String companyName;
    public String corporationName;
    public String corporationIdcard;
    public String corporationIdcardUrl;
    public String companyBusinessLicense;
    public String orgId;
    public String accountId;
    /**
     * sealId may be an empty string when the company has no seal, so test for empty as well as
     * null.
     */
    public String sealId;
    public boolean deleted;
    public boolean authentication;
    public boolean enable;
    public String modify;
    public String modifyTime;
    public String creator;
    public String createTime;
}
