/*
 * MVP contract for a student's courses: three views, each bound to StudentCoursePresenter through
 * TypedMarker, and a presenter whose five void methods deliver results later through those views.
 * CourseOptionsView covers the course option picker with setOptionsLoading and showOptionsError.
 * It also has a separate showSubmitError channel for operation failures. StudentCourseBean and
 * StudentCourseRequestBean come from the common_module package, while the other beans come from
 * education_center.
 */
package app.education.presenter;

import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.education_center.code.bean.CheckRecordBean;
import com.jalnedor.education_center.code.bean.request.ModifyOrAddCourseRequestBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.ArrayList;

/**
 * addCourse and modifyCourse take the same ModifyOrAddCourseRequestBean, and modifyCourse adds a
 * separate int id. loadCourseDetail takes both type and id as strings, while loadCheckRecords
 * takes an int id. Paged course loading uses currPage and pageSize ahead of the request bean.
 */
public class StudentCourseContract {
    // 签到记录
    public interface CheckRecordView extends TypedMarker<StudentCoursePresenter> {
        // 显示签到记录
        void showCheckRecords(ArrayList<CheckRecordBean> records);

        // 显示签到记录错误
        void showRecordError(String message);
    }

    // 课程选择器
    public interface CourseOptionsView extends TypedMarker<StudentCoursePresenter> {
        // 显示课程选项
        void showCourseOptions(ArrayList<SpinnerBean> options);

        // 设置数据加载时的状态
        void setOptionsLoading(boolean loading);

        // 显示获取选项错误信息
        void showOptionsError(String message);

        // 显示操作错误信息
        void showSubmitError(String message);
    }

    // 学生课程的Presenter
    public interface StudentCoursePresenter extends Marker {
        // 获取某个课程的详细信息
        void loadCourseDetail(String type, String id);

        // 获取学生对应的课程列表
        void loadStudentCourses(int currPage, int pageSize, StudentCourseRequestBean bean);

        // 获取课程签到记录
        void loadCheckRecords(int id);

        // 修改学生课程
        void modifyCourse(ModifyOrAddCourseRequestBean bean, int id);

        // 添加学生课程
        void addCourse(ModifyOrAddCourseRequestBean bean);
    }

    // 学生课程列表
    public interface StudentCourseListView extends TypedMarker<StudentCoursePresenter> {
        // 显示学生对应的课程列表
        void showStudentCourses(BaseListBean<StudentCourseBean> bean);

        // 显示课程列表错误信息
        void showCourseListError(String message);
    }

}
