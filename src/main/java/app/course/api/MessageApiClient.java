/*
 * Wraps the message endpoints of the shared API so that screens can request message lists and
 * details, and delete messages, through a plain callback. Each method builds its arguments and
 * calls the matching method on ApiManager.getInstance().getApi(). The work is subscribed on the
 * RxJava io scheduler, and results come back on the Android main thread. An anonymous
 * ApiSubscriber first lets its base class handle every result or error, then forwards it to the
 * DataCallback. No state is kept between calls, so the methods may be called in any order and as
 * often as needed.
 */
package app.course.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.code.bean.message.ExamMsgDetailBean;
import com.jalnedor.staff_module.code.bean.message.MessageListData;
import com.jalnedor.staff_module.code.bean.message.MessageType;
import com.jalnedor.staff_module.code.bean.message.QuestionMsgDetailBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;

import java.util.HashMap;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 消息相关API客户端
 */
public class MessageApiClient {

    /**
     * 获取考试消息详情
     */
    public void getExamMessageDetail(String id, DataCallback<BaseJsonBean<ExamMsgDetailBean>> callback) {
        // observeOn comes before subscribeOn here, while some methods use the reverse order; in
        // RxJava the place of subscribeOn in the chain does not matter, so the request still runs
        // on io and onNext/onError still arrive on the main thread.
        ApiManager.getInstance().getApi().getExamMessageDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ExamMsgDetailBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<ExamMsgDetailBean> data) {
                        // The base subscriber sees the response before the caller does, so
                        // whatever it does with the data happens first.
                        super.onNext(data);
                        // A null callback does not cancel the request: the call is still made and
                        // the result is simply dropped.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The caller gets only the exception's message text, which may itself be
                        // null, never the Throwable. A null error is ignored without any report.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取消息列表
     */
    public void getMessageList(int length, String id, int type, DataCallback<BaseJsonBean<MessageListData>> callback) {
        // The three values are sent as one parameter map; id is sent under the key maxId, and a
        // null id is stored as a null value because HashMap accepts nulls.
        Map<String, Object> map = new HashMap<>();
        map.put("length", length);
        map.put("maxId", id);
        map.put("messageType", type);
        // Unlike the detail methods, the subscribeOn/observeOn order here is io first, then main
        // thread; the behaviour is the same.
        ApiManager.getInstance().getApi().getMessageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<MessageListData>>() {
                    @Override
                    public void onNext(BaseJsonBean<MessageListData> data) {
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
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
     * 获取问答消息详情
     */
    public void getQuestionMessageDetail(String id, DataCallback<BaseJsonBean<QuestionMsgDetailBean>> callback) {
        ApiManager.getInstance().getApi().getQuestionMessageDetail(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<QuestionMsgDetailBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<QuestionMsgDetailBean> data) {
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
     * 获取系统消息
     */
    public void getSystemMessages(DataCallback<BaseJsonBean> callback) {
        // The type is fixed to MessageType.SYSTEM, so callers cannot pick another kind through
        // this method; getTaskMessages is the same call with MessageType.TASK.
        ApiManager.getInstance().getApi().fetchMessages(MessageType.SYSTEM.getType())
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
     * 获取任务消息
     */
    public void getTaskMessages(DataCallback<BaseJsonBean> callback) {
        // Same request as getSystemMessages, but with MessageType.TASK passed to fetchMessages.
        ApiManager.getInstance().getApi().fetchMessages(MessageType.TASK.getType())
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
     * 按消息类型请求
     */
    public void getMessagesByType(MessageType messageType, DataCallback<BaseJsonBean> callback) {
        // The caller chooses the type here, and a different API method (getMessagesByType, not
        // fetchMessages) is called; a null messageType throws NullPointerException at getType()
        // before any request is made.
        ApiManager.getInstance().getApi().getMessagesByType(messageType.getType())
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
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除消息
     */
    public void deleteMessage(String id, DataCallback<BaseJsonBean<Boolean>> callback) {
        // The success payload is a BaseJsonBean<Boolean>, passed on as is, so the caller must read
        // the flag to know whether the deletion took effect.
        ApiManager.getInstance().getApi().deleteMessage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> data) {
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
