/*
 * Holds the data of one form control as public mutable fields with plain getters and setters. It
 * carries its type, label, hint, several display flags, a key, a value and an optional click
 * listener. The class has no logic; its only derived output is toString.
 */
package com.jalnedor.baselibrary.bean;

import android.view.View;

/**
 * 表单控件实体类
 */
public class FormBean {
    /**
     * type is a free String here, not the FormType enum used by FormItemBean, so any value can be
     * stored.
     */
    public String type;    // 显示的控件类型
    public String name;    // 控件名称
    public String hint;    // 控件提示文案
    public boolean isShowDivider;  // 是否展示底部分割线
    public boolean isRequired;     // 是否必填
    /**
     * Boolean fields default to false, so a new FormBean is not editable, not required and shows
     * no divider until the setters are called.
     */
    public boolean enable;     // 是否允许编辑
    public boolean isMoney;    // 是否是价格
    public boolean isShowMore; // 是否展示更多
    /**
     * key and value are unset (null) until assigned; value is an Object, so callers must cast it
     * to whatever they stored.
     */
    public String key;
    public Object value;

    /**
     * Held by reference and not copied; the same listener instance is returned by the getter.
     */
    public View.OnClickListener onClickListener;

    public String getHint() {
        return hint;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public String getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isMoney() {
        return isMoney;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public boolean isShowMore() {
        return isShowMore;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * setMoney writes isMoney; the setter and getter names drop the "is" prefix of the field.
     */
    public void setMoney(boolean money) {
        isMoney = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public void setShowMore(boolean showMore) {
        isShowMore = showMore;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // The listener is printed with its own toString, and value with the toString of whatever
        // object it holds.
        return "FormBean{" +
                "type='" + type + '\'' +
                ", name='" + name + '\'' +
                ", hint='" + hint + '\'' +
                ", isShowDivider=" + isShowDivider +
                ", isRequired=" + isRequired +
                ", enable=" + enable +
                ", isMoney=" + isMoney +
                ", isShowMore=" + isShowMore +
                ", key='" + key + '\'' +
                ", value=" + value +
                ", onClickListener=" + onClickListener +
                '}';
    }
}
