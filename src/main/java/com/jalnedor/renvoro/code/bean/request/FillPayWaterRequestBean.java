/*
 * Holds the inputs for recording one payment against an order, all as public String fields with
 * plain getters and setters and no toString override, so printing it shows only the default class
 * name and hash.
 */
package com.jalnedor.renvoro.code.bean.request;

public class FillPayWaterRequestBean {
    public String merchantId;//		学校ID
    public String orderNo;//		订单号
    /**
     * The amount is text; no numeric check or link to FillOrderRequestBean's amounts is made here.
     */
    public String payAmount;//	缴费金额
    public String payType;//			缴费方式
    public String remark;//	备注
    public String seqId;//			操作人用户ID
    /**
     * Stored as given; no date format is enforced.
     */
    public String tradeTime;//		交易时间

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPayType() {
        return payType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
}
