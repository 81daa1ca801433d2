package com.jalnedor.education_center.code.bean.enumbean;

/**
 * The tabs of 绑定抖音: each id is the server's function id of the tab; the name is replaced by the
 * server's title when the screen opens.
 */
public enum BindDouYinTitleType {

    DouYinLive("1043184301512212480", "直播间"),
    DouYinVideo("1043184417774125056", "视频");

    public String id;
    public String name;

    BindDouYinTitleType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Enum constants are shared across the app: a name set here stays for every later use until
     * the process ends.
     */
    public void setName(String name) {
        this.name = name;
    }
}
