/*
 * Sends refund requests to the remote API through ApiHolder and returns the replies to a
 * DataCallback. Every call subscribes on RxJava's io scheduler and observes on the Android main
 * thread, so network work runs off the UI thread and callbacks run on it. Replies go to onSuccess
 * as the whole BaseJsonBean, without inspecting its code. Errors go to onFailure with the
 * throwable's message. A null callback is allowed and simply receives nothing.
 */
package app.repository;

import android.text.TextUtils;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.renvoro.code.bean.RefundManageDataBean;
import com.jalnedor.renvoro.code.bean.RefundManageDetailBean;
import com.jalnedor.renvoro.code.bean.request.RefundPassRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;

import app.common.AppConstants;

import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.Map;

import renvoro.api.ApiHolder;

public class RefundRepository {

    /**
     * Serializes the request with Gson into a JSON RequestBody using AppConstants.MEDIA_TYPE_JSON
     * and sends it to the refundPass endpoint.
     */
    public void passRefund(RefundPassRequestBean request, final DataCallback<BaseJsonBean> callback){
        String content = new Gson().toJson(request);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, content);

        ApiHolder.getInstance().getApi().refundPass(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>(){

                    @Override
                    public void onNext(BaseJsonBean bean) {
                        // super.onNext is called first, so the base subscriber's handling runs
                        // before the callback.
                        super.onNext(bean);
                        if (callback!=null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // onFailure fires only when both the throwable and the callback are
                        // non-null. Since getMessage() can return null, the message passed may be
                        // null.
                        if (t!=null&&callback!=null)callback.onFailure(t.getMessage());
                    }
                });
    }

    /**
     * uniqueKey is handed to the API unchanged; no request body is built.
     */
    public void getRefundDetail(String uniqueKey,final DataCallback<BaseJsonBean<RefundManageDetailBean>> callback){
        ApiHolder.getInstance().getApi().getRefundDetail(uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<RefundManageDetailBean>>(){

                    @Override
                    public void onNext(BaseJsonBean<RefundManageDetailBean> bean) {
                        super.onNext(bean);
                        if (callback!=null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t!=null&&callback!=null)callback.onFailure(t.getMessage());
                    }
                });
    }

    public void getRefundList(int currPage,int pageSize,String memberNo,String refundNo,final DataCallback<BaseJsonBean<RefundManageDataBean>> callback){
        // currPage and pageSize are always sent, so page 1 with size 20 gives {currPage=1,
        // pageSize=20}. memberNo and refundNo are added only when non-empty, and TextUtils.isEmpty
        // treats null and "" alike.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("currPage",currPage);
        queryParams.put("pageSize",pageSize);
        if (!TextUtils.isEmpty(memberNo)){
            queryParams.put("memberNo",memberNo);
        }
        if (!TextUtils.isEmpty(refundNo)){
            // refundNo is sent under the query key referMemberNo.
            queryParams.put("referMemberNo",refundNo);
        }
        ApiHolder.getInstance().getApi().getRefundList(queryParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<RefundManageDataBean>>(){

                    @Override
                    public void onNext(BaseJsonBean<RefundManageDataBean> bean) {
                        super.onNext(bean);
                        if (callback!=null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (callback!=null&&t!=null)callback.onFailure(t.getMessage());
                    }
                });
    }

    /**
     * Builds the same JSON body and calls the same refundPass endpoint as passRefund, with the
     * same callback handling.
     */
    public void submitRefundPass(RefundPassRequestBean request, final DataCallback<BaseJsonBean> callback){
        String content = new Gson().toJson(request);
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, content);
        ApiHolder.getInstance().getApi().refundPass(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>(){

                    @Override
                    public void onNext(BaseJsonBean bean) {
                        super.onNext(bean);
                        if (callback!=null) callback.onSuccess(bean);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (t!=null&&callback!=null)callback.onFailure(t.getMessage());
                    }
                });
    }


}
