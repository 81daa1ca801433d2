/*
 * Passes a course id to ChapterRepository and shows the returned chapter list or an error on the
 * view, but only if the view implements the chapter view interface.
 */
package app.presenter.impl;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract.CourseChapterContract;
import app.data.remote.ChapterRepository;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.common_module.code.bean.CourseChapterBean;

import java.util.ArrayList;

public class ChapterPresenter implements CourseChapterContract.ChapterPresenter {
    public ChapterRepository repository;
    /**
     * Held as the marker type, and each callback casts it to ChapterView; when it is not one, or
     * is null, the result is silently dropped.
     */
    public TypedMarker<CourseChapterContract.ChapterPresenter> view;

    public ChapterPresenter(TypedMarker<CourseChapterContract.ChapterPresenter> view) {
        this.view = view;
        repository = new ChapterRepository();
    }

    @Override
    public void loadChapters(int courseId) {
        repository.loadChapters(courseId, new DataCallback<BaseJsonBean<ArrayList<CourseChapterBean>>>() {
            @Override
            public void onFailure(String msg) {
                if (view instanceof CourseChapterContract.ChapterView) {
                    ((CourseChapterContract.ChapterView) view).showError(msg);
                }
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<CourseChapterBean>> response) {
                if (view instanceof CourseChapterContract.ChapterView) {
                    CourseChapterContract.ChapterView update = (CourseChapterContract.ChapterView) view;
                    // Only code 10000 shows the chapters; any other code shows the server's
                    // message. The data list is passed on without a null check.
                    if (response.getCode() == 10000) {
                        update.showChapters(response.getData());
                    } else {
                        update.showError(response.getMsg());
                    }
                }
            }
        });
    }
}
