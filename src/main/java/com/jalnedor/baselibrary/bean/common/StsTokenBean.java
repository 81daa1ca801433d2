/*
 * Groups eight public string fields, StatusCode through ossKey, with a getter and setter for each
 * and a toString over all of them. It has no parceling and no validation, and every field stays
 * null until it is set.
 */
package com.jalnedor.baselibrary.bean.common;

/**
 * 描    述：阿里云sts认证信息
 */
public class StsTokenBean {
    /**
     * The first five field names start with a capital letter and the last three do not. Anything
     * that maps values by field name sees these exact spellings, so renaming a field changes which
     * key it matches.
     */
    public String StatusCode;
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public String Expiration;
    public String bucketName;
    public String endpoint;
    public String ossKey;

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getExpiration() {
        return Expiration;
    }

    public String getOssKey() {
        return ossKey;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public String getStatusCode() {
        return StatusCode;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field without this.
     */
    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public void setOssKey(String ossKey) {
        this.ossKey = ossKey;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public void setStatusCode(String statusCode) {
        StatusCode = statusCode;
    }

    @Override
    public String toString() {
        // Lists all eight fields in declaration order, each value in single quotes, with an unset
        // field shown as 'null'.
        return "StsTokenBean{" +
                "StatusCode='" + StatusCode + '\'' +
                ", AccessKeyId='" + AccessKeyId + '\'' +
                ", AccessKeySecret='" + AccessKeySecret + '\'' +
                ", SecurityToken='" + SecurityToken + '\'' +
                ", Expiration='" + Expiration + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", ossKey='" + ossKey + '\'' +
                '}';
    }
}
