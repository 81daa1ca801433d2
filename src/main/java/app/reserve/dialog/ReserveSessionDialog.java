package app.reserve.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.R;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;

import app.activity.DataCallback;
import com.jalnedor.common_module.code.bean.RequestSessionBean;
import app.callback.ObjectCallback;
import app.data.remote.SessionRepository;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the sessions (of one course, or all of them) under 选择场次; a tap hands the
 * SessionBean to the callback.
 */
public class ReserveSessionDialog extends Dialog {

    public final RequestSessionBean request = new RequestSessionBean();
    public final List<SessionBean> sessions = new ArrayList<>();
    public ObjectCallback callback;
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    /** The sessions of the course. */
    public ReserveSessionDialog(Context context, String courseId) {
        super(context, R.style.bottomDialog);
        request.courseId = courseId;
    }

    /** Every session, of any course. */
    public ReserveSessionDialog(Context context, boolean allCourses) {
        super(context, R.style.bottomDialog);
    }

    public void setSessionSelectCallback(ObjectCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        TextView title = new TextView(getContext());
        title.setText("选择场次");
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 30, 0, 30);
        root.addView(title);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                row.setPadding(40, 30, 40, 30);
                row.setTextColor(0xFF333333);
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                SessionBean session = sessions.get(position);
                ((TextView) holder.itemView).setText(session.getPullDownName());
                holder.itemView.setOnClickListener(v -> {
                    if (callback != null) {
                        callback.invoke(session);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return sessions.size();
            }
        };
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 900));
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        new SessionRepository().loadSessionList(request, new DataCallback<BaseJsonBean<List<SessionBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<List<SessionBean>> response) {
                if (response.getCode() == 10000 && response.getData() != null) {
                    sessions.addAll(response.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(getContext(), response.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(getContext(), message);
            }
        });
    }
}
