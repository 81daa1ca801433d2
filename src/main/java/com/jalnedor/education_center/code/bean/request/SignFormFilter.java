/*
 * Three public string fields, memberNo and a start and end time, with no methods.
 */
package com.jalnedor.education_center.code.bean.request;

public class SignFormFilter {

    public String memberNo;
    public String endTime;
    public String startTime;
}
