package com.jalnedor.renvoro.code.bean;

import java.util.List;

/**
 * An order's detail (queryAppOrderItems): its basic items, member, session, live camp, Douyin
 * info, payments and refunds, each read by one tab of the order detail.
 */
public class OrderDetailBean {

    /**
     * Any part not set stays null, and the two lists may be null or empty. The getters return the
     * fields themselves, so changes through them reach this bean.
     */
    public OrderBasicItemRespBean orderBasicItemResp;
    public MemberInfoRespBean memberInfoResp;
    public SessionInfoRespBean sessionInfoResp;
    public LiveCamp liveCampResp;
    public OrderTiktokInfo orderTiktokInfo;
    public List<OrderPayInfoRespBean> orderPayInfoResp;
    public List<OrderRefundInfoRespBean> orderRefundInfoResp;

    public OrderBasicItemRespBean getOrderBasicItemResp() {
        return orderBasicItemResp;
    }

    public MemberInfoRespBean getMemberInfoResp() {
        return memberInfoResp;
    }

    public SessionInfoRespBean getSessionInfoResp() {
        return sessionInfoResp;
    }

    public LiveCamp getLiveCampResp() {
        return liveCampResp;
    }

    public OrderTiktokInfo getOrderTiktokInfo() {
        return orderTiktokInfo;
    }

    public List<OrderPayInfoRespBean> getOrderPayInfoResp() {
        return orderPayInfoResp;
    }

    public List<OrderRefundInfoRespBean> getOrderRefundInfoResp() {
        return orderRefundInfoResp;
    }
}
