/*
 * Loads transaction record titles and pages of transaction records through a
 * TransactionRepository, then passes each reply to the view holder's matching result interface. A
 * reply counts as successful only with code 10000 and non-null data. A null body becomes the error
 * "response is null", any other code passes its message, and a transport failure passes its error
 * text, all through the same error method. A holder that lacks the matching interface gets no
 * call.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.TransactionRecordContract.TransactionRecordPresenter;
import app.contract2.TransactionRecordContract.TransactionRecordView;
import app.contract2.TransactionRecordContract.TransactionTitlePresenter;
import app.course.api.TransactionRepository;

import java.util.ArrayList;

public class TransactionPresenter implements TransactionRecordView {
    
    /**
     * Its runtime type decides whether titles, records or both are delivered, since each callback
     * tests a different interface.
     */
    private TypedMarker<TransactionRecordView> view;
    private TransactionRepository remote;

    public TransactionPresenter(TypedMarker<TransactionRecordView> view){
        this.view = view;
        remote = new TransactionRepository();
    }

    @Override
    public void showRecordLoading() {
        // Takes no arguments; the whole title list arrives at once as an ArrayList and is checked
        // for null before delivery.
        remote.getTransactionTitles(new DataCallback<BaseJsonBean<ArrayList<TransactionRecordTitleBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<TransactionRecordTitleBean>> res) {
                if (view instanceof TransactionTitlePresenter){
                    TransactionTitlePresenter presenter = (TransactionTitlePresenter) view;
                    if (res.getCode() == 10000){
                        ArrayList<TransactionRecordTitleBean> data = res.getData();
                        if (data != null){
                            presenter.onTitlesLoaded(data);
                        }else {
                            presenter.onTitlesError("response is null");
                        }
                    }else{
                        presenter.onTitlesError(res.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (view instanceof TransactionTitlePresenter){
                    TransactionTitlePresenter presenter = (TransactionTitlePresenter) view;
                    presenter.onTitlesError(errMsg);
                }
            }
        });
    }

    @Override
    public void loadRecords(String key, int gear, int pos, int sz) {
        // The repository takes its arguments in a different order from this method: gear moves
        // from second to last. A call loadRecords("k", 2, 0, 20) therefore becomes
        // getTransactionRecords("k", 0, 20, 2).
        remote.getTransactionRecords(key, pos, sz, gear, new DataCallback<BaseJsonBean<BaseListBean<TransactionRecordBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<TransactionRecordBean>> res) {
                if (view instanceof TransactionRecordPresenter){
                    TransactionRecordPresenter presenter = (TransactionRecordPresenter) view;
                    if (res.getCode() == 10000){
                        BaseListBean<TransactionRecordBean> data = res.getData();
                        // Checked before delivery, so onRecordsLoaded never receives null; an
                        // empty body is reported as an error instead.
                        if (data != null){
                            presenter.onRecordsLoaded(data);
                        }else{
                            presenter.onRecordsError("response is null");
                        }
                    }else{
                        presenter.onRecordsError(res.getMsg());
                    }
                }
            }

            // Uses the same error method as rejected and empty replies, so onRecordsError alone
            // does not reveal which of the three causes occurred.
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof TransactionRecordPresenter){
                    TransactionRecordPresenter presenter = (TransactionRecordPresenter) view;
                    presenter.onRecordsError(errMsg);
                }
            }
        });
    }
}
