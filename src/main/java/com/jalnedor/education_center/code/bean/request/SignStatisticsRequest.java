/*
 * Four public string fields with no methods, so the times stay raw strings.
 */
package com.jalnedor.education_center.code.bean.request;

/**
 * 等班管理中 签到统计 请求参数
 */
public class SignStatisticsRequest {
    public String courseId;
    public String courseSessionId;
    public String endTime;
    public String startTime;

}
