/*
 * Pairs one deduction name with an integer charge; instances fill the refundList of both refund
 * request classes.
 */
package com.jalnedor.renvoro.code.bean.request;

public class DeductionDetailsBean {

    public String refundName;
    public int serviceCharge;

    public String getRefundName() {
        return refundName;
    }

    public int getServiceCharge() {
        return serviceCharge;
    }

    public void setRefundName(String refundName) {
        this.refundName = refundName;
    }

    public void setServiceCharge(int serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    /**
     * Prints both fields; a null refundName shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "DeductionDetailsBean{" +
                "refundName='" + refundName + '\'' +
                ", serviceCharge=" + serviceCharge +
                '}';
    }
}
