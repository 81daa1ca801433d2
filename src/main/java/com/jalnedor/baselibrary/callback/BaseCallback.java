package com.jalnedor.baselibrary.callback;

/**
 * Answer of a list data source (BaseListModel): the loaded result, or the exception that stopped
 * the loading.
 */
public interface BaseCallback {
    void onSuccess(Object result);

    void onError(Exception e);
}
