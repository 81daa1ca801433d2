/*
 * Reports a task's outcome through three argumentless methods: success, failure and cancel.
 */
package app.callback2;

public interface TaskCallback {

    void onSuccess();

    void onFailure();

    void onCancel();
}
