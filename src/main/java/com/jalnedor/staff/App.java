/*
 * Application class that sets up process-wide state in two stages. onCreate stores the singleton,
 * chooses the API base URLs for the build type and applies any saved override, then starts the
 * router. The rest waits until initServices is called, which StartActivity does: it starts push,
 * crash reporting in release builds, the live module and the X5 web core when a live service can
 * be routed, the gallery picker, and the app initializer. createNetworkErrorHandler gives the base
 * application a hook that reports any response whose code is not 10000 to the crash reporter.
 */
package com.jalnedor.staff;

import android.content.Context;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalnedor.baselibrary.base.BaseApplication;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.routerlib.baseprovider.ILiveService;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import app.callback.StringQuadCallback;
import app.network.ApiConstants;
import app.util.Logger;
import app.util.PreferenceUtils;
import app.router2.RouterNavigator;
import app.config2.GalleryImageLoader;
import app.core.startup.init.StaffInitializer;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class App extends BaseApplication {

    /**
     * Set in onCreate, so it is null before the application is created.
     */
    public static App instance;
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static App getInstance() {
        return instance;
    }


    /**
     * Reads the process name from the kernel's cmdline file for pid and returns null on any error.
     * cmdline holds NUL-terminated arguments and no newline, so readLine returns the whole file.
     * trim() then strips the trailing NUL, because trim removes every character up to U+0020; for
     * a one-argument process, only the name is left.
     */
    public static String readProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            // Closing happens on both the success path and the error path.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    private void initCrashReport() {
        Context context = getApplicationContext();
        final String packageName = context.getPackageName();
        final String processName = readProcessName(android.os.Process.myPid());

        // 远程bug管理，只在主进程上报
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // Uploads are allowed when the process name equals the package name, that is, in the main
        // process. An unknown (null) name also allows uploads.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 自定义APP ID

        CrashReport.initCrashReport(context, BUGLY_APP_ID, false, strategy);

    }


    private void initThirdPartyLibs() {
        // 拍照，预览图片
        ThemeConfig config = new ThemeConfig.Builder().build();
        // Gallery picker with camera, edit, square crop, rotate and preview enabled, and
        // animations turned off.
        FunctionConfig theme = new FunctionConfig.Builder().setEnableCamera(true).setEnableEdit(true).setEnableCrop(true).
                setEnableRotate(true).setCropSquare(true).setEnablePreview(true).build();
        GalleryImageLoader imageLoader = new GalleryImageLoader();
        GalleryFinal.init(new CoreConfig.Builder(this, imageLoader, config)
                .setFunctionConfig(theme)
                .setNoAnimcation(true)
                .build());
    }


    private void initX5Web() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                String str = " onViewInitFinished is " + arg0;
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    private void applyBaseUrls() {
        // Release addresses are set first, and debug builds then replace all five.
        ApiConstants.baseApiUrl = "https://edu.school.example/";
        ApiConstants.onlineUrl = "https://online.school.example/";
        ApiConstants.addTaskUrl = "https://online.school.example/#/eduAddTask?kbn=employee";
        ApiConstants.taskListUrl = "https://online.school.example/#/eduTaskList?kbn=employee";
        ApiConstants.livePosterUrl = "https://online.school.example/#/livePoster?kbn=employee";

        if (isDebug()) {
            ApiConstants.baseApiUrl = "https://test-platform-admin.school.example/";
            ApiConstants.onlineUrl = "https://test-online-h5.school.example/";
            ApiConstants.addTaskUrl = "https://test-online-h5.school.example/#/eduAddTask?kbn=employee";
            ApiConstants.taskListUrl = "https://test-online-h5.school.example/#/eduTaskList?kbn=employee";
            ApiConstants.livePosterUrl = "https://test-online-h5.school.example/#/livePoster?kbn=employee";
        }

        // 使用修改的
        String modifyBaseUrl = PreferenceUtils.getInstance().getString("ModifyBaseApiUrl", "");
        String modifyOnlineUrl = PreferenceUtils.getInstance().getString("ModifyOnlineUrl", "");
        if (!TextUtils.isEmpty(modifyBaseUrl) && !TextUtils.isEmpty(modifyOnlineUrl)) {
            ApiConstants.baseApiUrl = modifyBaseUrl;
            ApiConstants.onlineUrl = modifyOnlineUrl;
        }
    }


    @Override
    public StringQuadCallback createNetworkErrorHandler() {
        return new StringQuadCallback() {
            @Override
            public void onResult(String url, String method, String body, String result) {
                try {
                    BaseJsonBean baseJsonBean = new Gson().fromJson(result, BaseJsonBean.class);
                    // A body that parses to null is skipped, since the catch below does not handle
                    // NullPointerException.
                    if (baseJsonBean != null && 10000 != baseJsonBean.getCode()) {
                        // 有错误的话，主动抛出去
                        String error = "网络请求错误\n" + url + "\t" + method + "\n" + body + "\n" + result;
                        // The report joins the URL, method, request body and response, so the
                        // whole exchange appears in the crash report.
                        CrashReport.postCatchedException(new Exception(error));
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    public void initServices() {
        // 关闭极光推送的唤醒功能
        JCoreInterface.setWakeEnable(this, false);

        // 初始化 JPush
        JPushInterface.init(this);

        // Crash reporting starts only in release builds; debug builds turn on push debug logging
        // instead.
        if (!isDebug()) {
            // Bugly 远程bug管理
            initCrashReport();
        } else {
            JPushInterface.setDebugMode(true);
        }

        // 视频直播
        ILiveService liveService = (ILiveService) RouterNavigator.getInstance().navigate(this, "/live_module/LiveServiceImpl");
        // Null when the live module cannot be routed; then neither the live service nor the X5
        // core is set up.
        if (liveService != null) {
            liveService.init(this);

            // 初始化X5内核
            initX5Web();
        }


        // 初始化其他的
        initThirdPartyLibs();

        // 初始化app
        StaffInitializer.getInstance().init();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logging is on only in debug builds.
        Logger.enabled = isDebug();

        // 初始哈api的baseurl
        applyBaseUrls();

        // router
        ARouter.init(this);

        // Router debug mode and logging are turned on only for debug builds.
        if (isDebug()) {
            // 打印日志信息
            ARouter.openDebug();
            ARouter.openLog();
        }

    }

}
