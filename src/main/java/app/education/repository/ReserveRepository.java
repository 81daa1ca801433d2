/*
 * Creates and changes reservations and loads the lists and pick-lists that reservation screens
 * use, handing each response to a callback supplied by the caller. The four write methods
 * serialize a reservation request bean to JSON with Gson and post it as the body. The
 * reservation-list and spinner loaders build a parameter map by copying a bean's non-null fields
 * through reflection. The province and group-number loaders take no map. Each call is built
 * through the ApiManager singleton, runs on the io scheduler and is observed on the Android main
 * thread. The whole response bean goes to onSuccess and only the throwable's message goes to
 * onFailure; no state is kept between calls.
 */
package app.education.repository;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.RequestSpinnerBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.education_center.code.bean.GroupNumberBean;
import com.jalnedor.education_center.code.bean.ReserveListBean;
import com.jalnedor.education_center.code.bean.request.ReserveCourseRequestBean;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;

import app.common.AppConstants;
import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import education.api.ApiManager;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 预约相关
 */
public class ReserveRepository {

    /**
     * The JSON string is built on the calling thread before subscribing, so serialization does not
     * run on the io scheduler.
     */
    public void addReserve(ReserveCourseRequestBean requestBean, final DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        // With default settings, Gson leaves out null fields and static fields such as a
        // Parcelable CREATOR. The body therefore carries only the instance fields that were set.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        // subscribeOn takes effect wherever it appears, so the network call runs on io while
        // observeOn moves delivery, and the callback, to the main thread.
        ApiManager.getInstance().getApi()
                .addReserve(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {

                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        // A null callback is allowed: the request still runs and its response is
                        // discarded.
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // e.getMessage() may be null, so onFailure can receive null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same bean type, encoding and handling as addReserve; only the endpoint differs, so the
     * caller selects the operation by the method it calls.
     */
    public void updateReserve(ReserveCourseRequestBean requestBean, final DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiManager.getInstance().getApi()
                .updateReserve(requestBody)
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same encoding and handling as addReserve and updateReserve, posted to the adjust endpoint.
     */
    public void adjustReserve(ReserveCourseRequestBean requestBean, final DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(requestBean);
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiManager.getInstance().getApi()
                .adjustReserve(requestBody)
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same encoding and handling as the other write methods, posted to the confirm endpoint.
     */
    public void confirmReserve(ReserveCourseRequestBean reserveCourseRequestBean, final DataCallback<BaseJsonBean> callback) {
        String json = new Gson().toJson(reserveCourseRequestBean);
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiManager.getInstance().getApi()
                .confirmReserve(requestBody)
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Takes no parameters. The province list comes back wrapped in the response bean as an
     * ArrayList and is passed on unchanged.
     */
    public void loadProvinces(final DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback) {
        ApiManager.getInstance().getApi()
                .getProvince()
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Paging keys go in first, so a screen-bean field named currPage or pageSize would overwrite
     * them. For currPage 2, pageSize 10 and a null screenBean, the map holds only those two
     * entries.
     */
    public void loadReserveList(int currPage, int pageSize, ReserveScreenBean screenBean, final DataCallback<BaseJsonBean<ReserveListBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (screenBean != null) {
            // 将筛选条件中的非空字段放入请求参数（跳过 Parcelable 的 CREATOR）
            Field[] fields = screenBean.getClass().getDeclaredFields();
            // getDeclaredFields sits outside the try because only f.get inside the loop throws the
            // checked IllegalAccessException caught below.
            try {
                // getDeclaredFields returns only fields declared on the bean's own class,
                // including static ones. Inherited fields are never copied.
                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    // Without setAccessible, reading a private field would throw and end the copy.
                    f.setAccessible(true);
                    String name = f.getName();
                    // The value is read before the CREATOR check, so CREATOR is read as well and
                    // only then skipped.
                    Object value = f.get(screenBean);
                    if ("CREATOR".equals(name)) {
                        continue;
                    }
                    // Null fields are left out entirely. Primitive fields are boxed by f.get and
                    // never null, so they are always sent, with 0 or false when unset.
                    if (value != null) {
                        map.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // On IllegalAccessException the remaining fields are skipped. The entries copied
                // so far stay, and the request below is still sent.
                e.printStackTrace();
            }
        }
        ApiManager.getInstance().getApi()
                .getReserveList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ReserveListBean>>() {

                    @Override
                    public void onNext(BaseJsonBean<ReserveListBean> bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            // The bean is passed without inspection, so any checking of its
                            // contents is up to the caller.
                            callback.onSuccess(bean);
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
     * Unlike the list loaders, this call adds no paging keys. With a null requestBean the map
     * stays empty and the request carries no parameters.
     */
    public void loadSpinner(RequestSpinnerBean requestBean, final DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        if (requestBean != null) {
            try {
                // 将请求对象中的非空字段放入请求参数（跳过 Parcelable 的 CREATOR）
                Field[] fields = requestBean.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    // Makes private fields readable so f.get does not throw for them.
                    f.setAccessible(true);
                    String name = f.getName();
                    Object value = f.get(requestBean);
                    // CREATOR is skipped after its value has already been read; no other static
                    // field is skipped.
                    if ("CREATOR".equals(name)) {
                        continue;
                    }
                    if (value != null) {
                        // Only non-null values are copied. Boxed primitives are never null, so
                        // they are always included.
                        map.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // An access failure ends the copy early, but the spinner request is still sent
                // with the entries already collected.
                e.printStackTrace();
            }
        }
        ApiManager.getInstance().getApi()
                .getSpinnerList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SpinnerBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SpinnerBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The nested checks give the same result as the combined check used
                        // elsewhere: onFailure runs only when both the throwable and the callback
                        // are non-null.
                        if (e != null) {
                            if (callback != null) {
                                callback.onFailure(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Sends only sessionId, which is not checked here. The group numbers come back as an ArrayList
     * inside the response bean.
     */
    public void loadGroupNumbers(String sessionId, final DataCallback<BaseJsonBean<ArrayList<GroupNumberBean>>> callback) {
        ApiManager.getInstance().getApi()
                .getGroupNumbers(sessionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<GroupNumberBean>>>() {

                    @Override
                    public void onNext(BaseJsonBean<ArrayList<GroupNumberBean>> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // onFailure receives only the message text, which may be null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
