package com.jalnedor.membercenter_module.code.bean.request;

/**
 * The member list's filter; each field set is sent as a query parameter of the same name.
 */
public class MemberScreenRequestBean {
    public String id;
    public String agentId;
    /**
     * Holds a MemberLevelBean levelId. The setters only store values, with no checks or trimming.
     */
    public String level;

    public void setId(String id) {
        this.id = id;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
