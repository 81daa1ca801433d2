/*
 * Shows the member centre's paged member list and handles the actions on each row. The base list
 * class builds the list from createAdapter and createLayoutManager. It asks for each page through
 * onResult, which hands the stored requestBean filter to the presenter. A row's toggle goes to
 * onToggleClick, which changes the member's status on the server and then reloads the list. A
 * row's 更多 goes to onMoreClick, which stores popupWindow and popupMember. A popup entry then
 * reaches onClick, which reads both fields, so onClick depends on onMoreClick having run first.
 */
package com.jalnedor.membercenter_module.code.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.membercenter_module.R;
import com.jalnedor.membercenter_module.code.bean.MemberBean;
import com.jalnedor.membercenter_module.code.bean.request.MemberScreenRequestBean;
import com.jalnedor.membercenter_module.code.view.adapter.MemberListNewAdapter;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.membercenter.presenter.MemberPresenter;
import app.util.ToastUtils;

import java.util.List;

/**
 * The member centre's paged member list under the filter the panel last sent. A row's button
 * stops or starts the member; its 更多 opens a popup with the member's screens.
 */
public class MemberListFragment extends BaseListFragment<MemberBean>
        implements ResultListener, MemberListNewAdapter.MemberActionListener, View.OnClickListener {

    /**
     * One presenter serves both the page loads and the status changes for as long as the fragment
     * lives.
     */
    public MemberPresenter presenter = new MemberPresenter();
    /**
     * Passed unchanged into every page request, so a new filter set here takes effect on the next
     * load rather than on the rows already shown.
     */
    public MemberScreenRequestBean requestBean;
    /**
     * Replaced on each 更多 tap; onClick dismisses the current one before it opens any screen.
     */
    public PopupWindow popupWindow;
    /** The member whose popup is open. */
    public MemberBean popupMember;

    @Override
    public BaseQuickAdapter createAdapter(List<MemberBean> dataList) {
        MemberListNewAdapter memberAdapter = new MemberListNewAdapter(dataList);
        // Registering the fragment as the adapter's listener is what routes row taps to
        // onToggleClick and onMoreClick.
        memberAdapter.setListener(this);
        return memberAdapter;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public ResultListener getResultListener() {
        return this;
    }

    @Override
    public void onResult(int pageSize, int pageNo, ResultCallback callback) {
        // The base class passes size before number, but the presenter takes pageNo first and
        // pageSize second, so the arguments are swapped here on purpose; the callback is wrapped
        // by pageAnswer before it is handed on.
        presenter.loadMemberList(pageNo, pageSize, requestBean, pageAnswer(callback));
    }

    @Override
    public void onToggleClick(int position) {
        // The row position indexes the current dataList to find the member id, so it must refer to
        // the list as it is shown now.
        presenter.changeStatus(dataList.get(position).getId(), new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean bean) {
                if (bean.getCode() == 10000) {
                    // On code 10000 the whole list reloads through loadData(true, false) instead
                    // of the row being patched, so the button shows the status the server now
                    // holds; any other code shows the server's message.
                    loadData(true, false);
                } else {
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(context, message);
            }
        });
    }

    @Override
    public void onMoreClick(View view, int position) {
        // Kept in a field because the entry tap arrives later in onClick, which needs to know
        // which member the popup was opened for.
        popupMember = dataList.get(position);
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_member_more_operation_popup, null);
        popupView.findViewById(R.id.tv_member_info_detail).setOnClickListener(this);
        popupView.findViewById(R.id.tv_member_modify).setOnClickListener(this);
        popupView.findViewById(R.id.tv_member_growth_record).setOnClickListener(this);
        popupView.findViewById(R.id.tv_member_more_detail).setOnClickListener(this);
        // The popup wraps its content and drops down below the tapped 更多 view; because it is
        // focusable and outside-touchable, a tap outside it or the back key closes it.
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);
    }

    /** A popup entry: opens that screen of the member. */
    @Override
    public void onClick(View v) {
        // The popup is dismissed first, so it is no longer over the list when the user returns
        // from the new screen.
        popupWindow.dismiss();
        int id = v.getId();
        Intent intent;
        if (id == R.id.tv_member_info_detail) {
            // The detail and modify screens receive the whole member bean as an extra, while the
            // growth-record and more-detail screens receive only its id.
            intent = new Intent(context, MemberInfoDetailActivity.class)
                    .putExtra(MemberInfoDetailActivity.ENTER_PARAMS_BEAN, popupMember);
        } else if (id == R.id.tv_member_modify) {
            intent = new Intent(context, MemberModifyActivity.class)
                    .putExtra(MemberModifyActivity.ENTER_PARAMS_BEAN, popupMember);
        } else if (id == R.id.tv_member_growth_record) {
            intent = new Intent(context, MemberGrowthRecordActivity.class)
                    .putExtra(MemberGrowthRecordActivity.ENTER_PARAMS_MEMBER_ID, popupMember.getId());
        } else {
            // Any id that is not one of the first three entries falls through to the more-detail
            // screen, so the fourth entry needs no test of its own.
            intent = new Intent(context, MoreDetailActivity.class)
                    .putExtra(MoreDetailActivity.ENTER_PARAMS_MEMBER_ID, popupMember.getId());
        }
        startActivity(intent);
    }
}
