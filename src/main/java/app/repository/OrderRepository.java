/*
 * Wraps the order-related calls of the shared API client so callers get results through a
 * DataCallback instead of handling Rx streams. Every method follows one path: it builds a Gson
 * JSON body, a parameter map or plain id arguments, gets the API from ApiHolder's singleton, runs
 * the request on the io scheduler, switches delivery to the Android main thread, and forwards
 * either the response or the error message to the callback. The class holds no fields, so calls
 * share no state and may be made in any order. Each call starts its own subscription and returns
 * before its result arrives.
 */
package app.repository;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.renvoro.code.bean.CourseBean;
import com.jalnedor.renvoro.code.bean.DifferentInfoBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.OrderGroupBean;
import com.jalnedor.renvoro.code.bean.OrderManageDataBean;
import com.jalnedor.renvoro.code.bean.OrderSessionBean;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBean;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBeanV2;
import com.jalnedor.renvoro.code.bean.request.DiffInfoRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillOrderRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillPayWaterRequestBean;
import com.jalnedor.renvoro.code.bean.request.ModifyOrderRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.common.AppConstants;
import renvoro.api.ApiHolder;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderRepository {

    /**
     * Sends the pay-water bean as a JSON body. The callback gets the untyped BaseJsonBean exactly
     * as onNext receives it, and this method inspects nothing in it.
     */
    public void fillPayWater(FillPayWaterRequestBean requestBean, DataCallback<BaseJsonBean> callback) {
        // Gson writes each non-null field of the bean under its field name and leaves null fields
        // out. A null bean becomes the JSON literal null.
        String json = new Gson().toJson(requestBean);
        // The body carries AppConstants.MEDIA_TYPE_JSON as its content type, the same constant
        // every JSON-posting method here uses.
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        // subscribeOn moves the network call off the caller's thread onto the io pool. observeOn
        // makes onNext and onError run on the main thread, so the callback can update views
        // directly.
        ApiHolder.getInstance().getApi().fillPayWater(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    // super.onNext runs first, so ApiSubscriber's own handling of the response
                    // happens before the callback sees it.
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        // A null callback is allowed: the request is still sent and the response
                        // is simply dropped.
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    // The same order applies to errors: ApiSubscriber handles the throwable first,
                    // and only then does the callback hear of it.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Only the message text reaches the callback. A null throwable reports
                        // nothing, and an exception without a message passes null, so onFailure
                        // must accept a null string.
                        if (throwable != null && callback != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * memberNo is passed to the API method unchecked, so a null or empty value goes out as given.
     * The list arrives still wrapped in BaseJsonBean.
     */
    public void loadSupplements(String memberNo, DataCallback<BaseJsonBean<ArrayList<SupplementBean>>> callback) {
        ApiHolder.getInstance().getApi().getSupplements(memberNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SupplementBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SupplementBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Fetches the courses of one order by its number. Taking the List out of the BaseJsonBean
     * wrapper is left to the callback.
     */
    public void loadCourses(String orderNo, DataCallback<BaseJsonBean<List<CourseBean>>> callback) {
        ApiHolder.getInstance().getApi().getCourses(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<CourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<CourseBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Unlike the id-based loaders, this one builds its request from a bean serialised to JSON, in
     * the same way as fillPayWater.
     */
    public void loadDiffInfo(DiffInfoRequestBean requestBean, DataCallback<BaseJsonBean<DifferentInfoBean>> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiHolder.getInstance().getApi().getDiffInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<DifferentInfoBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<DifferentInfoBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * The result is one MemberLocationBean, not a list, keyed by the member number alone.
     */
    public void loadMemberLocation(String memberNo, DataCallback<BaseJsonBean<MemberLocationBean>> callback) {
        ApiHolder.getInstance().getApi()
                .getMemberLocation(memberNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<MemberLocationBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<MemberLocationBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }

    /**
     * Each id is added to the map only when it is non-empty, so the server sees only the keys the
     * caller has. For example, ("S1", null) sends {courseSessionId=S1}, and two empty ids send an
     * empty map.
     */
    public void loadStaffMerchantInfo(String courseSessionId, String orderNo, DataCallback<BaseJsonBean<StaffMerchantInfoBean>> callback) {
        Map<String, Object> params = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so neither one adds a key.
        if (!TextUtils.isEmpty(courseSessionId)) {
            params.put("courseSessionId", courseSessionId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("orderNo", orderNo);
        }
        ApiHolder.getInstance().getApi().getStaffMerchantInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<StaffMerchantInfoBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<StaffMerchantInfoBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * The member number is the only input, and the members come back as an ArrayList inside
     * BaseJsonBean.
     */
    public void loadMembers(String memberNo, DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>> callback) {
        ApiHolder.getInstance().getApi()
                .getMembers(memberNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<MemberInfoBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads one order's detail by its order number. The same number feeds loadCourses for that
     * order's course list.
     */
    public void loadOrderDetail(String orderNo, DataCallback<BaseJsonBean<OrderDetailBean>> callback) {
        ApiHolder.getInstance().getApi()
                .getOrderDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<OrderDetailBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<OrderDetailBean> baseJsonBean) {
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
     * The argument order is pageSize, then currentPage, which is the reverse of
     * PaymentRepository.loadPaymentList. Swapping them at a call site compiles and requests the
     * wrong page.
     */
    public void loadOrderManageData(int pageSize, int currentPage, String studentKeyword, String merchantKeyword, DataCallback<BaseJsonBean<OrderManageDataBean>> callback) {
        Map<String, String> params = new HashMap<>();
        // Null or empty keywords become "" instead of being left out, so memberNo and
        // referMemberNo are always in the map. For example, (null, "M9") sends memberNo="" and
        // referMemberNo="M9".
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
        // The map is typed String to String, so the paging numbers are sent as text: currentPage 3
        // and pageSize 20 become "3" and "20".
        params.put("currPage", String.valueOf(currentPage));
        params.put("pageSize", String.valueOf(pageSize));
        // Here observeOn comes before subscribeOn. In RxJava, subscribeOn acts on the source
        // wherever it is placed, so the request still runs on io and results still reach the
        // subscriber on the main thread.
        ApiHolder.getInstance().getApi()
                .getOrderManageList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<OrderManageDataBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<OrderManageDataBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });

    }


    /**
     * Takes no arguments and keeps no copy, so each call fetches the full province list again.
     */
    public void loadProvinces(DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback) {
        ApiHolder.getInstance().getApi().getProvince()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<ProvinceBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<ProvinceBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Loads the order groups of one member. Its shape matches the other single-id loaders,
     * differing only in endpoint and result type.
     */
    public void loadOrderGroups(String memberNo, DataCallback<BaseJsonBean<ArrayList<OrderGroupBean>>> callback) {
        ApiHolder.getInstance().getApi()
                .getOrderGroups(memberNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<OrderGroupBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<OrderGroupBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * The string passed as memberNo is sent under the courseId key. The result is wrapped twice: a
     * BaseListBean of sessions inside BaseJsonBean.
     */
    public void loadOrderSessions(String memberNo, DataCallback<BaseJsonBean<BaseListBean<OrderSessionBean>>> callback) {
        Map<String, Object> params = new HashMap<>();
        // Paging is fixed at page 1 with at most 1000 rows, and enabled is set to 1. Sessions past
        // the first 1000 are not requested by this call.
        params.put("currPage", 1);
        // These values are Integers in an Object map, unlike the String-valued map in
        // loadOrderManageData.
        params.put("pageSize", 1000);
        params.put("enabled", 1);
        params.put("courseId", memberNo);
        ApiHolder.getInstance().getApi()
                .getOrderSessions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<OrderSessionBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<OrderSessionBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Same JSON-body flow as fillPayWater, but with an ApplyRefundRequestBean. applyRefundV2 below
     * calls a separate API method with its own bean type, so one call cannot stand in for the
     * other.
     */
    public void applyRefund(ApplyRefundRequestBean requestBean, DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiHolder.getInstance().getApi()
                .applyRefund(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });

    }
    /**
     * The V2 refund request follows the same steps, but with ApplyRefundRequestBeanV2 and the
     * applyRefundV2 API method.
     */
    public void applyRefundV2(ApplyRefundRequestBeanV2 requestBean, DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiHolder.getInstance().getApi()
                .applyRefundV2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });

    }


    /**
     * Submits the filled order bean as JSON. The reply is the untyped BaseJsonBean, so any data
     * the server returns is read by the callback, not here.
     */
    public void fillOrder(FillOrderRequestBean requestBean, DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiHolder.getInstance().getApi()
                .fillOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }


    /**
     * Like loadOrderManageData, this puts observeOn before subscribeOn. Delivery still happens on
     * the main thread because subscribeOn's position does not change where the request runs.
     */
    public void modifyOrder(ModifyOrderRequestBean requestBean, DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiHolder.getInstance().getApi()
                .modifyOrder(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (callback != null && throwable != null) {
                            callback.onFailure(throwable.getMessage());
                        }
                    }
                });
    }
}
