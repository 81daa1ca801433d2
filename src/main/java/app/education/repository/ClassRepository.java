/*
 * Fetches course-session data over the network and hands each response to a callback supplied by
 * the caller. Each method builds its parameters and asks the ApiManager singleton for the API. The
 * paged transaction and session lists use a parameter map, while the detail and status calls pass
 * only a session id. Each call runs on the io scheduler and is delivered on the Android main
 * thread. A success passes the whole response bean through unchanged, and a failure passes only
 * the throwable's message. The class has no fields, so calls share no state here.
 */
package app.education.repository;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.code.bean.ClassDetailBean;
import com.jalnedor.education_center.code.bean.SessionListBean;
import com.jalnedor.education_center.code.bean.TransactionDetailListBean;
import com.jalnedor.education_center.code.bean.request.SessionRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import education.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 班期相关
 */
public class ClassRepository {

    /**
     * Pages through the transactions of one session. sessionId, currPage and pageSize go into the
     * map unchanged, and none of them is checked here, so a null id or a zero or negative page is
     * sent as given.
     */
    public void loadTransactionDetails(String sessionId, int currPage, int pageSize, final DataCallback<BaseJsonBean<TransactionDetailListBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseSessionId", sessionId);
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on the io
        // scheduler and observeOn delivers onNext and onError, and with them the callback, on the
        // main thread.
        ApiManager.getInstance().getApi()
                .getTransactionDetails(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<TransactionDetailListBean>>() {

                    @Override
                    public void onNext(BaseJsonBean<TransactionDetailListBean> baseJsonBean) {
                        // The base subscriber handles the bean first. The callback then receives
                        // it without inspection, so any checking of its contents is left to the
                        // caller.
                        super.onNext(baseJsonBean);
                        // A null callback is allowed: the request still runs and its result is
                        // simply dropped.
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage can return null for exceptions built without a message, so
                        // onFailure may receive null text.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * currPage and pageSize are put into the map before the bean's fields, so a bean field with
     * either name would replace the paging value, because HashMap.put overwrites an existing key.
     */
    public void loadSessions(int currPage, int pageSize, SessionRequestBean requestBean, final DataCallback<BaseJsonBean<SessionListBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (requestBean != null) {
            try {
                // 将请求对象中的非空字段放入请求参数（跳过 Parcelable 的 CREATOR）
                Field[] fields = requestBean.getClass().getDeclaredFields();
                // getDeclaredFields returns only the fields declared by the bean's own class, not
                // inherited ones, and it includes static fields. Every field except CREATOR is
                // copied when its value is non-null.
                for (int i = 0; i < fields.length; i++) {
                    Field f = fields[i];
                    // Without setAccessible, reading a private field would throw
                    // IllegalAccessException and end the copy.
                    f.setAccessible(true);
                    String name = f.getName();
                    Object value = f.get(requestBean);
                    if ("CREATOR".equals(name)) {
                        continue;
                    }
                    // A field left null is left out of the map rather than sent empty. Primitive
                    // fields are boxed by f.get and so are never null: they are always sent, with
                    // 0 or false when the caller left them unset.
                    if (value != null) {
                        map.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // An access failure stops the loop. Fields already copied stay in the map, and the
                // request below is still sent with them.
                e.printStackTrace();
            }
        }
        ApiManager.getInstance().getApi()
                .getSessionList(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<SessionListBean>>() {

                    @Override
                    public void onNext(BaseJsonBean<SessionListBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (e != null) {
                            if (callback != null) {
                                callback.onFailure(e.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * The bare sessionId is passed to the API with no map. Result and failure handling are the
     * same as in the list loaders.
     */
    public void loadClassDetail(String sessionId, final DataCallback<BaseJsonBean<ClassDetailBean>> callback) {
        ApiManager.getInstance().getApi()
                .getClassDetail(sessionId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ClassDetailBean>>() {

                    @Override
                    public void onNext(BaseJsonBean<ClassDetailBean> baseJsonBean) {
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
     * The callback is typed with the raw BaseJsonBean, so it receives the response without a typed
     * payload.
     */
    public void fetchStatus(String sessionId, final DataCallback<BaseJsonBean> callback) {
        ApiManager.getInstance().getApi()
                .fetchStatus(sessionId)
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
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
