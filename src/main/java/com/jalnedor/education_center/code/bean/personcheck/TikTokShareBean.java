/*
 * Data for one share entry: title, description, image, URL and audit fields. modifyTime is left
 * untyped as Object.
 */
package com.jalnedor.education_center.code.bean.personcheck;

public class TikTokShareBean {

    public String createTime;
    public String creator;
    public boolean deleted;
    public String description;
    public String id;
    public String image;
    public String modify;
    public Object modifyTime;
    public String title;
    public String url;


}
