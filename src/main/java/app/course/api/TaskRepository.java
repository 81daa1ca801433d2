/*
 * Fetches a task list, one task's detail and the task counts per state from the shared api, and
 * forwards each BaseJsonBean reply to a DataCallback. getTaskList posts its request bean as a Gson
 * JSON body, getTaskDetail passes a uuid, and getTaskCount takes no arguments. The class has no
 * fields, so the three calls are independent.
 */
package app.course.api;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.code.bean.home.TaskCountBean;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.request.TaskRequestBean;

import app.common.AppConstants;
import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;

import okhttp3.RequestBody;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Stateless. Each method returns immediately, and results come back later through the callback.
 */
public class TaskRepository {

    // 获取任务列表
    public void getTaskList(TaskRequestBean params, DataCallback<BaseJsonBean<TaskListBean>> callback) {
        // A new Gson per call serializes the whole TaskRequestBean into the JSON body.
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        // observeOn is written before subscribeOn here. In RxJava, subscribeOn affects the
        // upstream subscription wherever it sits, so the request still runs on io and the
        // subscriber on the main thread.
        ApiManager.getInstance().getApi().getTaskList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<TaskListBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<TaskListBean> response) {
                        // The base ApiSubscriber handling runs before the callback. With a null
                        // callback, the reply is dropped.
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null error or a null callback leads to no call. Otherwise only
                        // getMessage, which may be null, reaches the caller.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 获取任务详情
    public void getTaskDetail(String uuid, DataCallback<BaseJsonBean<TaskItemBean>> callback) {
        // The uuid is passed through without checks.
        ApiManager.getInstance().getApi().getTaskDetail(uuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<TaskItemBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<TaskItemBean> response) {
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

    // 获取任务列表各个状态的数量
    public void getTaskCount(DataCallback<BaseJsonBean<TaskCountBean>> callback) {
        // There is no request parameter. The reply wraps a TaskCountBean.
        ApiManager.getInstance().getApi().getTaskCount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<TaskCountBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<TaskCountBean> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, then the message is forwarded if both e and
                        // callback are present.
                        super.onError(e);
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
