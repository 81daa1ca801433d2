/*
 * Collects the values of a supplementary payment request: creator, order number, amount, merchant,
 * member lease, channel and platform user id. Every field is a String, the amount included, so any
 * formatting or numeric check of payAmount is left to whoever fills the bean. The setters assign
 * without validation, and the class is not Parcelable.
 */
package com.jalnedor.staff_module.code.bean.receivemoney;

//补差请求的bean对象
public class SupplementRequestBean {
    public String creator; //工号
    public String orderNo; //订单号
    /**
     * Kept as text, so a value such as 12.50 keeps whatever decimal form the caller chose.
     */
    public String payAmount; //补缴金额
    public String merchantId; //商户id
    public String memberLocationId; //选课会员租约id
    public String terminal; //补缴渠道
    public String platformUserId; //基础平台userId

    public String getCreator() {
        return creator;
    }

    public String getMemberLocationId() {
        return memberLocationId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getPlatformUserId() {
        return platformUserId;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setMemberLocationId(String memberLocationId) {
        this.memberLocationId = memberLocationId;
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

    public void setPlatformUserId(String platformUserId) {
        this.platformUserId = platformUserId;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * Quotes every field, so a null prints as 'null' in quotes and cannot be told apart from the
     * literal text null.
     */
    @Override
    public String toString() {
        return "SupplementRequestBean{" +
                "creator='" + creator + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", payAmount='" + payAmount + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", memberLocationId='" + memberLocationId + '\'' +
                ", terminal='" + terminal + '\'' +
                ", platformUserId='" + platformUserId + '\'' +
                '}';
    }
}
