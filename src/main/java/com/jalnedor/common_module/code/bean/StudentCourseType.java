package com.jalnedor.common_module.code.bean;

/**
 * Whether a student's course is taught online or offline: the list filter's offOnline value,
 * the course box's typeId of the course (CourseRequestType).
 */
public enum StudentCourseType {
    ONLINE(2),
    OFFLINE(4);

    public final int type;

    StudentCourseType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
