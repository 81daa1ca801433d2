/*
 * Holds one course record as public, mutable fields and gives it value equality. equals and
 * hashCode cover the same 29 fields, so two beans match only when every field matches, and equal
 * beans always hash alike.
 */
package com.jalnedor.renvoro.code.bean;

import java.util.Objects;

public class CourseBean {
    public String id;
    public String checkBoxName;
    public String rightsNo;
    public String orderNo;
    public String memberNo;
    public String signNo;
    public String courseId;
    public int status;
    public int haveStatus;
    /**
     * Typed as Object, so equality and hashing use whatever runtime type is stored here;
     * intentionTime works the same way.
     */
    public Object deliveryTime;
    public int isContact;
    public int courseSessionId;
    public int changeFrequency;
    public String reason;
    public String remark;
    public Object intentionTime;
    public int cityId;
    public int provinceId;
    public int number;
    public String creator;
    public String createTime;
    public String modify;
    public String modifyTime;
    public boolean deleted;
    public String mealCourseId;
    public boolean meal;
    public int repeateCount;
    /**
     * Compared separately from sellPriceStr, so two beans with sellPrice 10 but sellPriceStr "10"
     * and "10.00" are not equal.
     */
    public int sellPrice;
    public String sellPriceStr;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class match rather than instanceof, so an instance of any subclass never
        // equals a plain CourseBean, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        CourseBean that = (CourseBean) o;
        // Primitives are compared with ==, and references through Objects.equals, which treats two
        // nulls as equal and a null against a value as unequal.
        return status == that.status &&
                haveStatus == that.haveStatus &&
                isContact == that.isContact &&
                courseSessionId == that.courseSessionId &&
                changeFrequency == that.changeFrequency &&
                cityId == that.cityId &&
                provinceId == that.provinceId &&
                number == that.number &&
                deleted == that.deleted &&
                meal == that.meal &&
                repeateCount == that.repeateCount &&
                sellPrice == that.sellPrice &&
                Objects.equals(id, that.id) &&
                Objects.equals(checkBoxName, that.checkBoxName) &&
                Objects.equals(rightsNo, that.rightsNo) &&
                Objects.equals(orderNo, that.orderNo) &&
                Objects.equals(memberNo, that.memberNo) &&
                Objects.equals(signNo, that.signNo) &&
                Objects.equals(courseId, that.courseId) &&
                Objects.equals(deliveryTime, that.deliveryTime) &&
                Objects.equals(reason, that.reason) &&
                Objects.equals(remark, that.remark) &&
                Objects.equals(intentionTime, that.intentionTime) &&
                Objects.equals(creator, that.creator) &&
                Objects.equals(createTime, that.createTime) &&
                Objects.equals(modify, that.modify) &&
                Objects.equals(modifyTime, that.modifyTime) &&
                Objects.equals(mealCourseId, that.mealCourseId) &&
                Objects.equals(sellPriceStr, that.sellPriceStr);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares. Because the fields are public, changing
        // one after the bean is put in a HashSet or used as a HashMap key changes its hash, and
        // the lookup then misses it.
        return Objects.hash(id, checkBoxName, rightsNo, orderNo, memberNo, signNo, courseId, status, haveStatus,
                deliveryTime, isContact, courseSessionId, changeFrequency, reason, remark, intentionTime, cityId,
                provinceId, number, creator, createTime, modify, modifyTime, deleted, mealCourseId, meal, repeateCount, sellPrice, sellPriceStr);
    }
}
