package com.jalnedor.education_center.code.bean.enumbean;

/**
 * The tabs of 个人诊断: each id is the server's function id of the tab; the name is replaced by the
 * server's title when the screen opens.
 */
public enum PersonCheckTitleType {

    /**
     * Enum constants are shared across the app: a name set here stays for every later use until
     * the process ends.
     */
    CHECK_INFO("1043184588062867456", "诊断信息"),
    SHARE_LIST("1043184690244501504", "抖音分享");

    public String id;
    public String name;

    PersonCheckTitleType(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
