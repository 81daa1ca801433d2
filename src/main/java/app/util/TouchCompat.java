/*
 * Reads multi-touch support, MotionEvent action constants and pointer coordinates through the
 * ReflectUtils helper, with fallbacks when reflection fails. hasMultiTouch caches its answer in a
 * static Boolean, and MotionCompat resolves its three action constants once in a static
 * initializer.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.MotionEvent;

/**
 * 设备是否支持多点触控 兼容代码
 */

public class TouchCompat {
    public static ReflectUtils reflector = new ReflectUtils();

    public static boolean hasMultiTouch(Context context){
        // A null cache means the feature has not been queried yet. After the first call, the
        // cached answer is returned without using the context, including a false stored on
        // failure.
        if (hasMultiTouchCache == null){
            final PackageManager packageManager = context.getPackageManager();
            try {
                // The result is cast to Boolean. An exception from the call or the cast is caught,
                // and the feature is then treated as absent.
                hasMultiTouchCache = (Boolean) reflector.invokeMethod(packageManager, "hasSystemFeature", new Object[]{PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH});
            } catch (Exception e) {
                e.printStackTrace();
                hasMultiTouchCache = false;
            }
        }
        return hasMultiTouchCache;
    }

    public static Boolean hasMultiTouchCache;

    /**
     * 通过反射读取 MotionEvent 常量和触点坐标的兼容类
     */
    public static class MotionCompat {
        public static final int INVALID_VALUE = -1;
        public static ReflectUtils reflector = new ReflectUtils();
        public static final String GET_Y_METHOD = "getY";
        public static final String ACTION_POINTER_DOWN_NAME = "ACTION_POINTER_DOWN";
        public static final String ACTION_POINTER_UP_NAME = "ACTION_POINTER_UP";
        public static final String ACTION_MASK_NAME = "ACTION_MASK";
        public static final String GET_X_METHOD = "getX";
        public static int ACTION_POINTER_DOWN_VALUE;
        public static int ACTION_POINTER_UP_VALUE;
        public static int ACTION_MASK_VALUE;

        static {
            try {
                // The (int) cast unboxes the returned object. A failure in any of the three reads
                // sends all three constants to the fallbacks below, even those already read.
                ACTION_POINTER_DOWN_VALUE = (int) reflector.getStaticField(MotionEvent.class.getName(), ACTION_POINTER_DOWN_NAME);
                ACTION_POINTER_UP_VALUE = (int) reflector.getStaticField(MotionEvent.class.getName(), ACTION_POINTER_UP_NAME);
                ACTION_MASK_VALUE = (int) reflector.getStaticField(MotionEvent.class.getName(), ACTION_MASK_NAME);
            } catch (Exception e) {
                e.printStackTrace();
                // -1 can never equal a masked action value, so comparisons against these constants
                // never match. A mask of 0xff keeps the low eight bits of the action.
                ACTION_POINTER_DOWN_VALUE = INVALID_VALUE;
                ACTION_POINTER_UP_VALUE = INVALID_VALUE;
                ACTION_MASK_VALUE = 0xff;
            }
        }

        public static float getY(MotionEvent event, int pointerNumber) {
            // Calls getY(int) on the event for the given pointer index; a null result becomes -1f.
            Float retVal = (Float) reflector.invokeMethodWithTypes(event, GET_Y_METHOD, new Class<?>[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerNumber)});
            return retVal != null ? retVal.floatValue() : (float) INVALID_VALUE;
        }

        public static float getX(MotionEvent event, int pointerNumber) {
            // Same as getY but calls getX(int), again with -1f for a null result.
            Float retVal = (Float) reflector.invokeMethodWithTypes(event, GET_X_METHOD, new Class<?>[]{Integer.TYPE}, new Object[]{Integer.valueOf(pointerNumber)});
            return retVal != null ? retVal.floatValue() : (float) INVALID_VALUE;
        }
    }
}
