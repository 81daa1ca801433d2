/*
 * Runs the in-app update flow from one shared instance. start2 builds the dialog, then asks
 * VersionRepository for the latest version and compares its code with the installed one. When an
 * update exists, a package already on disk that carries the same version name gets an install
 * prompt; otherwise a download prompt is shown. After the storage permission is granted, the
 * download runs as a three-thread DownloadTask whose progress messages feed the handler. When the
 * summed progress reaches the file length, the handler turns the button into the install button.
 * The listener hears when no update is needed and when the dialog closes.
 */
package app.update;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.common_module.R;
import com.jalnedor.common_module.code.bean.VersionBean;
import com.jalnedor.common_module.code.download.SoftUpdateView;

import permission.PermissionCallback;
import permission.PermissionHelper;
import app.activity.DataCallback;
import app.data.remote.VersionRepository;
import app.util.ClipboardUtils;
import app.util.DisplayUtils;
import app.util.Logger;
import app.util.ToastUtils;

import java.lang.ref.WeakReference;

public class UpdateManager {
    /**
     * Created on the first getInstance call and reused afterwards, so fields such as the dialog
     * and progress counters carry over between start2 calls.
     */
    public static UpdateManager instance;
    public WeakReference<Activity> activityRef;
    public UpdateListener listener;
    public Context context;
    public DownloadTask downloadTask;
    public int screenWidth;
    public TextView cancelView, updateButton, contentView, titleView, versionView;
    public Dialog dialog;
    /**
     * One counter per segment index 0 to 2, matching the three threads that startDownloadThread
     * requests; a message with any other index is not counted.
     */
    public int totalProgress = 0, segment1Progress = 0, segment2Progress = 0, segment0Progress = 0;
    public SoftUpdateView progressView;
    public VersionBean versionBean;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * instance, which is where the messages and posted Runnables run.
     */
    public Handler handler = new Handler() {
        // 处理下载状态
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                int index = msg.getData().getInt("index"); // 线程号
                int step = msg.getData().getInt("step"); //当前线程已经下载的总数量
                int length = msg.getData().getInt("fileLength"); //文件总大小
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                    // The total file length is the maximum, and each segment's latest step
                    // replaces its previous value, so the sum is the overall bytes written.
                    progressView.setMax(length);
                    if (index == 0) {
                        segment0Progress = step;
                    }
                    if (index == 1) {
                        segment1Progress = step;
                    }
                    if (index == 2) {
                        segment2Progress = step;
                    }
                    totalProgress = segment0Progress + segment1Progress + segment2Progress;
                    progressView.setProgress(totalProgress);
                }
                // Example: a 9000000-byte file split into three 3000000-byte segments reaches
                // 9000000 only after all three report their last chunk; the button is then rebound
                // to install.
                if (totalProgress >= length) {
                    updateButton.setEnabled(true);
                    ApkInstaller.bindInstallButton(context.getApplicationContext(), updateButton, dialog, versionBean.isForceUpdate());
                }
            }
        }
    };

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * initDialog must run before checkUpdate because the version callback writes into the dialog's
     * text views.
     */
    public void start2(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.context = this.activityRef.get();
        initDialog();
        checkUpdate();
    }

    private void initDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_version_update_layout, null);
        dialog = new Dialog(context, R.style.Theme_update_Dialog);
        // init dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window windowDialog = dialog.getWindow();

        this.screenWidth = DisplayUtils.getScreenWidth(context);
        // Falls back to 720 when the screen width cannot be read.
        if (this.screenWidth == 0) {
            this.screenWidth = 720;
        }
        if (windowDialog != null) {
            windowDialog.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            windowDialog.setGravity(Gravity.CENTER);
            windowDialog.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager.LayoutParams params = windowDialog.getAttributes();
            // Dims the content behind the dialog to 80 percent.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.8f;
            windowDialog.setAttributes(params);
            windowDialog.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.setContentView(v);
        cancelView = (TextView) v.findViewById(R.id.dialog_update_tv_cancel);
        updateButton = (TextView) v.findViewById(R.id.dialog_update_tv_update);
        updateButton.setEnabled(true);
        contentView = (TextView) v.findViewById(R.id.dialog_update_tv_content);
        titleView = (TextView) v.findViewById(R.id.dialog_update_tv_title);
        versionView = (TextView) v.findViewById(R.id.tv_version);
        progressView = (SoftUpdateView) v.findViewById(R.id.dialog_update_progressBarUpdate);
        progressView.setTextVisibility(false);
        progressView.setVisibility(View.INVISIBLE);
        // 申请权限后下载
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermissions(activityRef.get(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        startDownloadThread();
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.show(context, "没有相关权限，无法进行更新安装");
                    }
                });

            }
        });

        // 取消
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (downloadTask != null) {
                    downloadTask.cancel();
                }
            }
        });

        // Fires on every dismissal, including the one the install button makes for a non-forced
        // update.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss2();
                }
            }
        });
    }

    /**
     * Example: installed code 12 and server code "13" leads to a prompt, while 13 or higher
     * reports onNoUpdate. An empty server code returns without notifying the listener, and a
     * non-numeric one makes Integer.valueOf throw.
     */
    private void checkUpdate() {
        VersionRepository versionRepository = new VersionRepository();
        versionRepository.loadVersion(new DataCallback<BaseJsonBean<VersionBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<VersionBean> data) {
                if (data != null && data.getData() != null) {
                    versionBean = data.getData();
                    String version = versionBean.getVersionName();
                    int v = ClipboardUtils.getVersionCode(context);
                    String versionCode = versionBean.getVersionCode();
                    if (TextUtils.isEmpty(versionCode)) {
                        return;
                    }
                    if (v >= Integer.valueOf(versionCode)) {
                        //无需升级
                        if (listener != null) {
                            listener.onNoUpdate();
                        }
                    } else {
                        //设置信息
                        versionView.setText("V"+versionBean.getVersionName());
                        titleView.setText(versionBean.getTitle());
                        contentView.setText(versionBean.getContent());

                        // download， install
                        boolean result = needsUpdate(context, version);
                        if (result) {
                            showDownloadPromptOnUi(versionBean);
                        } else {
                            showInstallPromptOnUi(versionBean);
                        }
                    }

                }else if (listener!=null){
                    listener.onNoUpdate();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (listener!=null){
                    listener.onNoUpdate();
                }
            }
        });
    }

    /**
     * A forced update hides the cancel view and makes the dialog non-cancelable, so back cannot
     * close it.
     */
    private void showInstallPromptOnUi(final VersionBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bean.isForceUpdate()) {
                    cancelView.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                } else {
                    cancelView.setVisibility(View.VISIBLE);
                    dialog.setCancelable(true);
                }
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                updateButton.setText("安装");
                ApkInstaller.bindInstallButton(context.getApplicationContext(), updateButton, dialog, bean.isForceUpdate());
            }
        });
    }

    /**
     * The progress view stays hidden until the user agrees to download.
     */
    private void showDownloadPromptOnUi(final VersionBean bean) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressView.setVisibility(View.INVISIBLE);
                if (bean.isForceUpdate()) {
                    cancelView.setVisibility(View.GONE);
                    dialog.setCancelable(false);
                } else {
                    cancelView.setVisibility(View.VISIBLE);
                    dialog.setCancelable(true);
                }
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        });
    }

    /**
     * Resets the counters so a repeated download starts its sum from zero, then creates the target
     * file. DownloadTask is built on a new thread because its constructor performs network I/O.
     */
    private void startDownloadThread() {
        if (versionBean != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        updateButton.setEnabled(false);
        totalProgress = segment0Progress = segment1Progress = segment2Progress = 0;
        ApkInstaller.prepareApkFile(context);
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    String apkUrl = versionBean.getUrl();
                    // Three threads match the three progress slots in the handler.
                    downloadTask = new DownloadTask(apkUrl, 3, ApkInstaller.prepareApkFile(context), handler, context, dialog);
                    downloadTask.cancelled = false;
                    downloadTask.startThreads();
                }
            };
            thread.start();
        } else {
            Toast.makeText(context, "sd卡不存在！", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * The packageName parameter actually receives the server's version name. The names are
     * compared as strings, so any difference returns true and only an exact match returns false.
     * For example, "1.10" against "1.9" differs and therefore needs an update.
     */
    public boolean needsUpdate(Context context, String packageName) {
        String path = ApkInstaller.prepareApkFile(context);
        if (!TextUtils.isEmpty(packageName) && (path.toLowerCase().endsWith(".apk"))) {
            PackageManager pm = context.getPackageManager();
            // Reading an empty or incomplete file gives no package info, which counts as needing a
            // download.
            PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String versionName = info.versionName;

                if (!TextUtils.isEmpty(versionName)) {
                    int yes = packageName.compareTo(versionName);
                    Logger.getInstance().logVerbose("versionName--" + versionName + "--" + yes);
                    if (yes > 0) {
                        return true;
                    } else if (yes == 0) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * onNoUpdate covers a current version, an empty response and a failed request; onDismiss2
     * reports any closing of the dialog.
     */
    public interface UpdateListener {
        void onNoUpdate();

        void onDismiss2();
    }
}
