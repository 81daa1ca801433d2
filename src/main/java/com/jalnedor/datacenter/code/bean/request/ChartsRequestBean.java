/*
 * Carries a chart query: start and end time strings plus an integer type.
 */
package com.jalnedor.datacenter.code.bean.request;

public class ChartsRequestBean {

    public String endTime;
    public String startTime;
    public int type;


}
