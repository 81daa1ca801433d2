/*
 * Lets a user move an existing reservation to another session and group. The launching Intent
 * carries an EnterParamsBean, from which onCreate builds a ReserveCourseRequestBean holding the
 * member, course and sign numbers, and fills in the current session line. Tapping the session row
 * opens a session picker screen for the course, and its result sets sessionId. Tapping the group
 * row asks the presenter for that session's groups, which come back through showReserveList as a
 * picker that sets selectedGroupIndex. Confirm copies both picks into the request and calls
 * presenter.updateReserve, and setSaving reports the outcome, posting an EduMessageEvent on
 * success.
 */
package com.jalnedor.education_center.code.view.reserve;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jalnedor.baselibrary.base.activity.BaseActivity;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.view.widget.JsmCommonTitleBar;
import com.jalnedor.baselibrary.view.widget.SinglePickerDialogFragment;
import com.jalnedor.education_center.R;
import com.jalnedor.education_center.code.bean.GroupNumberBean;
import com.jalnedor.education_center.code.bean.request.ReserveCourseRequestBean;

import app.callback.IntCallback;
import app.util.Logger;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.education.presenter.ReserveContract;
import app.education.event.EduMessageEvent;
import app.course.presenter.ReservePresenter;
import app.router2.RouterNavigator;

import java.util.ArrayList;

/**
 * Acts as both the list view and the save view for one ReservePresenter, so group loads and the
 * update go through the same presenter and share the loading dialog.
 */
