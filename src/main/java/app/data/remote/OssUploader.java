/*
 * Uploads images, audio and video and reports each result through an ObjectCallback. Each public
 * entry point first asks the server for upload settings: an AliOssBean for OSS uploads, or a
 * PlayAuthBean for video. Images and audio then go through uploadImage, which compresses images
 * with Luban, and then through putObject, which sends the file with temporary STS credentials.
 * Audio URLs are also registered with the server through reportFileUrl. Video goes through a VOD
 * upload client held in the uploader field. Callers receive either a URL, a list of URLs or a
 * media id on success, or an Exception on failure, so they must check the type of the object they
 * receive.
 */
package app.data.remote;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.common_module.code.bean.AliOssBean;
import com.jalnedor.common_module.code.bean.AliOssFileBean;
import com.jalnedor.common_module.code.bean.PlayAuthBean;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import app.activity.ApiSubscriber;
import app.callback.ObjectCallback;
import app.util.StringUtil;
import common.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desc:阿里云oss上传
 */

public class OssUploader {

    public static final String TAG = "b";
    /**
     * 上传类型
     * 1.图片  2.语音
     */
    public static final int TYPE_IMAGE = 1;
    /**
     * putObject and uploadImage compare against the literals 1 and 2, so changing these values
     * would break the type routing.
     */
    public static final int TYPE_AUDIO = 2;
    /**
     * Passed to getOssConfigByType so that identity-card images get their own OSS settings from
     * the server.
     */
    public static final String TYPE_ID_CARD = "idcard"; //身份证

    /**
     * Replaced on every uploadVideo call. The listener's onUploadStarted reads this field rather
     * than a local variable, so it always uses whichever client was created most recently.
     */
    public VODUploadClient uploader;

