/*
 * Holds a face-recognition flow id, its auth and original addresses and an expiry, filled by field
 * access or setters and read back through getters.
 */
package com.jalnedor.staff_module.code.bean.home;

public class FaceRecognitionUrlBean {
    /**
     * flowId : 认证流程id
     * authUrl : 认证地址
     * originalUrl : 原始地址
     * expire : 3600
     */

    public String flowId;
    public String authUrl;
    public String originalUrl;
    /**
     * Boxed Long, so it stays null when no expiry is set and getExpire then returns null rather
     * than 0; unboxing that null into a long throws. The sample value is 3600.
     */
    public Long expire;

    public String getAuthUrl() {
        return authUrl;
    }

    public Long getExpire() {
        return expire;
    }

    public String getFlowId() {
        return flowId;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setAuthUrl(String authUrl) {
        this.authUrl = authUrl;
    }

    public void setExpire(Long expire) {
        this.expire = expire;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    @Override
    public String toString() {
        // Prints all four fields, quoting the three strings but not expire.
        return "FaceRecognitionUrlBean{" +
                "flowId='" + flowId + '\'' +
                ", authUrl='" + authUrl + '\'' +
                ", originalUrl='" + originalUrl + '\'' +
                ", expire=" + expire +
                '}';
    }
}
