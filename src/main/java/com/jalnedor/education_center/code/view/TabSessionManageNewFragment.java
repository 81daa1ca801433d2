/*
 * Shows a paged list of sessions, filtered by a request object that refreshWithRequest replaces
 * before each reload. Pages come from onResult, which asks the repository and hands the rows to
 * the base class under the "dataList" key. From each row the user can open the session detail,
 * toggle the session's enabled state after a confirm dialog, or open a "more" popup whose entries
 * open QR code dialogs or detail screens. The popup, its click handler and the toggle callback
 * share selectedPosition. It must hold the row's index before the popup is built, because each of
 * them reads the row from mDataList by that index.
 */
package com.jalnedor.education_center.code.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.baselibrary.view.widget.CustomDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.adapter.SessionManageListNewAdapter;
import com.jalnedor.education_center.code.bean.SessionListBean;
import com.jalnedor.education_center.code.bean.enumbean.SessionType;
import com.jalnedor.education_center.code.bean.request.SessionRequestBean;
import com.jalnedor.education_center.code.view.session.ClassDetailActivity;
import com.jalnedor.education_center.code.view.session.SessionDetailActivity;
import com.jalnedor.education_center.code.view.session.TransactionDetailActivity;
import com.jalnedor.education_center.code.view.session.dialog.QrCodeDialogFragment;

import app.activity.DataCallback;
import app.activity.ResultListener;
import app.callback.ResultCallback;
import app.common.UserInfoHolder;
import app.util.DisplayUtils;
import app.util.ToastUtils;
import staff.ui.dialog.QrCodeShareDialog;
import app.education.repository.ClassRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场次管理列表
 */
public class TabSessionManageNewFragment extends BaseListFragment<SessionBean> implements ResultListener, View.OnClickListener {

    /**
     * Filter passed with every page request; it stays null until refreshWithRequest sets it.
     */
    public SessionRequestBean sessionRequest;

    /**
     * Views inside the popup, looked up again each time a popup is inflated, so they always belong
     * to the most recently built popup.
     */
    public TextView classDetailView;
    public TextView dealDetailView;
    public TextView signQrCodeView;
    public TextView receiveMoneyQrCodeView;
    public LinearLayout sessionQrCodeLayout;
    public LinearLayout questionnaireQrCodeLayout;
    public LinearLayout examQrCodeLayout;
    /**
     * Set in onAttach; used to show and hide the loading indicator and as owner of the share
     * dialogs.
     */
    public BaseActivity hostActivity;

    /**
     * Created lazily by whichever of requestToggleSession or onResult runs first, then reused by
     * both.
     */
    public ClassRepository sessionApi;
    public FrameLayout moreContentFrame;
    /**
     * Holds the most recent popup; a new window replaces it each time a row's more button is
     * pressed.
     */
    public PopupWindow popupWindow;

    /**
     * Index into mDataList of the row that the popup or the toggle acts on; it is -1 until the
     * first such action.
     */
    public int selectedPosition = -1;
    /**
     * Kept so the more-click handler can ask which row is the last one visible.
     */
    public LinearLayoutManager layoutManager;

