/*
 * The home tab is a fixed three-row RecyclerView: the data summary, the function grid and the
 * latest-task card. Each row is a BaseViewHolder that loads its own content in bind. The adapter
 * uses the row position as the view type, so row order and the TYPE_ constants must stay in step.
 * The fragment keeps the function and task holders so refreshFunctionAndTask can rebind them
 * without rebuilding the list.
 */
package com.jalnedor.staff_module.code.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.base.fragment.BaseFragment;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.view.home.holder.BaseViewHolder;
import com.jalnedor.staff_module.code.view.home.holder.ItemFunctionViewHolder;
import com.jalnedor.staff_module.code.view.home.holder.ItemShowDataViewHolder;
import com.jalnedor.staff_module.code.view.home.holder.ItemTaskViewHolder;

import app.config2.AppIntentHelper;
import app.config2.UserSession;

/**
 * 首页tab：数据统计、功能九宫格、最新任务三个板块
 */
public class HomeFragment extends BaseFragment {
    /**
     * These values equal the row positions, because getItemViewType returns the position.
     */
    public static final int TYPE_SHOW_DATA = 0;
    public static final int TYPE_FUNCTION = 1;
    public static final int TYPE_TASK = 2;

    public RecyclerView recyclerView;
    /**
     * Set when the adapter creates these holders and kept for refreshFunctionAndTask. They stay
     * null until the RecyclerView has laid those rows out.
     */
    public ItemFunctionViewHolder functionHolder;
    public ItemTaskViewHolder taskHolder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The refreshUserInfo call follows super.onCreate, so it runs once per fragment creation,
        // not on every view rebuild.
        super.onCreate(savedInstanceState);
        // The staff profile shown on the Mine tab is loaded once the home page opens after login.
        UserSession.refreshUserInfo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A new adapter is set each time the view is created, so the holders are recreated too and
        // the stored references are replaced.
        recyclerView.setAdapter(new HomeSectionAdapter());
    }

    /**
     * The scanner opened from a task item (request 1001) returns here through StaffMainActivity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 1001 that carries data is handed on; cancelled or
        // empty results are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK && data != null) {
            AppIntentHelper.handleIntent(getContext(), data);
        }
    }

    /**
     * Reloads the function grid and the task card, e.g. when the home tab shows again.
     */
    public void refreshFunctionAndTask() {
        // The null checks let this be called before the rows exist; nothing is rebound in that
        // case.
        if (functionHolder != null) {
            functionHolder.bind();
        }
        if (taskHolder != null) {
            taskHolder.bind();
        }
    }

    public class HomeSectionAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Type 0 gives the data summary and 1 the function grid. Every other type falls
            // through to the task card.
            if (viewType == TYPE_SHOW_DATA) {
                return new ItemShowDataViewHolder(inflater.inflate(R.layout.item_home_show_data, parent, false));
            } else if (viewType == TYPE_FUNCTION) {
                // Each inner list gets its own new view pool, shared with no other list.
                functionHolder = new ItemFunctionViewHolder(inflater.inflate(R.layout.item_home_function, parent, false), new RecyclerView.RecycledViewPool());
                return functionHolder;
            }
            taskHolder = new ItemTaskViewHolder(inflater.inflate(R.layout.item_home_task_card, parent, false), new RecyclerView.RecycledViewPool(), getActivity());
            return taskHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Each holder loads its own content, so the adapter passes no data.
            holder.bind();
        }

        @Override
        public int getItemViewType(int position) {
            // Position 0, 1 and 2 give the summary, grid and task types. This holds only because
            // the count below is fixed at 3.
            return position;
        }

        @Override
        public int getItemCount() {
            return 3;
        }
    }
}
