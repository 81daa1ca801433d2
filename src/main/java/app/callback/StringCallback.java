/*
 * Callback that reports one string on success and another on failure.
 */
package app.callback;

/**
 * 用于String回调
 */
public interface StringCallback {
    void onSuccess(String text);

    void onFailure(String text);
}
