/*
 * Plain holder for a contract task's company, course and task identity, plus two contract URLs.
 */
package com.jalnedor.talbevio.code.bean;

public class ContractTaskBean {
    public String companyId;
    public String companyName;
    public String courseId;
    public String courseName;
    public String taskId;
    public String taskName;
    public String contractUrl;
    public String contractH5Url;
}
