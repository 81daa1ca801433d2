/*
 * Fetches an STS token for OSS from the shared service and passes the wrapped StsTokenBean, or the
 * error message, to a DataCallback on the main thread.
 */
package app.course.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 描述：StsToken（OSS）
 */
public class StsApi {

    // 获取Sts Token
    public void getStsToken(DataCallback<BaseJsonBean<StsTokenBean>> callback) {
        // observeOn comes before subscribeOn here, but the effect matches the other classes,
        // because subscribeOn moves the request to an io thread wherever it sits and observeOn
        // still delivers both handlers on the main thread.
        ApiManager.getInstance().getApi()
                .getStsToken()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<StsTokenBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (callback != null
                                && null != e) {
                            callback.onFailure(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseJsonBean<StsTokenBean> stsTokenBeanBaseJsonBean) {
                        super.onNext(stsTokenBeanBaseJsonBean);
                        if (callback != null) {
                            callback.onSuccess(stsTokenBeanBaseJsonBean);
                        }
                    }
                });
    }
}
