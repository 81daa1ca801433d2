package com.jalnedor.baselibrary.bean;

/**
 * Who the member search looks for, sent to StudentOrServiceSearchActivity as ENTER_PARAMS_SEARCHER_TYPE.
 */
public enum MemberTypeEnum {
    Student(1),
    /** A contact: an agent member who can be picked as a member's contact. */
    Service(2);

    /**
     * The number sent for the member kind: 1 for Student, 2 for Service.
     */
    public final int type;

    MemberTypeEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
