package com.jalnedor.baselibrary.bean;

/**
 * A web page to share: its link, title, description and picture, as the H5 page hands them over.
 */
public class ShareBean {
    /**
     * All four are strings, each set through its own setter. Any field not set stays null.
     */
    public String img;
    public String title;
    public String url;
    public String desc;

    public void setImg(String img) {
        this.img = img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
