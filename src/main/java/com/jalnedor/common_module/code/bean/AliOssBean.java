/*
 * Serializable holder of public string fields for a storage upload: bucket, endpoint, object key,
 * access credentials with expiry, and callback settings.
 */
package com.jalnedor.common_module.code.bean;

import java.io.Serializable;

public class AliOssBean implements Serializable {
    public String ossKey;
    public String callBackUrlBody;
    public String callBackUrl;
    public String Expiration;
    public String bucketName;
    public String SecurityToken;
    public String callbackBodyType;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String endpoint;
}
