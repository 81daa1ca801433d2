/*
 * Declares a loader that fetches table data for a screen request and answers through a
 * ResultCallback.
 */
package app.datacenter.table;

import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;

import app.callback.ResultCallback;

public interface TableDataSource {
    void loadTableData(TableScreenRequestBean requestBean, ResultCallback resultCallback);
}
