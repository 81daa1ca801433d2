/*
 * Lists a student's offline courses and lets the user open a course, open its check record screen,
 * edit it, or pick a session for it. Pages load through onResult using a shared
 * StudentCourseRequestBean; search replaces that bean, and onResult sets it to the offline type.
 * The reserve button opens a ReserveSessionDialog for the course. When a session is picked, the
 * row's status at tap time decides whether reserveSession sends the request through confirmReserve
 * or checkInSession sends it through adjustReserve. On success, both paths rename the row's
 * session, redraw that row through loadMoreAdapter and close the dialog.
 */
package com.jalnedor.education_center.code.view.customer;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalnedor.baselibrary.base.fragment.BaseListFragment;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.common_module.code.bean.StudentCourseRequestBean;
import com.jalnedor.common_module.code.bean.StudentCourseType;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.enumbean.CourseState;
import com.jalnedor.education_center.code.bean.request.ReserveCourseRequestBean;
import com.jalnedor.education_center.code.view.customer.adapter.StudentOfflineCourseAdapter;

import app.callback.ObjectCallback;
import app.callback.ResultCallback;
import app.activity.DataCallback;
import app.activity.ResultListener;
import app.util.ToastUtils;
import app.education.repository.CustomerOrderApi;
import app.education.repository.ReserveRepository;
import app.reserve.dialog.ReserveSessionDialog;
import app.router2.RouterNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学员线下课Fragment
 */
public class StudentOfflineCourseFragment extends BaseListFragment<StudentCourseBean> implements ResultListener {

    /**
     * Created in onResult the first time a page is loaded.
     */
    public CustomerOrderApi presenter;

    /**
     * Page query shared by search and onResult; it is null until one of them sets it.
     */
    public StudentCourseRequestBean requestBean;

    /**
     * Created by whichever of reserveSession or checkInSession runs first, then shared by both.
     */
    public ReserveRepository reservePresenter;

