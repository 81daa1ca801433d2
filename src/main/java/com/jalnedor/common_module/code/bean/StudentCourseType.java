package com.jalnedor.common_module.code.bean;

/**
 * Whether a student's course is taught online or offline: the list filter's offOnline value
 * (2 online, 1 offline, as the member centre's presenter sends it).
 */
public enum StudentCourseType {
    /**
     * The numbers are the server's offOnline codes; renumbering them changes the filter sent.
     */
    ONLINE(2),
    OFFLINE(1);

    public final int type;

    StudentCourseType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
