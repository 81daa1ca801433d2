/*
 * Fetches transaction titles and a paged list of transaction records from the shared api and
 * forwards each BaseJsonBean reply to a DataCallback. The records call builds a query map in which
 * memberNo is optional, while paging and state are always sent. The class has no fields, so the
 * two calls are independent.
 */
package app.course.api;

import android.text.TextUtils;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Stateless. Both methods return immediately, and the reply arrives later on the main thread
 * through the callback.
 */
public class TransactionRepository {

    // 获取流水标题
    public void getTransactionTitles(DataCallback<BaseJsonBean<ArrayList<TransactionRecordTitleBean>>> callback) {
        // This takes no arguments. It is scheduled with subscribeOn before observeOn.
        ApiManager.getInstance().getApi().getTransactionTitles()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<TransactionRecordTitleBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<TransactionRecordTitleBean>> response) {
                        // The base handling runs before the callback. A null callback drops the
                        // reply.
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 获取流水列表
    public void getTransactionRecords(String memberNo, int currPage, int pageSize, int
            state, DataCallback<BaseJsonBean<BaseListBean<TransactionRecordBean>>> callback) {
        // memberNo is left out when null or "", while state is always put, even as 0. For example,
        // memberNo null, currPage 2, pageSize 10 and state 0 give {currPage=2, pageSize=10,
        // state=0}.
        Map<String, Object> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(memberNo)) {
            paramMap.put("memberNo", memberNo);
        }
        paramMap.put("currPage", currPage);
        paramMap.put("pageSize", pageSize);
        paramMap.put("state", state);

        // observeOn comes first here, but subscribeOn still moves the request onto io, so the
        // threading matches getTransactionTitles.
        ApiManager.getInstance().getApi().getTransactionRecords(paramMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<TransactionRecordBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<TransactionRecordBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only a non-null error with a non-null callback produces onFailure, and
                        // it carries the message, which can itself be null.
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
