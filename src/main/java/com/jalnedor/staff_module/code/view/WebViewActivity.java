/*
 * Hosts a full-page X5 WebView that loads a URL passed as an intent extra, with an optional title,
 * and exposes a JavaScript bridge as "AppNative". onCreate runs in a fixed order: read the extras,
 * create the views (the WebView is made in code and added to a container), set the title,
 * configure the WebView, then load. The chrome client switches between the page and a fullscreen
 * video layer, shows JS alerts as dialogs and starts file pickers. Picker results come back
 * through onActivityResult, which passes each one first to the bridge and then to whichever
 * pending upload callback is set. The view client cancels loads on certificate errors, hands
 * non-http links to other apps and records each page URL as it starts.
 */
package com.jalnedor.staff_module.code.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.view.widget.CustomDialogFragment;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.staff_module.R;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebSettingsExtension;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.util.Logger;
import app.util.StatusBarUtils;
import app.webview.bridge.WebViewJsBridge;

@Route(path = "/staff_module/WebViewActivity", name = "WebViewActivity")
public class WebViewActivity extends BaseActivity {
    /**
     * Shared by both file chooser paths and by the matching check in onActivityResult.
     */
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    public WebViewJsBridge jsBridge;

    // 全屏时视频加载view
    public FrameLayout videoLayout;
    // 非全屏
    public FrameLayout container;

    public WebView webView;

    /**
     * Pending callback for the single-Uri chooser path; set when a picker starts and cleared once
     * a result is delivered.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending callback for the API 21+ chooser; set in onShowFileChooser and cleared once it
     * receives a result.
     */
    public ValueCallback<Uri[]> filePathCallbackLollipop;

    /**
     * True while fullscreen video is showing; onKeyDown reads it to decide whether Back navigates
     * the page.
     */
    public boolean customViewShowing = false;
    public WebChromeClient chromeClient = new WebChromeClient() {
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            if ("image/*".equals(acceptType)) {
                launchFileChooser(valueCallback);
            }
        }

