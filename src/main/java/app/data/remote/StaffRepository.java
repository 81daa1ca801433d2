/*
 * Queries staff and member lists through the shared API client and returns each parsed response to
 * a caller-supplied DataCallback. Each method builds its request parameters, runs the call on the
 * RxJava io scheduler and delivers the result on the Android main thread. On failure only the
 * throwable's message reaches the callback, and a null callback simply discards the outcome.
 */
package app.data.remote;

import android.text.TextUtils;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.StaffMemberBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import common.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 员工数据仓库类
 */
public class StaffRepository {

    /**
     * 获取员工列表
     *
     * @param storeId      门店 ID
     * @param departmentId 部门 ID
     * @param positionId   岗位 ID
     * @param callback     数据回调
     */
    public void fetchStaffList(String storeId, String departmentId, String positionId, DataCallback<BaseJsonBean<ArrayList<StaffMemberBean>>> callback) {
        // 调用 API 获取员工列表
        ApiManager.getInstance().getApi().getStaffList(storeId, departmentId, positionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<StaffMemberBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<StaffMemberBean>> bean) {
                        // The base subscriber's handling runs before the caller receives the full
                        // response wrapper.
                        super.onNext(bean);
                        // 成功回调
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败回调
                        if (e != null) {
                            // Failure is reported only when both the throwable and the callback
                            // are non-null; otherwise the error goes no further than
                            // ApiSubscriber's own handling.
                            if (callback != null) {
                                callback.onFailure(e.getMessage());
                            }
                        }
                    }

                });
    }

    /**
     * Searches staff by name or mobile, optionally narrowed to a position. Each filter is sent
     * only when it is non-empty, so with both empty the request carries an empty parameter map.
     * The server then decides what an unfiltered search returns.
     */
    public void searchStaff(String key, String postionId, DataCallback<BaseJsonBean<ArrayList<StaffMemberBean>>> callback) {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            param.put("nameOrMobile", key);
        }
        if (!TextUtils.isEmpty(postionId)) {
            param.put("positionId", postionId);
        }
        ApiManager.getInstance().getApi()
                .searchStaff(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<StaffMemberBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<StaffMemberBean>> bean) {
                        super.onNext(bean);
                        // 成功回调
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // 失败回调
                        if (e != null) {
                            if (callback != null) {
                                callback.onFailure(e.getMessage());
                            }
                        }
                    }

                });

    }

    /**
     * 会员搜索
     */
    public void searchMembers(int agent, String key, DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>> callback) {
        Map<String, String> param = new HashMap<>();
        // Unlike searchStaff, the search key is always sent, even when it is null or empty.
        param.put("nameOrMobile", key);
        // An agent value of -1 means the agent filter is left out; any other value, including 0,
        // is sent as its decimal string.
        if (agent != -1) {
            param.put("agent", String.valueOf(agent));
        }
        ApiManager.getInstance().getApi().searchMembers(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<MemberInfoBean>> bean) {
                        super.onNext(bean);
                        // 成功回调
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled the same way as in the staff queries: only the
                        // message is passed on, and only when both the throwable and the callback
                        // are present.
                        super.onError(e);
                        // 失败回调
                        if (e != null) {
                            if (callback != null) {
                                callback.onFailure(e.getMessage());
                            }
                        }
                    }

                });
    }
}
