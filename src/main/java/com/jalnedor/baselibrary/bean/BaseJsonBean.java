package com.jalnedor.baselibrary.bean;

/**
 * Envelope of every server response: {"code":10000,"msg":"...","data":...}; a non-empty token
 * replaces the stored one.
 */
public class BaseJsonBean<T> {
    public int code;
    public String msg;
    public T data;
    /**
     * Field names match the envelope's JSON keys, so renaming a field loses its value.
     */
    public String token;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getToken() {
        return token;
    }
}
