/*
 * Carries a course id, a state, a task id and a list of member numbers for adding contracts.
 */
package com.jalnedor.talbevio.code.bean;

import java.util.List;

public class AddContractRequestBean {
    public String courseId;
    public String state;
    public String taskId;
    public List<String> memberNos;
}
