/*
 * Callback with one method for an object result and another for an exception.
 */
package app.callback;

public interface ResultCallback {
    void onSuccess(Object result);

    void onError(Exception e);
}
