// Stand-in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload, not served here), written for this app.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

/** Told, on the upload's thread, how each file's upload goes. */
public abstract class VODUploadCallback {
    public abstract void onUploadStarted(UploadFileInfo info);

    public abstract void onUploadSucceed(UploadFileInfo info);

    public abstract void onUploadFailed(UploadFileInfo info, String code, String message);
}
