/*
 * Serves the contract screens by turning each request into a call on the shared AgreementApi whose
 * outcome reaches the caller only through a DataCallback, since no method returns a value or keeps
 * state. Each subscriber extends ApiSubscriber and lets its onNext or onError run before the
 * callback is told. The two paged loaders first flatten an AgreeListScreenBean's non-null fields
 * into query parameters beside currPage and pageSize, and addContract first serialises its bean
 * with Gson into a JSON body; the other calls pass their arguments straight through.
 */
package talbevio.model;

import com.google.gson.Gson;
import com.jalnedor.talbevio.code.bean.AddContractRequestBean;
import com.jalnedor.talbevio.code.bean.AgreementBean;
import com.jalnedor.talbevio.code.bean.ContractTaskBean;
import com.jalnedor.talbevio.code.bean.MemberDetailInfoBean;
import com.jalnedor.talbevio.code.bean.NeedCreateContractBean;
import com.jalnedor.talbevio.code.bean.screen.AgreeListScreenBean;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;

import talbevio.api.AgreementApiManager;
import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.common.AppConstants;

import okhttp3.RequestBody;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Wraps AgreementApi calls. Each call is subscribed on Schedulers.io() and observed on the main thread, and the
 * result or the error message is passed to an optional callback.
 */
public class ContractRepository {

    /**
     * 加载所有的课程信息
     */
    public void loadSaleCourses(final DataCallback<BaseJsonBean<List<SaleCourseBean>>> callback) {
        // The typeId sent is always "4"; callers cannot pick another. The returned Subscription is
        // not kept, so the call cannot be cancelled from here and the callback may still fire
        // after the caller has gone.
        AgreementApiManager.getInstance().getApi().getSaleCourses("4")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<SaleCourseBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<SaleCourseBean>> bean) {
                        // The base ApiSubscriber handling runs first; the same bean object is then
                        // passed to the callback with no check of its content here.
                        super.onNext(bean);
                        // A null callback is allowed: the request still runs and only the base
                        // subscriber sees the result.
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            // Only the message reaches the callback, and Throwable.getMessage can
                            // return null, so onFailure must accept null; the exception type and
                            // stack are dropped.
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 根据会员信息
     */
    public void loadMemberDetail(String memberId, final DataCallback<BaseJsonBean<MemberDetailInfoBean>> callback) {
        // memberId goes out as the id query parameter; Retrofit leaves out a @Query whose value is
        // null, so a null id sends the request without it.
        AgreementApiManager.getInstance().getApi().getMemberById(memberId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<MemberDetailInfoBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<MemberDetailInfoBean> bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取所有的合同分配任务
     *
     * @param courseId 课程ID
     * @param callback 回调
     */
    public void loadContractTasks(String courseId, final DataCallback<BaseJsonBean<List<ContractTaskBean>>> callback) {
        // contractType is fixed at "1"; although this is a POST, both values travel as URL query
        // parameters, not in a body.
        AgreementApiManager.getInstance().getApi().getAllTasks(courseId, "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<ContractTaskBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<ContractTaskBean>> bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取待签约列表
     *
     * @param currPage 页数
     * @param pageSize 条数
     * @param callback 回调
     */
    public void loadNeedCreateContracts(int currPage, int pageSize, AgreeListScreenBean bean, final DataCallback<BaseJsonBean<BaseListBean<NeedCreateContractBean>>> callback) {
        // Retrofit's @QueryMap fails on a null value, so copying only non-null fields below keeps
        // this map usable.
        Map<String, Object> params = new HashMap<>();
        // Paging keys go in first, so a bean field named currPage or pageSize would overwrite
        // them.
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);

        // With a null bean only the two paging parameters are sent.
        if (bean != null) {
            try {
                // getDeclaredFields covers only the bean's runtime class, not inherited fields,
                // and includes static fields, whose values would be sent too. Example: a bean
                // whose only non-null field is x = "a", with currPage 1 and pageSize 10, sends
                // currPage=1, pageSize=10, x=a.
                Field []fields = bean.getClass().getDeclaredFields();
                for(Field field : fields){ // 遍历所有属性
                    String name = field.getName(); // 得到属性名
                    // Values stay as objects; Retrofit turns each into a string when it builds the
                    // URL.
                    Object value = field.get(bean);
                    if (value != null){
                        params.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // The catch sits outside the loop, so a failure stops the copy at that field;
                // entries added before it remain and the request is still sent.
                e.printStackTrace();
            }
        }

        AgreementApiManager.getInstance().getApi().getNeedCreateContracts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<NeedCreateContractBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<NeedCreateContractBean>> bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    public void loadProvinces(final DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback) {
        AgreementApiManager.getInstance().getApi().getProvince()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<ProvinceBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<ProvinceBean>> bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 按会员姓名、电话号码、状态、课程查询待签约用户
     */
    public void loadSignMembers(String courseId, String nameOrMobile, String state, final DataCallback<BaseJsonBean<List<MemberInfoBean>>> callback) {
        // All three filters become query parameters; Retrofit drops any that is null, so a caller
        // can pass null to skip that filter.
        AgreementApiManager.getInstance().getApi().getSignContractMembers(courseId, nameOrMobile, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<MemberInfoBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<MemberInfoBean>> bean) {
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }


    /**
     * 提交签约合同申请
     *
     * @param bean     添加合同所需参数
     * @param callback 回调
     */
    public void addContract(AddContractRequestBean bean, final DataCallback<BaseJsonBean> callback) {
        // A new Gson is built per call; by default Gson omits null fields, so unset fields of the
        // bean are absent from the JSON rather than sent as null.
        Gson gson = new Gson();
        // The JSON becomes the POST body with the media type held in AppConstants.MEDIA_TYPE_JSON;
        // the response is typed as a raw BaseJsonBean, so its payload has no declared type.
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, gson.toJson(bean));
        AgreementApiManager.getInstance().getApi().pushContractMessage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取合同列表
     *
     * @param currPage 页数
     * @param pageSize 每页条数
     * @param callback 回调
     */
    public void loadAgreements(int currPage, int pageSize, AgreeListScreenBean bean, final DataCallback<BaseJsonBean<BaseListBean<AgreementBean>>> callback) {
        // Query built as in loadNeedCreateContracts: paging first, then non-null bean fields,
        // which may overwrite currPage or pageSize.
        Map<String, Object> params = new HashMap<>();
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);

        if (bean != null) {
            try {
                Field []fields = bean.getClass().getDeclaredFields();
                for(Field field : fields){ // 遍历所有属性
                    // Opens private fields to reflection so field.get below can read them rather
                    // than throw IllegalAccessException.
                    field.setAccessible(true); // 设置属性是可以访问的
                    String name = field.getName(); // 得到属性名
                    Object value = field.get(bean);
                    if (value != null){
                        params.put(name, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // A failure here likewise ends the copy midway, and the request goes out with the
                // parameters gathered so far.
                e.printStackTrace();
            }
        }

        AgreementApiManager.getInstance().getApi().queryMemberContracts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<AgreementBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<AgreementBean>> response) {
                        super.onNext(response);
                        if (callback != null) {
                            // The whole envelope is passed on; the caller unwraps the BaseListBean
                            // itself to reach the AgreementBean rows.
                            callback.onSuccess(response);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
