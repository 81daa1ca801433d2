/*
 * Wraps the persona endpoints of the shared API. Each public method builds a query map, a path
 * argument or a JSON body, gets the Observable from ApiManager and passes it to request. request
 * subscribes on the IO scheduler and delivers on the main thread. Callbacks get the whole
 * BaseJsonBean, so checking the response code is left to callers. Nothing is cached, and each call
 * starts a new request.
 */
package com.jalnedor.staff_module.code.model;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasDetailBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasSessionListBean;
import com.jalnedor.staff_module.code.bean.personas.PostPersonasRequestBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import app.common.AppConstants;
import okhttp3.RequestBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 学员画像相关API：我的场次、场次名单、会员画像的查看与保存
 */
public class PersonasModel {

    /**
     * 我的场次（分页）
     */
    public void getSessionList(int pageNo, int pageSize, DataCallback<BaseJsonBean<BaseListBean<PersonasSessionListBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // The page number goes out under the key currPage, not pageNo.
        map.put("currPage", pageNo);
        map.put("pageSize", pageSize);
        request(ApiManager.getInstance().getApi().queryUserSessionList(map), callback);
    }

    /**
     * 场次某组的会员名单；status 0 全部，1 已编辑，2 未编辑
     */
    public void getPersonasByStatus(int courseSessionId, int groupId, int status, DataCallback<BaseJsonBean<List<PersonasBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("courseSessionId", courseSessionId);
        map.put("groupId", groupId);
        // status selects the list: 0 all members, 1 edited, 2 not edited.
        map.put("status", status);
        request(ApiManager.getInstance().getApi().queryPersonasMemberList(map), callback);
    }

    /**
     * 会员的画像问题与答案
     */
    public void getPersonasDetail(String memberId, DataCallback<BaseJsonBean<List<PersonasDetailBean>>> callback) {
        // The member id is passed straight to the API call rather than in a map.
        request(ApiManager.getInstance().getApi().queryMemberLabelList(memberId), callback);
    }

    /**
     * 保存会员的画像答案
     */
    public void postPersonas(PostPersonasRequestBean bean, DataCallback<BaseJsonBean<Boolean>> callback) {
        // The request bean is serialized with Gson into a JSON body, with memberId and the answer
        // list as fields.
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, new Gson().toJson(bean));
        request(ApiManager.getInstance().getApi().addMemberLabel(body), callback);
    }

    /**
     * Runs the call off the main thread and hands the whole response, or the error's message, to
     * the callback on the main thread.
     */
    private <T> void request(Observable<T> call, final DataCallback<T> callback) {
        // The network call runs on the IO thread. Results are switched to the main thread so
        // callbacks can touch views.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    public void onNext(T data) {
                        // ApiSubscriber's own handling runs before the callback.
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null error, or no callback, is passed over after the base handling, so
                        // onFailure never gets a null throwable.
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
