/*
 * Wraps remote session-related endpoints from ApiManager's API in callback-style methods:
 * locations, provinces, a paged session query, an unpaged session list and sessions for one
 * location. Each method builds any query map it needs and subscribes to the endpoint's observable,
 * with network work on the io scheduler and results delivered on the Android main thread. It then
 * forwards the response or the error message to the given DataCallback. The two session-query
 * methods build their query by reflecting over a RequestSessionBean. No state is kept between
 * calls, so the methods can be called in any order.
 */
package app.data.remote;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.LocationBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.common_module.code.bean.RequestSessionBean;

import common.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SessionRepository {
    /**
     * Field name skipped when a request bean is copied into a query map by reflection, so the
     * static Parcelable creator is never sent as a parameter.
     */
    public static final String EXCLUDED_FIELD = "CREATOR";

    /**
     * Fetches all locations with no parameters. The response is passed to the callback unchanged
     * whatever its code, so the caller must check for success. A null callback is allowed and
     * simply drops the result.
     */
    public void loadLocations(DataCallback<BaseJsonBean<ArrayList<LocationBean>>> callback) {
        ApiManager.getInstance().getApi().getLocationList().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<LocationBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<LocationBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are forwarded only when both the callback and the error are
                        // present; the message passed on may itself be null if the throwable
                        // carries none.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same flow as loadLocations, for the province list.
     */
    public void loadProvinces(DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback) {
        ApiManager.getInstance().getApi().getProvince().observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<ProvinceBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<ProvinceBean>> response) {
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

    /**
     * Requests the first page of sessions with a page size of 1000, filtered by whatever non-null
     * fields the bean holds; a null bean sends only the two paging values. Example: a bean whose
     * only non-null declared field is a String x = "5" gives the query {currPage=1, pageSize=1000,
     * x=5}.
     */
    public void loadSessionPage(RequestSessionBean bean, DataCallback<BaseJsonBean<BaseListBean<SessionBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // Paging defaults go in before the bean is copied, so a bean field named currPage or
        // pageSize with a non-null value replaces them.
        map.put("currPage", 1);
        map.put("pageSize", 1000);
        if (bean != null) {
            // Copies the request's non-null fields into the query, skipping the Parcelable creator
            try {
                // getDeclaredFields returns only the fields of the bean's own runtime class,
                // static ones included, so inherited fields never reach the query.
                Field[] fields = bean.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    // Lets private fields be read; without it, field.get would throw
                    // IllegalAccessException for them.
                    field.setAccessible(true);
                    String name = field.getName();
                    Object value = field.get(bean);
                    // Null values are dropped rather than sent, so an unset filter is simply
                    // absent from the query.
                    if (!EXCLUDED_FIELD.equals(name) && value != null) {
                        map.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // On an access failure the loop stops, but the request is still sent with whatever
                // fields were copied before it.
                e.printStackTrace();
            }
        }
        // Here subscribeOn is applied before observeOn, the reverse of the location and province
        // calls. Keep the order as written if the threading matters.
        ApiManager.getInstance().getApi().getSessionPage(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<SessionBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<SessionBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Same reflective copy as loadSessionPage but with no paging values, so the query holds only
     * the bean's non-null fields and is empty for a null bean. The response is a plain list rather
     * than a paged wrapper.
     */
    public void loadSessionList(RequestSessionBean bean, DataCallback<BaseJsonBean<List<SessionBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        if (bean != null) {
            // Copies the request's non-null fields into the query, skipping the Parcelable creator
            try {
                Field[] fields = bean.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    Field field = fields[i];
                    field.setAccessible(true);
                    String name = field.getName();
                    Object value = field.get(bean);
                    if (!EXCLUDED_FIELD.equals(name) && value != null) {
                        map.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        ApiManager.getInstance().getApi().getSessionList(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<BaseJsonBean<List<SessionBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<SessionBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Requests the first 1000 sessions for one location; locationId is added without a null check,
     * and HashMap accepts a null value.
     */
    public void loadSessionsByLocation(String locationId, DataCallback<BaseJsonBean<BaseListBean<SessionBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", 1);
        map.put("pageSize", 1000);
        map.put("locationId", locationId);
        ApiManager.getInstance().getApi().getLocationSessions(map)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<SessionBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<SessionBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
