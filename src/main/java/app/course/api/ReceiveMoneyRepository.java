/*
 * Sends order-upgrade, supplement, member-lookup and pay-order requests through the shared api
 * from ApiManager and hands each parsed BaseJsonBean reply to a DataCallback. Every method follows
 * one path: build the request (a Gson JSON body, a query map or a single string), call the api,
 * run the call on the io scheduler and deliver it on the Android main thread through an
 * ApiSubscriber. The class has no fields, so calls are independent and may be made in any order.
 * Nothing here keeps the Subscription that subscribe returns.
 */
package app.course.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;
import com.jalnedor.staff_module.code.bean.receivemoney.SupplementRequestBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeRequestBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import app.common.AppConstants;
import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stateless, so one instance can be shared. Every method returns at once, and the reply arrives
 * later through the callback.
 */
public class ReceiveMoneyRepository {

    // 升单
    public void submitUpgrade(UpgradeRequestBean requestBean, DataCallback<BaseJsonBean<UpgradeBean>> callback) {
        // A new Gson is built on each call and turns the request bean's fields into the JSON text
        // sent as the body.
        String jsonString = new Gson().toJson(requestBean);
        // The body is sent with the content type held in AppConstants.MEDIA_TYPE_JSON.
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, jsonString);
        // subscribeOn(io) keeps the network call off the main thread. observeOn(mainThread) makes
        // onNext and onError, and so the callback, run on the UI thread.
        ApiManager.getInstance().getApi().upgrade(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<UpgradeBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<UpgradeBean> response) {
                        // super.onNext runs first, so the ApiSubscriber base handling happens
                        // before the caller sees the response.
                        super.onNext(response);
                        // A null callback is allowed: the request is still sent and the reply is
                        // simply dropped.
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs before the callback, matching the order in onNext.
                        super.onError(e);
                        if (callback != null) {
                            // Only the message text reaches the caller, not the Throwable.
                            // getMessage can return null, and that null is passed on as is.
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 补单，获取会员可以补单的数据
    public void getSupplementList(String memberNo, DataCallback<BaseJsonBean<ArrayList<SupplementBean>>> callback) {
        // memberNo goes straight into the api call without any emptiness check, unlike
        // getSupplementPage, which leaves an empty one out.
        ApiManager.getInstance().getApi().getSupplementList(memberNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SupplementBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SupplementBean>> response) {
                        // The whole BaseJsonBean wrapper is passed on, so the caller unwraps the
                        // list itself.
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 获取会员信息
    public void getMemberList(String storeCode, DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>> callback) {
        // storeCode is passed through unchecked, and the reply is a list of MemberInfoBean wrapped
        // in BaseJsonBean.
        ApiManager.getInstance().getApi().getMemberList(storeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<MemberInfoBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // From here on, methods also test e != null, so a null error produces no
                        // callback at all.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 补单，获取会员可以补单的数据
    public void getSupplementPage(int currPage, int pageSize, String memberNo, DataCallback<BaseJsonBean<BaseListBean<SupplementBean>>> callback) {
        // Values are Object, so the int arguments are autoboxed to Integer when put.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("currPage", currPage);
        paramMap.put("pageSize", pageSize);
        // TextUtils.isEmpty is true for both null and "", so neither sends a memberNo key. For
        // example, currPage 1, pageSize 20 and memberNo "" give the map {currPage=1, pageSize=20}.
        if (!TextUtils.isEmpty(memberNo)) {
            paramMap.put("memberNo", memberNo);
        }

        // The map is passed whole, so exactly the keys put above are what the api call receives.
        ApiManager.getInstance().getApi().getSupplementPage(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<SupplementBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<SupplementBean>> response) {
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

    // 提交补单信息
    public void submitSupplement(SupplementRequestBean requestBean, DataCallback<BaseJsonBean<PayOrderResultBean>> callback) {
        // The body is built the same way as in submitUpgrade, but from a SupplementRequestBean,
        // and the reply is a PayOrderResultBean.
        String jsonString = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, jsonString);
        ApiManager.getInstance().getApi().submitSupplement(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<PayOrderResultBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<PayOrderResultBean> response) {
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


    // 学员升单-立即支付请求
    public void submitUpgradePayment(UpgradeRequestBean requestBean, DataCallback<BaseJsonBean<PayOrderResultBean>> callback) {
        // This takes the same UpgradeRequestBean type as submitUpgrade but goes to upgradePay and
        // expects a PayOrderResultBean instead of an UpgradeBean.
        String jsonString = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, jsonString);
        ApiManager.getInstance().getApi().upgradePay(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<PayOrderResultBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<PayOrderResultBean> response) {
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

    // 创建订单
    public void submitPayOrder(PayOrderRequestBean requestBean, DataCallback<BaseJsonBean<PayOrderResultBean>> callback) {
        // A PayOrderRequestBean is serialized the same way and sent to createPayOrder.
        String jsonString = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, jsonString);
        ApiManager.getInstance().getApi().createPayOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<PayOrderResultBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<PayOrderResultBean> response) {
                        // Success and failure are forwarded exactly as in the other methods, with
                        // super called first.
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
}
