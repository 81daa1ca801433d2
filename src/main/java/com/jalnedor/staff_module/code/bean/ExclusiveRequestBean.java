package com.jalnedor.staff_module.code.bean;

/**
 * The exclusive-code list's filter; each field set is sent as a query parameter of the same name.
 */
public class ExclusiveRequestBean {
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
