/*
 * Fetches and submits coupon data through the ApiManager singleton's API and hands each result or
 * error to a DataCallback on the Android main thread. The three paged queries (list, detail,
 * records) start a map with currPage and pageSize and then add the request bean's fields by
 * reflection. giftCoupon sends its bean as a Gson JSON body, and getCouponTypes sends an optional
 * typeId. Every call runs on the RxJava io scheduler, returns at once and keeps no state, and no
 * Subscription is stored.
 */
package app.education.repository;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.education_center.code.bean.CouponDetailListBean;
import com.jalnedor.education_center.code.bean.CouponListBean;
import com.jalnedor.education_center.code.bean.request.CouponDetailRequestBean;
import com.jalnedor.education_center.code.bean.request.CouponListRequestBean;
import com.jalnedor.education_center.code.bean.request.GiftCouponRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.common.AppConstants;
import education.api.ApiManager;

import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CouponRepository {
    // 获取优惠券列表
    public void getCouponList(int currPage, int pageSize, CouponListRequestBean bean, final DataCallback<BaseJsonBean<CouponListBean>> callback) {
        // The paging entries are added first, so a non-null bean field with the same name replaces
        // them.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // With a null bean the query holds only currPage and pageSize.
        if (bean != null) {
            try {
                Class<?> clz = bean.getClass();
                // Only fields declared on the bean's own class are read, not inherited ones, and
                // static fields are included. Example: currPage 1 and pageSize 20 with a bean
                // whose fields are x = "a" and y = null yield {currPage=1, pageSize=20, x=a}.
                Field[] fds = clz.getDeclaredFields();

                for (Field field : fds) {
                    // Needed to read private fields; otherwise field.get throws
                    // IllegalAccessException.
                    field.setAccessible(true);
                    String name = field.getName();
                    // Skips the Parcelable CREATOR static by exact name; other statics still pass
                    // through.
                    if (!"CREATOR".equals(name)) {
                        Object object = field.get(bean);
                        // Null fields are left out, so unset filters send no parameter.
                        if (object != null) {
                            map.put(name, object);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // The try covers the whole loop. A failure stops copying at that field, and the
                // request still goes out with what was gathered.
                e.printStackTrace();
            }
        }

        // subscribeOn puts the request on an io thread, and observeOn delivers onNext and onError
        // on the main thread, so callbacks may update views.
        ApiManager.getInstance().getApi().getCouponList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<CouponListBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<CouponListBean> baseJsonBean) {
                        // ApiSubscriber's own onNext runs first. Then a non-null callback gets the
                        // whole BaseJsonBean unchanged, and a null callback drops it.
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null throwable gets no callback. getMessage may be null, so onFailure
                        // can receive null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 获取优惠券领取记录/使用记录
    public void getCouponDetail(int currPage, int pageSize, final CouponDetailRequestBean bean, final DataCallback<BaseJsonBean<CouponDetailListBean>> callback) {
        // Builds its query exactly as getCouponList does, only from a CouponDetailRequestBean.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (bean != null) {
            try {
                Class<?> clz = bean.getClass();
                Field[] fds = clz.getDeclaredFields();

                for (Field field : fds) {
                    field.setAccessible(true);
                    String name = field.getName();
                    if (!"CREATOR".equals(name)) {
                        Object object = field.get(bean);
                        if (object != null) {
                            map.put(name, object);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Differs from getCouponRecords only in the endpoint. Both send the same map shape and
        // deliver a CouponDetailListBean.
        ApiManager.getInstance().getApi().getCouponDetail(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<CouponDetailListBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<CouponDetailListBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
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

    // 获取优惠券首页所有使用详情记录
    public void getCouponRecords(int currPage, int pageSize, final CouponDetailRequestBean bean, final DataCallback<BaseJsonBean<CouponDetailListBean>> callback) {
        // Same map building as getCouponDetail, including the rule that bean fields override the
        // paging entries.
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (bean != null) {
            try {
                Class<?> clz = bean.getClass();
                Field[] fds = clz.getDeclaredFields();

                for (Field field : fds) {
                    field.setAccessible(true);
                    String name = field.getName();
                    if (!"CREATOR".equals(name)) {
                        Object object = field.get(bean);
                        if (object != null) {
                            map.put(name, object);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Calls the records endpoint, with the same thread and callback rules as getCouponList.
        ApiManager.getInstance().getApi().getCouponRecords(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<CouponDetailListBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<CouponDetailListBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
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

    // 赠送优惠券
    public void giftCoupon(GiftCouponRequestBean bean, final DataCallback<BaseJsonBean> callback) {
        // A new Gson per call. It omits null fields by default, and a null bean serializes to the
        // literal JSON text null.
        Gson gson = new Gson();
        String json = gson.toJson(bean);

        // The body carries the shared JSON media type. OkHttp encodes the string in that type's
        // charset, or in UTF-8 if none is named.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);

        ApiManager.getInstance().getApi().giftCoupon(requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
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

    // 赠送选择优惠券类型时
    public void getCouponTypes(int typeId, final DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>> callback) {
        // An empty map means the request carries no parameters.
        Map<String, Object> map = new HashMap<>();
        // -1 时不传 typeId
        if (typeId != -1) {
            // Any other value is sent as is, including 0 and other negatives. For example, 5 gives
            // {typeId=5}, while -1 gives {}.
            map.put("typeId", typeId);
        }
        // observeOn placed before subscribeOn still yields an io thread for the call and
        // main-thread delivery, since subscribeOn applies to the subscription wherever it appears.
        ApiManager.getInstance().getApi().getCouponTypes(map)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SpinnerBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SpinnerBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        // The SpinnerBean list arrives still inside its BaseJsonBean wrapper.
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Same failure rule: a null throwable means no callback, and the message
                        // may be null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
