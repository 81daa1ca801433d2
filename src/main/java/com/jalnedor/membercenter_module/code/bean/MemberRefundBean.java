/*
 * Holds one refund record as public fields with no accessors and no declared constructor, and
 * offers only a toString for inspection. Amounts come in pairs of an int and a Str string that are
 * set independently of each other.
 */
package com.jalnedor.membercenter_module.code.bean;

//退款记录
public class MemberRefundBean {

    /**
     * Unlike the other amounts, this one is typed Object, so it can hold any value assigned to it;
     * toString prints it through StringBuilder.append(Object), giving that object's own text or
     * null.
     */
    public Object actualRefundAmount;
    public String actualRefundAmountStr;
    public String paymentAmountStr;
    public String realAmountStr;
    public String creator;
    public String applicationTime;
    public String memberName;
    public String memberMobile;
    public String refundAmountStr;
    public String refundmentNo;
    public String refundStatusName;
    public int paymentAmount;
    public int  realAmount;
    public int  refundAmount;
    public int  refundStatus;

    @Override
    public String toString() {
        // Fields are printed in a different order from their declarations, starting with
        // refundmentNo and refundStatus; a null String prints as the quoted word null, for example
        // memberName='null'.
        final StringBuilder sb = new StringBuilder("MemberRefundBean{");
        sb.append("refundmentNo='").append(refundmentNo).append('\'');
        sb.append(", refundStatus=").append(refundStatus);
        sb.append(", refundStatusName='").append(refundStatusName).append('\'');
        sb.append(", memberName='").append(memberName).append('\'');
        sb.append(", memberMobile='").append(memberMobile).append('\'');
        sb.append(", refundAmountStr='").append(refundAmountStr).append('\'');
        sb.append(", refundAmount=").append(refundAmount);
        sb.append(", actualRefundAmountStr='").append(actualRefundAmountStr).append('\'');
        sb.append(", actualRefundAmount=").append(actualRefundAmount);
        sb.append(", paymentAmountStr='").append(paymentAmountStr).append('\'');
        sb.append(", paymentAmount=").append(paymentAmount);
        sb.append(", realAmountStr='").append(realAmountStr).append('\'');
        sb.append(", realAmount=").append(realAmount);
        sb.append(", creator='").append(creator).append('\'');
        sb.append(", applicationTime='").append(applicationTime).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