public class ModifyReserveActivity extends BaseActivity implements View.OnClickListener,
        ReserveContract.ReserveListView, ReserveContract.ReserveSaveView {
    public JsmCommonTitleBar titleBar;

    /**
     * 当前的预约课程
     */
    public TextView currentSessionText;
    /**
     * 调整的预约课程
     */
    public LinearLayout sessionContainer;
    public TextView sessionText;

    public LinearLayout groupNumContainer;
    public TextView groupNumText;

    public Button confirmButton;

    public ReservePresenter presenter;

    /**
     * Intent extra key under which the caller must put a Parcelable EnterParamsBean; without it
     * paramsBean and requestBean stay null.
     */
    public static final String KEY_ENTER_PARAMS_BEAN = "key_enter_params_bean";

    /**
     * Built once in initRequestBean; confirm sets the session and group on it before each update
     * call, so repeated confirms reuse and overwrite the same object.
     */
    public ReserveCourseRequestBean requestBean;

    public EnterParamsBean paramsBean;

    /**
     * Stays -1 until a session comes back from the picker; both the group row and confirm stop
     * with a toast while it is -1.
     */
    public int sessionId = -1;

    /**
     * Last list delivered to showReserveList and null before the first load; after a load it is
     * never empty, because a null or empty result is replaced by a single group 0.
     */
    public ArrayList<GroupNumberBean> groupNumbers;
    /**
     * Index into groupNumbers, not a group id. -1 means none picked. It is cleared when a different
     * session is picked, and when a reloaded groupNumbers list is too short for it.
     */
    public int selectedGroupIndex = -1;

    /**
     * Matched in onActivityResult to recognize the session picker's result.
     */
    public static final int REQUEST_CODE_SELECT_SESSION = 0x123;

    /**
     * Copies member number, mobile, course id and sign number from the entry bean; if the Intent
     * has no such extra, both beans stay null.
     */
    private void initRequestBean() {
        Intent intent = getIntent();
        if (null != intent) {
            paramsBean = intent.getParcelableExtra(KEY_ENTER_PARAMS_BEAN);
            if (paramsBean != null) {
                requestBean = new ReserveCourseRequestBean();
                requestBean.setMemberNo(paramsBean.getMemberNo());
                requestBean.setMemberMobile(paramsBean.getMemberMobile());
                requestBean.setCourseId(paramsBean.getCourseId());
                requestBean.setSignNo(paramsBean.getSignNo());
            }
        }
    }

    /**
     * Joins session name, start time and end time with single spaces, e.g. "Room A 09:00 10:00"; a
     * null part appears as "null" through string concatenation.
     */
    private void updateCurrentSessionText() {
        if (paramsBean != null) {
            String sessionName = paramsBean.getCourseSessionName();
            String startTime = paramsBean.getStartTime();
            String endTime = paramsBean.getEndTime();

            currentSessionText.setText(sessionName + " " + startTime + " " + endTime);
        }
    }

    private void setupTitleBar() {
        titleBar.setTitleText(getResources().getString(R.string.string_modify_reserve_text));
    }

    /**
     * Must run after setContentView so the lookups find the views, and after initRequestBean so
     * the current session text can read paramsBean.
     */
    private void initViews() {
        titleBar = findViewById(R.id.modify_reserve_title_bar);
        currentSessionText = findViewById(R.id.tv_current_session);
        sessionContainer = findViewById(R.id.ll_modify_session_content);
        sessionText = findViewById(R.id.tv_modify_session);
        groupNumContainer = findViewById(R.id.ll_modify_group_num_content);
        groupNumText = findViewById(R.id.tv_modify_group_num);
        confirmButton = findViewById(R.id.btn_modify_reserve_confirm);
        bindClickListeners();
        updateCurrentSessionText();
    }

    private void bindClickListeners() {
        sessionContainer.setOnClickListener(this);
        groupNumContainer.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Called by the presenter when the update finishes. True shows a success toast and posts
     * EduMessageEvent 30001 on the default EventBus for subscribers elsewhere; false only shows a
     * failure toast.
     */
    @Override
    public void setSaving(boolean saving) {
        hideLoadingDialog();
        if (saving) {
            ToastUtils.showToast(this, getString(R.string.string_operation_success_text));
            EduMessageEvent messageEvent = new EduMessageEvent(30001);
            org.greenrobot.eventbus.EventBus.getDefault().post(messageEvent);
        } else {
            ToastUtils.showToast(this, getString(R.string.string_operation_fail_text));
        }
    }

    @Override
    public void showStatusOptions(ArrayList<SpinnerBean> options) {
        // do nothing
    }

    @Override
    public void showListError(String message) {
        // do nothing
    }

    /**
     * Receives the groups for sessionId and opens a single-choice picker that lists their group
     * ids as text. The picked index, not the id, is stored, and the id is shown in groupNumText.
     * Example: groups with ids 3 and 7 show "3" and "7"; picking the second sets
     * selectedGroupIndex to 1 and shows 7.
     */
    @Override
    public void showReserveList(ArrayList<GroupNumberBean> groupNumberBeans) {
        hideLoadingDialog();
        // No groups for the session: offer group 0 as the only choice
        if (groupNumberBeans == null || groupNumberBeans.isEmpty()) {
            GroupNumberBean bean = new GroupNumberBean();
            bean.setGroupId(0);
            ArrayList<GroupNumberBean> temp = new ArrayList<>();
            temp.add(bean);
            groupNumberBeans = temp;
        }
        // Kept in a field so the click callback and confirm can turn a stored index back into a
        // group.
        this.groupNumbers = groupNumberBeans;
        ArrayList<String> numbers = new ArrayList<>();
        for (GroupNumberBean bean : groupNumbers) {
            numbers.add(String.valueOf(bean.getGroupId()));
        }

        SinglePickerDialogFragment.SinglePickerBuilder builder = new SinglePickerDialogFragment.SinglePickerBuilder();
        // This restores the earlier pick as the highlighted item. An index past the end of the new
        // list is cleared first.
        if (selectedGroupIndex >= groupNumbers.size()) {
            selectedGroupIndex = -1;
            groupNumText.setText("");
        }
        if (selectedGroupIndex != -1) {
            builder.setSelectedIndex(selectedGroupIndex);
        }
        SinglePickerDialogFragment fragment = builder.setTitle("请选择组号")
                .setItems(numbers)
                .build();

        fragment.setItemClickListener(new IntCallback() {
            @Override
            public void onValue(int index) {
                // Picker positions match groupNumbers positions because the numbers list was built
                // from this list in the same order.
                GroupNumberBean bean = groupNumbers.get(index);
                if (bean != null) {
                    selectedGroupIndex = index;
                    int id = bean.getGroupId();
                    groupNumText.setText(String.valueOf(id));
                }
            }
        });

        fragment.show(getSupportFragmentManager(), SinglePickerDialogFragment.class.getSimpleName());
    }

    /**
     * The update request failed: the dialog shown by confirm is hidden, then the message is logged
     * and shown as a toast.
     */
    @Override
    public void showSaveError(String message) {
        hideLoadingDialog();
        Logger.getInstance().logError("adjustAppointmentFail:" + message);
        ToastUtils.showToast(this, message);
    }

    /**
     * The group query failed: handled the same way as a save failure, but under its own log tag.
     */
    @Override
    public void showReserveError(String message) {
        hideLoadingDialog();
        Logger.getInstance().logError("queryGroupBySessionIdFail:" + message);
        ToastUtils.showToast(this, message);
    }

    /**
     * Reacts only to the session picker with result code 564. A session id that differs from the
     * current one clears the group pick, because group indexes belong to the old session's list;
     * picking the same session again keeps the group.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 564 && requestCode == REQUEST_CODE_SELECT_SESSION) {
            SessionBean bean = data.getParcelableExtra("result_data");
            if (bean != null) {
                sessionText.setText(bean.getName());
                if (bean.getId() != sessionId) {
                    selectedGroupIndex = -1;
                    groupNumText.setText("");
                }
                sessionId = bean.getId();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_modify_session_content) {
            if (paramsBean != null) {
                Bundle bundle = new Bundle();
                bundle.putString("key_enter_params_course_id", paramsBean.getCourseId());
                RouterNavigator.getInstance().navigateForResult(this,
                        "/common_module/SelectSessionActivity", bundle, REQUEST_CODE_SELECT_SESSION);
            } else {
                Logger.getInstance().logError("mParamsBean is null");
            }
        } else if (id == R.id.ll_modify_group_num_content) {
            // Groups are only requested after a session is chosen, because the query is keyed by
            // sessionId.
            if (sessionId == -1) {
                ToastUtils.showToast(this, "请选择场次");
                return;
            }
            showLoadingDialog();
            presenter.loadReserveDetail(String.valueOf(sessionId));
        } else if (id == R.id.btn_modify_reserve_confirm) {
            if (sessionId == -1) {
                ToastUtils.showToast(this, "请选择场次");
                return;
            }
            if (selectedGroupIndex == -1) {
                ToastUtils.showToast(this, "请选择组号");
                return;
            }
            // The session id is sent as a string; the group id is read from the current
            // groupNumbers at the stored index.
            requestBean.setCourseSessionId(String.valueOf(sessionId));
            // selectedGroupIndex refers to the current groupNumbers list. See the
            // selectedGroupIndex field.
            GroupNumberBean bean = groupNumbers.get(selectedGroupIndex);
            if (bean != null) {
                int groupId = bean.getGroupId();
                requestBean.setGroupId(groupId);
            }
            // This dialog is hidden by setSaving or showSaveError when the presenter answers.
            showLoadingDialog();
            presenter.updateReserve(requestBean);
        }
    }


    /**
     * Order matters: the presenter exists before any click can use it, initRequestBean fills
     * paramsBean before initViews reads it for the current session text, and the views are found
     * before the title is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_reserve);
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        presenter = new ReservePresenter(this);
        initRequestBean();
        initViews();
        setupTitleBar();
    }

    /**
     * Parcelable carrier for the reservation being changed, passed in under KEY_ENTER_PARAMS_BEAN;
     * all eight fields are Strings and any of them may be null.
     */
    public static class EnterParamsBean implements Parcelable {
        public EnterParamsBean() {
        }

        public String courseId;
        public String courseSessionId;
        public String memberMobile;
        public String memberNo;
        public String startTime;
        public String endTime;
        public String courseSessionName;
        public String signNo;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseSessionId() {
            return courseSessionId;
        }

        public void setCourseSessionId(String courseSessionId) {
            this.courseSessionId = courseSessionId;
        }

        public String getMemberMobile() {
            return memberMobile;
        }

        public void setMemberMobile(String memberMobile) {
            this.memberMobile = memberMobile;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public void setMemberNo(String memberNo) {
            this.memberNo = memberNo;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getCourseSessionName() {
            return courseSessionName;
        }

        public void setCourseSessionName(String courseSessionName) {
            this.courseSessionName = courseSessionName;
        }

        public String getSignNo() {
            return signNo;
        }

        public void setSignNo(String signNo) {
            this.signNo = signNo;
        }

        @Override
        public String toString() {
            return "EnterParamsBean{" +
                    "courseId='" + courseId + '\'' +
                    ", courseSessionId='" + courseSessionId + '\'' +
                    ", memberMobile='" + memberMobile + '\'' +
                    ", memberNo='" + memberNo + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", courseSessionName='" + courseSessionName + '\'' +
                    ", signNo='" + signNo + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the eight strings in a fixed order that the Parcel constructor reads back in the
         * same order, so adding or moving a field means changing both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.courseId);
            dest.writeString(this.courseSessionId);
            dest.writeString(this.memberMobile);
            dest.writeString(this.memberNo);
            dest.writeString(this.startTime);
            dest.writeString(this.endTime);
            dest.writeString(this.courseSessionName);
            dest.writeString(this.signNo);
        }

        public EnterParamsBean(Parcel in) {
            this.courseId = in.readString();
            this.courseSessionId = in.readString();
            this.memberMobile = in.readString();
            this.memberNo = in.readString();
            this.startTime = in.readString();
            this.endTime = in.readString();
            this.courseSessionName = in.readString();
            this.signNo = in.readString();
        }

        /**
         * Used by Android to rebuild the bean from the Intent extras through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<EnterParamsBean> CREATOR = new Parcelable.Creator<EnterParamsBean>() {
            @Override
            public EnterParamsBean createFromParcel(Parcel source) {
                return new EnterParamsBean(source);
            }

            @Override
            public EnterParamsBean[] newArray(int size) {
                return new EnterParamsBean[size];
            }
        };
    }
}
