/*
 * Carries the approval of one refund: its number, the approver's name and remark, a general remark
 * and an int type, with plain getters and setters.
 */
package com.jalnedor.renvoro.code.bean.request;

public class RefundPassRequestBean {
        /**
         * A String here but an int in ApplyRefundRequestBeanV2, so values moving between them need
         * conversion.
         */
        public String refundmentNo;
        public String passName;
        public String passRemark;
        public String remark;
        /**
         * Defaults to 0 when not set; no type values are defined here.
         */
        public int type;

        public String getPassName() {
                return passName;
        }

        public String getPassRemark() {
                return passRemark;
        }

        public String getRefundmentNo() {
                return refundmentNo;
        }

        public String getRemark() {
                return remark;
        }

        public int getType() {
                return type;
        }

        public void setPassName(String passName) {
                this.passName = passName;
        }

        public void setPassRemark(String passRemark) {
                this.passRemark = passRemark;
        }

        public void setRefundmentNo(String refundmentNo) {
                this.refundmentNo = refundmentNo;
        }

        public void setRemark(String remark) {
                this.remark = remark;
        }

        public void setType(int type) {
                this.type = type;
        }
}
