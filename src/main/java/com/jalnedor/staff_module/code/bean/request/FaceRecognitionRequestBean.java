/*
 * Holds two String request values that are public fields and are also wrapped by plain getters and
 * setters, so writes through either path change the same state.
 */
package com.jalnedor.staff_module.code.bean.request;

/**
 * 人脸识别的请求bean
 */
public class FaceRecognitionRequestBean {
    /**
     * faceauthMode : 识别人脸模式
     * memberNo : 欲识别的会员编号
     */

    public String faceauthMode;
    public String memberNo;

    public String getFaceauthMode() {
        return faceauthMode;
    }

    public String getMemberNo() {
        return memberNo;
    }

    public void setFaceauthMode(String faceauthMode) {
        this.faceauthMode = faceauthMode;
    }

    public void setMemberNo(String memberNo) {
        this.memberNo = memberNo;
    }
}
