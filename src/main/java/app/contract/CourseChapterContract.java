/*
 * Declares the pair of interfaces through which a course-chapter screen and its presenter talk:
 * the presenter loads chapters for a charge id, and the view receives the list or an error
 * message.
 */
package app.contract;

import com.jalnedor.common_module.code.bean.CourseChapterBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.ArrayList;

public class CourseChapterContract {

    public interface ChapterView extends TypedMarker<ChapterPresenter> {
        void showChapters(ArrayList<CourseChapterBean> chapters);

        void showError(String errorMsg);
    }

    public interface ChapterPresenter extends Marker {
        void loadChapters(int chargeId);
    }

}
