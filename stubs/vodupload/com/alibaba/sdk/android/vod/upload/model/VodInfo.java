// Stand-in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload, not served here), written for this app.
package com.alibaba.sdk.android.vod.upload.model;

/** What the video is called and where it is filed. */
public class VodInfo {
    String title;
    String desc;
    Integer cateId;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCateId(Integer cateId) {
        this.cateId = cateId;
    }
}
