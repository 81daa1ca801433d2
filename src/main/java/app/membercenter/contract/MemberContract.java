/*
 * Defines what a member screen may request and how results are handed back to it. MemberView lists
 * the requests, and each typed sub-interface pairs one success callback with one failure callback
 * taking a message string. Success callbacks take payloads such as a BaseListBean page, a list, a
 * detail bean or a boolean, never the BaseJsonBean envelope. Nothing here holds state or fixes an
 * order of calls.
 */
package app.membercenter.contract;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.code.bean.MemberBean;
import com.jalnedor.membercenter_module.code.bean.MemberGrowthBean;
import com.jalnedor.membercenter_module.code.bean.MemberLevelBean;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundDetailBean;
import com.jalnedor.membercenter_module.code.bean.SettlementBean;
import com.jalnedor.membercenter_module.code.bean.request.MemberScreenRequestBean;

import java.util.ArrayList;
import java.util.List;

public class MemberContract {

    /**
     * Request side of the contract; parameters follow the presenter loaders, e.g.
     * getOrderList(currPage, pageSize, id) has the same shape as loadOrderList(currPage, pageSize,
     * memberNo).
     */
    public interface MemberView extends Marker {
        void getProvince();

        void getLevelList();

        /**
         * Takes the whole MemberBean, as the presenter's editMember does before turning it into a
         * JSON body.
         */
        void editMember(MemberBean bean);

        void getOnlineCourseList(int currPage, int pageSize, String id);

        void changeStatus(String id);

        void getOfflineCourseList(int currPage, int pageSize, String id);

        void changeShared(String id);

        void getOrderList(int currPage, int pageSize, String id);

        void getSettlementList(int currPage, int pageSize, String id);

        void getRefundDetail(String refundNo);

        void getRefundList(int currPage, int pageSize, String id);

        /**
         * The only request taking a filter bean instead of an id, matching loadMemberList, which
         * sends the bean's non-null fields as query parameters.
         */
        void getMemberList(int currPage, int pageSize, MemberScreenRequestBean bean);

        void getGrowthList(String id);
    }

    public interface MemberListView extends TypedMarker<MemberView> {
        void onMemberListSuccess(BaseListBean<MemberBean> bean);

        void onMemberListFailure(String message);
    }

    public interface LevelListView extends TypedMarker<MemberView> {
        void showLevelPicker(ArrayList<MemberLevelBean> levelList);

        void onLevelsLoadFailed(String message);
    }

    public interface EditView extends TypedMarker<MemberView> {
        /**
         * The boolean reports the outcome of a call that reached the server; transport errors go
         * to onEditFail instead.
         */
        void onEditSuccess(boolean success);

        void onEditFail(String message);
    }

    /**
     * Shared and status changes, like edits, report success as a boolean and failures as a
     * message.
     */
    public interface SharedView extends TypedMarker<MemberView> {
        void onChangeSharedResult(boolean success);

        void onChangeSharedFailure(String message);
    }

    public interface StatusView extends TypedMarker<MemberView> {
        void onChangeStatusResult(boolean success);

        void onChangeStatusFailure(String message);
    }

    /**
     * Takes a List, so the ArrayList payload of the province request can be passed in directly.
     */
    public interface ProvinceView extends TypedMarker<MemberView> {
        void onProvincesLoaded(List<ProvinceBean> list);

        void onProvincesFail(String message);
    }


    public interface GrowthView extends TypedMarker<MemberView> {
        void onGrowthLoaded(ArrayList<MemberGrowthBean> list);

        void onGrowthFail(String message);
    }

    public interface OrderListView extends TypedMarker<MemberView> {
        void onOrderListSuccess(BaseListBean<MemberOrderBean> bean);

        void onOrderListFailure(String message);
    }

    public interface RefundListView extends TypedMarker<MemberView> {
        void onRefundListSuccess(BaseListBean<MemberRefundBean> bean);

        void onRefundListFailure(String message);
    }

    /**
     * Named differently from its siblings, yet it holds the same result and error pair.
     */
    public interface RefundDetailView extends TypedMarker<MemberView> {
        void showRefundDetail(MemberRefundDetailBean bean);

        void showLoadError(String message);
    }

    public interface SettlementView extends TypedMarker<MemberView> {
        void onSettlementListSuccess(BaseListBean<SettlementBean> bean);

        void onSettlementListFailure(String message);
    }

    /**
     * Offline and online course views take the same page type, so only the callback that fires
     * tells which list the data belongs to.
     */
    public interface OfflineCourseView extends TypedMarker<MemberView> {
        void onOfflineCourseListSuccess(BaseListBean<StudentCourseBean> courseBean);

        void onOfflineCourseListFailure(String message);
    }

    public interface OnlineCourseView extends TypedMarker<MemberView> {
        void onOnlineCourseListSuccess(BaseListBean<StudentCourseBean> courseBean);

        void onOnlineCourseListFailure(String message);
    }
}
