package com.jalnedor.education_center.code.bean.request;

/**
 * The session list's filter; its non-null fields go out as query parameters of the same names.
 */
public class SessionRequestBean {

    /**
     * Every field stays null until set, which leaves that parameter out.
     */
    public String locationId;
    public String type;
    public String name;

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }
}