        @Override
        public void onHideCustomView() {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            webView.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
            videoLayout.removeAllViews();
            titleBar.setVisibility(View.VISIBLE);
            //延迟重置全屏状态标记
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    customViewShowing = false;
                }
            }, 800);
            super.onHideCustomView();
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
            // The dialog is only informational. The alert result is confirmed at once, so the page
            // script continues without waiting for the user's tap.
            CustomDialogFragment customDialogFragment = new CustomDialogFragment.CustomDialogBuilder()
                    .withContent(message)
                    .withConfirmText(getResources().getString(R.string.string_confirm_text))
                    .build();
            customDialogFragment.show(getSupportFragmentManager(),CustomDialogFragment.class.getSimpleName());

            result.confirm();

            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int progress) {
            // Progress runs from 0 to 100; onPageStarted and onPageFinished show and hide the bar.
            progressBar.setProgress(progress);
            Logger.getInstance().logDebug("onProgressChanged: " + progress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            //设置网页中title
            if (TextUtils.isEmpty(pageTitle)) {
                titleBar.setTitleText(title);
            }
            // A page title containing "404" clears the WebView's history and cache.
            if (title.contains("404")) {
                webView.clearHistory();
                webView.clearCache(true);
            }
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // The video view replaces the WebView and the title bar is hidden; onHideCustomView
            // undoes each of these steps.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            webView.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
            videoLayout.addView(view, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            customViewShowing = true;
            titleBar.setVisibility(View.GONE);

            super.onShowCustomView(view, customViewCallback);
        }

        // for android 5.0+
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback is stored before the intent is built, and dropped again if no activity
            // can handle the intent.
            filePathCallbackLollipop = filePathCallback;
            // 调用android文件选择器;
            Intent intent = fileChooserParams.createIntent();
            String type = intent.getType();
            if ("image/*".equals(type)) {
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(intent, FILE_CHOOSER_REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    filePathCallbackLollipop = null;
                    return false;
                }
                return true;
            } else {
                return false;
            }

        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            if ("image/*".equals(acceptType)) {
                launchFileChooser(valueCallback);
            }
        }
    };
    public WebViewClient viewClient = new WebViewClient() {
        // Any certificate error cancels the load, so such a page never displays.
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书错误时取消加载
            handler.cancel();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The page now shown; the bridge answers only pages of the app's own web address.
            pageUrl = url;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            // Reading the request URL and error description here is guarded to API 23 and above;
            // older versions log nothing.
            if (Build.VERSION.SDK_INT >= 23) {
                String failingUrl = webResourceRequest.getUrl().toString();
                String description = webResourceError.getDescription().toString();
                Logger.getInstance().logError("failingUrl:" + failingUrl);
                Logger.getInstance().logError("description:" + description);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https links stay inside the WebView. Any other scheme is handed to an
            // ACTION_VIEW intent. If no app handles it, the failure is only printed, and returning
            // true still stops the WebView from loading it.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    };

    public JsmCommonTitleBar titleBar;
    public ProgressBar progressBar;
    public String pageUrl;
    public String pageTitle;

    /**
     * Either extra may be absent. A null title leaves the page's own title in charge, through
     * onReceivedTitle.
     */
    private void initParams() {
        Intent dataIntent = getIntent();
        if (dataIntent != null) {
            pageTitle = dataIntent.getStringExtra("ENTER_PARAMS_TITLE");
            pageUrl = dataIntent.getStringExtra("ENTER_PARAMS_URL");
        }
    }

    private void bindViews() {
        titleBar = findViewById(R.id.web_view_title_bar);

        // The WebView is built in code rather than inflated, so it must be added to the container
        // before any setting is applied.
        webView = new WebView(this, null);
        container = (FrameLayout) findViewById(R.id.fl_container);
        container.addView(webView);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        videoLayout = (FrameLayout) findViewById(R.id.fl_video_layout);
    }

    private void applyTitle() {
        titleBar.setTitleText(pageTitle);
    }

    private void configureWebView() {
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(viewClient);
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // Pages are always fetched from the network rather than from the HTTP cache.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowUniversalAccessFromFileURLs(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setMediaPlaybackRequiresUserGesture(false);

        //设置全面屏
        IX5WebSettingsExtension iX5WebViewExtension = webView.getSettingsExtension();
        if (iX5WebViewExtension != null) {
            iX5WebViewExtension.setDisplayCutoutEnable(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        //webview从5.0开始默认不允许混合模式,-https当中不能加载http资源,需要设置开启

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(0);
        }

        // The bridge gets the activity, and onActivityResult forwards every result to it.
        jsBridge = new WebViewJsBridge(this);
        webView.addJavascriptInterface(jsBridge, "AppNative");
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //判断sdk版本，开启硬件加速
        try {
            // Parses the SDK level from a string; any parse failure is swallowed and the window
            // simply stays without the flag.
            int currentapiVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
            if (currentapiVersion >= 11) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {

        }

        setContentView(R.layout.activity_web_view);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this);

        // Installs a VM policy built with no detections enabled.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Order matters: the extras must be read before loadUrl uses pageUrl, and views must exist
        // before the title and WebView are configured.
        initParams();
        bindViews();
        applyTitle();
        configureWebView();
        loadUrl();
    }

    private void loadUrl() {
        webView.loadUrl(pageUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理js返回结果
        jsBridge.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            // Both OK and CANCELED are delivered, so a cancelled pick still answers the page, with
            // a null result.
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                handleFileChooserResult(resultCode, data);
            }
        }
    }

    private void handleFileChooserResult(int resultCode, Intent data) {
        // The SDK level, not which callback happens to be set, decides which of the two paths
        // answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (null == filePathCallbackLollipop) {
                return;
            }

            filePathCallbackLollipop.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallbackLollipop = null;
        } else {
            if (null == uploadMessage) {
                return;
            }

            // On the older path the single picked Uri is passed on; with no data, for example on
            // cancel, null is sent.
            Uri result = data == null ? null : data.getData();
            uploadMessage.onReceiveValue(result);
            uploadMessage = null;
        }
    }

    /**
     * The callback is stored before launching, and the GET_CONTENT intent is wrapped in the system
     * chooser.
     */
    private void launchFileChooser(ValueCallback<Uri> valueCallback) {
        uploadMessage = valueCallback;
        Intent fileChooserIntent = createFileChooserIntent();
        startActivityForResult(Intent.createChooser(fileChooserIntent, "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    private Intent createFileChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    @Override
    public void onDestroy() {
        // The WebView is stopped, cleared and destroyed, then the field is nulled; any later use
        // of webView would throw.
        super.onDestroy();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.stopLoading();
        webView.clearHistory();
        webView.clearCache(true);
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through page history when the page can go back. While the fullscreen flag is
        // set, the press only clears the flag. Back reaches the activity only when there is no
        // history left.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            if (!customViewShowing) {
                webView.goBack();
            }
            customViewShowing = false;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
