/*
 * Callback that receives either a result value or a failure message.
 */
package app.activity;

public interface DataCallback<T> {
    void onSuccess(T t);
    void onFailure(String message);
}
