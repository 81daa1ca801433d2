package com.jalnedor.education_center.code.bean.enumbean;

/**
 * Which courses the course box lists: its typeId query (ALL, -1, sends none).
 */
public enum CourseRequestType {
    /**
     * ALL's -1 marks no typeId; the others are the server's codes.
     */
    ALL(-1),
    ONLINE(2),
    OFFLINE(4);

    public int typeId;

    CourseRequestType(int typeId) {
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
