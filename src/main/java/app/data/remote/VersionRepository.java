/*
 * Asks the server for version information for the "Android" platform and hands the result to a
 * DataCallback, with the request on the io scheduler and the callback on the Android main thread.
 */
package app.data.remote;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.common_module.code.bean.VersionBean;

import common.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VersionRepository {
    /**
     * The response goes to onSuccess whatever its code. Errors reach onFailure only when both the
     * callback and the throwable are non-null, and a null callback is ignored.
     */
    public void loadVersion(DataCallback<BaseJsonBean<VersionBean>> callback) {
        ApiManager.getInstance().getApi().checkVersion("Android").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiSubscriber<BaseJsonBean<VersionBean>>() {
                    @Override
                    public void onNext(BaseJsonBean<VersionBean> response) {
                        super.onNext(response);
                        if (callback != null) {
                            callback.onSuccess(response);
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
