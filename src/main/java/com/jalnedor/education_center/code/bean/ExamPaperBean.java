/*
 * Plain holder for one exam paper's scores, item count, countdown and flags, with public fields
 * and no methods; modify is typed Object, so any value fits there.
 */
package com.jalnedor.education_center.code.bean;

public class ExamPaperBean {

    public String id;
    public String name;
    public int passScore;
    public int totalScore;
    public int itemNum;
    public boolean state;
    public int countDown;
    public boolean modifyYn;
    public boolean deleted;
    public String creator;
    public String createTime;
    public Object modify;
    public String modifyTime;
}
