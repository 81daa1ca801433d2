/*
 * Receives JSON commands from the H5 page through a JavaScript interface and runs the matching
 * native action: closing the page, sharing a poster or web page, creating a punch task, or
 * capturing images, video or audio. Before dispatching, it checks the page address on the UI
 * thread. Media actions first ask for permissions, then open a picker or recorder. Each chosen
 * file is uploaded through UploadHelper, and the resulting address is passed back to the page by
 * calling its getAppUrl function with a type code: '2' for images, '3' for video, '4' for audio.
 * Video results and member-selection results arrive only through onActivityResult, which the
 * hosting activity forwards. Every path casts the context to WebViewActivity.
 */
package app.webview.bridge;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.jalnedor.baselibrary.bean.ShareBean;
import com.jalnedor.staff_module.code.view.WebViewActivity;

import app.callback.ObjectCallback;
import app.callback.WebBridge;
import app.network.ApiConstants;
import permission.PermissionCallback;
import permission.PermissionHelper;
import app.util.ToastUtils;
import app.mobile.base.widget.dialog.PickerDialog;
import app.router.UploadHelper;
import app.mobile.share.helper.ShareHelper;
import staff.ui.dialog.RecordAudioDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one context for its whole life; every method casts it to WebViewActivity, so a bridge
 * built with any other Context fails at its first cast, not at construction.
 */
public class WebViewJsBridge implements WebBridge {

    public static final String logTag;

    static {
        // Set once in the static block; its only use here is the tag for the video upload success
        // log.
        logTag = "b";
    }

    public static String getLogTag() {
        return logTag;
    }

    // 原生与web H5之间约定的事件
    public static final String GOTO_CLOSE_WEB_VIWE = "goto_close"; // 关闭webvew页面
    public static final String GOTO_SHARE_POSTER_WITH_BASE64 = "goto_share_poster_with_base64"; // 分享海报
    public static final String GOTO_SHARE_WEBPAGE = "goto_share_webpage"; // 分享h5网页
    public static final String GOTO_CREATE_PUNCH_TASK = "goto_create_punch_task"; // 创建打卡任务
    public static final String GOTO_IMAGE_SELECT = "goto_image_select"; // 调取图片选择器
    public static final String GOTO_VIDEO_RECORD = "goto_video_record";// 调取录像器

    /**
     * Audio asks for RECORD_AUDIO plus storage permission and opens the recording dialog directly,
     * rather than going through requestCameraPermission.
     */
    public static final String GOTO_AUDIO_RECORD = "goto_audio_record";// 调取录音器

    /**
     * Public and reassignable; every action reads it at run time, so replacing it redirects
     * dialogs, toasts and page callbacks to the new activity.
     */
    public Context context;

    public WebViewJsBridge(Context context) {
        this.context = context;
    }


    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    /**
     * The gallery and camera codes go to GalleryFinal, whose results come back through
     * pickerCallback; VIDEO_CAPTURE and REQUEST_VIDEO_ALBUM are matched in onActivityResult, so
     * these values must stay distinct from the other request codes the activity uses.
     */
    public static final int REQUEST_CODE_GALLERY = 0x111;
    public static final int VIDEO_CAPTURE = 0x112;
    public static final int REQUEST_CODE_CAMERA = 0x113;

    public static final int REQUEST_VIDEO_ALBUM = 0x116;

    /**
     * Checked in onActivityResult outside the RESULT_OK test, so a cancelled selection still
     * forwards its Intent, which may be null.
     */
    public static final int REQUEST_CODE_STUDENT = 0x115;



    /**
     * 开启js调用原生的tag
     *
     * @param params 传递给原生的参数
     */
    @Override
    @JavascriptInterface
    public void openPage(String params) {
        String message = "openPage:params: " + params;
        ((Activity) context).runOnUiThread(new Runnable() {
            // JavascriptInterface calls arrive on a WebView background thread; posting to the UI
            // thread lets the check read pageUrl and lets the dispatch show dialogs and touch
            // views.
            @Override
            public void run() {
                // Only a page of the app's own web address may call the app, not one that a link
                // has led to elsewhere.
                String shownUrl = ((WebViewActivity) context).pageUrl;
                // A plain prefix test: any address beginning with ApiConstants.onlineUrl passes,
                // and a null address drops the call with no feedback to the page.
                if (shownUrl != null && shownUrl.startsWith(ApiConstants.onlineUrl)) {
                    dispatchAction(params);
                }
            }
        });
    }

