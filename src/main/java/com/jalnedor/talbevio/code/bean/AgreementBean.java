/*
 * Holds one member contract record; it is Serializable so an instance can travel in an Intent or
 * Bundle.
 */
package com.jalnedor.talbevio.code.bean;

import java.io.Serializable;

public class AgreementBean implements Serializable {
    public int id;
    public String memberContractNo;
    public String contractTypeName;
    public String memberContractSubject;
    
    public String memberContractUrl;
    
    public String memberContractStartTime;
    
    public String memberContractEndTime;
    
    public String memberNo;
    
    public String signName;
    
    public String signIdcard;
    
    public String signMobile;
    
    public String signMail;
    
    public String signAddress;
    
    public String signOpenBank;
    
    public String signBankName;
    
    public String signBankAccount;
    
    /**
     * Compared with AgreeStateType.launch's type id to decide whether the list's view button is
     * hidden.
     */
    public int memberContractStatus;

    public String memberContractStatusName;
    
    public String signTime;
    
    public String changeCourseName;
    
    public String memberLocation;
    
    public String sponsor;
    
    public String participants;
    
    public String courseName;
    
    public String courseSessionName;
    
    /**
     * Selects the row content in ContractManageListAdapter: 1 and 2 show the signer, and 3 shows
     * the signer as transferor and the receive fields as receiver.
     */
    public int contractMethod;
    
    public String receiveSignName;
    
    public String receiveSignMobile;
    
    public String courseId;
    
    public String contractNo;
    
    public String creator;
    
    public String createTime;
    
    public String modify;
    
    public String modifyTime;
    
    public boolean deleted;

}
