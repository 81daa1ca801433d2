package com.jalnedor.staff.testing;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.WindowManagerGlobal;

import com.jalnedor.staff.App;

import org.robolectric.Shadows;
import org.robolectric.TestLifecycleApplication;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

import app.activity.WeakActivityStack;
import app.api.ApiManager;
import app.cachedb.AppDatabaseHolder;
import app.common.UserInfoHolder;
import app.config2.StaffCheckInManager;
import app.config2.UserSession;
import app.network.HttpClientManager;
import app.util.ImageLoader;
import app.util.PreferenceUtils;
import stubserver.StubServer;

/**
 * The app as Robolectric hosts it for the tests and the start. Before App.onCreate it does the
 * host's part only: a fresh process state, a fresh stand-in server that the app's URL settings
 * point at, and the route classes that ARouter would find in a device's dex files.
 */
public class TestApp extends App implements TestLifecycleApplication {

    public static StubServer server;

    @Override
    public void onCreate() {
        // Runs before the server starts and before super.onCreate, so the holders rebuild against
        // this application.
        resetProcessState();
        // Android sets this property for every process; the JVM under Robolectric does not.
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15; Robolectric)");
        // The app keeps URLs read at its first start in static finals (WebUrls, common.api.ApiManager),
        // which outlive a test in this JVM: each test's fresh server takes the old one's address.
        server = server == null ? StubServer.start() : StubServer.restart(server);
        // commit writes before returning, so the settings are there before super.onCreate starts.
        getSharedPreferences(PreferenceUtils.FILE_NAME, MODE_PRIVATE).edit()
                .putString("ModifyBaseApiUrl", server.baseUrl())
                .putString("ModifyOnlineUrl", server.baseUrl())
                .commit();
        // Before super.onCreate, which starts the router that reads this cache.
        seedRouterCache();
        super.onCreate();
    }

    /**
     * Robolectric runs every test in one JVM: the singletons that a real process would build
     * afresh are dropped, so each test starts like a new launch.
     */
    private void resetProcessState() {
        // The holders below read this process's context as they come back.
        application = this;
        PreferenceUtils.instance = null;
        ApiManager.instance = null;
        AppDatabaseHolder.instance = null;
        ImageLoader.instance = null;
        UserInfoHolder.userInfo = null;
        // Cleared rather than dropped: the static lists would keep the last test's listeners.
        UserInfoHolder.listeners.clear();
        UserSession.userInfo = null;
        StaffCheckInManager.listeners.clear();
        // The stack's list may not exist yet.
        if (WeakActivityStack.getInstance().activities != null) {
            WeakActivityStack.getInstance().activities.clear();
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /**
     * Calls still running when a test ends are answered in that test: the next test's server takes
     * this one's address, and an answer to an old token there would open login in the next test.
     * Then the test's windows close, as with the process on a device: a window left open would be
     * laid out in the next test's set-up, before Robolectric has its ActivityThread again.
     */
    @Override
    public void afterTest(Method method) {
        try {
            // At most 250 × 20 ms = 5 s of waiting for running calls.
            for (int i = 0; i < 250 && HttpClientManager.getInstance().client.dispatcher().runningCallsCount() > 0; i++) {
                Thread.sleep(20);
            }
            Thread.sleep(200);
        } catch (InterruptedException e) {
            // The interrupt flag is kept set instead of failing the test.
            Thread.currentThread().interrupt();
        }
        // Answers posted to the main thread run before the windows close.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // With all arguments null, every open window is closed.
        WindowManagerGlobal.getInstance().closeAll(null, null, null);
        // Runs the work that closing the windows posts.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private void seedRouterCache() {
        Set<String> routes = new HashSet<>();
        // Null, and then a NullPointerException, when the route classes are not on the class path.
        // A folder inside a jar gives a non-hierarchical URI, which new File rejects.
        URL folder = getClass().getClassLoader().getResource("com/alibaba/android/arouter/routes");
        try {
            for (String name : new File(folder.toURI()).list()) {
                routes.add("com.alibaba.android.arouter.routes." + name.replace(".class", ""));
            }
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences cache = getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE);
            // ARouter reads this map instead of scanning dex only while the stored version name
            // and code match the package's, so both are written too.
            cache.edit().putStringSet("ROUTER_MAP", routes)
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (URISyntaxException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
