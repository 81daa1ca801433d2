/*
 * Plain serializable data holder with public mutable fields and no validation, grouping
 * connection, credential, callback and storage-location values.
 */
package com.jalnedor.staff_module.code.bean;

import java.io.Serializable;

/**
 * 阿里云OSS的身份bean
 */
public class AliOssBean implements Serializable {

    public String endpoint;
    public String callBackUrl;
    public String AccessKeyId;
    public String SecurityToken;
    public String AccessKeySecret;
    public String callBackUrlBody;
    public String callbackBodyType;
    /**
     * Kept as unparsed text.
     */
    public String Expiration;
    public String bucketName;
    public String ossKey;

}
