// Stand-in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload, not served here), written for this app.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

/** Uploads video files to the address the app's server hands out for each. */
public interface VODUploadClient {
    void init(VODUploadCallback callback);

    void addFile(String filePath, VodInfo vodInfo);

    /** Called from onUploadStarted: where the file goes and the credential it goes with. */
    void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress);

    void start();
}
