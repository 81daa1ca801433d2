/*
 * Defines a record view that shows loading and loads records by name, type, start and end. Two
 * presenters are typed on it: one receives records wrapped in a BaseListBean, the other a plain
 * List of title entries. Both presenters have a string error callback.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;

import java.util.List;

public class TransactionRecordContract {

    public interface TransactionRecordView extends Marker {
        void showRecordLoading();

        void loadRecords(String name, int type, int start, final int end);
    }

    public interface TransactionRecordPresenter extends TypedMarker<TransactionRecordView> {
        void onRecordsLoaded(BaseListBean<TransactionRecordBean> list);

        void onRecordsError(String err);
    }

    public interface TransactionTitlePresenter extends TypedMarker<TransactionRecordView> {
        void onTitlesLoaded(List<TransactionRecordTitleBean> list);

        void onTitlesError(String err);
    }
}
