/*
 * Plain response holder where code and msg carry the status and the nested DataBean carries the
 * uploaded file's details.
 */
package com.jalnedor.staff_module.code.bean;

/**
 * 阿里云上传文件成功
 */
public class AliOssFileBean {

    public DataBean data;
    public Integer code;
    public String msg;


    public static class DataBean {

        public String filename;
        public String size;
        public String mimeType;
        public String height;
        public String width;

    }
}
