/*
 * Holds the state of one form control: its display settings and both the initial and the
 * user-entered text. Fields are public with plain getters and setters and no checks. Its fields
 * line up with the attributes of the FormItem annotation (id, formType, formTitle, hintText,
 * inputType, nullable, drawableEnd, showDrawableEnd, showDivider, titleTextSize and
 * titleTextColor). The defaults declared on the annotation do not apply here: a new instance holds
 * Java defaults until set.
 */
package com.jalnedor.baselibrary.bean;

public class FormItemBean {
    /**
     * Defaults to 0 like every int field here, so the icon, input type, text size and colour
     * fields are all 0 until assigned.
     */
    public int id;    // 控件id
    public String name; // 映射的实体类对象属性名


    /**
     * Null until set; type is the FormType enum, unlike the String type of FormBean.
     */
    public FormType type;    // 显示的控件类型
    public String title;    // 控件名称
    public String hintText;    // 控件提示文案
    /**
     * Defaults to false, whereas the annotation's nullable defaults to true, so the value must be
     * copied over explicitly.
     */
    public boolean nullable;     // 是否允许为空
    public int drawableEnd; //表单控件末尾显示的图标资源id
    /**
     * Holds an android.text.InputType value; the annotation defaults it to TYPE_CLASS_TEXT, but
     * here it starts at 0 until set.
     */
    public int inputType; // 编辑框的编辑类型，数字，文字，邮箱等等


    /**
     * Defaults to false, while the annotation's showDrawableEnd defaults to true.
     */
    public boolean showDrawEnd; // 是否显示图标
    public boolean showDivider;  // 是否展示底部分割线


    public int titleTextSize;
    public int titleTextColor;

    /**
     * Both strings start as null; initValue and userSetValue are separate, so reading one never
     * reflects a change to the other.
     */
    public String initValue; // 编辑框内的初始显示值
    public String userSetValue; // 用户输入的文本值

    public int getDrawableEnd() {
        return drawableEnd;
    }

    public String getHintText() {
        return hintText;
    }

    public int getId() {
        return id;
    }

    public String getInitValue() {
        return initValue;
    }

    public int getInputType() {
        return inputType;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public FormType getType() {
        return type;
    }

    public String getUserSetValue() {
        return userSetValue;
    }

    public boolean isNullable() {
        return nullable;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public boolean isShowDrawEnd() {
        return showDrawEnd;
    }

    public void setDrawableEnd(int drawableEnd) {
        this.drawableEnd = drawableEnd;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitValue(String initValue) {
        this.initValue = initValue;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNullable(boolean nullable) {
        this.nullable = nullable;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setShowDrawEnd(boolean showDrawEnd) {
        this.showDrawEnd = showDrawEnd;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setType(FormType type) {
        this.type = type;
    }

    public void setUserSetValue(String userSetValue) {
        this.userSetValue = userSetValue;
    }

    @Override
    public String toString() {
        // Builds a one-line debug string; the String fields are wrapped in single quotes, so null
        // prints as 'null'.
        return "FormItemBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", hintText='" + hintText + '\'' +
                ", nullable=" + nullable +
                ", drawableEnd=" + drawableEnd +
                ", inputType=" + inputType +
                ", showDivider=" + showDivider +
                ", titleTextSize=" + titleTextSize +
                ", titleTextColor=" + titleTextColor +
                ", initValue='" + initValue + '\'' +
                ", userSetValue='" + userSetValue + '\'' +
                '}';
    }
}
