/*
 * Wraps four face and gift requests to the backend so screens get their results through a
 * DataCallback. Each method gets the shared service from ApiManager, runs the request on RxJava's
 * io scheduler, moves the reply to the Android main thread, and forwards it through an
 * ApiSubscriber whose handlers run the base behaviour first. The class keeps no state, so the
 * calls are independent and may be made in any order.
 */
package app.course.api;

import com.google.gson.Gson;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.code.bean.CheckGift;
import com.jalnedor.staff_module.code.bean.FACE_MODE;
import com.jalnedor.staff_module.code.bean.home.FaceRecognitionUrlBean;
import com.jalnedor.staff_module.code.bean.request.FaceRecognitionRequestBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import app.common.AppConstants;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：人脸
 */
public class FaceApi {


    // 校验人脸
    public void verifyFaceStatus(String memberNo, String courseSessionId, DataCallback<BaseJsonBean<Boolean>> callback) {
        // subscribeOn puts the network work on an io thread and observeOn delivers onNext and
        // onError on the main thread, so callback code runs on the main thread.
        ApiManager.getInstance().getApi().verifyFaceStatus(memberNo, courseSessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<Boolean>>() {
                    @Override
                    public void onNext(BaseJsonBean<Boolean> booleanBaseJsonBean) {
                        // Base handling runs first, then the whole envelope is passed on, so the
                        // caller reads the Boolean out of BaseJsonBean itself.
                        super.onNext(booleanBaseJsonBean);
                        // With a null callback the request still runs and only the result is
                        // dropped.
                        if (callback != null)
                            callback.onSuccess(booleanBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the throwable's message reaches the caller, and getMessage can be
                        // null for exceptions created without one, so onFailure may receive null.
                        super.onError(e);
                        if (callback != null)
                            callback.onFailure(e.getMessage());
                    }
                });
    }


    // 获取人脸采集Url
    public void getFaceRecognitionUrl(String memberNo, FACE_MODE faceMode, DataCallback<BaseJsonBean<FaceRecognitionUrlBean>> callback) {
        // Unlike the other calls here, this request is sent as a JSON body built from a request
        // bean rather than as plain arguments.
        FaceRecognitionRequestBean request = new FaceRecognitionRequestBean();
        request.setMemberNo(memberNo);
        // The mode is sent as the enum's toString text, and faceMode must be non-null or this line
        // throws NullPointerException before any request is sent.
        request.setFaceauthMode(faceMode.toString());
        Gson gson = new Gson();
        String bodyJson = gson.toJson(request);
        // The Gson output is wrapped with the app's JSON media type so the body is sent as JSON.
        RequestBody body = RequestBody.create(AppConstants.MEDIA_TYPE_JSON, bodyJson);
        ApiManager.getInstance().getApi()
                .getFaceRecognitionUrl(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<FaceRecognitionUrlBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<FaceRecognitionUrlBean> faceRecognitionUrlBeanBaseJsonBean) {
                        super.onNext(faceRecognitionUrlBeanBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(faceRecognitionUrlBeanBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null)
                            callback.onFailure(e.getMessage());
                    }
                });
    }


    // 校验赠品
    public void checkGift(String memberNo, String giftIds, DataCallback<BaseJsonBean<CheckGift>> callback) {
        // Gift ids go to the service as one string, so any joining of several ids has to be done
        // by the caller.
        ApiManager.getInstance().getApi().checkGift(memberNo, giftIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean<CheckGift>>() {
                    @Override
                    public void onNext(BaseJsonBean<CheckGift> checkGiftBaseJsonBean) {
                        super.onNext(checkGiftBaseJsonBean);
                        if (callback != null)
                            callback.onSuccess(checkGiftBaseJsonBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null)
                            callback.onFailure(e.getMessage());
                    }
                });
    }


    // 删除人脸
    public void deleteFaceData(String userId, DataCallback<BaseJsonBean> callback) {
        // The response type is raw BaseJsonBean, so success carries the envelope with no typed
        // payload.
        ApiManager.getInstance().getApi().deleteFaceData(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<BaseJsonBean>() {
                    @Override
                    public void onNext(BaseJsonBean baseJsonBean) {
                        super.onNext(baseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(baseJsonBean);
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
