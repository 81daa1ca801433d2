package com.jalnedor.baselibrary.bean;

import android.text.InputType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标注表单视图属性
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface FormItem {
    // 组件id
    int id();

    // 表单类型，默认是单行输入框
    FormType formType() default FormType.SINGLE_LINE_INPUT;

    // 组件标题
    String formTitle() default "标题";


    // 组件标题字体大小
    int titleTextSize() default 16;

    // 组件标题字体颜色
    int titleTextColor() default 0;

    // 组件提示内容
    String hintText() default "请输入内容";

    // 输入类型
    int inputType() default InputType.TYPE_CLASS_TEXT;


    // 是否允许为空
    boolean nullable() default true;

    // 尾部图标
    int drawableEnd() default -1;

    // 是否展示尾部图标
    boolean showDrawableEnd() default true;

    // 是否显示分割线
    boolean showDivider() default false;

}
