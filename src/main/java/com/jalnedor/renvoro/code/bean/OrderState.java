/*
 * Defines twelve order status constants, each holding the same field name "orderStatus", a numeric
 * id from 1 to 12 and a display label. The getters read those three values. No method here maps an
 * id back to its constant, so a lookup by id has to scan values().
 */
package com.jalnedor.renvoro.code.bean;

public enum OrderState {
    /**
     * stateId matches the number in the constant name, so ORDER_STATUS7 carries 7. Declaration
     * order gives ordinals 0 to 11, one less than stateId.
     */
    ORDER_STATUS1("orderStatus", 1, "未支付"),
    ORDER_STATUS2("orderStatus", 2, "支付订单（已经付款,包括全部付款和部分付款）"),
    ORDER_STATUS3("orderStatus", 3, "作废订单（后台人工触发）"),
    ORDER_STATUS4("orderStatus", 4, "系统自动作废订单"),
    ORDER_STATUS5("orderStatus", 5, "全额退款"),
    ORDER_STATUS6("orderStatus", 6, "部分退款"),
    ORDER_STATUS7("orderStatus", 7, "退款申请中"),
    ORDER_STATUS8("orderStatus", 8, "退款驳回"),
    ORDER_STATUS9("orderStatus", 9, "意向退款"),
    ORDER_STATUS10("orderStatus", 10, "免费领取"),
    ORDER_STATUS11("orderStatus", 11, "部分支付"),
    ORDER_STATUS12("orderStatus", 12, "已完款");

    /**
     * The fields are public and have setters, but each enum constant is one shared instance. Any
     * change made through them is seen everywhere that constant is used, for the rest of the
     * process.
     */
    public String fieldName;
    public int stateId;
    public String value;

    OrderState(String fieldName, int stateId, String value) {
        this.fieldName = fieldName;
        this.stateId = stateId;
        this.value = value;
    }

    public String getFieldName() {
        return fieldName;
    }

    public int getStateId() {
        return stateId;
    }

    public String getValue() {
        return value;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "OrderState{" +
                "fieldName='" + fieldName + '\'' +
                ", stateId=" + stateId +
                ", value='" + value + '\'' +
                '}';
    }
}
