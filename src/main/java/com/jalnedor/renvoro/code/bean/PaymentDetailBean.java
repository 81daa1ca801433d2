/*
 * Stores the full record of one payment in public fields, with matching getters and setters and a
 * toString that prints every field. Most money values are kept twice, once as a preformatted
 * String and once as a number. Nothing here converts between the two forms, so whoever fills the
 * object must set both to keep them consistent. The class does nothing beyond storing and
 * printing.
 */
package com.jalnedor.renvoro.code.bean;

public class PaymentDetailBean {

    /**
     * The fields are public, so code can bypass the setters. The setters add no checks and accept
     * null for every String.
     */
    public String payNo;
    public String sourceTypeName;
    /**
     * sourceType and payType default to 0 when never set, which reads the same as an explicit 0.
     * Their names live separately in sourceTypeName and payTypeName and are not derived from the
     * ints.
     */
    public int sourceType;
    public String payTypeName;
    public int payType;
    public String orderNo;
    public String courseName;
    /**
     * Each amount pair, such as actualPayAmountStr with actualPayAmount, is independent. Setting
     * actualPayAmount to 500 leaves actualPayAmountStr as it was, stale or null.
     */
    public String actualPayAmountStr;
    public int actualPayAmount;
    public String proPhasePaidAmountStr;
    /**
     * This amount is declared as Object, unlike the others, so it holds whatever value is
     * assigned. Callers must check its type before treating it as a number. toString prints it
     * through its own toString, or null when unset.
     */
    public Object proPhasePaidAmount;
    public String unpaidAmountStr;
    /**
     * No method here relates the int amounts to one another. Each getter returns only what was
     * last assigned, within the int range.
     */
    public int unpaidAmount;
    public String orderAmountStr;
    public int orderAmount;
    public String payableAmountStr;
    public int payableAmount;
    public String realAmountStr;
    public int realAmount;
    /**
     * Member and recommender names and mobiles are plain Strings with no format check.
     */
    public String memberName;
    public String memberMobile;
    public String recommendName;
    public String recommendMobile;
    /**
     * The three times are kept as Strings exactly as assigned. Nothing here parses or orders them,
     * so a caller that compares them must parse them first.
     */
    public String createTime;
    public String tradeTime;
    public String doneOrderTime;

    /**
     * Getters return the stored field directly, so a null String field comes back as null, not as
     * an empty string.
     */
    public String getPayNo() {
        return payNo;
    }

    public String getSourceTypeName() {
        return sourceTypeName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public int getPayType() {
        return payType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getActualPayAmountStr() {
        return actualPayAmountStr;
    }

    public int getActualPayAmount() {
        return actualPayAmount;
    }

    public String getProPhasePaidAmountStr() {
        return proPhasePaidAmountStr;
    }

    /**
     * Returns the raw Object, so the caller receives whatever type was stored.
     */
    public Object getProPhasePaidAmount() {
        return proPhasePaidAmount;
    }

    public String getUnpaidAmountStr() {
        return unpaidAmountStr;
    }

    public int getUnpaidAmount() {
        return unpaidAmount;
    }

    public String getOrderAmountStr() {
        return orderAmountStr;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getPayableAmountStr() {
        return payableAmountStr;
    }

    public int getPayableAmount() {
        return payableAmount;
    }

    public String getRealAmountStr() {
        return realAmountStr;
    }

    public int getRealAmount() {
        return realAmount;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getRecommendName() {
        return recommendName;
    }

    public String getRecommendMobile() {
        return recommendMobile;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getDoneOrderTime() {
        return doneOrderTime;
    }

    /**
     * Setters only assign. Passing null clears a String field, while an int field can only be
     * reset by assigning 0.
     */
    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setSourceTypeName(String sourceTypeName) {
        this.sourceTypeName = sourceTypeName;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setActualPayAmountStr(String actualPayAmountStr) {
        this.actualPayAmountStr = actualPayAmountStr;
    }

    public void setActualPayAmount(int actualPayAmount) {
        this.actualPayAmount = actualPayAmount;
    }

    public void setProPhasePaidAmountStr(String proPhasePaidAmountStr) {
        this.proPhasePaidAmountStr = proPhasePaidAmountStr;
    }

    /**
     * Accepts any Object, such as a String or a boxed number, with no conversion.
     */
    public void setProPhasePaidAmount(Object proPhasePaidAmount) {
        this.proPhasePaidAmount = proPhasePaidAmount;
    }

    public void setUnpaidAmountStr(String unpaidAmountStr) {
        this.unpaidAmountStr = unpaidAmountStr;
    }

    public void setUnpaidAmount(int unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    public void setOrderAmountStr(String orderAmountStr) {
        this.orderAmountStr = orderAmountStr;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPayableAmountStr(String payableAmountStr) {
        this.payableAmountStr = payableAmountStr;
    }

    public void setPayableAmount(int payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setRealAmountStr(String realAmountStr) {
        this.realAmountStr = realAmountStr;
    }

    public void setRealAmount(int realAmount) {
        this.realAmount = realAmount;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setRecommendName(String recommendName) {
        this.recommendName = recommendName;
    }

    public void setRecommendMobile(String recommendMobile) {
        this.recommendMobile = recommendMobile;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    public void setDoneOrderTime(String doneOrderTime) {
        this.doneOrderTime = doneOrderTime;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so a null String appears as the word null inside the
        // quotes, for example payNo='null'. The output includes the member and recommender mobile
        // numbers as stored.
        return "PaymentDetailBean{" + "payNo='" + payNo + '\'' +
                ", sourceTypeName='" + sourceTypeName + '\'' +
                ", sourceType=" + sourceType +
                ", payTypeName='" + payTypeName + '\'' +
                ", payType=" + payType +
                ", orderNo='" + orderNo + '\'' +
                ", courseName='" + courseName + '\'' +
                ", actualPayAmountStr='" + actualPayAmountStr + '\'' +
                ", actualPayAmount=" + actualPayAmount +
                ", proPhasePaidAmountStr='" + proPhasePaidAmountStr + '\'' +
                ", proPhasePaidAmount=" + proPhasePaidAmount +
                ", unpaidAmountStr='" + unpaidAmountStr + '\'' +
                ", unpaidAmount=" + unpaidAmount +
                ", orderAmountStr='" + orderAmountStr + '\'' +
                ", orderAmount=" + orderAmount +
                ", payableAmountStr='" + payableAmountStr + '\'' +
                ", payableAmount=" + payableAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", realAmount=" + realAmount +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", recommendName='" + recommendName + '\'' +
                ", recommendMobile='" + recommendMobile + '\'' +
                ", createTime='" + createTime + '\'' +
                ", tradeTime='" + tradeTime + '\'' +
                ", doneOrderTime='" + doneOrderTime + '\'' +
                '}';
    }

}
