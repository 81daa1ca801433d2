package com.jalnedor.talbevio.code.bean.screen;

/**
 * 合同列表与待创建合同列表的筛选条件；ContractRepository sends every non-null field as a query
 * parameter of the same name.
 */
public class AgreeListScreenBean {
    /**
     * A null field is left out of the query, so it does not filter.
     */
    public String memberContractStatus;
    public String contractMethod;
    public String courseId;
    public String memberNo;
    public String courseSessionId;
    public String memberLocationId;
}
