/*
 * Fetches province data and a paged session list from the shared ApiManager API, running each
 * request on the IO scheduler and delivering results on the Android main thread. listSessions
 * flattens an optional filter bean into the query map by reflection, so each non-null field of the
 * bean becomes a query parameter without per-field code.
 */
package app.course.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.staff_module.code.bean.ExclusiveRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 期次管理相关接口
 */
public class SessionApi {

    /**
     * 获取省份城市
     */
    public void listProvinces(final DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback) {
        // Makes the call with no parameters and hands the optional callback the whole response on
        // success, or the exception message on failure.
        ApiManager.getInstance().getApi().getProvince()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<ProvinceBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<ProvinceBean>> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * 期次管理列表
     */
    public void listSessions(int currPage, int pageSize, ExclusiveRequestBean request, final DataCallback<BaseJsonBean<BaseListBean<SessionBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // A null request sends only the two paging keys.
        if (request != null) {
            try {
                // getDeclaredFields returns only the fields declared on the bean's own class, not
                // inherited ones; setAccessible lets private fields be read.
                Field[] declaredFields = request.getClass().getDeclaredFields();
                for (int i = 0; i < declaredFields.length; i++) {
                    Field field = declaredFields[i];
                    field.setAccessible(true);
                    String fieldName = field.getName();
                    Object value = field.get(request);
                    // Null fields are skipped, so unset filters are not sent at all. With paging 1
                    // and 20 and a single set field named keyword holding "a", the map becomes
                    // {currPage:1, pageSize:20, keyword:"a"}. A field named currPage or pageSize
                    // would replace the paging value.
                    if (value != null) {
                        map.put(fieldName, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // If a read fails, the fields copied so far stay in the map and the request is
                // still sent.
                e.printStackTrace();
            }
        }

        ApiManager.getInstance().getApi().listSessions(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<SessionBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<SessionBean>> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
