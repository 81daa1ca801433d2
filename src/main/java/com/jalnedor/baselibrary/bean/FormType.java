package com.jalnedor.baselibrary.bean;

/**
 * Kind of control a form item shows; getType gives the int used as the list's view type.
 */
public enum FormType {
    SINGLE_LINE_INPUT,
    MULTI_LINE_INPUT,
    SHOW_DATA,
    SPINNER_INPUT,
    DATE_INPUT,
    TIME_INPUT;

    public static int getType(FormType type) {
        // This is the ordinal, so reordering or inserting constants changes every existing view
        // type.
        return type.ordinal();
    }
}
