package com.jalnedor.membercenter_module.code.bean;

/**
 * One member level as the level list returns it: its id (sent as the list's level filter) and name.
 */
public class MemberLevelBean {
    /**
     * Public fields; the getters return them unchanged, so either can be read.
     */
    public String levelId;
    public String levelName;

    public String getLevelId() {
        return levelId;
    }

    public String getLevelName() {
        return levelName;
    }
}
