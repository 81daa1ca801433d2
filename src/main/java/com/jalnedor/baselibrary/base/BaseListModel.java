package com.jalnedor.baselibrary.base;

import com.jalnedor.baselibrary.callback.BaseCallback;

/**
 * The data source of a BaseListFragment: loads one page and answers a map whose "dataList" holds
 * the page's rows.
 */
public interface BaseListModel {
    void getDataList(int pageSize, int pageNo, BaseCallback callback);
}
