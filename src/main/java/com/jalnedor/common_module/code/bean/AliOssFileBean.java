/*
 * Response holder with an int code, a message and a nested DataBean of file attributes, all kept
 * as strings.
 */
package com.jalnedor.common_module.code.bean;

public class AliOssFileBean {

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {

        public String filename;
        public String width;
        public String mimeType;
        public String size;
        public String height;
    }
}