    /**
     * Uploads one local file to the bucket and key described by aliOssBean. The type picks the
     * content type and file extension; any type other than 1 or 2 gets neither. Success and
     * failure both come back asynchronously through callback.invoke.
     */
    private void putObject(AliOssBean aliOssBean, int type, ObjectCallback callback, String filPath) {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        String extension = "";
        if (type == 1) {
            objectMetadata.setContentType("image/png");
            extension = ".png";
        } else if (type == 2) {
            objectMetadata.setContentType("audio/amr");
            extension = ".amr";
        }
        // The key is the server-given prefix, a slash, StringUtil.toFileKey of the path, and the
        // extension. For example, the prefix "img" with a derived key "abc" and type 1 gives
        // "img/abc.png".
        String objectKey = aliOssBean.ossKey + "/" + StringUtil.toFileKey(filPath) + extension;
        PutObjectRequest put = new PutObjectRequest(aliOssBean.bucketName, objectKey,
                filPath, objectMetadata);

        // Server-callback parameters are collected only when the bean supplies them. The callback
        // setting is attached only if at least one of them is non-empty, so a bean without
        // callback settings uploads without one.
        Map<String, String> param = new HashMap<>();
        if (!TextUtils.isEmpty(aliOssBean.callBackUrl)) {
            param.put("callbackUrl", aliOssBean.callBackUrl);
        }
        if (!TextUtils.isEmpty(aliOssBean.callBackUrlBody)) {
            param.put("callbackBody", aliOssBean.callBackUrlBody);
        }
        if (!TextUtils.isEmpty(aliOssBean.callbackBodyType)) {
            param.put("callbackBodyType", aliOssBean.callbackBodyType);
        }
        if (!param.isEmpty()) {
            put.setCallbackParam(param);
        }

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                String s = "currentSize: " + currentSize + " totalSize: " + totalSize;
            }
        });

        String endpoint = aliOssBean.endpoint;

        // The temporary key id, secret and security token all come from the server's response, so
        // the upload runs only with credentials the server issued for it.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                aliOssBean.AccessKeyId,
                aliOssBean.AccessKeySecret,
                aliOssBean.SecurityToken
        );
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // A new client is built for every upload, using the application object as its context.
        OSSClient oss = new OSSClient(
                BaseApplication.getInstance(),
                endpoint,
                credentialProvider
        );
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                String eTag = result.getETag();
                String requestId = result.getRequestId();

                // Fallback URL in virtual-hosted form: the scheme, the bucket name, a dot, the
                // endpoint, a slash and the object key computed above.
                String fileUrl = "http://" + aliOssBean.bucketName + "." + aliOssBean.endpoint + "/" + objectKey;
                // Audio does not use the built URL directly. The URL is reported to the server,
                // and the caller receives whatever reportFileUrl returns.
                if (type == 2) {
                    reportFileUrl(fileUrl, callback);
                } else {
                    // For images, if the OSS server-callback body parses to a bean whose data
                    // holds a non-empty filename, that filename replaces the built URL. An empty
                    // body, missing data or an empty filename all leave the built URL in place.
                    String body = result.getServerCallbackReturnBody();
                    if (!TextUtils.isEmpty(body)) {
                        AliOssFileBean fileBean = new Gson().fromJson(body, AliOssFileBean.class);
                        if (fileBean != null && fileBean.data != null) {
                            String filename = fileBean.data.filename;
                            if (!TextUtils.isEmpty(filename)) {
                                fileUrl = filename;
                            }
                        }
                    }
                    if (callback != null) {
                        callback.invoke(fileUrl);
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                if (callback != null) {
                    // The client exception takes precedence. If neither exception is set, the
                    // callback receives null.
                    callback.invoke(clientException != null ? clientException : serviceException);
                }
            }
        });
    }


    /**
     * Registers an uploaded file URL with the server. Only a response whose code equals 10000
     * counts as success; the callback then gets the string form of the response data. Any other
     * code gives an Exception carrying the server message, and a transport error gives an
     * Exception carrying the throwable's message.
     */
    public void reportFileUrl(String fileUrl, ObjectCallback callback) {
        ApiManager.getInstance().getApi()
                .submitFileUrl(fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean jsonBean) {
                        super.onNext(jsonBean);
                        // 解析fileUrl
                        if (jsonBean.getCode() == 10000) {
                            if (callback != null) {
                                callback.invoke(jsonBean.getData().toString());
                            }
                        } else {
                            if (callback != null) {
                                callback.invoke(new Exception(jsonBean.getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }
                });
    }

    /**
     * 上传文件，图片先压缩再上传
     */
    public void uploadImage(AliOssBean bean, int type, String filePath, ObjectCallback callback) {
        // Despite its name, this handles every type: type 1 is compressed before upload and every
        // other type is uploaded as given. The single-element array lets the anonymous compression
        // listener replace the path with the compressed file's path.
        Context context = BaseApplication.getAppContext();
        String[] paths = {filePath};
        if (type == 1) {    //压缩图片
            //创建文件目录，用来存放已经压缩后的图片
            String dirPath = Environment.getExternalStorageDirectory().getPath() + "/" + context.getPackageName() + "/images";
            File storeDir = new File(dirPath);
            if (!storeDir.exists()) {
                storeDir.mkdirs();
            }
            Luban.with(BaseApplication.getInstance())
                    .load(filePath) //传入要压缩的图片
                    .ignoreBy(100)  //不压缩的阈值，单位为K
                    .setTargetDir(dirPath)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 开始压缩
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Upload continues from the file Luban produced, not from the input
                            // path.
                            paths[0] = file.getPath();
                            putObject(bean, type, callback, paths[0]);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩错误
                            Log.e(TAG, "onError: ------------>" + e.getMessage());
                            // A compression failure ends the upload; the original file is not
                            // uploaded as a fallback.
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }).launch();
        } else {
            // Non-image types skip compression entirely, so putObject receives the caller's
            // original path.
            putObject(bean, type, callback, paths[0]);
        }
    }

    /**
     * 上传视频
     *
     * @param callback 上传成功后回调mediaId，上传失败回调异常
     */
    public void uploadVideo(PlayAuthBean playAuthBean, String filePath, ObjectCallback callback) {
        // Uploads one video and reports the server-issued media id. The sequence is: create the
        // client, register the listener, add the file with its metadata, then start.
        uploader = new VODUploadClientImpl(BaseApplication.getAppContext());
        VODUploadCallback listener = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // Success is reported only for the file this call added. The media id comes from
                // the auth bean fetched earlier, not from the upload info.
                if (info.getFilePath().equals(filePath)) {
                    if (callback != null) {
                        callback.invoke(playAuthBean.mediaId);
                    }
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String message) {
                Log.e(TAG, "onfailed ------------------ " + uploadFileInfo.getFilePath() + " " + code + " " + message);
                if (callback != null) {
                    callback.invoke(new Exception(message));
                }
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                Log.e(TAG, "onUploadStarted: uploadFileInfo-->" + info.toString());
                // The VOD client is given the server-issued upload auth and address when the
                // upload starts; the upload depends on them.
                uploader.setUploadAuthAndAddress(info, playAuthBean.uploadAuth, playAuthBean.uploadAddress);
            }

        };
        // The listener is registered before the file is added and the upload started, so that the
        // started, succeeded and failed events reach it.
        uploader.init(listener);

        VodInfo request = new VodInfo();
        // The title is the file's own name, the description is a fixed text, and the category id
        // is fixed at 1.
        request.setTitle(new File(filePath).getName());
        request.setDesc("打卡视频");
        request.setCateId(1);

        uploader.addFile(filePath, request);
        uploader.start();
    }

    /**
     * 上传音频
     *
     * @param callback 上传成功或者失败回调，成功回调数据地址
     */
    public void uploadAudio(String filePath, ObjectCallback callback) {
        // Fetches the general OSS settings and then reuses uploadImage with TYPE_AUDIO. As a
        // result, audio skips compression, is stored with the .amr extension and audio content
        // type, and is then registered through reportFileUrl.
        ApiManager.getInstance().getApi()
                .getOssConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<AliOssBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean<AliOssBean> bean) {
                        super.onNext(bean);
                        if (bean != null && bean.getData() != null) {
                            uploadImage(bean.getData(), TYPE_AUDIO, filePath, callback);
                        } else {
                            if (callback != null) {
                                // A response with no bean or no data is reported as an Exception
                                // rather than ignored.
                                callback.invoke(new Exception("data is null"));
                            }
                        }
                    }
                });
    }

    /**
     * 上传多张图片
     */
    public void uploadImages(List<String> path, ObjectCallback callback) {
        // One settings request serves every path. All uploads start together, so successful URLs
        // are collected in completion order, not in input order.
        ApiManager.getInstance().getApi()
                .getOssConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<AliOssBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean<AliOssBean> aliOssBeanBaseJsonBean) {
                        super.onNext(aliOssBeanBaseJsonBean);
                        if (aliOssBeanBaseJsonBean != null && aliOssBeanBaseJsonBean.getData() != null) {
                            List<String> results = new ArrayList<>();   //记录上传成功的列表
                            // With an empty path list no upload starts and the callback is not
                            // invoked. Each failed image calls the callback with its own
                            // Exception, so the caller can receive several exceptions, and after
                            // any failure the list is never delivered.
                            for (String s : path) {
                                uploadImage(aliOssBeanBaseJsonBean.getData(), TYPE_IMAGE, s, new ObjectCallback() {
                                    @Override
                                    public void invoke(Object objectUrl) {
                                        //判断是否全部上传成功
                                        if (objectUrl instanceof Exception) {
                                            callback.invoke(objectUrl);
                                        } else {
                                            // The add and the size check happen under one lock on
                                            // the shared list, so exactly one completion sees the
                                            // count reach the total.
                                            synchronized (results) {
                                                results.add(objectUrl.toString());
                                                // With three paths, the third successful upload
                                                // brings the list size to 3, and that list of three
                                                // URLs is passed to the callback.
                                                if (results.size() == path.size()) {
                                                    callback.invoke(results);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            if (callback != null) {
                                callback.invoke(new Exception("data is null"));
                            }
                        }
                    }
                });
    }

    /**
     * Same as uploadImages but for one path: the callback receives the single URL or an Exception
     * directly, not a list.
     */
    public void uploadSingleImage(String path, ObjectCallback callback) {
        ApiManager.getInstance().getApi()
                .getOssConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<AliOssBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean<AliOssBean> aliOssBeanBaseJsonBean) {
                        super.onNext(aliOssBeanBaseJsonBean);
                        if (aliOssBeanBaseJsonBean != null && aliOssBeanBaseJsonBean.getData() != null) {
                            uploadImage(aliOssBeanBaseJsonBean.getData(), TYPE_IMAGE, path, callback);
                        } else {
                            if (callback != null) {
                                callback.invoke(new Exception("data is null"));
                            }
                        }
                    }
                });
    }


    /**
     * 上传身份证图片
     */
    public void uploadIdCards(List<String> imgPaths, ObjectCallback callback) {
        // Works like uploadImages, except the OSS settings are requested with the identity-card
        // type, so these files use the bucket and key prefix the server assigns to that type.
        ApiManager.getInstance().getApi()
                .getOssConfigByType(TYPE_ID_CARD)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<AliOssBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean<AliOssBean> aliOssBeanBaseJsonBean) {
                        super.onNext(aliOssBeanBaseJsonBean);
                        if (aliOssBeanBaseJsonBean != null && aliOssBeanBaseJsonBean.getData() != null) {
                            List<String> results = new ArrayList<>();   //记录上传成功的列表
                            for (String imgPath : imgPaths) {
                                uploadImage(aliOssBeanBaseJsonBean.getData(), TYPE_IMAGE, imgPath, new ObjectCallback() {
                                    @Override
                                    public void invoke(Object objectUrl) {
                                        //判断是否全部上传成功
                                        if (objectUrl instanceof Exception) {
                                            callback.invoke(objectUrl);
                                        } else {
                                            synchronized (results) {
                                                results.add(objectUrl.toString());
                                                if (results.size() == imgPaths.size()) {
                                                    callback.invoke(results);
                                                }
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            if (callback != null) {
                                callback.invoke(new Exception("data is null"));
                            }
                        }
                    }
                });
    }

    /**
     * 请求上传视频
     * mediaId在callback回调中
     */
    public void requestVideoUpload(String path, ObjectCallback callback) {
        // The server is asked for video upload auth. The title is derived from the path by
        // StringUtil.toFileKey, and the type is fixed at 1. On success, uploadVideo runs with the
        // returned bean, and the media id reaches the callback through it.
        Map<String, Object> map = new HashMap<>();
        map.put("title", StringUtil.toFileKey(path));
        map.put("type", 1);
        ApiManager.getInstance().getApi()
                .getVideoUploadAuth(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<PlayAuthBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.invoke(new Exception(e.getMessage()));
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean<PlayAuthBean> playAuthBeanBaseJsonBean) {
                        super.onNext(playAuthBeanBaseJsonBean);
                        if (playAuthBeanBaseJsonBean != null && playAuthBeanBaseJsonBean.getData() != null) {
                            uploadVideo(playAuthBeanBaseJsonBean.getData(), path, callback);
                        } else {
                            if (callback != null) {
                                callback.invoke(new Exception("data is null"));
                            }
                        }
                    }
                });
    }
}
