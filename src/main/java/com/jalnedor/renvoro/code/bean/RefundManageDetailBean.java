/*
 * Holds the full record of one refund and makes it Parcelable. The record covers its amounts,
 * member, course, the names and times for applying and passing, plus lists of deduction items and
 * course entries. writeToParcel and the Parcel constructor move the scalar fields and the
 * deduction list in one fixed order. The list is rebuilt through RefundDeductionItemsBean.CREATOR.
 * refundMethodName and refundCourseResps are not part of the parcel, so a copy made through
 * CREATOR has them null.
 */
package com.jalnedor.renvoro.code.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RefundManageDetailBean implements Parcelable {

    /**
     * Amounts come in pairs, such as refundAmountStr with refundAmount, and are set independently.
     * The parcel carries both forms and neither is recomputed from the other.
     */
    public String refundmentNo;
    public String refundStatusName;
    public int refundStatus;
    public String refundAmountStr;
    public int refundAmount;
    public String actualRefundAmountStr;
    public int actualRefundAmount;
    public String realAmountStr;
    public int realAmount;
    public String orderNo;
    public String memberName;
    public String memberMobile;
    public String courseName;
    public String applyName;
    public String applyTime;
    public String passName;
    public String passTime;
    public String refuseReasion;
    public String remark;
    public String paymentTime;
    public String paymentStatusName;
    public String refundMethodName;
    /**
     * Holds RefundDeductionItemsBean, not the nested RefundDeductionItemsDTO. writeTypedList needs
     * Parcelable elements, and createTypedArrayList needs a CREATOR, which only
     * RefundDeductionItemsBean has.
     */
    public List<RefundDeductionItemsBean> refundDeductionItems;
    /**
     * Its element type is not Parcelable and writeToParcel does not write this list, so it stays
     * only on the instance it was set on.
     */
    public List<RefundCourseRespsDTO> refundCourseResps;

    @Override
    public String toString() {
        // Prints both lists through their own toString and prints null for unset fields.
        // refundMethodName is not included.
        return "RefundManageDetailBean{" + "refundmentNo='" + refundmentNo + '\'' +
                ", refundStatusName='" + refundStatusName + '\'' +
                ", refundStatus=" + refundStatus +
                ", refundAmountStr='" + refundAmountStr + '\'' +
                ", refundAmount=" + refundAmount +
                ", actualRefundAmountStr='" + actualRefundAmountStr + '\'' +
                ", actualRefundAmount=" + actualRefundAmount +
                ", realAmountStr='" + realAmountStr + '\'' +
                ", realAmount=" + realAmount +
                ", orderNo='" + orderNo + '\'' +
                ", memberName='" + memberName + '\'' +
                ", memberMobile='" + memberMobile + '\'' +
                ", courseName='" + courseName + '\'' +
                ", applyName='" + applyName + '\'' +
                ", applyTime='" + applyTime + '\'' +
                ", passName='" + passName + '\'' +
                ", passTime='" + passTime + '\'' +
                ", refuseReasion='" + refuseReasion + '\'' +
                ", remark='" + remark + '\'' +
                ", paymentTime='" + paymentTime + '\'' +
                ", paymentStatusName='" + paymentStatusName + '\'' +
                ", refundDeductionItems=" + refundDeductionItems +
                ", refundCourseResps=" + refundCourseResps +
                '}';
    }

    /**
     * Has the same three fields as RefundDeductionItemsBean but no Parcelable support, so it
     * cannot go into the parcelled deduction list.
     */
    public static class RefundDeductionItemsDTO {

        public String refundName;
        public int refundAmount;
        public String refundAmountStr;

    }

    /**
     * A plain course entry for refundCourseResps, with only String fields and no Parcelable
     * support.
     */
    public static class RefundCourseRespsDTO {

        public String imageUrl;
        public String courseName;
        public String statusName;
        public String mealCourseName;
        public String doneStatusName;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor. Values are read back strictly by
        // position, so adding a field to one method but not the other shifts every later value.
        dest.writeString(this.refundmentNo);
        dest.writeString(this.refundStatusName);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.refundAmountStr);
        dest.writeInt(this.refundAmount);
        dest.writeString(this.actualRefundAmountStr);
        dest.writeInt(this.actualRefundAmount);
        dest.writeString(this.realAmountStr);
        dest.writeInt(this.realAmount);
        dest.writeString(this.orderNo);
        dest.writeString(this.memberName);
        dest.writeString(this.memberMobile);
        dest.writeString(this.courseName);
        dest.writeString(this.applyName);
        dest.writeString(this.applyTime);
        dest.writeString(this.passName);
        dest.writeString(this.passTime);
        dest.writeString(this.refuseReasion);
        dest.writeString(this.remark);
        dest.writeString(this.paymentTime);
        dest.writeString(this.paymentStatusName);
        // writeTypedList writes a count followed by each item, or -1 for a null list, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.refundDeductionItems);
    }

    /**
     * The only constructor takes a Parcel; the class has no no-argument constructor.
     */
    public RefundManageDetailBean(Parcel in) {
        this.refundmentNo = in.readString();
        this.refundStatusName = in.readString();
        this.refundStatus = in.readInt();
        this.refundAmountStr = in.readString();
        this.refundAmount = in.readInt();
        this.actualRefundAmountStr = in.readString();
        this.actualRefundAmount = in.readInt();
        this.realAmountStr = in.readString();
        this.realAmount = in.readInt();
        this.orderNo = in.readString();
        this.memberName = in.readString();
        this.memberMobile = in.readString();
        this.courseName = in.readString();
        this.applyName = in.readString();
        this.applyTime = in.readString();
        this.passName = in.readString();
        this.passTime = in.readString();
        this.refuseReasion = in.readString();
        this.remark = in.readString();
        this.paymentTime = in.readString();
        this.paymentStatusName = in.readString();
        // Must stay last to match writeToParcel. An empty list comes back as an empty ArrayList.
        this.refundDeductionItems = in.createTypedArrayList(RefundDeductionItemsBean.CREATOR);
    }

    public static final Parcelable.Creator<RefundManageDetailBean> CREATOR = new Parcelable.Creator<RefundManageDetailBean>() {
        @Override
        public RefundManageDetailBean createFromParcel(Parcel source) {
            return new RefundManageDetailBean(source);
        }

        @Override
        public RefundManageDetailBean[] newArray(int size) {
            return new RefundManageDetailBean[size];
        }
    };
}
