/*
 * Defines a task view that requests tasks with a TaskRequestBean and shows loading or an error.
 * Three presenters are typed on it, and each receives one kind of result (task count, task list or
 * a single task item) or a string error.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.staff_module.code.bean.home.TaskCountBean;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.request.TaskRequestBean;

public class TaskContract {

    public interface TaskView extends Marker {
        void showTaskError(String err);

        void showTaskLoading();

        void requestTasks(TaskRequestBean taskRequestBean);
    }

    public interface TaskCountPresenter extends TypedMarker<TaskView> {
        void onTaskCountLoaded(TaskCountBean bean);

        void onTaskCountError(String err);
    }

    public interface TaskListPresenter extends TypedMarker<TaskView> {
        void onTaskListLoaded(TaskListBean bean);

        void onTaskListError(String err);
    }

    public interface TaskItemPresenter extends TypedMarker<TaskView> {
        void onTaskItemLoaded(TaskItemBean bean);

        void onTaskItemError(String err);
    }
}
