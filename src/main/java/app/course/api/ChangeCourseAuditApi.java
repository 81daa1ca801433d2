/*
 * Wraps the server calls for change-course audits: approving, submitting, reassigning a company,
 * toggling state, paging through audits and listing companies. Every method builds its request
 * body or query map and fetches the matching call from the shared ApiManager singleton. It runs
 * the request on the IO scheduler and delivers the result on the Android main thread. Each
 * subscriber lets the ApiSubscriber base handle the event first, then passes the whole response,
 * or the exception message on failure, to the optional DataCallback. No state is kept between
 * calls, so the methods may be called in any order.
 */
package app.course.api;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.staff_module.code.bean.changecourse.ChangeCourseAudit;
import com.jalnedor.staff_module.code.bean.changecourse.CompanyInfo;
import com.jalnedor.staff_module.code.bean.request.ChangeCourseAuditFilterRequest;
import com.jalnedor.staff_module.code.bean.request.ChangeCourseAuditRequest;

import app.common.AppConstants;
import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.util.ClipboardUtils;
import app.api.ApiManager;

import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChangeCourseAuditApi {

    /**
     * Sends a JSON body holding only the id to the API's deleteAudit call. The id is appended raw,
     * without quotes, so it lands as a JSON number when it is numeric text: id "42" yields
     * {"id":42}.
     */
    public void agreeAudit(String id, final DataCallback<BaseJsonBean<Boolean>> callback) {
        StringBuilder json = new StringBuilder("{");
        json.append("\"id\":").append(id);
        json.append("}");
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json.toString());
        // subscribeOn(io) decides where the request is made regardless of its place in the chain,
        // while observeOn(mainThread) moves onNext and onError onto the UI thread, so callbacks
        // may touch views.
        ApiManager.getInstance().getApi().deleteAudit(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> result) {
                        // The base subscriber sees the result before the caller does; the callback
                        // is optional and is skipped when null.
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // With a null throwable or a null callback, the failure reaches only the
                        // base subscriber; getMessage may itself return null, and that null is
                        // passed on unchanged.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Serialises the whole request object with a fresh Gson instance, so the body mirrors its
     * fields as Gson names them; under Gson's default settings, null fields are left out of the
     * JSON.
     */
    public void submitAudit(ChangeCourseAuditRequest request, final DataCallback<BaseJsonBean<Boolean>> callback) {
        String json = new Gson().toJson(request);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json);
        ApiManager.getInstance().getApi().submitAudit(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * Both ids are spliced unquoted into the JSON text, so id "7" and companyId "3" give
     * {"id":7,"companyId":3}; the comma appended after the id keeps the object well formed.
     */
    public void updateAuditCompany(String id, String companyId, final DataCallback<BaseJsonBean<Boolean>> callback) {
        StringBuilder json = new StringBuilder("{");
        json.append("\"id\":").append(id).append(",");
        json.append("\"companyId\":").append(companyId);
        json.append("}");
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json.toString());
        ApiManager.getInstance().getApi().updateAuditCompany(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * Maps the boolean to a numeric flag: checked true with id "7" sends {"id":7,"state":1}, and
     * false sends state 0.
     */
    public void setAuditState(String id, boolean checked, final DataCallback<BaseJsonBean<Boolean>> callback) {
        StringBuilder json = new StringBuilder("{");
        json.append("\"id\":").append(id).append(",");
        json.append("\"state\":").append(checked ? "1" : "0");
        json.append("}");
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, json.toString());
        ApiManager.getInstance().getApi().setAuditState(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * Builds a query map rather than a JSON body. The paging keys go in first, then the filter
     * request and the same map are handed to ClipboardUtils.putFields, so whatever it adds sits
     * alongside currPage and pageSize.
     */
    public void listAudits(int currPage, int pageSize, ChangeCourseAuditFilterRequest request, final DataCallback<BaseJsonBean<BaseListBean<ChangeCourseAudit>>> callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("currPage", currPage);
        map.put("pageSize", pageSize);
        ClipboardUtils.putFields(request, map);
        ApiManager.getInstance().getApi().listAudits(map)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<BaseListBean<ChangeCourseAudit>>>() {
                    @Override
                    public void onNext(BaseJsonBean<BaseListBean<ChangeCourseAudit>> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
     * Takes no arguments; the callback receives the company list wrapped in the standard response
     * bean.
     */
    public void listCompanies(final DataCallback<BaseJsonBean<List<CompanyInfo>>> callback) {
        ApiManager.getInstance().getApi().listCompanies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<List<CompanyInfo>>>() {
                    @Override
                    public void onNext(BaseJsonBean<List<CompanyInfo>> result) {
                        super.onNext(result);
                        if (callback != null) {
                            callback.onSuccess(result);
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
