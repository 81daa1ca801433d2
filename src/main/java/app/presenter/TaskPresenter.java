/*
 * Fetches task data through a TaskRepository and forwards each reply to whichever result interface
 * the view holder implements. Three requests follow the same path: the task list, the task count
 * and one task's detail. Code 10000 means success, while any other code or a transport failure
 * goes to that request's error method. A holder lacking the matching interface gets no call. The
 * count and detail replies add a null-data check that the list reply does not have.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.staff_module.code.bean.home.TaskCountBean;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.request.TaskRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.TaskContract.TaskCountPresenter;
import app.contract2.TaskContract.TaskItemPresenter;
import app.contract2.TaskContract.TaskListPresenter;
import app.contract2.TaskContract.TaskView;
import app.course.api.TaskRepository;

public class TaskPresenter implements TaskView {
    /**
     * Read by every callback. Its runtime type picks which of TaskListPresenter,
     * TaskCountPresenter and TaskItemPresenter get notified.
     */
    private TypedMarker<TaskView> view;
    private TaskRepository remote;

    public TaskPresenter(TypedMarker<TaskView> view){
        this.view = view;
        remote = new TaskRepository();
    }

    @Override
    public void requestTasks(TaskRequestBean req) {
        remote.getTaskList(req, new DataCallback<BaseJsonBean<TaskListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<TaskListBean> res) {
                if (view instanceof TaskListPresenter){
                    TaskListPresenter presenter = (TaskListPresenter) view;
                    if (res.getCode() == 10000){
                        // There is no null check here, so a success reply without data reaches
                        // onTaskListLoaded as null.
                        TaskListBean data = res.getData();
                        presenter.onTaskListLoaded(data);
                    }else {
                        presenter.onTaskListError(res.getMsg());
                    }
                }

            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof TaskListPresenter){
                    TaskListPresenter presenter = (TaskListPresenter) view;
                    presenter.onTaskListError(errMsg);
                }
            }
        });
    }

    @Override
    public void showTaskLoading() {
        // Requests the task count with no arguments. Unlike the list request, a 10000 reply with
        // no data is turned into the error "response is null", so onTaskCountLoaded only ever sees
        // a non-null bean.
        remote.getTaskCount(new DataCallback<BaseJsonBean<TaskCountBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<TaskCountBean> res) {
                if (view instanceof TaskCountPresenter){
                    TaskCountPresenter presenter = (TaskCountPresenter) view;
                    if (res.getCode() == 10000){
                        TaskCountBean data = res.getData();
                        if (data != null){
                            presenter.onTaskCountLoaded(data);
                        }else {
                            presenter.onTaskCountError("response is null");
                        }
                    }else {
                        presenter.onTaskCountError(res.getMsg());
                    }
                }

            }

            @Override
            public void onFailure(String errMsg) {
                if (view instanceof TaskCountPresenter){
                    TaskCountPresenter presenter = (TaskCountPresenter) view;
                    presenter.onTaskCountError(errMsg);
                }
            }
        });
    }

    @Override
    public void showTaskError(String id) {
        // The id goes to getTaskDetail. As with the count, both a non-10000 code and a missing
        // body end in onTaskItemError, the latter with the fixed text "response is null".
        remote.getTaskDetail(id, new DataCallback<BaseJsonBean<TaskItemBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<TaskItemBean> res) {
                if (view instanceof TaskItemPresenter){
                    TaskItemPresenter presenter = (TaskItemPresenter) view;
                    if (res.getCode() == 10000){
                        TaskItemBean data = res.getData();
                        if (data != null){
                            presenter.onTaskItemLoaded(data);
                        }else {
                            presenter.onTaskItemError("response is null");
                        }
                    }else {
                        presenter.onTaskItemError(res.getMsg());
                    }
                }
            }

            // Transport failures reach the same error method, so onTaskItemError covers three
            // separate causes: rejected code, empty body and failed request.
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof TaskItemPresenter){
                    TaskItemPresenter presenter = (TaskItemPresenter) view;
                    presenter.onTaskItemError(errMsg);
                }
            }
        });
    }
}
