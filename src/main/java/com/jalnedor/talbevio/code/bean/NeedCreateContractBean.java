/*
 * Holds one course order that is listed for contract creation. NeedCreateContractListAdapter reads
 * it for its row text, and it is Serializable so it can be passed between screens.
 */
package com.jalnedor.talbevio.code.bean;

import java.io.Serializable;

public class NeedCreateContractBean implements Serializable {

    public String courseId;
    public String courseName;
    public int courseSessionId;
    public String courseSessionName;
    public String createTime;
    public String creator;
    public String departmentName;
    public String levelName;
    public String location;
    public String memberMobile;
    public String memberName;
    public String memberNo;
    public int orderCourseId;
    public String orderNo;
}
