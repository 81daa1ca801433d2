/*
 * Shows a home row with up to three tasks, a More link to the full task list, and a load result
 * view for empty or failed states. bind() requests page 1 of three tasks filtered by
 * TaskType.TOTAL_CHECK. When tasks come back, the inner list is shown and the result view is set
 * to state 1. An empty list, missing data or a non-10000 code hides the list and shows the no-task
 * text in state 2, and a failure hides the list with state 6.
 */
package com.jalnedor.staff_module.code.view.home.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.view.widget.JsmLoadResultView;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.home.TaskType;
import com.jalnedor.staff_module.code.bean.request.TaskRequestBean;
import com.jalnedor.staff_module.code.view.home.adapter.HomeTaskItemRecyclerViewAdapter;
import com.jalnedor.staff_module.code.view.mytask.TaskListActivity;

import app.activity.DataCallback;
import app.callback.IntCallback;
import app.config2.AppIntentHelper;
import app.course.api.TaskRepository;
import app.util.Logger;

import java.util.List;

public class ItemTaskViewHolder extends BaseViewHolder {

    public TextView moreButton;

    public RecyclerView taskRecyclerView;
    public RelativeLayout titleContent;


    public final JsmLoadResultView loadResultView;

    public final HomeTaskItemRecyclerViewAdapter adapter;

    public Context context;

    /**
     * The context is passed in separately from itemView; it starts activities, and it must be a
     * BaseActivity for task clicks to work.
     */
    public ItemTaskViewHolder(@NonNull View itemView, RecyclerView.RecycledViewPool recycledViewPool, Context context) {
        super(itemView);
        this.context = context;
        moreButton = itemView.findViewById(R.id.tv_task_more);
        taskRecyclerView = itemView.findViewById(R.id.rv_home_task);
        loadResultView = itemView.findViewById(R.id.loading_result_in_home_task);
        titleContent = itemView.findViewById(R.id.rl_task_title_content);

        // 将外部传入的 RecycledViewPool 设置给内部 RecyclerView
        taskRecyclerView.setRecycledViewPool(recycledViewPool);

        // 初始化 LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.context,
                LinearLayoutManager.VERTICAL, false);
        taskRecyclerView.setLayoutManager(layoutManager);

        // 初始化适配器
        adapter = new HomeTaskItemRecyclerViewAdapter(this.context);
        taskRecyclerView.setAdapter(adapter);

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // More opens TaskListActivity from the supplied context.
                Intent intent = new Intent(context, TaskListActivity.class);
                context.startActivity(intent);
            }
        });

        // Any task tap opens the scanner, and the tapped position is ignored; the cast requires
        // context to be a BaseActivity.
        adapter.setOnItemClickListener(new IntCallback() {
            @Override
            public void onValue(int value) {
                AppIntentHelper.openScanner((BaseActivity) context);
            }
        });
    }

    @Override
    public void bind() {
        super.bind();
        TaskRepository taskRepository = new TaskRepository();
        TaskRequestBean taskRequestBean = new TaskRequestBean();
        // Page 1 with a page size of 3 caps the preview at three tasks.
        taskRequestBean.setCurrPage(1);
        taskRequestBean.setIsCheckIn(TaskType.TOTAL_CHECK.getType());
        taskRequestBean.setPageSize(3);
        taskRepository.getTaskList(taskRequestBean, new DataCallback<BaseJsonBean<TaskListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<TaskListBean> taskListResponse) {
                if (taskListResponse.getCode() == 10000) {
                    TaskListBean taskListBean = taskListResponse.getData();
                    if (taskListBean != null) {
                        List<TaskItemBean> list = taskListBean.getList();
                        if (list != null && !list.isEmpty()) {
                            adapter.setData(list);
                            // The list is made visible again here because an earlier empty or
                            // failed result may have hidden it.
                            taskRecyclerView.setVisibility(View.VISIBLE);
                            loadResultView.setState(1);
                        } else {
                            showStatusMessage(R.string.string_without_task_text);
                        }
                    } else {
                        // Missing data is logged and then handled like an empty list.
                        Logger.getInstance().logError("getTask response is null");
                        showStatusMessage(R.string.string_without_task_text);
                    }
                } else {
                    showStatusMessage(R.string.string_without_task_text);
                    Logger.getInstance().logError("getTask wrong info:" + taskListResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Logger.getInstance().logError("getTask error:" + errMsg);
                // Unlike the empty case, a failure sets state 6 and leaves the result view's text
                // unchanged.
                taskRecyclerView.setVisibility(View.GONE);
                loadResultView.setState(6);
            }
        });
    }


    /**
     * Hides the list and puts the result view in state 2 with the given string resource as its
     * text; used for every successful response that has no tasks to show.
     */
    private void showStatusMessage(int stringRes) {
        taskRecyclerView.setVisibility(View.GONE);
        loadResultView.setState(2);
        loadResultView.setTvLoadResult(context.getResources().getString(stringRes));
    }
}
