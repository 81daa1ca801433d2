/*
 * Turns a screen's requests into calls on two repositories and routes each answer back to the
 * view. CourseRepository serves the check-in records, the student course list and the add and
 * change submissions; CouponRepository serves the course options. Each callback checks, when the
 * answer arrives, which sub-view interface the view implements, so one presenter can back several
 * screens, and a screen without the matching interface gets nothing. Within a callback only code
 * 10000 reaches the data method; any other code, or a failed request, reaches that sub-view's
 * error method.
 */
package app.course.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.education_center.code.bean.CheckRecordBean;
import com.jalnedor.education_center.code.bean.request.ModifyOrAddCourseRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.education.presenter.StudentCourseContract;
import app.education.repository.CouponRepository;
import app.education.repository.CourseRepository;

import java.util.ArrayList;

/**
 * Presenter for a student's offline course screens, in the form of the other presenters here:
 * each answer goes to the view only when it implements the sub-view the call serves. The names
 * are the ones the screens call: loadCourseDetail(courseId, memberNo) loads the check-in records
 * (CheckRecordView), loadCheckRecords(typeId) the course box's courses (CourseOptionsView).
 */
public class CoursePresenter implements StudentCourseContract.StudentCoursePresenter {

    /** modifyCourse's source for a change made from a customer's course list: time and remark only. */
    public static final int SOURCE_CUSTOMER_COURSE = 2;

    /**
     * Held as given and tested with instanceof on each answer; it is never cast without that
     * check.
     */
    public TypedMarker<StudentCourseContract.StudentCoursePresenter> view;
    public CourseRepository model;
    public CouponRepository courseBox;

    public CoursePresenter(TypedMarker<StudentCourseContract.StudentCoursePresenter> view) {
        this.view = view;
        // Each presenter builds its own pair of repositories.
        model = new CourseRepository();
        courseBox = new CouponRepository();
    }

    @Override
    public void loadCourseDetail(String courseId, String memberNo) {
        // Records for one course of one member. Code 10000 sends the list to showCheckRecords; any
        // other code sends resp.getMsg() to showRecordError, and a failed request sends its error
        // text there too.
        model.loadCheckRecords(courseId, memberNo, new DataCallback<BaseJsonBean<ArrayList<CheckRecordBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<CheckRecordBean>> resp) {
                if (view instanceof StudentCourseContract.CheckRecordView) {
                    StudentCourseContract.CheckRecordView recordView = (StudentCourseContract.CheckRecordView) view;
                    if (resp.getCode() == 10000) {
                        recordView.showCheckRecords(resp.getData());
                    } else recordView.showRecordError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (view instanceof StudentCourseContract.CheckRecordView) {
                    ((StudentCourseContract.CheckRecordView) view).showRecordError(error);
                }
            }
        });
    }

    @Override
    public void loadStudentCourses(int currPage, int pageSize, StudentCourseRequestBean bean) {
        // Paging is passed straight through: currPage and pageSize go to the repository unchanged,
        // together with the filter bean.
        model.loadStudentCourses(currPage, pageSize, bean, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> resp) {
                // A list screen gets the whole BaseListBean page, not just its items.
                if (view instanceof StudentCourseContract.StudentCourseListView) {
                    StudentCourseContract.StudentCourseListView listView = (StudentCourseContract.StudentCourseListView) view;
                    if (resp.getCode() == 10000) {
                        listView.showStudentCourses(resp.getData());
                    } else listView.showCourseListError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (view instanceof StudentCourseContract.StudentCourseListView) {
                    ((StudentCourseContract.StudentCourseListView) view).showCourseListError(error);
                }
            }
        });
    }

    @Override
    public void loadCheckRecords(int typeId) {
        // typeId picks which course-box options to fetch; the answer is a spinner list for
        // CourseOptionsView.
        courseBox.getCouponTypes(typeId, new DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SpinnerBean>> resp) {
                // CourseOptionsView is also the target of SubmitCallback, so one view gets both
                // the options and the submit results.
                if (view instanceof StudentCourseContract.CourseOptionsView) {
                    StudentCourseContract.CourseOptionsView optionsView = (StudentCourseContract.CourseOptionsView) view;
                    if (resp.getCode() == 10000) {
                        optionsView.showCourseOptions(resp.getData());
                    } else optionsView.showOptionsError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (view instanceof StudentCourseContract.CourseOptionsView) {
                    ((StudentCourseContract.CourseOptionsView) view).showOptionsError(error);
                }
            }
        });
    }

    @Override
    public void modifyCourse(ModifyOrAddCourseRequestBean bean, int source) {
        // Only source 2 takes the time-and-remark edit; any other value, including 0 or a negative
        // one, goes to the full modifyCourse call.
        if (source == SOURCE_CUSTOMER_COURSE) {
            model.editIntentionTimeAndRemark(bean, new SubmitCallback());
        } else {
            model.modifyCourse(bean, new SubmitCallback());
        }
    }

    @Override
    public void addCourse(ModifyOrAddCourseRequestBean bean) {
        // Uses the same SubmitCallback as modifyCourse, so an add and a change report back to the
        // view the same way.
        model.addCourse(bean, new SubmitCallback());
    }

    /** An add or a change: success or not goes to setOptionsLoading, a failure's message to showSubmitError. */
    private class SubmitCallback implements DataCallback<BaseJsonBean> {
        @Override
        public void onSuccess(BaseJsonBean resp) {
            if (view instanceof StudentCourseContract.CourseOptionsView) {
                StudentCourseContract.CourseOptionsView optionsView = (StudentCourseContract.CourseOptionsView) view;
                // Code 10000 calls setOptionsLoading(true); the message of any other code goes to
                // showSubmitError. A view that is not a CourseOptionsView hears nothing about the
                // submission.
                if (resp.getCode() == 10000) {
                    optionsView.setOptionsLoading(true);
                } else optionsView.showSubmitError(resp.getMsg());
            }
        }

        @Override
        public void onFailure(String error) {
            if (view instanceof StudentCourseContract.CourseOptionsView) {
                ((StudentCourseContract.CourseOptionsView) view).showSubmitError(error);
            }
        }
    }
}
