package com.jalnedor.baselibrary.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.callback.StringQuadCallback;

/**
 * Base of the app's Application: gives the process-wide context, and tells debug builds apart by
 * the manifest's debuggable flag.
 */
public class BaseApplication extends Application {

    public static BaseApplication application;

    public static BaseApplication getInstance() {
        return application;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    public static Context getAppContext() {
        return application.getApplicationContext();
    }

    @Override
    public void onCreate() {
        // The field is set before super.onCreate, so code run from there can already call
        // getContext. Calling it before onCreate fails with a NullPointerException.
        application = this;
        super.onCreate();
    }

    public boolean isDebug() {
        // This reflects the debuggable flag the build puts in the manifest.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Receives every HTTP exchange (url, method, request body, response body); none by default.
     */
    public StringQuadCallback createNetworkErrorHandler() {
        // Null means no handler receives the exchanges.
        return null;
    }
}