    public static TabSessionManageNewFragment newInstance() {
        Bundle args = new Bundle();
        TabSessionManageNewFragment fragment = new TabSessionManageNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<SessionBean> data) {
        return new SessionManageListNewAdapter(data);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        return layoutManager;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps do nothing while the popup is showing, so the detail screen opens only
                // when no popup is open.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                }

                SessionBean item = (SessionBean) mDataList.get(position);
                if (item != null) {
                    Intent intent = new Intent(mContext, SessionDetailActivity.class);
                    // The whole SessionBean is passed, not just its id.
                    intent.putExtra("type_enter_params_bean", item);
                    startActivity(intent);
                }
            }
        });

        ((SessionManageListNewAdapter) mAdapter).setListener(new SessionManageListNewAdapter.OnSessionActionListener() {
            @Override
            public void onOperationMoreClick(View view, int position) {
                // Stored first because showPopupWindow and onClick both read the row at this
                // index.
                selectedPosition = position;
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                SessionBean sessionBean = mDataList.get(position);
                int type = sessionBean.getType();
                // The last visible item has no room below it, so the popup opens above
                if (lastVisibleItemPosition == position) {
                    showMorePopupAbove(view, type);
                } else {
                    showMorePopupBelow(view, type);
                }
            }

            @Override
            public void onEnableClick(int position) {
                showToggleDialog(position);
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or this cast throws; the loading indicator and the
        // share dialogs rely on it.
        hostActivity = (BaseActivity) getActivity();
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Builds the confirm text from the row's current state: an enabled row asks to 停用 and a
     * disabled one asks to 启用. Nothing is sent until the user confirms.
     */
    private void showToggleDialog(final int position) {
        final SessionBean item = mDataList.get(position);
        if (item == null) {
            return;
        }
        boolean enabled = item.isEnabled();
        StringBuilder msgBuilder = new StringBuilder();
        msgBuilder.append("确定");
        if (enabled) {
            msgBuilder.append("停用");
        } else {
            msgBuilder.append("启用");
        }
        msgBuilder.append("该场次");
        final CustomDialogFragment dialog = new CustomDialogFragment.CustomDialogBuilder().withTitle("提示")
                .withContent(msgBuilder.toString())
                .withCancelText("取消").withConfirmText("确定").build();
        dialog.setListener(new CustomDialogFragment.OnCustomDialogListener() {
            @Override
            public void onConfirm() {
                // The position is recorded only on confirm, and the response callback in
                // requestToggleSession updates the row at this index.
                selectedPosition = position;
                int id = item.getId();
                requestToggleSession(String.valueOf(id));
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), CustomDialogFragment.class.getSimpleName());
    }

    /**
     * Sends the toggle for one session id and shows the loading indicator until either callback
     * ends. The local row flips only when the response code is 10000 and its data is true. Any
     * other code, a false result or a network failure shows the same failure toast and leaves the
     * row unchanged.
     */
    private void requestToggleSession(String sessionId) {
        if (sessionApi == null) {
            sessionApi = new ClassRepository();
        }
        hostActivity.showLoading();
        sessionApi.fetchStatus(sessionId, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean bean) {
                hostActivity.hideLoading();
                if (bean.getCode() == 10000) {
                    boolean data = (boolean) bean.getData();
                    if (data){
                        // The server accepted the change, so flip the local state
                        SessionBean bean1 = mDataList.get(selectedPosition);
                        bean1.setEnabled(!bean1.isEnabled());
                        // Only the changed row is rebound, which keeps the scroll position and the
                        // other rows as they are.
                        mLoadMoreAdapter.notifyItemChanged(selectedPosition);
                    } else {
                        ToastUtils.showToast(mContext, getString(R.string.string_operation_fail_text));
                    }
                } else {
                    ToastUtils.showToast(mContext, getString(R.string.string_operation_fail_text));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                hostActivity.hideLoading();
                ToastUtils.showToast(mContext, getString(R.string.string_operation_fail_text));
            }
        });
    }

    /**
     * Places the popup so its top sits at the anchor's bottom edge in screen coordinates. For
     * example, an anchor whose visible rect top is 600px and whose measured height is 48px gives a
     * y offset of 648px.
     */
    private void showMorePopupBelow(View stateParentL, int type) {
        Rect rectText = new Rect();
        stateParentL.getGlobalVisibleRect(rectText);
        int stateParentLHeight = stateParentL.getMeasuredHeight();

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_more_operation_popup, null);
        moreContentFrame = popupView.findViewById(R.id.fl_popup_content);
        moreContentFrame.setBackgroundResource(R.mipmap.ic_more_operation_popup_bg);
        showPopupWindow(stateParentL, popupView, rectText.top + stateParentLHeight, type);
    }

    /**
     * Lifts the popup a fixed height above the anchor's top: 228dp for exclusive sessions and
     * 200dp for the others. The extra height matches the session QR row, which showPopupWindow
     * shows only for the exclusive type. It uses the top background image rather than the one used
     * when the popup opens below.
     */
    private void showMorePopupAbove(View stateParentL, int type) {
        Rect rectText = new Rect();
        stateParentL.getGlobalVisibleRect(rectText);

        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_session_more_operation_popup, null);
        moreContentFrame = popupView.findViewById(R.id.fl_popup_content);
        moreContentFrame.setBackgroundResource(R.mipmap.ic_more_operation_popup_top_bg);
        if (type == SessionType.exclusive.getType()) {
            showPopupWindow(stateParentL, popupView, rectText.top - DisplayUtils.dpToPx(mContext, 228.0F), type);
        } else {
            showPopupWindow(stateParentL, popupView, rectText.top - DisplayUtils.dpToPx(mContext, 200.0F), type);
        }
    }

    /**
     * Used by both placements. It looks up the popup's entries, decides which are visible, wires
     * every entry to onClick and shows the window at the top right of the anchor's window, shifted
     * down by offsetY.
     */
    private void showPopupWindow(View stateParentL, View popupView, int offsetY, int type) {
        signQrCodeView = popupView.findViewById(R.id.tv_popup_sign_qr_code);
        receiveMoneyQrCodeView = popupView.findViewById(R.id.tv_receive_money_qr_code);
        sessionQrCodeLayout = popupView.findViewById(R.id.ll_popup_session_qr_code);
        questionnaireQrCodeLayout = popupView.findViewById(R.id.tv_mine_question_qr_code);
        examQrCodeLayout = popupView.findViewById(R.id.tv_mine_exam_qr_code);

        // The questionnaire and exam entries start hidden. Each appears only when the selected row
        // has a non-empty questionnaire or paper URL.
        questionnaireQrCodeLayout.setVisibility(View.GONE);
        examQrCodeLayout.setVisibility(View.GONE);

        SessionBean bean = mDataList.get(selectedPosition);
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getQuestionnaireUrlC())) {
                questionnaireQrCodeLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(bean.getPaperQrUrlC())) {
                examQrCodeLayout.setVisibility(View.VISIBLE);
            }
        }

        classDetailView = popupView.findViewById(R.id.tv_class_detail);
        dealDetailView = popupView.findViewById(R.id.tv_deal_detail);

        // The session QR entry is shown only for the exclusive session type.
        sessionQrCodeLayout.setVisibility(type == SessionType.exclusive.getType() ? View.VISIBLE : View.GONE);
        sessionQrCodeLayout.setOnClickListener(this);
        signQrCodeView.setOnClickListener(this);
        receiveMoneyQrCodeView.setOnClickListener(this);
        questionnaireQrCodeLayout.setOnClickListener(this);
        examQrCodeLayout.setOnClickListener(this);

        classDetailView.setOnClickListener(this);
        dealDetailView.setOnClickListener(this);

        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, with a transparent background drawable, so a tap
        // outside the popup or the back key closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window was created just above, so this check always passes and the popup is shown on
        // every call.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(stateParentL, Gravity.TOP | Gravity.RIGHT, 0, offsetY);
        }
    }

    /**
     * Hands this fragment to the base class as the page loader.
     */
    @Override
    public ResultListener getLoader() {
        return this;
    }

    /**
     * Loads one page with the current filter; the repository takes the page size before the page
     * number. On code 10000 the list is wrapped in a map under "dataList" for the callback. Any
     * other code becomes an error carrying the server message, and a network failure becomes an
     * error carrying its text.
     */
    @Override
    public void onResult(int page, int pageSize, ResultCallback callback) {
        if (sessionApi == null) {
            sessionApi = new ClassRepository();
        }
        sessionApi.loadSessions(pageSize, page, sessionRequest, new DataCallback<BaseJsonBean<SessionListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<SessionListBean> bean) {
                if (bean.getCode() == 10000) {
                    SessionListBean data = bean.getData();
                    Map<String, Object> map = new HashMap<>();
                    map.put("dataList", data.getList());
                    callback.onSuccess(map);
                } else {
                    callback.onError(new Exception(bean.getMsg()));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                callback.onError(new Exception(errMsg));
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every branch acts on the row at selectedPosition, so this handler relies on the
        // more-click having set it. Each branch dismisses the popup before opening anything.
        int id = view.getId();
        SessionBean sessionBean = mDataList.get(selectedPosition);
        if (sessionBean == null) {
            return;
        }
        if (id == R.id.ll_popup_session_qr_code) {
            dismissPopup();
            // Collects one share QR URL per member info entry; a null or empty member list gives
            // the dialog an empty list.
            ArrayList<String> qrCodeList = new ArrayList<>();
            List<SessionBean.SessionMemberInfo> sessionMemberInfoResps = sessionBean.getSessionMemberInfoResps();
            if (sessionMemberInfoResps != null && !sessionMemberInfoResps.isEmpty()) {
                for (SessionBean.SessionMemberInfo sessionMemberInfo : sessionMemberInfoResps) {
                    qrCodeList.add(sessionMemberInfo.getShareQrUrl());
                }
            }
            new QrCodeDialogFragment.QrCodeDialogBuilder().withTitle("专场二维码").withImageUrls(qrCodeList).build().show(getChildFragmentManager(), QrCodeDialogFragment.class.getSimpleName());
        } else if (id == R.id.tv_popup_sign_qr_code) {
            dismissPopup();
            new QrCodeDialogFragment.QrCodeDialogBuilder().withTitle("签到二维码").withImageUrl(sessionBean.getQrCodeUrl()).build().show(getChildFragmentManager(), QrCodeDialogFragment.class.getSimpleName());
        } else if (id == R.id.tv_receive_money_qr_code) {
            dismissPopup();
            new QrCodeDialogFragment.QrCodeDialogBuilder().withTitle("收款二维码").withTips("微信或支付宝扫一扫").withImageUrl(sessionBean.getQrCodeSellCourseUrl()).build().show(getChildFragmentManager(), QrCodeDialogFragment.class.getSimpleName());
        } else if (id == R.id.tv_mine_question_qr_code) {
            dismissPopup();
            // The questionnaire and exam dialogs open only when user info is loaded, because the
            // current user's real name is passed along with the URL. Otherwise the tap just closes
            // the popup.
            QrCodeShareDialog dialog = new QrCodeShareDialog(mContext);
            dialog.setOwnerActivity(hostActivity);
            UserInfoBean userInfoBean = UserInfoHolder.userInfo;
            if (userInfoBean != null) {
                dialog.showQrCode("问卷专用二维码", sessionBean.getQuestionnaireUrlC(), userInfoBean.getRealName());
            }
        } else if (id == R.id.tv_mine_exam_qr_code) {
            dismissPopup();
            QrCodeShareDialog dialog = new QrCodeShareDialog(mContext);
            dialog.setOwnerActivity(hostActivity);
            UserInfoBean userInfoBean = UserInfoHolder.userInfo;
            if (userInfoBean != null) {
                dialog.showQrCode("考试专用二维码", sessionBean.getPaperQrUrlC(), userInfoBean.getRealName());
            }
        } else if (id == R.id.tv_class_detail) {
            dismissPopup();
            Intent intent = new Intent(mContext, ClassDetailActivity.class);
            // Only the session id is passed, as a string.
            intent.putExtra("key_enter_params_session_id", String.valueOf(sessionBean.getId()));
            mContext.startActivity(intent);
        } else if (id == R.id.tv_deal_detail) {
            dismissPopup();
            TransactionDetailActivity.start(mContext, String.valueOf(sessionBean.getId()));
        }
    }

    /**
     * Replaces the filter used by onResult, then reloads the list through the base class refresh.
     */
    public void refreshWithRequest(SessionRequestBean sessionRequest) {
        this.sessionRequest = sessionRequest;
        refresh(true, false);
    }

}
