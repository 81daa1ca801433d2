/*
 * Wraps the punch-related endpoints and a few related lookups, such as web functions, member
 * location, merchant info, home statistics and user search, behind callback-style methods. Each
 * method first turns its arguments into a parameter map, a RequestBody or plain arguments. It then
 * calls the matching method on ApiManager.getInstance().getApi(), subscribing on the io scheduler
 * and observing on the Android main thread. The ApiSubscriber base class handles each result or
 * error first, and only after that are they forwarded to the DataCallback. No fields are kept, so
 * calls are independent and may run at the same time.
 */
package app.course.api;

import android.text.TextUtils;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.WebFunctionBean;
import com.jalnedor.staff_module.code.bean.home.HomeStatisticsData;
import com.jalnedor.staff_module.code.bean.timeclock.PunchListRequest;
import com.jalnedor.staff_module.code.bean.timeclock.PunchMember;
import com.jalnedor.staff_module.code.bean.timeclock.PunchPerson;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTaskItemBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTutor;
import com.jalnedor.staff_module.code.bean.timeclock.TimeClockItemBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import app.common.AppConstants;

import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 打卡相关API客户端
 */
public class PunchApiClient {

    /**
     * 提交打卡任务
     */
    public void submitPunchTask(String punchTaskId, int punchType, DataCallback<BaseJsonBean<Boolean>> callback) {
        // The map holds both keys, even when punchTaskId is null, because HashMap keeps null
        // values.
        Map<String, Object> map = new HashMap<>();
        map.put("punchTaskId", punchTaskId);
        map.put("punchType", punchType);
        ApiManager.getInstance().getApi().submitPunchTask(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> data) {
                        super.onNext(data);
                        // The same pattern holds for every method in this class: a null callback
                        // still sends the request and drops the result.
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The callback receives only getMessage(), which can be null for
                        // exceptions created without a message.
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 删除打卡记录
     */
    public void deletePunchRecord(String id, String punchId, String userId, DataCallback<BaseJsonBean<Boolean>> callback) {
        // All three identifiers are always put in the map, whether null or not; cancelPunchMember
        // builds the same map for a different endpoint.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("punchId", punchId);
        map.put("userId", userId);
        ApiManager.getInstance().getApi().deletePunchRecord(map)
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
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取web功能列表
     */
    public void getWebFunctions(DataCallback<BaseJsonBean<List<WebFunctionBean>>> callback) {
        ApiManager.getInstance().getApi().getWebFunctions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<WebFunctionBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<WebFunctionBean>> data) {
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
     * 获取用户位置信息
     */
    public void getMemberLocation(String userId, DataCallback<BaseJsonBean<MemberLocationBean>> callback) {
        // userId is passed directly as an argument, not through a map.
        ApiManager.getInstance().getApi().getMemberLocation(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<MemberLocationBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<MemberLocationBean> data) {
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
     * 获取员工商家信息
     */
    public void getStaffMerchantInfo(String courseSessionId, String orderNo, DataCallback<BaseJsonBean<StaffMerchantInfoBean>> callback) {
        Map<String, Object> map = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so an empty value leaves its key out of the
        // map rather than sending an empty string.
        if (!TextUtils.isEmpty(courseSessionId)) {
            map.put("courseSessionId", courseSessionId);
        }
        if (!TextUtils.isEmpty(orderNo)) {
            map.put("orderNo", orderNo);
        }
        // If both values are empty, the request is still sent, with an empty parameter map.
        ApiManager.getInstance().getApi().getStaffMerchantInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<StaffMerchantInfoBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<StaffMerchantInfoBean> data) {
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
     * 获取打卡列表
     */
    public void getTimeClockList(int currPage, int pageSize, PunchListRequest request, DataCallback<BaseJsonBean<BaseListBean<TimeClockItemBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // The paging keys go in first; a request field with the same name, such as currPage, would
        // replace them, because put keeps the last value.
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        // A null request sends only the two paging values.
        if (request!=null){
            // 将请求对象中非空的字段作为查询参数
            Field[] declaredFields = request.getClass().getDeclaredFields();
            try {
                for (Field field : declaredFields) {
                    Object value = field.get(request);
                    String name = field.getName();
                    // Null fields are skipped, so leaving a field unset removes that filter from
                    // the query rather than sending null.
                    if (value!=null){
                        map.put(name,value);
                    }
                }
            } catch (IllegalAccessException e) {
                // On IllegalAccessException the stack trace is printed and the loop stops, but the
                // request is still sent with the fields added before the failure.
                e.printStackTrace();
            }
        }
        ApiManager.getInstance().getApi().getTimeClockList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<TimeClockItemBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<TimeClockItemBean>> data) {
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
     * 获取打卡参与人员
     */
    public void getPunchMembers(String punchId, int currPage, int pageCount, DataCallback<BaseJsonBean<BaseListBean<PunchMember>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("punchId", punchId);
        map.put("currPage", currPage);
        // This endpoint takes its page size under the key pageCount, while getTimeClockList uses
        // pageSize; getPunchTutors uses pageCount as well.
        map.put("pageCount", pageCount);
        ApiManager.getInstance().getApi().getPunchMembers(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<PunchMember>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<PunchMember>> data) {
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
     * 获取打卡任务列表
     */
    public void getPunchTasks(String punchId, DataCallback<BaseJsonBean<List<PunchTaskItemBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // Only punchId is sent, so this list has no paging parameters.
        map.put("punchId", punchId);
        ApiManager.getInstance().getApi().getPunchTasks(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<PunchTaskItemBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<PunchTaskItemBean>> data) {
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
     * 获取打卡导师列表
     */
    public void getPunchTutors(String punchId, int currPage, int pageCount, DataCallback<BaseJsonBean<BaseListBean<PunchTutor>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("punchId", punchId);
        map.put("currPage", currPage);
        map.put("pageCount", pageCount);
        ApiManager.getInstance().getApi().getPunchTutors(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<PunchTutor>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<PunchTutor>> data) {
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
     * 获取首页统计数据
     */
    public void getHomeStatistics(DataCallback<BaseJsonBean<HomeStatisticsData>> callback) {
        ApiManager.getInstance().getApi().getHomeStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<HomeStatisticsData>>() {
                    @Override
                    public void onNext(BaseJsonBean<HomeStatisticsData> data) {
                        super.onNext(data);
                        if (callback != null) {
                            callback.onSuccess(data);
                        }
                    }

                    // This only calls the base class; the callback has no completion method, so
                    // completion is not passed on.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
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
     * 查询打卡人员
     */
    public void getPunchPersons(String punchId, String nickName, DataCallback<BaseJsonBean<List<PunchPerson>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // nickName is optional: null or empty leaves the key out, and the server gets only
        // punchId.
        if (!TextUtils.isEmpty(nickName)) {
            map.put("nickName", nickName);
        }
        // punchId is always put, even when null.
        map.put("punchId", punchId);
        ApiManager.getInstance().getApi().getPunchPersons(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<PunchPerson>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<PunchPerson>> data) {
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
     * Fetches the punch status with no arguments and passes back the raw, untyped BaseJsonBean, so
     * the caller must read and cast its data.
     */
    public void getPunchStatus(DataCallback<BaseJsonBean> callback) {
        ApiManager.getInstance().getApi().getPunchStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
     * 取消打卡成员
     */
    public void cancelPunchMember(String id, String punchId, String userId, DataCallback<BaseJsonBean<Boolean>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("punchId", punchId);
        map.put("userId", userId);
        ApiManager.getInstance().getApi().cancelPunchMember(map)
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
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 通知打卡成员
     */
    public void notifyPunchPhones(String punchId, List<String> phones, DataCallback<BaseJsonBean<Boolean>> callback) {
        // The JSON body is built by joining strings rather than with a serializer: the List's
        // toString() bracket form and punchId are inserted as they are. A null phones list throws
        // NullPointerException here, before any request is made.
        String json = "{\"phones\": " + phones.toString() + ",\"punchId\": " + punchId + "}";
        // The body is sent with the app's JSON media type from AppConstants, not as form or query
        // parameters like the other methods.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiManager.getInstance().getApi().notifyPunchPhones(requestBody)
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
                        if (e != null && callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
