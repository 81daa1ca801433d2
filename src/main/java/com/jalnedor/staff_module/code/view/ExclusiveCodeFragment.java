/*
 * Shows a paged list of sessions and, for each row, a popup offering up to two QR code links. The
 * overridden create methods supply the layout manager, the adapter and the data loader, which is
 * this fragment itself. onResult fetches each page through SessionApi with the filter held in
 * requestBean; requestBean stays null until refreshWithRequest sets it and reloads. A row's
 * operation click records selectedPosition, then opens a popup above or below the row whose
 * options appear only for non-empty links. Choosing an option closes the popup and shows a
 * QrCodeDialog with that link and the user's real name.
 */
package com.jalnedor.staff_module.code.view;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.staff_module.R;
import com.jalnedor.staff_module.code.bean.ExclusiveRequestBean;

import app.activity.ResultListener;
import app.activity.DataCallback;
import app.callback.ResultCallback;
import app.util.DisplayUtils;
import app.common.UserInfoHolder;
import staff.ui.dialog.QrCodeDialog;
import app.course.api.SessionApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExclusiveCodeFragment extends BaseListFragment<SessionBean> implements ResultListener, View.OnClickListener {

    public SessionApi presenter;
    public LinearLayoutManager layoutManager;
    public BaseActivity hostActivity;
    public ExclusiveRequestBean requestBean;
    /**
     * -1 until the first operation click; showPopupWindow and onClick read dataItems at this
     * index, so they must only run after the listener has set it.
     */
    public int selectedPosition = -1;

    public PopupWindow popupWindow;
    public FrameLayout popupContent;
    public LinearLayout questionQrLayout, examQrLayout;

    public static ExclusiveCodeFragment newInstance() {
        Bundle args = new Bundle();
        ExclusiveCodeFragment fragment = new ExclusiveCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        return layoutManager;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<SessionBean> list) {
        // The adapter type here must stay ExclusiveListNewAdapter, since setListeners casts
        // adapter to it.
        return new ExclusiveListNewAdapter(list);
    }

    @Override
    public void setListeners() {
        super.setListeners();
        ((ExclusiveListNewAdapter) adapter).setOperationListener(new ExclusiveListNewAdapter.OnOperationClickListener() {
            @Override
            public void onOperationClick(View view, int position) {
                selectedPosition = position;
                // 判断position的位置，如果是底部的,显示在上方
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int groupType = dataItems.get(position).getType();

                // Only the last visible row, even if partly shown, opens its popup above: with
                // rows 0 to 7 visible, tapping row 7 opens above and tapping row 6 opens below.
                if (lastItem == position) {
                    showPopupAbove(view, groupType);
                } else {
                    showPopupBelow(view, groupType);
                }

            }
        });

    }

    private void showPopupBelow(View anchor, int type) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // y is the anchor's bottom edge: a top of 400 plus a measured height of 60 gives 460, so
        // the popup starts just under the row.
        int h = anchor.getMeasuredHeight();

        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.layout_exclusive_more_operation_popup, null);
        popupContent = popupView.findViewById(R.id.fl_popup_content);
        popupContent.setBackgroundResource(R.mipmap.ic_more_operation_popup_bg);
        showPopupWindow(anchor, popupView, rect.top + h, type);

    }

    private void showPopupAbove(View anchor, int type) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);

        View popupView = LayoutInflater.from(context)
                .inflate(R.layout.layout_exclusive_more_operation_popup, null);
        popupContent = popupView.findViewById(R.id.fl_popup_content);
        popupContent.setBackgroundResource(R.mipmap.ic_more_operation_popup_top_bg);
        // The popup top sits DisplayUtils.dpToPx(context, 100) above the anchor's top, the same
        // value used for the one-option height, so a one-option popup ends at the anchor while a
        // two-option popup overlaps it by the height difference.
        showPopupWindow(anchor, popupView, rect.top - DisplayUtils.dpToPx(context, 100.0F), type);
    }

    public LinearLayout popupItemContainer;

    private void showPopupWindow(final View anchor, View popupView, final int y, int type) {
        popupItemContainer = popupView.findViewById(R.id.fl_popup_item_container);
        questionQrLayout = popupView.findViewById(R.id.tv_mine_question_qr_code);
        examQrLayout = popupView.findViewById(R.id.tv_mine_exam_qr_code);
        // Both options start hidden and are shown below only for a non-empty link, so at build
        // time a visible option always has a link to encode.
        questionQrLayout.setVisibility(View.GONE);
        examQrLayout.setVisibility(View.GONE);

        questionQrLayout.setOnClickListener(this);
        examQrLayout.setOnClickListener(this);
        popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // The transparent background, together with outside-touchable and focusable, lets a touch
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 判断当前选中的二维码，是考试还是问卷二维码
        SessionBean sessionBean = dataItems.get(selectedPosition);
        int showBtnCount = 0;
        if (sessionBean != null) {
            if (!TextUtils.isEmpty(sessionBean.getQuestionnaireUrlC())) {
                questionQrLayout.setVisibility(View.VISIBLE);
                showBtnCount += 1;
            }
            if (!TextUtils.isEmpty(sessionBean.getPaperQrUrlC())) {
                examQrLayout.setVisibility(View.VISIBLE);
                showBtnCount += 1;
            }
        }

        // Height follows the visible option count: 2 options use the 130 value, while 1 or 0 (a
        // null session or no links) use the 100 value.
        if (showBtnCount > 1) {
            popupWindow.setHeight(DisplayUtils.dpToPx(context, 130.0F));
        } else {
            popupWindow.setHeight(DisplayUtils.dpToPx(context, 100.0F));
        }

        if (!popupWindow.isShowing()) {
            // Gravity RIGHT|TOP places the popup against the window's right edge, with y measured
            // from the top and x left at 0.
            popupWindow.showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, 0, y);
        }
    }

    /**
     * Replaces the filter and reloads; the new requestBean is what onResult sends for every later
     * page.
     */
    public void refreshWithRequest(ExclusiveRequestBean requestBean) {
        this.requestBean = requestBean;
        loadData(true, false);
    }

    @Override
    public ResultListener createDataLoader() {
        return this;
    }

    @Override
    public void onResult(int pageIndex, int pageSize, final ResultCallback callback) {
        // SessionApi is created on the first page load and reused afterwards.
        if (presenter == null) {
            presenter = new SessionApi();
        }
        presenter.listSessions(pageSize, pageIndex, requestBean, new DataCallback<BaseJsonBean<BaseListBean<SessionBean>>>() {
            @Override
            public void onFailure(String s) {
                callback.onError(new Exception(s));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SessionBean>> o) {
                // Only code 10000 delivers data; the page list goes to the callback in a map under
                // the key dataList, and any other code reports the response message as an error.
                if (o.getCode() == 10000) {
                    BaseListBean<SessionBean> data = o.getData();
                    Map<String, Object> result = new HashMap<>();
                    result.put("dataList", data.getList());
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Exception(o.getMsg()));
                }
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires a BaseActivity host; hostActivity then owns the QR dialogs opened from
        // the popup.
        hostActivity = (BaseActivity) getActivity();
    }


    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // 获取操作的item
        SessionBean sessionBean = dataItems.get(selectedPosition);
        // A null item returns before the popup is dismissed, so the popup stays open.
        if (sessionBean == null) {
            return;
        }

        if (id == R.id.tv_mine_question_qr_code){   // 问卷二维码
            dismissPopup();
            // With no user info held, the popup still closes but no dialog appears.
            UserInfoBean userInfo = UserInfoHolder.userInfo;
            if (userInfo != null) {
                QrCodeDialog qrDialog = new QrCodeDialog(context, sessionBean.getQuestionnaireUrlC(), userInfo.getRealName());
                qrDialog.setOwnerActivity(hostActivity);
                qrDialog.show();
            }
        } else if (id == R.id.tv_mine_exam_qr_code){        // 考试二维码
            dismissPopup();

            UserInfoBean userInfo = UserInfoHolder.userInfo;
            if (userInfo != null) {
                QrCodeDialog qrDialog = new QrCodeDialog(context, sessionBean.getPaperQrUrlC(), userInfo.getRealName());
                qrDialog.setOwnerActivity(hostActivity);
                qrDialog.show();
            }
        }
    }
}
