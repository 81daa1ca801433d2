/*
 * Callback that hands a single int value to its receiver.
 */
package app.callback;

/**
 * 用于传递Int类型数据的回调,接口带参数为Int类型
 */
public interface IntCallback {
    void onValue(int value);
}
