/*
 * MVP contract for the check-in screens: three view interfaces, each bound to CheckInPresenter
 * through TypedMarker, and the presenter interface they talk to. Every presenter method returns
 * void, so results come back later through view callbacks. Those callbacks receive either a bean
 * to display or an error message string.
 */
package app.education.presenter;

import com.jalnedor.education_center.code.bean.CheckInListBean;
import com.jalnedor.education_center.code.bean.ManualSignFormBean;
import com.jalnedor.education_center.code.bean.request.ChangeGroupIdRequestBean;
import com.jalnedor.education_center.code.bean.request.CheckListRequestBean;
import com.jalnedor.education_center.code.bean.request.RequestManualSignInBean;

import app.activity.Marker;
import app.activity.TypedMarker;

public class CheckInContract {

    // 签到
    public interface ManualSignView extends TypedMarker<CheckInPresenter> {
        // 显示进度条
        void showLoading(boolean visible);

        // 显示签到表单
        void showManualSignForm(ManualSignFormBean bean);

        // 显示签到表单获取失败
        void showSignError(String message);

        // 提示
        void showToast(String message);
    }

    // 签到过程中的接口
    public interface SignStatusView extends TypedMarker<CheckInPresenter> {
        // 设置提交按钮的可用性
        void setSubmitEnabled(boolean enable);

        // 签到过程错误提示
        void showStatusError(String message);
    }

    // 签到页面
    public interface CheckInListView extends TypedMarker<CheckInPresenter> {
        // 显示签到列表
        void showCheckInList(CheckInListBean bean);

        // 错误提示
        void showListError(String message);
    }

    /**
     * loadCheckInList takes the same page number, page size and filter bean that
     * CheckInRepository.getCheckInList merges into one query map. changeGroupId and
     * submitManualSign take the beans that the repository serializes to JSON.
     */
    public interface CheckInPresenter extends Marker {
        // 获取签到列表
        void loadCheckInList(int currPage, int pageSize, CheckListRequestBean bean);

        // 修改分组id
        void changeGroupId(ChangeGroupIdRequestBean bean);

        // 拉取手动签到表单
        void loadManualSignForm(String examId);

        // 提交手动签到
        void submitManualSign(RequestManualSignInBean bean);

    }
}
