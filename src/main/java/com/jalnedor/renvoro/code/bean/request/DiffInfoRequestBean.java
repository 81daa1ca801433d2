/*
 * Holds order numbers, a course id and a member number as public fields with no accessors.
 */
package com.jalnedor.renvoro.code.bean.request;

import java.util.List;

public class DiffInfoRequestBean {//拉取对照信息的请求参数

    public List<String> orderNos;//订单编号列表
    public String courseId;//看这个课程id有没有退补费差
    public String memberNo;//会员编号

}
