/*
 * Covers member lookups, sale course lists, balance checks and pay order creation. Each call goes
 * through the shared ApiManager service in the same way: the request runs on the io scheduler, the
 * BaseJsonBean reply reaches DataCallback.onSuccess on the main thread, and failures pass only the
 * throwable's message to onFailure. No instance state is kept, and the one shared value is
 * SALE_COURSE_TYPE, which sets the type argument for the two course list calls. Most calls pass
 * plain strings or a map, while createPayOrder serializes a bean into a JSON body.
 */
package app.course.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.MemberUserInfoBean;
import com.jalnedor.staff_module.code.bean.receivemoney.CheckSessionBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import app.common.AppConstants;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：学员
 */
public class MemberApi {
    /**
     * Passed unchanged as the type argument of both getSaleCourseList and getMemberSaleCourses, so
     * both requests carry the same value and changing it affects both.
     */
    public static final String SALE_COURSE_TYPE = "4";


    // 获取销售课程列表
    public void getSaleCourseList(DataCallback<BaseJsonBean<ArrayList<SaleCourseBean>>> callback) {
        // Uses the fixed type instead of one supplied by the caller, so the callback is this
        // method's only parameter.
        ApiManager.getInstance().getApi()
                .getSaleCourseList(SALE_COURSE_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SaleCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SaleCourseBean>> arrayListBaseJsonBean) {
                        super.onNext(arrayListBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(arrayListBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure is reported only when both a callback and a throwable exist,
                        // so a null throwable reaching onError is dropped without notice.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    // 根据会员编码获取会员信息
    public void getMemberInfo(String memberNo, DataCallback<BaseJsonBean<MemberUserInfoBean>> callback) {
        // memberNo is passed as given, with no empty check like the one in searchMembers.
        ApiManager.getInstance().getApi()
                .getMemberInfo(memberNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<MemberUserInfoBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<MemberUserInfoBean> memberUserInfoBeanBaseJsonBean) {
                        // The full envelope is forwarded, and the caller reads MemberUserInfoBean
                        // out of it.
                        super.onNext(memberUserInfoBeanBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(memberUserInfoBeanBaseJsonBean);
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

    // 查询会员
    public void searchMembers(String courseSessionId, String memberNo, String mobileNumber, DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>> callback) {
        // A map of query values lets optional filters be left out entirely instead of being sent
        // empty.
        Map<String, String> params = new HashMap<>();
        // courseSessionId is always put, even when null, while the two filters below are added
        // only if they are non-empty.
        params.put("courseSessionId", courseSessionId);
        // TextUtils.isEmpty treats null and empty alike, so either one leaves the key out; for
        // example, with memberNo empty and mobileNumber set, the map holds only courseSessionId
        // and mobile.
        if (!TextUtils.isEmpty(memberNo)) {
            params.put("memberNo", memberNo);
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            // The caller's mobileNumber is sent under the key mobile.
            params.put("mobile", mobileNumber);
        }
        ApiManager.getInstance().getApi().searchMembers(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<MemberInfoBean>> arrayListBaseJsonBean) {
                        super.onNext(arrayListBaseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(arrayListBaseJsonBean);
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

    // 根据会员编码查询会员可以缴费的课程
    public void getMemberSaleCourses(String memberNo, DataCallback<BaseJsonBean<ArrayList<SaleCourseBean>>> callback) {
        // Unlike getSaleCourseList, this call is scoped to one member and pairs memberNo with the
        // same fixed type.
        ApiManager.getInstance().getApi()
                .getMemberSaleCourses(memberNo, SALE_COURSE_TYPE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SaleCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SaleCourseBean>> arrayListBaseJsonBean) {
                        super.onNext(arrayListBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(arrayListBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null)
                            callback.onFailure(e.getMessage());
                    }
                });
    }

    // 查询学员状态
    public void queryMemberStatus(String memberNo, String courseSessionCode, DataCallback<BaseJsonBean> callback) {
        // Both values go to the service unchanged, and the reply is the raw envelope, so any
        // status must be read from BaseJsonBean by the caller.
        ApiManager.getInstance().getApi()
                .queryMemberStatus(memberNo, courseSessionCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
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

    // 查询学员所属期
    public void queryMemberSession(String oldCourseSessionId, String orderNo, DataCallback<BaseJsonBean> callback) {
        // The session id and the order number are both forwarded as given, with no local checks.
        ApiManager.getInstance().getApi().queryMemberSession(oldCourseSessionId, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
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

    // 缴费项目(销售课程)
    public void getSaleCoursesOfSession(String sessionId, DataCallback<BaseJsonBean<ArrayList<SaleCourseBean>>> callback) {
        // Calls the same service method as getSaleCourseList, but passes sessionId in the argument
        // where that method passes SALE_COURSE_TYPE.
        ApiManager.getInstance().getApi()
                .getSaleCourseList(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<SaleCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<SaleCourseBean>> arrayListBaseJsonBean) {
                        super.onNext(arrayListBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(arrayListBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null)
                            callback.onFailure(e.getMessage());
                    }
                });
    }

    // 补差--查询余额
    public void checkSession(DataCallback<BaseJsonBean<CheckSessionBean>> callback) {
        // The request carries no parameters from this client, and the reply is typed as a
        // CheckSessionBean envelope.
        ApiManager.getInstance().getApi().checkSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<CheckSessionBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<CheckSessionBean> checkSessionBeanBaseJsonBean) {
                        super.onNext(checkSessionBeanBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(checkSessionBeanBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null)
                            callback.onFailure(e.getMessage());
                    }
                });
    }

    // 新增支付订单
    public void createPayOrder(PayOrderRequestBean request, DataCallback<BaseJsonBean<SupplementBean>> callback) {
        // A fresh Gson with default settings omits null fields, so bean fields left unset do not
        // appear in the JSON body.
        Gson gson = new Gson();
        String bodyJson = gson.toJson(request);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, bodyJson);
        // The serialized body goes to the queryPayOrderAmount service method, and the reply is
        // read as a SupplementBean envelope.
        ApiManager.getInstance().getApi()
                .queryPayOrderAmount(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<SupplementBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<SupplementBean> baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null)
                            callback.onSuccess(baseJsonBean);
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
