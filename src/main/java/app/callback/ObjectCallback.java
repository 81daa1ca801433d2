/*
 * Callback that passes one untyped object; UserInfoHolder uses it for subscriptions.
 */
package app.callback;

/**
 * 用于传递Object类型数据的回调,接口带参数为Object类型
 */
public interface ObjectCallback {

    void invoke(Object object);
}
