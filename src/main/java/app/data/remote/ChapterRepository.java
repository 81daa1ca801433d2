/*
 * Fetches a course's chapter list through the shared API client and passes the parsed response to
 * a caller-supplied DataCallback. The request runs on the RxJava io scheduler and the result comes
 * back on the Android main thread, so the callback may update UI directly.
 */
package app.data.remote;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.common_module.code.bean.CourseChapterBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import common.api.ApiManager;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 课程章节数据仓库类
 */
public class ChapterRepository {

    /**
     * 加载课程章节列表
     *
     * @param courseId 课程 ID
     * @param callback 数据回调
     */
    public void loadChapters(int courseId, DataCallback<BaseJsonBean<ArrayList<CourseChapterBean>>> callback) {
        // 调用 API 获取数据
        ApiManager.getInstance().getApi()
                .getCourseChapters(courseId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ApiSubscriber<BaseJsonBean<ArrayList<CourseChapterBean>>>() {
                    @Override
                    public void onNext(BaseJsonBean<ArrayList<CourseChapterBean>> bean) {
                        // ApiSubscriber's own onNext handling runs first; only then is the caller
                        // given the whole response wrapper, including its code and message.
                        super.onNext(bean);
                        if (callback != null) {
                            callback.onSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A null callback drops the failure. Only the throwable's message is
                        // forwarded, so the caller gets a string that may itself be null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }
}
