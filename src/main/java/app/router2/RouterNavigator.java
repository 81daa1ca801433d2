/*
 * Wraps ARouter navigation behind one shared instance: callers pass a route path and, optionally,
 * a Bundle, and the route is launched. Each of the three navigate methods builds a Postcard from
 * the path, attaches the Bundle when one is given, and hands the shared navCallback to ARouter.
 * The callback's overrides add no behaviour of their own.
 */
package app.router2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 路由基本类
 */

public class RouterNavigator {

    // Single instance
    public static class InstanceHolder {
        public final static RouterNavigator INSTANCE = new RouterNavigator();

        public static RouterNavigator getInstance() {
            return INSTANCE;
        }
    }

    public static RouterNavigator getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Every navigate call passes this same callback. onArrival is left empty, and the other three
     * overrides only delegate to the base class.
     */
    public NavCallback navCallback = new NavCallback() {
        @Override
        public void onArrival(Postcard postcard) {
            // nothing to do on arrival
        }

        @Override
        public void onFound(Postcard postcard) {
            super.onFound(postcard);
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            super.onInterrupt(postcard);
        }

        @Override
        public void onLost(Postcard postcard) {
            super.onLost(postcard);
        }
    };

    public Object navigate(Context context, String path) {
        return ARouter.getInstance().build(path).navigation(context, navCallback);
    }

    /**
     * 跳转页面
     */
    public Object navigateWithBundle(Context context, String path, @Nullable Bundle bundle) {
        return ARouter.getInstance().build(path).with(bundle).navigation(context, navCallback);
    }

    public void navigateForResult(Activity activity, String path, @Nullable Bundle bundle, int reqCode) {
        // A request code of 0 or below throws before any route is built. For example, reqCode 0
        // fails here, while 1001 or 564 goes on to navigation.
        if (reqCode <= 0) {
            throw new IllegalArgumentException("requestCode must greater than 0");
        }
        ARouter.getInstance().build(path).with(bundle).navigation(activity, reqCode, navCallback);
    }
}
