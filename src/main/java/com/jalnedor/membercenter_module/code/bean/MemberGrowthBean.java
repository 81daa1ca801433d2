/*
 * Holds one growth entry as two strings, levelTime and content, with plain accessors and a
 * toString that quotes each value, printing a null one as 'null'.
 */
package com.jalnedor.membercenter_module.code.bean;

public class MemberGrowthBean {

    public String levelTime;
    public String content;

    public String getContent() {
        return content;
    }

    public String getLevelTime() {
        return levelTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLevelTime(String levelTime) {
        this.levelTime = levelTime;
    }

    @Override
    public String toString() {
        return "MemberGrowthBean{" +
                "levelTime='" + levelTime + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