    /**
     * 根据h5传递的action选择功能
     *
     * @param paramsStr 例如： "{"action":"goto_id","value":{"name":"name","id":"id"}}"
     *                 { action: "", value: { name: "", id: "" } }
     */
    private void dispatchAction(String paramsStr) {
        // Malformed JSON throws JSONException, which is caught below and only printed, so the page
        // gets no reply; a missing or empty action shows a toast instead.
        try {
            JSONObject paramsJson = new JSONObject(paramsStr);
            String action = paramsJson.optString("action");
            if (TextUtils.isEmpty(action)) {
                ToastUtils.show(context, "参数错误");
                return;
            }
            // optJSONObject yields null when value is absent or not an object; the close action
            // and the media actions ignore it, while the share and task actions reject null.
            JSONObject valueJson = paramsJson.optJSONObject("value");

            if (GOTO_CLOSE_WEB_VIWE.equals(action)) { // 关闭webview界面
                ((WebViewActivity) context).finish();
            } else if (GOTO_SHARE_POSTER_WITH_BASE64.equals(action)) { // 分享海报
                if (valueJson == null) {
                    ToastUtils.show(context, "参数错误");
                    return;
                }
                // optString returns an empty string for a missing key, so the isEmpty check covers
                // both an absent and a blank base64.
                String base64 = valueJson.optString("base64");
                if(TextUtils.isEmpty(base64)) {
                    ToastUtils.show(context, "参数错误");
                    return;
                }
                ShareHelper.shareBase64Image(context, base64);
            } else if (GOTO_SHARE_WEBPAGE.equals(action)) {
                if (valueJson == null) {
                    ToastUtils.show(context, "参数错误");
                    return;
                }
                // The four fields are not checked individually: a missing key becomes an empty
                // string in the ShareBean.
                String img = valueJson.optString("img");
                String title = valueJson.optString("title");
                String url = valueJson.optString("url");
                String desc = valueJson.optString("desc");
                ShareBean shareBean = new ShareBean();
                shareBean.setImg(img);
                shareBean.setTitle(title);
                shareBean.setUrl(url);
                shareBean.setDesc(desc);
                ShareHelper.shareWebPage(shareBean, context);
            } else if (GOTO_CREATE_PUNCH_TASK.equals(action)) { // 创建打卡任务
                if (valueJson == null) {
                    ToastUtils.show(context, "参数错误");
                    return;
                }
                // optInt gives 0 when taskType is missing or not numeric, and that value is passed
                // on unchanged.
                int taskType = valueJson.optInt("taskType");
                String taskValue = valueJson.optString("taskValue");
                WebAppTaskBridge.dispatchTask((WebViewActivity) context, taskType, taskValue);
            } else if (GOTO_IMAGE_SELECT.equals(action)) {
                // Images and video share one permission request; the action string is carried
                // through so the grant callback knows which picker to open.
                requestCameraPermission(action);
            } else if (GOTO_VIDEO_RECORD.equals(action)) {
                requestCameraPermission(action);
            } else if(GOTO_AUDIO_RECORD.equals(action)) {
                // 调取录音器权限申请
                PermissionHelper.requestPermissions((WebViewActivity) context, new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        // Runs only when both the recording and the storage permission are
                        // granted.
                        showFileUploader();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(context, "沒有相关权限，不能打开音频录制");
                    }
                });
            }
        } catch (JSONException e) {
            // The exception is only printed, so a parse failure leaves the page waiting for a
            // reply that never comes.
            e.printStackTrace();
        }
    }

    /**
     * 申请相机权限
     *
     */
    private void requestCameraPermission(String action) {
        PermissionHelper.requestPermissions((WebViewActivity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                // The action cannot be empty here, because dispatchAction returned earlier on an
                // empty action; any value other than these two does nothing after the grant.
                if (action.equals(GOTO_VIDEO_RECORD)) {
                    showVideoPicker();
                } else if (action.equals(GOTO_IMAGE_SELECT)) {
                    showImagePicker();
                }
            }

            @Override
            public void onDenied() {
                ToastUtils.show(context, "没有相关权限，不能打开相机");
            }
        });
    }

    /**
     * 显示音频录制框
     *
     */
    private void showFileUploader() {
        RecordAudioDialog recordAudioDialog = new RecordAudioDialog(context);
        recordAudioDialog.setSaveListener(new RecordAudioDialog.SaveListener() {
            @Override
            public void onSaved(String filePath) {
                // An empty path means nothing was recorded, so no loading view is shown and
                // nothing is uploaded.
                if (!TextUtils.isEmpty(filePath)) {
                    WebViewActivity activity = (WebViewActivity) context;
                    activity.showLoading();
                    // The callback receives either an Exception or the uploaded audio address,
                    // which is read through toString. It is not assumed to run on the UI thread,
                    // so it posts back before touching the loading view or the WebView.
                    UploadHelper.uploadAudio(filePath, new ObjectCallback() {
                        @Override
                        public void invoke(final Object o) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    activity.hideLoading();
                                    if (o instanceof Exception) {
                                        ToastUtils.show(context, ((Exception) o).getMessage());
                                    } else {
                                        // 上传音频完成后，回调js方法通知音频url
                                        String audioUrl = o.toString();
                                        // The page must define a global getAppUrl(type, url); the
                                        // address is inserted between single quotes in the script
                                        // text.
                                        activity.getWebView().loadUrl("javascript:getAppUrl('4','"+audioUrl+"')");
                                    }

                                }
                            });
                        }
                    });
                }
            }
        });
        recordAudioDialog.show();
    }


    /**
     * 显示图片上传框
     */
    private void showImagePicker() {
        PickerDialog dialog = new PickerDialog(context, PickerDialog.PickerType.PHOTO_PICKER);
        dialog.setPickListener(new PickerDialog.PickerListener() {
            @Override
            public void onPick(PickerDialog.PickerAction action) {
                // The album allows up to nine images with the in-gallery camera turned off; the
                // camera opens directly with preview. Both report to pickerCallback under their
                // own request code.
                if (action == PickerDialog.PickerAction.OPEN_ALBUM) {
                    // 打开相册
                    GalleryFinal.openGalleryMuti(REQUEST_CODE_GALLERY, new FunctionConfig.Builder().setMutiSelectMaxSize(9)
                            .setEnableCamera(false)
                            .build(), pickerCallback);
                } else if (action == PickerDialog.PickerAction.OPEN_CAMERA) {
                    // 打开相机
                    GalleryFinal.openCamera(REQUEST_CODE_CAMERA, new FunctionConfig.Builder()
                            .setEnableCamera(true)
                            .setEnablePreview(true)
                            .build(), pickerCallback);
                }
            }
        });
        dialog.show();
    }

    /**
     * 上传图片成功后，回调js方法通知webview(H5)
     *
     */
    public GalleryFinal.OnHanlderResultCallback pickerCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Serves both GalleryFinal entry points; requestCode is never consulted, so album and
        // camera results are uploaded the same way.
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> filesPath) {
            final WebViewActivity activity = (WebViewActivity) context;
            // The loading view is shown before the upload, and both outcomes below hide it on the
            // UI thread.
            activity.showLoading();
            UploadHelper.uploadImageItems(filesPath, new ObjectCallback() {
                @Override
                public void invoke(final Object o) {
                    if (o instanceof Exception) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.hideLoading();
                                ToastUtils.show(context, ((Exception) o).getMessage());
                            }
                        });
                        return;
                    }
                    // Any result that is not an Exception must be a List<String> of uploaded
                    // addresses.
                    List<String> resultList = (List<String>) o;
                    StringBuilder builder = new StringBuilder();
                    // Joins the addresses with commas and no trailing comma: [a, b, c] becomes
                    // "a,b,c", a single item gives "a", and an empty list gives an empty string.
                    for (int i = 0; i < resultList.size(); i++) {
                        if (i != resultList.size() - 1) {
                            builder.append(resultList.get(i));
                            builder.append(",");
                        } else {
                            builder.append(resultList.get(i));
                        }
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.hideLoading();
                            // 回调js方法，通知调用所有图片的url
                            activity.getWebView().loadUrl("javascript:getAppUrl('2','"+builder.toString()+"')");
                        }
                    });

                }
            });
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // Reports GalleryFinal's own failure message; no loading view was shown on this path,
            // so none is hidden.
            ToastUtils.show(context, errorMsg);
        }
    };

    /**
     * 显示视频上传框
     */
    private void showVideoPicker() {
        PickerDialog dialog = new PickerDialog(context, PickerDialog.PickerType.VIDEO_PICKER);
        dialog.setPickListener(new PickerDialog.PickerListener() {
            @Override
            public void onPick(PickerDialog.PickerAction action) {
                if (action == PickerDialog.PickerAction.OPEN_VIDEO) {
                    // 打开录像
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // A quality of 1 requests high quality, and the limit is 60 seconds. The
                    // recording comes back in onActivityResult under VIDEO_CAPTURE.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
                    ((WebViewActivity) context).startActivityForResult(intent, VIDEO_CAPTURE);
                } else if (action == PickerDialog.PickerAction.OPEN_VIDEO_ALBUM) {
                    // 打开相册
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    ((WebViewActivity) context).startActivityForResult(intent, REQUEST_VIDEO_ALBUM);
                }
            }
        });
        dialog.show();
    }

    /**
     * 上传视频文件
     *
     */
    private void uploadVideo(String videoUrl) {
        // The argument is a file path read from MediaStore, or the uri's own path when no file
        // path was found.
        Log.e("WEBView", "onActivityResult: videoUrl--->"+videoUrl);
        WebViewActivity activity = (WebViewActivity) context;
        activity.showLoading();
        // Follows the same pattern as the audio upload: an Exception shows a toast, and any other
        // result is sent to the page with type code '3'.
        UploadHelper.uploadVideo(videoUrl, new ObjectCallback() {
            @Override
            public void invoke(final Object o) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                        if (o instanceof Exception) {
                            ToastUtils.show(context, ((Exception) o).getMessage());
                        } else {
                            Log.e(getLogTag(), "run:VIDEO_TYPE--> " + o.toString());
                            // 回调js方法，通知调用视频url
                            activity.getWebView().loadUrl("javascript:getAppUrl('3','"+o.toString()+"')");
                        }
                    }
                });
            }
        });
    }

    /**
     * The bridge is not an activity, so it sees these results only when the hosting activity
     * forwards its own onActivityResult calls.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the two video codes, a cancelled or failed result is ignored without any message.
        if (resultCode == Activity.RESULT_OK) {
            // data may be null even on RESULT_OK, for example when a camera app returns no Intent;
            // that case shows the failure toast below.
            Uri uri = data != null ? data.getData() : null;
            if (requestCode == VIDEO_CAPTURE) {
                if (uri == null) {
                    ToastUtils.show(context, "视频录制失败");
                    return;
                }
                Cursor cursor = null;
                try {
                    String[] projection = new String[]{MediaStore.Video.Media.DATA};
                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    String videoUrl = "";
                    if(cursor != null && cursor.moveToFirst()) {
                        int index = cursor.getColumnIndex(projection[0]);
                        if (index >= 0) videoUrl = cursor.getString(index);
                    }
                    if(TextUtils.isEmpty(videoUrl)) {
                        videoUrl = uri.getPath();
                    }
                    uploadVideo(videoUrl);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            } else if(requestCode == REQUEST_VIDEO_ALBUM) {
                if (uri == null) {
                    ToastUtils.show(context, "视频选择失败");
                    return;
                }
                Cursor cursor = null;
                try {
                    // SIZE is also read so that an empty video can be rejected before upload.
                    String[] projection = new String[]{MediaStore.Video.Media.DATA,MediaStore.Video.Media.SIZE};
                    cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    String videoUrl = "";
                    if(cursor != null && cursor.moveToFirst()) {
                        int sizeIndex = cursor.getColumnIndex(projection[1]);

                        // A size of zero or less rejects the pick; returning inside try still runs
                        // finally, so the cursor is closed. A missing SIZE column skips this
                        // check.
                        if(sizeIndex >= 0 && cursor.getLong(sizeIndex) <= 0) {
                            ToastUtils.show(context, "视频大小为0");
                            return;
                        }

                        int index = cursor.getColumnIndex(projection[0]);
                        if (index >= 0) videoUrl = cursor.getString(index);

                    }
                    if(TextUtils.isEmpty(videoUrl)) {
                        videoUrl = uri.getPath();
                    }
                    uploadVideo(videoUrl);
                } finally {
                    if (cursor != null)
                        cursor.close();
                }
            }
        }

        // Forwarded whatever the result code is, so WebAppTaskBridge must accept a cancelled
        // result and a null Intent.
        if(requestCode == REQUEST_CODE_STUDENT) {
            // 从指定人员返回数据
            WebAppTaskBridge.sendMemberTaskInfo((WebViewActivity) context, data);
        }
    }
}
