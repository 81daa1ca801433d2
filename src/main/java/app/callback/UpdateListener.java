/*
 * Parameterless notification; UserInfoHolder calls it on each registered listener after saving.
 */
package app.callback;

public interface UpdateListener {
    void onUpdated();
}
