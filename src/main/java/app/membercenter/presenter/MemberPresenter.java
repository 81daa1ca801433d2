/*
 * Turns member-module requests into MemberApi calls and reports each outcome through a
 * DataCallback. Every method builds its input (a query map, a single query value or a Gson JSON
 * body), subscribes through the shared MemberApiClient with the network work on the io scheduler
 * and results on the Android main thread, then forwards either the full BaseJsonBean envelope or
 * the error message. The class keeps no fields and does not store the subscriptions, so calls are
 * independent and may finish in any order.
 */
package app.membercenter.presenter;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.code.bean.ChangeCourseInfo;
import com.jalnedor.membercenter_module.code.bean.MemberBean;
import com.jalnedor.membercenter_module.code.bean.MemberGrowthBean;
import com.jalnedor.membercenter_module.code.bean.MemberLevelBean;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundDetailBean;
import com.jalnedor.membercenter_module.code.bean.SettlementBean;
import com.jalnedor.membercenter_module.code.bean.request.MemberScreenRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.common.AppConstants;
import app.membercenter.api.MemberApiClient;

import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MemberPresenter {

    /**
    * 切换员工状态
    * id 学员唯一标识
    * */
    public void changeStatus(String id, final DataCallback<BaseJsonBean> callback){
        // The same subscribeOn/observeOn pair is chained here, though some methods below apply the two in the
        // opposite order.
        MemberApiClient.getInstance().getApi().changeStatus(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    // onNext passes the whole BaseJsonBean on unchanged; nothing here unwraps or
                    // checks its contents, so the callback gets whatever the server returned.
                    @Override
                    public void onNext(BaseJsonBean bean) {
                        // The base ApiSubscriber handler runs before the callback, in every method
                        // of this class.
                        super.onNext(bean);
                        // A null callback is tolerated: the request still runs and its result is
                        // dropped.
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler sees the full throwable; only its message reaches the
                        // callback.
                        super.onError(e);
                        // Both checks are needed before calling getMessage; the message itself may
                        // still be null when the throwable has no detail text, so the callback
                        // must accept a null string.
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 切换荣吉圈是否有效
     * id 学员唯一标识
     * */
    public void changeShared(String id, final DataCallback<BaseJsonBean> callback){
        // Same shape as changeStatus against a different endpoint: the id becomes the id query
        // parameter, and Retrofit leaves that parameter off when the id is null.
        MemberApiClient.getInstance().getApi().changeShared(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 账号编辑
     * memberBean 员工
     * */
    public void editMember(MemberBean memberBean, final DataCallback<BaseJsonBean> callback){
        // A fresh Gson per call with default settings, so fields that are null in memberBean are
        // omitted from the JSON and the edit body carries only the fields that are set.
        Gson gson = new Gson() ;
        // A null memberBean serializes to the text null, which is still sent as the body.
        String json = gson.toJson(memberBean);
        // The @Body parameter accepts this RequestBody as is, so the JSON string and its media
        // type go out unchanged.
        RequestBody requestBody = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);

        // Here observeOn comes before subscribeOn, the reverse of changeStatus; moving these calls may change
        // which thread each stage runs on.
        MemberApiClient.getInstance().getApi().editMember(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    // Although observeOn is written before subscribeOn, onNext and onError still
                    // run on the main thread: observeOn governs what follows it, and subscribeOn
                    // moves the subscription to the io scheduler wherever it appears.
                    @Override
                    public void onNext(BaseJsonBean bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取用户等级
     * */
    public void loadLevelList(final DataCallback<BaseJsonBean<ArrayList<MemberLevelBean>>> callback){
        // No parameters and no paging: the whole level configuration returns as one ArrayList
        // inside the envelope.
        MemberApiClient.getInstance().getApi().getLevelList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<MemberLevelBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<MemberLevelBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
    * 获取学员成长值详情
    * id 学员唯一标识
    * */
    public void loadGrowthList(String id, final DataCallback<BaseJsonBean<ArrayList<MemberGrowthBean>>> callback){
        // The member id is sent as the id query parameter, the same key changeStatus and
        // changeShared use.
        MemberApiClient.getInstance().getApi().getGrowthList(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<MemberGrowthBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<MemberGrowthBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取学员列表
     *
     * 查询参数：
     * currPage	第几页
     * pageSize	几条每页
     *
     * screenRequestBean 中不为空的字段作为检索参数
     * */
    public void loadMemberList(int currPage, int pageSize, MemberScreenRequestBean screenRequestBean, DataCallback<BaseJsonBean<BaseListBean<MemberBean>>> callback){
        // Paging keys go in first, so a filter field named currPage or pageSize would overwrite
        // them when the fields are copied below.
        Map<String, Object> params = new HashMap<>() ;
        params.put("currPage",currPage) ;
        params.put("pageSize",pageSize) ;
        // With a null filter bean only the two paging values are sent.
        if (screenRequestBean != null){
            try {
                // 通过反射把筛选条件的字段加入查询参数
                Class clazz = screenRequestBean.getClass();
                // getDeclaredFields returns just the fields declared by the bean's own class,
                // static ones included; fields inherited from a superclass are never sent.
                Field[] fields = clazz.getDeclaredFields();
                for (Field field : fields) {
                    // Needed because declared fields may be private; without it field.get throws
                    // IllegalAccessException for them.
                    field.setAccessible(true);
                    // Primitive fields come back boxed and are never null, so they are always
                    // sent, even when they still hold zero or false.
                    Object orgValue = field.get(screenRequestBean);
                    String curValue = field.getName();
                    // Null values are skipped, which matters because Retrofit rejects a null value
                    // inside a @QueryMap. Example: paging 1 and 20 and a bean whose only non-null
                    // field is a String keyword holding "a" give currPage=1, pageSize=20,
                    // keyword=a.
                    if (orgValue != null){
                        params.put(curValue,orgValue) ;
                    }
                }
            }catch (IllegalAccessException e){
                // A read failure ends the field loop early, yet the request below still goes out
                // with whatever parameters were gathered before it.
                e.printStackTrace();
            }
        }
        // Retrofit turns each map value into text with toString, so the boxed numbers and any
        // other filter objects are sent in that form.
        MemberApiClient.getInstance().getApi().getMemberList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<MemberBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<MemberBean>> beanBaseJsonBean) {
                        super.onNext(beanBaseJsonBean);
                        if (callback != null){
                            callback.onSuccess(beanBaseJsonBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });

    }


    /**
     * 获取学员在线课程列表
     *
     * 查询参数：
     * currPage		第几页
     * pageSize		几条每页
     * memberNo		学员id
     * */
    public void loadOnlineCourseList(int currPage, int pageSize,String memberNo, DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>> callback){
        Map<String, Object> params = new HashMap<>() ;
        params.put("currPage",currPage) ;
        params.put("pageSize",pageSize) ;
        // memberNo must not be null: it goes into the @QueryMap, where Retrofit refuses null
        // values, so a null memberNo makes the request fail rather than be sent.
        params.put("memberNo",memberNo) ;
        // offOnline is the only difference from loadOfflineCourseList, which sends 1 to the same
        // endpoint; the two methods otherwise build identical maps.
        params.put("offOnline", 2) ;
        MemberApiClient.getInstance().getApi().getCourseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<StudentCourseBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });

    }

    /**
     * 获取学员线下课程列表
     *
     * 查询参数：
     * currPage		第几页
     * pageSize		几条每页
     * memberNo		学员id
     * */
    public void loadOfflineCourseList(int currPage, int pageSize, String memberNo, DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>> callback){
        Map<String, Object> params = new HashMap<>() ;
        params.put("currPage",currPage) ;
        params.put("pageSize",pageSize) ;
        params.put("memberNo",memberNo) ;
        params.put("offOnline", 1) ;
        // Both course loaders deliver the same BaseListBean page type, so the callback cannot tell
        // online from offline results by type alone; it must know which method it was passed to.
        MemberApiClient.getInstance().getApi().getCourseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<StudentCourseBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取学员订单列表
     *
     * 查询参数：
     * currPage		第几页
     * pageSize		几条每页
     * memberNo	学员唯一标识
     *
     * */
    public void loadOrderList(int currPage, int pageSize, String memberNo, DataCallback<BaseJsonBean<BaseListBean<MemberOrderBean>>> callback){
        Map<String, Object> params = new HashMap<>() ;
        params.put("currPage",currPage) ;
        params.put("pageSize",pageSize) ;
        // Same three keys as loadRefundList, sent to the order list endpoint; as in the course
        // loaders, a null memberNo fails the request.
        params.put("memberNo",memberNo) ;

        // Scheduler calls are reversed as in editMember, with the same outcome: results arrive on
        // the main thread.
        MemberApiClient.getInstance().getApi().getOrderList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<MemberOrderBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<MemberOrderBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 查看订单退款详情
     *
     * 入参：
     * refundmentNo：退款单号
     *
     * */
    public void loadRefundDetail(String refundNo, DataCallback<BaseJsonBean<MemberRefundDetailBean>> callback){
        // The refund number is sent as refundmentNo; being a single @Query, a null value simply
        // omits the parameter instead of failing.
        MemberApiClient.getInstance().getApi().getRefundDetail(refundNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<MemberRefundDetailBean>>() {
                    // The payload is one detail object, not a page, so there is no paging to track
                    // here.
                    @Override
                    public void onNext(BaseJsonBean<MemberRefundDetailBean> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取所有退款单列表
     *
     * 查询参数：
     * currPage		第几页
     * pageSize		几条每页
     * memberNo	学员唯一标识
     *
     * */
    public void loadRefundList(int currPage, int pageSize, String memberNo, DataCallback<BaseJsonBean<BaseListBean<MemberRefundBean>>> callback){
        Map<String, Object> params = new HashMap<>() ;
        params.put("currPage",currPage) ;
        params.put("pageSize",pageSize) ;
        // memberNo here, as in loadOrderList, must be non-null because of the @QueryMap rule.
        params.put("memberNo",memberNo) ;

        // Uses the usual scheduler order; the refund and order lists differ only in endpoint and
        // payload type.
        MemberApiClient.getInstance().getApi().getRefundList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<MemberRefundBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<MemberRefundBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取地址信息
     * */
    public void loadProvinceList(final DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback){
        // Takes no input and caches nothing: every call fetches the full province list again, and
        // results return on the main thread despite the reversed scheduler calls.
        MemberApiClient.getInstance().getApi().getProvince()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<ProvinceBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<ProvinceBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取学员绑定列表
     *
     * 查询参数：
     * currPage		第几页
     * pageSize		几条每页
     * uid			学员唯一识别号
     *
     * */
    public void loadSettlementList(int currPage, int pageSize, String uid, DataCallback<BaseJsonBean<BaseListBean<SettlementBean>>> callback){
        Map<String, Object> params = new HashMap<>() ;
        params.put("currPage",currPage) ;
        params.put("pageSize",pageSize) ;
        // The member key is uid here, not memberNo as in the order, refund and course lists; it is
        // still a @QueryMap value, so it must not be null.
        params.put("uid",uid) ;

        MemberApiClient.getInstance().getApi().getSettlementList(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<SettlementBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<SettlementBean>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 转院申请记录
     *
     * 参数说明：
     * memberNo		学员id
     * recordType	申请类型
     * pageNo		第几页
     * pageSize		几条每页
     * */
    public void loadChangeCourseList(String memberNo, int recordType, int currPage, int pageSize, DataCallback<BaseJsonBean<List<ChangeCourseInfo>>> callback){
        // Parameters come in a different order from the other loaders: memberNo and recordType
        // first, then the page and page size.
        Map<String, Object> params = new HashMap<>() ;
        params.put("memberNo",memberNo) ;
        // recordType is boxed and sent as its decimal text, like the paging values.
        params.put("recordType",recordType) ;
        params.put("pageSize",pageSize) ;
        // This endpoint takes the page number as pageNo instead of currPage; for example currPage
        // 3 is sent as pageNo=3.
        params.put("pageNo",currPage) ;
        // The result is a plain List rather than a BaseListBean, so no paging envelope comes back
        // with the records.
        MemberApiClient.getInstance().getApi().getChangeCourseList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<ChangeCourseInfo>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<ChangeCourseInfo>> bean) {
                        super.onNext(bean);
                        if (callback != null){
                            callback.onSuccess(bean);
                        }
                    }

                    // Errors reach the callback as a message only, the same as every other loader
                    // in this class.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null && e != null){
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


}
