/*
 * Sends course changes and reads course-related lists, returning each response through a callback
 * supplied by the caller. The write methods (modify, add, and intention time with remark)
 * serialize a request bean to JSON with Gson and post it as the body. The read methods build a
 * parameter map, either from fixed keys or by copying a filter bean's non-null fields through
 * reflection. Each call runs on the io scheduler and is delivered on the Android main thread. The
 * whole response bean goes to onSuccess and only the throwable's message goes to onFailure. The
 * class has no fields, so calls share no state.
 */
package app.education.repository;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.education_center.code.bean.CheckRecordBean;
import com.jalnedor.education_center.code.bean.request.ModifyOrAddCourseRequestBean;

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
 * 课程相关
 */
public class CourseRepository {

    /**
     * The bean is serialized on the calling thread, before anything is subscribed, so Gson's work
     * is not moved onto the io scheduler.
     */
    public void modifyCourse(ModifyOrAddCourseRequestBean requestBean, final DataCallback<BaseJsonBean> callback) {
        // A new Gson with default settings leaves null fields and static fields out of the JSON.
        // Unlike the reflective map builders, it needs no CREATOR check, and the body holds only
        // the instance fields the caller set.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, new Gson().toJson(requestBean));
        // Here subscribeOn comes before observeOn. The threading is the same as in the reverse
        // order used by loadStudentCourses, because subscribeOn applies wherever it appears.
        ApiManager.getInstance().getApi().modifyCourse(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean bean) {
                        super.onNext(bean);
                        // A null callback is allowed: the request still runs and the response is
                        // dropped.
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getMessage may be null, so onFailure can receive null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Uses the same bean type and body encoding as modifyCourse; only the endpoint differs, so the
     * caller chooses create or edit by the method it calls.
     */
    public void addCourse(ModifyOrAddCourseRequestBean requestBean, final DataCallback<BaseJsonBean> callback) {
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, new Gson().toJson(requestBean));
        ApiManager.getInstance().getApi().addCourse(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean bean) {
                        super.onNext(bean);
                        if (callback != null) {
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
     * Uses a String map with exactly two fixed keys. A null courseId or memberNo is still put into
     * the map as a null value, unlike the reflective builders, which skip nulls.
     */
    public void loadCheckRecords(String courseId, String memberNo, final DataCallback<BaseJsonBean<ArrayList<CheckRecordBean>>> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("memberNo", memberNo);
        // Threading and callback handling match the other calls: the request runs on io and the
        // result is delivered on the main thread.
        ApiManager.getInstance().getApi()
                .getCheckRecords(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<CheckRecordBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<CheckRecordBean>> baseJsonBean) {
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
     * Paging keys are put first, so a request-bean field named currPage or pageSize would
     * overwrite them. For currPage 1, pageSize 20 and a null requestBean, the map holds just those
     * two entries.
     */
    public void loadStudentCourses(int currPage, int pageSize, StudentCourseRequestBean requestBean, final DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        if (requestBean != null) {
            try {
                // 将请求对象中的非空字段放入请求参数（跳过 Parcelable 的 CREATOR）
                for (Field f : requestBean.getClass().getDeclaredFields()) {
                    // setAccessible lets private bean fields be read; f.get would otherwise throw.
                    f.setAccessible(true);
                    String name = f.getName();
                    // Here CREATOR is skipped before its value is read. The resulting map matches
                    // the other reflective builders, which read the value first and then skip it.
                    if ("CREATOR".equals(name)) {
                        continue;
                    }
                    Object value = f.get(requestBean);
                    // Primitive fields come back boxed and never null, so they are always sent,
                    // defaulting to 0 or false.
                    if (value != null) {
                        map.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // On IllegalAccessException the loop stops early. Entries copied so far are kept,
                // and the request is still sent.
                e.printStackTrace();
            }
        }

        // subscribeOn applies regardless of its position, so the call runs on io and observeOn
        // hands results to the main thread.
        ApiManager.getInstance().getApi()
                .getStudentCourses(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<StudentCourseBean>> baseJsonBean) {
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
     * Sends the whole modify/add bean as JSON. The server reads what it needs from the
     * non-null fields.
     */
    public void editIntentionTimeAndRemark(ModifyOrAddCourseRequestBean requestBean, final DataCallback<BaseJsonBean> callback) {
        // Same JSON encoding as modifyCourse and addCourse, posted to a separate endpoint.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, new Gson().toJson(requestBean));
        ApiManager.getInstance().getApi().editIntentionTimeAndRemark(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The throwable's message, possibly null, is the only failure detail the
                        // caller receives.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
