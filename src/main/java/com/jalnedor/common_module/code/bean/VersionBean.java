/*
 * Holds the update offer: version code and name, the dialog's title and text, the download address
 * and whether the update is forced. The class has getters but no setters.
 */
package com.jalnedor.common_module.code.bean;

/**
 * The app version the server offers (edu/system/update), read by app.update.UpdateManager.
 */
public class VersionBean {
    /**
     * Kept as a String, so a numeric comparison needs it parsed first.
     */
    private String versionCode;
    private String versionName;
    private String title;
    private String content;
    private String url;
    private boolean forceUpdate;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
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
