/*
 * Fetches the campus list once when built, then loads the sessions for the selected campus each
 * time one is chosen. loadSessions clears the old list first and tags each request with a sequence
 * number, so only the latest request's answer fills the right column. confirm checks that a
 * session is selected and passes that SessionBean to the callback; confirm itself does not dismiss
 * the dialog.
 */
package app.reserve.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.CityBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.common_module.code.bean.RequestSessionBean;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.view.customer.adapter.ReserveLocationAdapter;
import com.jalnedor.education_center.code.view.customer.adapter.ReserveSessionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.activity.DataCallback;
import app.callback.ObjectCallback;
import app.data.remote.SessionRepository;
import app.education.repository.CustomerOrderApi;
import app.util.ToastUtils;

/**
 * Picks a session of one course: the campuses on the left, the course's sessions at the chosen
 * campus on the right; 确定 hands the checked session to the callback.
 */
public class ReserveSessionDialog extends Dialog {

    private final String courseId;
    private final List<CityBean> locations = new ArrayList<>();
    private final List<SessionBean> sessions = new ArrayList<>();
    /**
     * The adapters wrap these same lists, so the columns refresh by changing the lists and calling
     * notifyDataSetChanged.
     */
    private final ReserveLocationAdapter locationAdapter = new ReserveLocationAdapter(locations);
    private final ReserveSessionAdapter sessionAdapter = new ReserveSessionAdapter(sessions, true);
    private ObjectCallback sessionSelectCallback;
    /**
     * Raised on each loadSessions call; an answer whose captured number no longer matches is
     * discarded.
     */
    private int sessionRequestSeq;

    public ReserveSessionDialog(Context context, String courseId) {
        super(context);
        this.courseId = courseId;
        setContentView(R.layout.dialog_reserve_session);
        RecyclerView locationList = findViewById(R.id.rv_location);
        locationList.setLayoutManager(new LinearLayoutManager(context));
        locationList.setAdapter(locationAdapter);
        RecyclerView sessionList = findViewById(R.id.rv_session);
        sessionList.setLayoutManager(new LinearLayoutManager(context));
        sessionList.setAdapter(sessionAdapter);
        locationAdapter.setOnLocationSelectListener(position -> loadSessions());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(this::confirm);
        // Runs in the constructor, so the city request starts as soon as the dialog is built,
        // whether or not it is shown.
        new CustomerOrderApi().getCityList(new DataCallback<List<CityBean>>() {
            @Override
            public void onSuccess(List<CityBean> cities) {
                locations.addAll(cities);
                locationAdapter.notifyDataSetChanged();
                // The first session load waits for the cities, because the request needs a campus
                // id.
                loadSessions();
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    /** Any course's sessions (the info-audit filter's picker). */
    public ReserveSessionDialog(Context context, boolean allCourses) {
        // request.courseId stays null for dialogs built this way.
        this(context, (String) null);
    }

    public void setSessionSelectCallback(ObjectCallback callback) {
        this.sessionSelectCallback = callback;
    }

    private void loadSessions() {
        // Example: choosing campus A sends request 1, then choosing campus B sends request 2. If
        // A's answer arrives after that, 1 != 2 and it is dropped.
        final int seq = ++sessionRequestSeq;
        sessions.clear();
        // The selection is reset with the list, so confirm can never return a session from the
        // previous campus.
        sessionAdapter.selectedPosition = -1;
        sessionAdapter.notifyDataSetChanged();
        // With no campuses yet, or an empty list, the right column stays empty and nothing is
        // requested.
        if (locations.isEmpty()) {
            return;
        }
        RequestSessionBean request = new RequestSessionBean();
        request.courseId = courseId;
        request.locationId = String.valueOf(locations.get(locationAdapter.getSelectedPosition()).getId());
        new SessionRepository().loadSessionPage(request, new DataCallback<BaseJsonBean<BaseListBean<SessionBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SessionBean>> response) {
                if (seq != sessionRequestSeq) {
                    return;
                }
                // A code other than 10000, or a missing data block, shows the server's message
                // instead of adding rows.
                if (response.getCode() == 10000 && response.getData() != null) {
                    sessions.addAll(response.getData().getList());
                    sessionAdapter.notifyDataSetChanged();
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

    private void confirm(View view) {
        int position = sessionAdapter.getSelectedPosition();
        // The out-of-range check covers -1, the reset value, and an index left over after the list
        // shrank.
        if (position < 0 || position >= sessions.size()) {
            ToastUtils.show(getContext(), "请选择场次");
            return;
        }
        if (sessionSelectCallback != null) {
            sessionSelectCallback.invoke(sessions.get(position));
        }
    }
}
