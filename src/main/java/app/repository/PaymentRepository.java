/*
 * Loads payment data from the shared API client and hands it to a DataCallback, using the same
 * io-then-main-thread Rx flow as OrderRepository. One method fetches a single payment by its apply
 * number, and the other fetches a filtered page of payments. The class has no fields, so calls are
 * independent of each other.
 */
package app.repository;

import android.text.TextUtils;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.renvoro.code.bean.PaymentDetailBean;
import com.jalnedor.renvoro.code.bean.PaymentListDataBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import renvoro.api.ApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class PaymentRepository {


    public void loadPaymentDetail(String paymentApplyNo, DataCallback<BaseJsonBean<PaymentDetailBean>> callback) {
        ApiHolder.getInstance().getApi()
                .getPaymentDetail(paymentApplyNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<PaymentDetailBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<PaymentDetailBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (throwable != null && callback != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * The arguments run currentPage, then pageSize, the reverse of
     * OrderRepository.loadOrderManageData. Values stay Integers in an Object map, and null or
     * empty keywords become "", so both keyword keys are always sent. For example, (1, 20, "",
     * "R7") gives currPage=1, pageSize=20, memberNo="" and referMemberNo="R7".
     */
    public void loadPaymentList(int currentPage, int pageSize, String studentKeyword, String merchantKeyword, DataCallback<BaseJsonBean<PaymentListDataBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("currPage", currentPage);
        params.put("pageSize", pageSize);
        if (TextUtils.isEmpty(studentKeyword)) {
            params.put("memberNo", "");
        } else {
            params.put("memberNo", studentKeyword);
        }

        if (TextUtils.isEmpty(merchantKeyword)) {
            params.put("referMemberNo", "");
        } else {
            params.put("referMemberNo", merchantKeyword);
        }
        // observeOn sits before subscribeOn, which in RxJava still runs the request on io and
        // delivers the result on the main thread.
        ApiHolder.getInstance().getApi()
                .getPaymentList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<PaymentListDataBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<PaymentListDataBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A null callback or a null throwable means no failure is reported, and
                        // the message passed on may itself be null.
                        if (throwable != null && callback != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }
}
