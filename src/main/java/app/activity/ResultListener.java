/*
 * Listener receiving an activity result's request code, result code and callback.
 */
package app.activity;

import app.callback.ResultCallback;

public interface ResultListener {
    void onResult(int requestCode, int resultCode, ResultCallback callback);
}
