/*
 * Plain data row pairing a course session and a user with two integer counts and a rate held as
 * ready-made text; nothing here computes the rate.
 */
package com.jalnedor.education_center.code.bean.customer;

public class SignStatisticsListBean {

    public String courseId;
    public String courseName;
    public int courseSessionId;
    public String courseSessionName;
    public String userId;
    public String customerName;
    public int checkCount;
    public int signCount;
    public String checkRate;

}
