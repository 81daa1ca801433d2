// Stand-in for the Aliyun VOD upload SDK (com.aliyun.video.android:upload, not served here), written for this app.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the added files one after another on a background thread: for each it reports the start
 * (the app then sets the upload address and credential its server handed out), PUTs the file to
 * that address with the credential in the Authorization header, and reports the outcome.
 */
public class VODUploadClientImpl implements VODUploadClient {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    @Override
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        info.setAuthAndAddress(uploadAuth, uploadAddress);
    }

    @Override
    public void start() {
        final List<UploadFileInfo> queue = new ArrayList<>(files);
        files.clear();
        new Thread(() -> {
            for (UploadFileInfo info : queue) {
                callback.onUploadStarted(info);
                upload(info);
            }
        }).start();
    }

    private void upload(UploadFileInfo info) {
        if (info.getUploadAddress() == null || info.getUploadAuth() == null) {
            callback.onUploadFailed(info, "NoUploadAuth", "没有上传地址或凭证");
            return;
        }
        try {
            // This stub uses the address as a plain URL and sends the credential as the
            // Authorization header, unlike the Aliyun SDK, which decodes both from Base64 and
            // uploads through OSS.
            HttpURLConnection connection = (HttpURLConnection) new URL(info.getUploadAddress()).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setChunkedStreamingMode(64 * 1024);
            connection.setRequestProperty("Authorization", info.getUploadAuth());
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            try (InputStream in = new FileInputStream(info.getFilePath());
                 OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status / 100 == 2) {
                callback.onUploadSucceed(info);
            } else {
                callback.onUploadFailed(info, String.valueOf(status), "上传失败: HTTP " + status);
            }
        } catch (IOException e) {
            callback.onUploadFailed(info, "UploadFailed", e.getMessage());
        }
    }
}
