package com.jalnedor.staff_module.code.bean.personas;

/**
 * A member of the staff's group at a session, and whether the member's persona was edited.
 */
public class PersonasBean {
    public String memberNo;
    public String memberName;
    public String mobile;
    public int groupId;
    public boolean editYn;
    public String editDesc;
}
