/*
 * Keeps the current user info in a static field, loaded from preferences as JSON when the class is
 * first used. saveUserInfo updates the field and the stored JSON, then calls every registered
 * UpdateListener. observeUserInfo subscribes to a source and saves each UserInfoBean it delivers.
 * clearUserInfo drops both copies but notifies no one.
 */
package app.common;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;

import app.callback.ObjectCallback;
import app.callback.UpdateListener;
import app.util.PreferenceUtils;

import java.util.HashSet;
import java.util.Set;

public class UserInfoHolder {

    /**
     * Anything that can push objects into an ObjectCallback; observeUserInfo relies on it.
     */
    public interface UserInfoSource {
        void subscribe(ObjectCallback callback);
    }

    public static final String USER_INFO_KEY = AppConstants.KEY_STAFF_USER_INFO;
    /**
     * Stays null until stored JSON is found at class load or saveUserInfo runs; clearUserInfo sets
     * it back to null.
     */
    public static UserInfoBean userInfo = null;
    public static final String TAG = "a";

    /**
     * Being a set, it ignores a listener added twice (by equals) and calls listeners in no defined
     * order. Each listener stays held until removeListener drops it.
     */
    public static Set<UpdateListener> listeners = new HashSet<>();

    // 在类加载时读取本地保存的用户信息
    static {
        // The empty-string default means a missing key leaves userInfo null rather than parsing
        // anything.
        String userInfoJson = PreferenceUtils.getInstance().getString(USER_INFO_KEY, "");

        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            userInfo = gson.fromJson(userInfoJson, UserInfoBean.class);
        }
    }

    /**
     * Listeners are not notified here, so they learn of a clear only by reading userInfo
     * themselves.
     */
    public static void clearUserInfo() {
        userInfo = null;
        PreferenceUtils.getInstance().remove(USER_INFO_KEY);
    }

    public static void notifyListeners() {
        // Logs the whole listener set at error level on every notification.
        Log.e(TAG, "notifyAllListener: updateListeners-->" + listeners.toString());
        // Listeners must not add or remove listeners from onUpdated, because changing a HashSet
        // during this loop throws ConcurrentModificationException.
        for (UpdateListener listener : listeners) {
            listener.onUpdated();
        }
    }

    /**
     * Returns false if an equal listener is already registered.
     */
    public static boolean addListener(UpdateListener updateListener) {
        return listeners.add(updateListener);
    }

    public static boolean removeListener(UpdateListener updateListener) {
        return listeners.remove(updateListener);
    }

    public static void saveUserInfo(UserInfoBean userInfoBean) {
        // A null argument does nothing: it neither clears the stored info nor notifies.
        if (userInfoBean != null) {
            userInfo = userInfoBean;
            Gson gson = new Gson();
            String json = gson.toJson(userInfoBean);
            PreferenceUtils.getInstance().putString(USER_INFO_KEY, json);

            // Listeners run only after both the field and the preferences hold the new info, so
            // they can read userInfo directly.
            notifyListeners();
        }
    }

    public static void observeUserInfo(UserInfoSource source) {
        source.subscribe(new ObjectCallback() {
            @Override
            public void invoke(Object object) {
                // Null and any object that is not a UserInfoBean are ignored.
                if (object instanceof UserInfoBean) {
                    saveUserInfo((UserInfoBean) object);
                }
            }
        });
    }
}
