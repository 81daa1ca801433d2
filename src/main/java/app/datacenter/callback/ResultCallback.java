/*
 * Reports an asynchronous outcome: a result object on success, or an error message.
 */
package app.datacenter.callback;

public interface ResultCallback {
    void onSuccess(Object obj);
    void onError(String message);
}
