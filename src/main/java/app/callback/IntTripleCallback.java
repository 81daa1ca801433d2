/*
 * Callback that passes three int values named year, month and day.
 */
package app.callback;

public interface IntTripleCallback {
    void onResult(int year, int month, int day);
}
