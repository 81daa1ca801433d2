/*
 * Wraps the user lookup and verification endpoints behind callback-style methods. Each method
 * calls ApiManager.getInstance().getApi() on the io scheduler and delivers the untyped
 * BaseJsonBean result on the Android main thread. The ApiSubscriber base class handles each result
 * or error first, and only after that are they forwarded to the DataCallback. The class keeps no
 * state, so the methods can be called in any order.
 */
package app.course.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import app.common.FormUtils;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 用户相关API客户端
 */
public class UserApiClient {

    /**
     * 获取用户信息
     */
    public void getUserDetail(String userId, DataCallback<BaseJsonBean> callback) {
        // userId is passed directly to the API method; the result is untyped, so callers must cast
        // its data themselves.
        ApiManager.getInstance().getApi().getUserDetail(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean data) {
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the message text of the error reaches the caller; a null error or a
                        // null callback ends the chain without a report.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 通过身份证号获取用户信息
     */
    public void getUserByIdCard(String idCard, DataCallback<BaseJsonBean> callback) {
        // Unlike the map-based methods elsewhere, this map is turned into RequestBody values by
        // FormUtils.toRequestBodies before it is sent, so the API method receives parts keyed by
        // name rather than plain values.
        Map<String, String> parms = new HashMap<>();
        parms.put("idCard", idCard);
        Map<String, RequestBody> requestBodyMap = FormUtils.toRequestBodies(parms);
        // observeOn comes before subscribeOn here, but the placement of subscribeOn does not
        // matter, so the call still runs on io and the callback still fires on the main thread.
        ApiManager.getInstance().getApi().getUserByIdCard(requestBodyMap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean data) {
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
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

    /**
     * 验证用户
     */
    public void verifyUser(String mobile, String verifyCode, DataCallback<BaseJsonBean> callback) {
        // mobile and verifyCode are passed as two separate arguments; no map is built and no check
        // for empty values is made before sending.
        ApiManager.getInstance().getApi().verifyUser(mobile, verifyCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean data) {
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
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

    /**
     * 查询员工个人信息
     */
    public void getCurrentUserProfile(DataCallback<BaseJsonBean> callback) {
        // No arguments are sent, so the server decides whose profile comes back.
        ApiManager.getInstance().getApi().getCurrentUserProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean data) {
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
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
