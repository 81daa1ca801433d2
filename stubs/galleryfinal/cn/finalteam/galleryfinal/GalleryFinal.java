// Stand-in for GalleryFinal (cn.finalteam:galleryfinal, not served here), written for this app.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

/**
 * Picks photos with the system picker (ACTION_GET_CONTENT) or takes one with the system camera
 * (ACTION_IMAGE_CAPTURE), started from the activity now in front, and hands back local file paths.
 */
public class GalleryFinal {
    private static CoreConfig coreConfig;
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public static void init(CoreConfig config) {
        coreConfig = config;
        Context app = config.getContext().getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new ActivityTracker());
        }
    }

    public static void openGalleryMuti(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(GalleryPickFragment.MODE_GALLERY, requestCode, config, callback);
    }

    public static void openCamera(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(GalleryPickFragment.MODE_CAMERA, requestCode, config, callback);
    }

    private static void open(int mode, int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            fail(callback, requestCode, "请先调用GalleryFinal.init初始化");
            return;
        }
        // GalleryFinal starts its own gallery activity from the CoreConfig context, but this stub
        // starts the system picker or camera from the activity last resumed after init, so a call
        // made before any activity has resumed since init ends in the failure below.
        Activity activity = currentActivity.get();
        if (activity == null || activity.isFinishing()) {
            fail(callback, requestCode, "无法打开相册或相机");
            return;
        }
        FunctionConfig functionConfig = config != null ? config : coreConfig.getFunctionConfig();
        int maxSize = functionConfig != null ? functionConfig.getMaxSize() : 0;
        GalleryPickFragment.start(activity, mode, requestCode, maxSize, callback);
    }

    static void fail(OnHanlderResultCallback callback, int requestCode, String message) {
        if (callback != null) {
            callback.onHanlderFailure(requestCode, message);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    /** Keeps the activity last brought to the front, for starting the picker from it. */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivity.get() == activity) {
                currentActivity = new WeakReference<>(null);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
