/*
 * Keeps the app's activities as a stack of weak references, so being on the stack does not stop an
 * activity from being garbage collected. purgeCollected drops entries whose activity was
 * collected; contains, top, findActivity and removeDestroyed call it first, while the finish
 * methods skip or remove cleared references as they walk. Removal always goes through the stack's
 * own iterator, so deleting during a walk needs no copy. One shared instance comes from
 * getInstance, and ActivityManager's shared instance forwards every call here.
 */
package app.activity;

import android.app.Activity;

import app.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Stack;

/**
 * 使用弱引用管理Activity栈的类
 */

public class WeakActivityStack {

    public static class SingletonHolder {
        /**
         * Created when the holder class is first used, that is on the first getInstance call.
         */
        public static final WeakActivityStack instance = new WeakActivityStack();
        public static WeakActivityStack getInstance() {
            return instance;
        }
    }

    public static WeakActivityStack getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Null until the first push; every method checks for null before reading it.
     */
    public Stack<WeakReference<Activity>> activities;

    /**
     * 向Activity栈里面放入一个Activity
     */
    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(new WeakReference<>(activity));
    }

    // 清除已被回收的Activity
    public void purgeCollected(){
        if (activities != null) {
            // Removing through the iterator is what allows deletion mid-walk; Stack's iterator is
            // fail-fast for any other change.
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Activity栈里面是否包含指定的Activity
     */
    public boolean contains(Activity activity) {
        purgeCollected();

        if (activities != null && !activities.isEmpty()) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity ac = iterator.next().get();
                // Compared by reference, so only the same instance counts as contained.
                if (ac == activity) {
                    return true;
                }
            }
        }

        return false;
    }

    public Activity top(){
        purgeCollected();

        if (activities != null && !activities.isEmpty()) {
            // After the purge the last entry is the most recent push still alive; an empty stack
            // yields null.
            return activities.lastElement().get();
        }

        return null;
    }

    /**
     * 退出App
     */
    public void exitApp() {
        try {
            // finishAll runs first so each live activity gets finish before System.exit ends the
            // process; any exception is logged instead of thrown.
            finishAll();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            Logger.getInstance().logError("Exit exception" + e.getLocalizedMessage());
        }
    }

    /**
     * 销毁顶部的Activity
     */
    public void finishTop() {
        // top purges collected entries first; a null result means there is nothing to finish.
        Activity top = top();
        if (top != null) {
            finishActivity(top);
        }
    }

    /**
     * 销毁指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            if (activities != null && !activities.isEmpty()) {
                for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                    Activity ac = iterator.next().get();
                    if (ac == null) {
                        iterator.remove();
                        continue;
                    }

                    // Every entry for this instance is removed, not just the first, and cleared
                    // references met on the way are dropped too.
                    if (ac == activity) {
                        iterator.remove();
                    }
                }
            }

            // finish is called even when the activity was never on the stack.
            activity.finish();
        }
    }

    /**
     * 销毁所有这个类的Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        if (activities != null && !activities.isEmpty()) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }

                // Exact class match, so subclasses of cls are left on the stack.
                if (activity.getClass().equals(cls)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 销毁所有的Activity
     */
    public void finishAll() {
        if (activities != null && !activities.isEmpty()) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity activity = iterator.next().get();
                if (activity != null) {
                    activity.finish();
                }
            }
            // Live activities are finished first, then all entries are cleared at once, including
            // references the collector already cleared.
            activities.clear();
        }
    }

    /**
     * 销毁除指定Activity外的所有Activity
     */
    public void finishOthers(Activity activity) {
        if (activities != null && !activities.isEmpty()) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity ac = iterator.next().get();
                if (ac == null) {
                    iterator.remove();
                    continue;
                }

                // Reference comparison: only that exact instance remains, and with a null argument
                // every live activity is finished.
                if (ac != activity) {
                    iterator.remove();
                    ac.finish();
                }
            }
        }
    }

    public void finishAllExcept(Class<?> cls) {
        if (activities != null && !activities.isEmpty()) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    iterator.remove();
                    continue;
                }
                // Keeps only activities whose class is exactly cls; everything else is removed and
                // finished.
                if (!activity.getClass().equals(cls)) {
                    iterator.remove();
                    activity.finish();
                }
            }
        }
    }

    /**
     * 根据class寻找对应的Activity
     */
    public Activity findActivity(Class<?> cls) {
        purgeCollected();

        Activity theActivity = null;
        if (activities != null && !activities.isEmpty()) {
            // Each match overwrites the previous one, so the entry nearest the top wins: for a
            // stack [Main#1, Detail, Main#2], findActivity(Main.class) returns Main#2.
            for (WeakReference<Activity> reference : activities) {
                Activity activity = reference.get();
                if (activity.getClass().equals(cls)) {
                    theActivity = activity;
                }
            }
        }
        return theActivity;
    }

    public void removeDestroyed(Activity t) {
        purgeCollected();

        if (activities != null && !activities.isEmpty()) {
            for (Iterator<WeakReference<Activity>> iterator = activities.iterator(); iterator.hasNext();) {
                Activity activity = iterator.next().get();
                if (activity == null) {
                    continue;
                }

                if (activity == t) {
                    // The entry for t is removed only once t reports isDestroyed(); a t that is
                    // still live stays tracked.
                    if (activity.isDestroyed()) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
