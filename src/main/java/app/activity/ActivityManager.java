/*
 * Tracks the app's open activities as a stack and offers lookups and bulk finishing over it. Each
 * public method branches on useWeakStack: when it is true the call is forwarded unchanged to the
 * shared WeakActivityStack, otherwise the method works on this object's own strong Stack of
 * activities. The shared instance from getInstance is built with weak set to true, so it always
 * delegates, and the strong branch runs only for instances created directly with false. Callers
 * push an activity when it starts and later drop it through one of the finish methods or
 * removeDestroyed.
 */
package app.activity;

import android.app.Activity;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * 管理Activity栈的类
 */

public class ActivityManager {

    public static class SingletonHolder {
        /**
         * Created with weak set to true, so every call made on the shared instance goes on to
         * WeakActivityStack.
         */
        public static final ActivityManager instance = new ActivityManager(true);
        public static ActivityManager getInstance() {
            return instance;
        }
    }

    public static ActivityManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public boolean useWeakStack = false;
    public WeakActivityStack weakStack;

    public Stack<Activity> activities;

    /**
     * weakStack is assigned whatever the flag says, while the strong stack stays null until the
     * first push.
     */
    public ActivityManager(boolean weak) {
        useWeakStack = weak;
        weakStack = WeakActivityStack.getInstance();
    }

    /**
     * 向Activity栈里面放入一个Activity
     */
    public void push(Activity activity) {
        if (useWeakStack) {
            weakStack.push(activity);
        } else {
            if (activities == null) {
                // Created on the first push; until then contains returns false, top and
                // findActivity return null and the finish methods do nothing.
                activities = new Stack<>();
            }
            activities.add(activity);
        }
    }

    /**
     * Activity栈里面是否包含指定的Activity
     */
    public boolean contains(Activity activity) {
        if (useWeakStack) {
            return weakStack.contains(activity);
        } else {
            return activities != null && activities.contains(activity);
        }
    }

    public Activity top(){
        if (useWeakStack) {
            return weakStack.top();
        } else {
            if (activities != null && !activities.isEmpty()) {
                // The element added last is the top; an empty or absent stack yields null.
                return activities.lastElement();
            }
        }

        return null;
    }

    /**
     * 退出App
     */
    public void exitApp() {
        if (useWeakStack) {
            weakStack.exitApp();
        } else {
            try {
                // Each tracked activity is finished before System.exit ends the process, and any
                // exception is logged rather than thrown.
                finishAll();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                Logger.getInstance().logError("Exit exception" + e.getLocalizedMessage());
            }
        }
    }

    /**
     * 销毁顶部的Activity
     */
    public void finishTop() {
        if (useWeakStack) {
            weakStack.finishTop();
        } else {
            if (activities != null && !activities.isEmpty()) {
                // Delegating to finishActivity removes the entry and then calls finish on it.
                finishActivity(activities.lastElement());
            }
        }
    }

    public void finishCurrentActivity() {
        finishTop();
    }

    /**
     * 销毁指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (useWeakStack) {
            weakStack.finishActivity(activity);
        } else {
            // Stack.remove(Object) drops only the first matching entry, so an activity pushed
            // twice is still tracked once after this call.
            if (activities != null && activities.contains(activity)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 销毁所有这个类的Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        if (useWeakStack) {
            weakStack.finishActivityByClass(cls);
        } else {
            if (activities != null) {
                // Iterates over a copy because finishActivity removes from activities, which would
                // make an iterator over the live stack fail with ConcurrentModificationException.
                // The class test is exact, so subclasses of cls are kept.
                for (Activity activity : new ArrayList<>(activities)) {
                    if (activity.getClass().equals(cls)) {
                        finishActivity(activity);
                    }
                }
            }
        }
    }

    /**
     * 销毁所有的Activity
     */
    public void finishAll() {
        if (useWeakStack) {
            weakStack.finishAll();
        } else {
            if (activities != null) {
                // The size is read once, finish is called on each entry by index, and the stack is
                // emptied only afterwards in a single clear.
                int num = activities.size();
                for (int i = 0; i < num; i++) {
                    if (activities.get(i) != null) {
                        activities.get(i).finish();
                    }
                }
                activities.clear();
            }
        }

    }

    /**
     * 销毁除指定Activity外的所有Activity
     */
    public void finishOthers(Activity activity) {
        if (useWeakStack) {
            weakStack.finishOthers(activity);
        } else {
            if (activities != null) {
                for (Activity ac : new ArrayList<>(activities)) {
                    // Comparison is by reference, so only that exact instance survives; a null
                    // argument finishes every entry. The copy above exists for the same reason as
                    // in finishActivityByClass.
                    if ((ac != null && ac != activity)) {
                        finishActivity(ac);
                    }
                }
            }
        }
    }

    public void finishAllExcept(Class<?> cls) {
        if (useWeakStack) {
            weakStack.finishAllExcept(cls);
        } else {
            if (activities != null && !activities.isEmpty()) {
                Iterator<Activity> iter = activities.iterator();
                while (iter.hasNext()) {
                    Activity activity = iter.next();
                    // Null entries are dropped without finishing, and removal goes through the
                    // iterator, so no copy of the stack is needed here. Entries whose class is
                    // exactly cls stay, in their order.
                    if (activity == null) {
                        iter.remove();
                        continue;
                    }
                    if (!activity.getClass().equals(cls)) {
                        iter.remove();
                        activity.finish();
                    }
                }
            }
        }
    }

    /**
     * 根据class寻找对应的Activity
     */
    public Activity findActivity(Class<?> cls) {
        if (useWeakStack) {
            return weakStack.findActivity(cls);
        } else {
            if (activities != null) {
                // Scans from the bottom, so with several instances of cls the oldest one is
                // returned.
                for (Activity activity : activities) {
                    if (activity.getClass().equals(cls)) {
                        return activity;
                    }
                }
            }
            return null;
        }
    }

    public void removeDestroyed(Activity t) {
        if (useWeakStack) {
            weakStack.removeDestroyed(t);
        } else {
            // Only the entry that is the same instance as t is removed, and only once that
            // activity reports isDestroyed(); a t that is still live stays on the stack.
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                if (activity == null) {
                    continue;
                }
                if (activity == t) {
                    if (activity.isDestroyed()) {
                        iterator.remove();
                    }
                }
            }
        }
    }
}
