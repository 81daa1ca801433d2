/*
 * Wraps one private SharedPreferences file in a process-wide instance that is built on first use.
 * Reads return the stored value or the caller's default. Each write opens its own editor and
 * applies it, so the value is visible in memory at once and is saved to disk in the background.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnedor.baselibrary.base.BaseApplication;

/**
 * The app's one preferences file (token, phone, consent, saved user, URL overrides).
 */
public class PreferenceUtils {

    public static final String FILE_NAME = "staff_preferences";

    public static volatile PreferenceUtils instance;

    public final SharedPreferences preferences;

    public PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceUtils getInstance() {
        // Double-checked locking: the volatile field lets a thread see a fully built instance
        // without locking, and the second check inside the lock stops two threads each making one;
        // BaseApplication.onCreate must already have set application, since getContext reads it.
        if (instance == null) {
            synchronized (PreferenceUtils.class) {
                if (instance == null) {
                    instance = new PreferenceUtils(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Stores a Boolean as a boolean and anything else as its string.
     */
    public void put(String key, Object value) {
        // Example: put("consent", true) stores a boolean read back with getBoolean; put("count",
        // 42) stores the text "42" for getString; a null value is stored as the text "null".
        if (value instanceof Boolean) {
            preferences.edit().putBoolean(key, (Boolean) value).apply();
        } else {
            preferences.edit().putString(key, String.valueOf(value)).apply();
        }
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
