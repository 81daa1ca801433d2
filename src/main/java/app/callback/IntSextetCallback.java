/*
 * Callback that passes six int values named as date and time fields.
 */
package app.callback;

/**
 * 用于传递6个Int类型数据的回调,接口带参数为6个Int类型
 */
public interface IntSextetCallback {
    void onResult(int year, int month, int day, int hour, int minute, int second);
}
