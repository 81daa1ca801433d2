/*
 * Sets an activity window's status bar: setTranslucentStatus lays the page under a transparent
 * bar, setStatusBarLightMode switches the icons to dark, and each of the other names calls one of
 * these or sets a white or a given colour. The flag methods OR new system UI flags into the
 * current ones, so calling both styles in either order keeps both, and none of them clears a flag.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styles. The screens use two looks under several names: a transparent bar with the
 * page drawn beneath it, and dark icons for light pages.
 */
public class StatusBarUtils {

    /**
     * Transparent status bar; the page is laid out beneath it.
     */
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be off and the window must draw the system bar backgrounds, or
        // the colour set below is not used.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN draws the page under the bar, and LAYOUT_STABLE keeps the insets fixed
        // while the bars show or hide; ORing keeps any light-icon flag set earlier.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Dark status bar icons, readable on a light page.
     */
    public static void setStatusBarLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Nothing in this class clears this flag, so the icons stay dark for this window.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTranslucent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setupStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void initStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setupStatusBarMode(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void applyStatusBarMode(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void initStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void initStatusBarColor(Activity activity) {
        // Only the colour changes; the icons keep whatever mode is already set, so they stay light
        // on the white bar unless setStatusBarLightMode has run.
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    public static void setLightMode(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setStatusBarDarkFont(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void adjustStatusBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void applyStatusBarStyle(Activity activity) {
        setStatusBarLightMode(activity);
    }

    /**
     * A white status bar with dark icons.
     */
    public static void applyStatusBarColor(Activity activity) {
        // The bar turns white first, then the icons turn dark, so they stay readable on it.
        activity.getWindow().setStatusBarColor(Color.WHITE);
        setStatusBarLightMode(activity);
    }

    public static void setTransparent(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setTransparentStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setLightStatusBar(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setStatusBarMode(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setDarkText(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setImmersive(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setStatusBarDarkText(Activity activity) {
        setStatusBarLightMode(activity);
    }

    public static void setFullScreenStatusBar(Activity activity) {
        setTranslucentStatus(activity);
    }

    public static void setDefaultColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    /**
     * A status bar of the given colour value; alpha 0 keeps it opaque.
     */
    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // The alpha argument is transparency and is turned into opacity: alpha 0 gives 255
        // (opaque) and 100 gives 155; values from 0 to 255 keep the result in range.
        activity.getWindow().setStatusBarColor(Color.argb(255 - alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