    /**
     * Sends the picked session for the row at position through confirmReserve. The row is read
     * again from itemList when this runs, so position must still point at the same row when the
     * dialog returns.
     */
    private void reserveSession(int position, SessionBean sessionBean, ReserveSessionDialog dialog) {
        StudentCourseBean item = itemList.get(position);
        if (item == null) {
            return;
        }
        if (reservePresenter == null) {
            reservePresenter = new ReserveRepository();
        }
        // This local bean is separate from the requestBean field used for page queries. Every
        // value comes from the row except the session id, which is the picked SessionBean's
        // numeric id turned into a string.
        ReserveCourseRequestBean requestBean = new ReserveCourseRequestBean();
        requestBean.setCourseId(item.getCourseId()); //课程id
        requestBean.setCourseSessionId(String.valueOf(sessionBean.getId()));//课次id

        requestBean.setMemberNo(item.getMemberNo()); //学员Id
        requestBean.setMemberMobile(item.getMemberMobile());  //学员手机号

        requestBean.setGroupId(0); //分组id,没有传0
        requestBean.setSignNo(item.getSignNo());  //报名单号

        //请求预约
        reservePresenter.confirmReserve(requestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                // Success needs both code 10000 and a data value of true; if either fails, the
                // server message is shown and the dialog stays open.
                if (data.getCode() == 10000) {
                    if ((boolean) data.getData()) {
                        ToastUtils.show(context, "操作成功");
                        // Name and start time are joined with no separator: name "Lesson 3" and
                        // start time "10:00" give "Lesson 310:00". Only this row in memory
                        // changes; the list is not reloaded.
                        item.setCourseSessionName(sessionBean.getName() + sessionBean.getStartTime());
                        // Only the changed row is redrawn. Because the dialog is dismissed last,
                        // it stays open on every failure path.
                        loadMoreAdapter.notifyItemChanged(position);
                        dialog.dismiss();
                    } else {
                        ToastUtils.show(context, data.getMsg());
                    }
                } else {
                    ToastUtils.show(context, data.getMsg());
                }
            }
        });
    }

    /**
     * Builds the same request as reserveSession, but sends it through adjustReserve.
     */
    private void checkInSession(int position, SessionBean sessionBean, ReserveSessionDialog dialog) {
        // Same guards as reserveSession: a null row ends the call with no request and no message.
        StudentCourseBean item = itemList.get(position);
        if (item == null) {
            return;
        }
        if (reservePresenter == null) {
            reservePresenter = new ReserveRepository();
        }
        ReserveCourseRequestBean requestBean = new ReserveCourseRequestBean();
        requestBean.setCourseId(item.getCourseId()); //课程id
        requestBean.setCourseSessionId(String.valueOf(sessionBean.getId()));//课次id

        requestBean.setMemberNo(item.getMemberNo()); //学员Id
        requestBean.setMemberMobile(item.getMemberMobile());  //学员手机号

        requestBean.setGroupId(0); //分组id,没有传0
        requestBean.setSignNo(item.getSignNo());  //报名单号

        //请求签到
        reservePresenter.adjustReserve(requestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onFailure(String msg) {
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(BaseJsonBean data) {
                if (data.getCode() == 10000) {
                    // Same success rule and row update as reserveSession, so both paths leave the
                    // row and the dialog in the same state.
                    if ((boolean) data.getData()) {
                        ToastUtils.show(context, "操作成功");
                        item.setCourseSessionName(sessionBean.getName() + sessionBean.getStartTime());
                        loadMoreAdapter.notifyItemChanged(position);
                        dialog.dismiss();
                    } else {
                        ToastUtils.show(context, data.getMsg());
                    }
                } else {
                    ToastUtils.show(context, data.getMsg());
                }
            }
        });
    }

    public static StudentOfflineCourseFragment newInstance() {
        Bundle args = new Bundle();
        StudentOfflineCourseFragment fragment = new StudentOfflineCourseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseQuickAdapter createAdapter(List<StudentCourseBean> dataList) {
        return new StudentOfflineCourseAdapter(dataList);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The whole row bean is sent as a Parcelable to the offline course detail screen.
                StudentCourseBean item = itemList.get(position);
                if (item != null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("KEY_ENTER_PARAMS_BEAN", item);
                    RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/CourseDetailOfflineActivity", bundle);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are told apart by view id. Each branch reads the row again and does
                // nothing when it is null.
                if (view.getId() == R.id.btn_check_record) {
                    StudentCourseBean item = itemList.get(position);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The check record screen receives the course id and the member number
                        // together.
                        bundle.putString("key_enter_params_course_id", item.getCourseId());
                        bundle.putString("key_enter_params_member_no", item.getMemberNo());
                        RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/StudentCheckRecordActivity", bundle);
                    }
                } else if (view.getId() == R.id.btn_modify) {
                    StudentCourseBean item = itemList.get(position);
                    if (item != null) {
                        Bundle bundle = new Bundle();
                        // The modify screen receives fixed type and source values plus the full
                        // row bean.
                        bundle.putInt("key_enter_params_type", 1);
                        bundle.putInt("key_enter_params_from", 2);//来自于学员课程的修改
                        bundle.putParcelable("key_enter_params_bean", item);
                        RouterNavigator.getInstance().navigateWithBundle(context, "/education_center/ModifyStudentOfflineCourseActivity", bundle);
                    }
                } else if (view.getId() == R.id.btn_reserve) {
                    StudentCourseBean item = itemList.get(position);
                    if (item == null) {
                        return;
                    }
                    // Status is captured when the button is tapped, not when a session is picked,
                    // so the branch below follows the row as it was when tapped.
                    int status = item.getStatus();
                    // The dialog is built for this course's id. The same dialog object is passed
                    // down so the request code can dismiss it on success.
                    ReserveSessionDialog dialog = new ReserveSessionDialog(context, item.getCourseId());
                    dialog.setSessionSelectCallback(new ObjectCallback() {
                        @Override
                        public void invoke(Object arg) {
                            // Any callback value that is not a SessionBean is ignored.
                            if (arg instanceof SessionBean) {
                                SessionBean sessionBean = (SessionBean) arg;
                                // Rows that are to be reserved, have no class or are cancelled go
                                // through checkInSession. Rows waiting for class go through
                                // reserveSession. Any other status sends nothing and leaves the
                                // dialog open.
                                if (status == CourseState.T0_BE_RESERVED.getTypeId() || status == CourseState.NO_CLASS.getTypeId() || status == CourseState.CANCELLED.getTypeId()) {
                                    checkInSession(position, sessionBean, dialog);
                                } else if (status == CourseState.WAITING_FOR_CLASS.getTypeId()) {
                                    reserveSession(position, sessionBean, dialog);
                                }
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // The list takes no focus. setHasFixedSize tells RecyclerView that item changes, such as
        // notifyItemChanged, do not change its own size, so it can skip a full layout pass.
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setFocusable(false);
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void onResult(int pageNo, int pageSize, ResultCallback callback) {
        if (presenter == null) {
            presenter = new CustomerOrderApi();
        }
        //使用默认参数
        if (requestBean == null) {
            requestBean = new StudentCourseRequestBean();
        }
        // Set on every page request so the query asks for offline courses, whatever the bean held
        // before.
        requestBean.setOffOnline(StudentCourseType.OFFLINE.getType());
        presenter.getStudentCourseList(pageSize, pageNo, requestBean, new DataCallback<BaseJsonBean<BaseListBean<StudentCourseBean>>>() {
            @Override
            public void onFailure(String msg) {
                callback.onError(new Exception(msg));
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<StudentCourseBean>> data) {
                // Only code 10000 is a success, and its list goes back under dataList; any other
                // code becomes an error carrying the server message.
                if (data.getCode() == 10000) {
                    BaseListBean<StudentCourseBean> base = data.getData();
                    Map<String, Object> result = new HashMap<>();
                    result.put("dataList", base.getList());
                    callback.onSuccess(result);
                } else {
                    callback.onError(new Exception(data.getMsg()));
                }
            }
        });
    }

    public void search(StudentCourseRequestBean requestBean) {
        // requestBean must not be null here. It is kept by reference and marked offline before
        // reloadData runs.
        this.requestBean = requestBean;
        //设置为线下课
        this.requestBean.setOffOnline(StudentCourseType.OFFLINE.getType());
        reloadData(true, false);
    }

    @Override
    public ResultListener getResultListener() {
        // Hands the base list this fragment as its page source.
        return this;
    }
}
