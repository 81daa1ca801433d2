package com.jalnedor.common_module.code.bean;

/**
 * The app version that edu/system/update answers: what UpdateManager shows and downloads.
 */
public class VersionBean {
    public String versionName;
    public String versionCode;
    public String title;
    public String content;
    public String url;
    public boolean forceUpdate;

    public String getVersionName() {
        return versionName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
