/*
 * Sends check-in requests through the ApiManager singleton's API and forwards each outcome to a
 * DataCallback. Every method first builds its request: a Gson JSON body, a query map built by
 * reflection, or a plain argument. It then subscribes with an ApiSubscriber, so the call runs on
 * the RxJava io scheduler and its result or error is delivered on the Android main thread. Methods
 * return at once and keep no state. The Subscription is not stored, so a started request runs to
 * its end and then calls back.
 */
package app.education.repository;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.education_center.code.bean.CheckInListBean;
import com.jalnedor.education_center.code.bean.ManualSignFormBean;
import com.jalnedor.education_center.code.bean.request.ChangeGroupIdRequestBean;
import com.jalnedor.education_center.code.bean.request.CheckListRequestBean;
import com.jalnedor.education_center.code.bean.request.RequestManualSignInBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.common.AppConstants;
import education.api.ApiManager;

import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class CheckInRepository {

    // 修改分组id
    public void changeGroupId(ChangeGroupIdRequestBean bean, final DataCallback<BaseJsonBean> callback) {

        // 创建一个请求体
        Gson gson = new Gson();
        // Gson omits null fields by default, and a null bean becomes the literal JSON text null
        // rather than an exception.
        String json = gson.toJson(bean);
        // The body is sent with the shared JSON media type. OkHttp encodes the string in that
        // type's charset, or in UTF-8 if it names none.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);

        // subscribeOn moves the network call onto an io thread, and observeOn makes onNext and
        // onError run on the main thread, so callbacks may touch views directly.
        ApiManager.getInstance().getApi().changeGroupId(requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        // The callback is final so the anonymous subscriber can capture it. A null
                        // callback is allowed, and the result is then dropped. Otherwise the whole
                        // BaseJsonBean wrapper is passed on unchanged after ApiSubscriber's own
                        // onNext.
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null throwable produces no callback at all. getMessage may itself be
                        // null, so onFailure can receive null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 拉取手动签到表单
    public void getManualSignForm(String examId, final DataCallback<BaseJsonBean<ManualSignFormBean>> callback) {
        // Here observeOn comes before subscribeOn, which gives the same threads. subscribeOn acts
        // on the subscription wherever it sits, and observeOn still moves delivery to the main
        // thread.
        ApiManager.getInstance().getApi().getManualSignForm(examId)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ManualSignFormBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<ManualSignFormBean> baseJsonBean) {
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

    // 从后台拉取STS
    public void getStsToken(final DataCallback<BaseJsonBean<StsTokenBean>> callback) {
        // Takes no request data. The token bean arrives wrapped in BaseJsonBean on the main
        // thread, under the same null-callback and null-error rules.
        ApiManager.getInstance().getApi().getStsToken()
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<StsTokenBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<StsTokenBean> baseJsonBean) {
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

    // 提交手动签到
    public void submitManualSign(RequestManualSignInBean bean, final DataCallback<BaseJsonBean> callback) {
        // A fresh Gson per call serializes the sign-in bean. The body and delivery rules match
        // changeGroupId.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);

        ApiManager.getInstance().getApi().submitManualSign(requestBody)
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

    // 获取签到列表
    public void getCheckInList(int currPage, int pageSize, CheckListRequestBean bean, final DataCallback<BaseJsonBean<CheckInListBean>> callback) {

        // 将所有的数据存储到map集合中
        Map<String, Object> map = new HashMap<>();
        // The paging values go in first, so a non-null bean field named currPage or pageSize would
        // overwrite them.
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);

        // A null bean sends only the two paging entries.
        if (bean != null) {
            try {
                Class<?> clz = bean.getClass();
                // getDeclaredFields returns only fields of the bean's own class, not inherited
                // ones, and it includes static fields. Example: currPage 2 and pageSize 10 with a
                // bean whose fields are x = "a" and y = null give {currPage=2, pageSize=10, x=a}.
                Field[] fds = clz.getDeclaredFields();

                for (Field field : fds) {
                    // Lets private fields be read; without it field.get throws
                    // IllegalAccessException.
                    field.setAccessible(true);
                    String name = field.getName();
                    // The Parcelable CREATOR static is skipped by exact name, so it is never sent
                    // as a parameter. Any other static field is copied.
                    if (!"CREATOR".equals(name)) {
                        Object object = field.get(bean);
                        // Null fields are left out, so unset filters add no parameter.
                        if (object != null) {
                            map.put(name, object);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // The catch wraps the whole loop. A failure on one field stops copying there, and
                // the request still goes out with the entries gathered so far.
                e.printStackTrace();
            }
        }
        ApiManager.getInstance().getApi().getCheckInList(map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<CheckInListBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<CheckInListBean> baseJsonBean) {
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
}
