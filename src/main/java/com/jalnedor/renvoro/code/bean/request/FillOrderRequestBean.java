/*
 * Gathers the inputs for filling in an order as public String fields, plus one list of order
 * numbers. Amounts, counts and times are all kept as text; nothing here parses or checks them, so
 * format errors surface only where the values are consumed. Each field has a plain getter and
 * setter, and merchantId has two pairs of them. toString lists every field, in an order different
 * from the declarations.
 */
package com.jalnedor.renvoro.code.bean.request;

import java.util.List;

public class FillOrderRequestBean {
    /**
     * Sits beside the single orderNo field below; the two are independent and nothing here keeps
     * them in step.
     */
    public List<String> orderNos;//订单号列表
    public String courseSessionId;
    public String doneOrderTime;
    public String groupId;
    /**
     * Whatever text is set is stored unchanged, and no comparison between orderAmount and
     * realAmount is made here.
     */
    public String orderAmount;
    public String orderNo;
    public String orderType;
    public String orderTypeName;
    public String realAmount;

    public String cityId;
    /**
     * Kept as text too; a caller needing a number must parse it and handle a null or non-numeric
     * value.
     */
    public String courseCount;
    public String courseId;
    public String creator;
    public String customerId;
    public String memberLocationId;
    public String memberNo;//学员编号
    public String platformUserId;//		学员id
    public String provinceId;
    public String referMemberNo;//		推荐人学员编号
    public String remark;
    public String sourceType;
    public String tradeTime;

    /**
     * These payment fields share names with FillPayWaterRequestBean (payType, seqId, tradeTime,
     * merchantId), but the two classes are unrelated types, so values must be copied field by
     * field.
     */
    public String payType;
    public String payNo;
    public String seqId;

    public String merchantId;
    public String terminal;
    /**
     * Another price held as text, separate from orderAmount and realAmount; nothing here relates
     * it to them.
     */
    public String sellPrice;

    /**
     * Each getter returns the field as stored, null when never set, since String fields default to
     * null.
     */
    public String getCityId() {
        return cityId;
    }

    public String getCourseCount() {
        return courseCount;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseSessionId() {
        return courseSessionId;
    }

    public String getCreator() {
        return creator;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getDoneOrderTime() {
        return doneOrderTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getMemberLocationId() {
        return memberLocationId;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Returns the list reference itself, not a copy, so changes a caller makes to it show up in
     * this bean.
     */
    public List<String> getOrderNos() {
        return orderNos;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getPayNo() {
        return payNo;
    }

    public String getPayType() {
        return payType;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getRealAmount() {
        return realAmount;
    }

    public String getReferMemberNo() {
        return referMemberNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getSeqId() {
        return seqId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTerminal() {
        return terminal;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    /**
     * Reads the same merchantId field as getMerchantId, so both return the same value.
     */
    public String getmerchantId() {
        return merchantId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCourseCount(String courseCount) {
        this.courseCount = courseCount;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseSessionId(String courseSessionId) {
        this.courseSessionId = courseSessionId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setDoneOrderTime(String doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMemberLocationId(String memberLocationId) {
        this.memberLocationId = memberLocationId;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Stores the caller's list reference without copying; later changes to that list change this
     * bean too.
     */
    public void setOrderNos(List<String> orderNos) {
        this.orderNos = orderNos;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setReferMemberNo(String referMemberNo) {
        this.referMemberNo = referMemberNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSeqId(String seqId) {
        this.seqId = seqId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Writes the same field as setMerchantId, so whichever of the two runs last decides the value
     * that both getters return.
     */
    public void setmerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    /**
     * Builds one line with every field: String values are quoted, so a null shows as 'null', while
     * orderNos is printed by the list's own toString without quotes. The order starts with cityId
     * and memberLocationId and ends with customerId and orderNos, unlike the declaration order.
     */
    @Override
    public String toString() {
        return "FillOrderRequestBean{" +
            "cityId='" + cityId + '\'' +
            ", memberLocationId='" + memberLocationId + '\'' +
            ", courseCount='" + courseCount + '\'' +
            ", courseId='" + courseId + '\'' +
            ", courseSessionId='" + courseSessionId + '\'' +
            ", creator='" + creator + '\'' +
            ", doneOrderTime='" + doneOrderTime + '\'' +
            ", groupId='" + groupId + '\'' +
            ", memberNo='" + memberNo + '\'' +
            ", orderAmount='" + orderAmount + '\'' +
            ", orderNo='" + orderNo + '\'' +
            ", orderType='" + orderType + '\'' +
            ", orderTypeName='" + orderTypeName + '\'' +
            ", payNo='" + payNo + '\'' +
            ", payType='" + payType + '\'' +
            ", platformUserId='" + platformUserId + '\'' +
            ", provinceId='" + provinceId + '\'' +
            ", realAmount='" + realAmount + '\'' +
            ", referMemberNo='" + referMemberNo + '\'' +
            ", remark='" + remark + '\'' +
            ", sellPrice='" + sellPrice + '\'' +
            ", sourceType='" + sourceType + '\'' +
            ", tradeTime='" + tradeTime + '\'' +
            ", seqId='" + seqId + '\'' +
            ", terminal='" + terminal + '\'' +
            ", merchantId='" + merchantId + '\'' +
            ", customerId='" + customerId + '\'' +
            ", orderNos=" + orderNos +
            '}';
    }
}
