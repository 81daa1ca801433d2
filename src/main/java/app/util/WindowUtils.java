/*
 * Static helpers that change an Android Window: setting or clearing FLAG_NOT_FOCUSABLE, toggling
 * hidden navigation together with sticky immersive mode, and tinting the navigation bar. Each
 * helper does nothing when the window is null.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;

/**
 * 窗口相关的工具类
 */

public class WindowUtils {

    // 清除 FLAG_NOT_FOCUSABLE 标识
    public static void clearFullscreenFlag(Window window) {
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    // 设置 FLAG_NOT_FOCUSABLE 标识
    public static void setFullscreenFlag(Window window) {
        if (window != null) {
            // setFlags changes only the bits in its mask argument, so all other window flags are
            // kept.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    /**
     * 切换导航栏隐藏标识和 SYSTEM_UI_FLAG_IMMERSIVE_STICKY 标识。
     *
     * @param window 当前视窗
     */
    public static void toggleImmersive(Window window) {
        if (window != null) {
            // XOR flips both bits. With neither bit set, one call sets both and a second call
            // clears both; all other visibility bits stay as they are.
            int flag = window.getDecorView().getSystemUiVisibility() ^ View.SYSTEM_UI_FLAG_HIDE_NAVIGATION ^ View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            window.getDecorView().setSystemUiVisibility(flag);
        }
    }

    /**
     * 设置导航栏的颜色
     * @param activity 当前 Activity
     * @param navigationBarColor 导航栏颜色资源 id
     */
    public static void setNavigationBarColor(Activity activity, @ColorRes int navigationBarColor) {
        final Window window = activity.getWindow();

        if (window != null) {
            // The window must draw system bar backgrounds for a navigation bar color to take
            // effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // getColor turns the color resource id into an ARGB value. setNavigationBarColor
                // exists only from API 21, hence the version check.
                window.setNavigationBarColor(activity.getResources().getColor(navigationBarColor));
            }
        }
    }
}
