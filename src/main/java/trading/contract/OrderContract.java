/*
 * Declares the view and presenter interfaces for order screens and holds no logic of its own. Each
 * view interface pairs one error method that takes a message string with one method that shows
 * data or sets a loading, refreshing or toggle state, and each is typed to OrderPresenter through
 * TypedMarker. Every OrderPresenter method except getProvince has the same name and argument types
 * as an OrderRepository method, minus the callback. The repository's member-location,
 * staff-merchant and order-manage loaders have no presenter counterpart.
 */
package trading.contract;

import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.renvoro.code.bean.CourseBean;
import com.jalnedor.renvoro.code.bean.DifferentInfoBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.OrderGroupBean;
import com.jalnedor.renvoro.code.bean.OrderSessionBean;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBean;
import com.jalnedor.renvoro.code.bean.request.ApplyRefundRequestBeanV2;
import com.jalnedor.renvoro.code.bean.request.DiffInfoRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillOrderRequestBean;
import com.jalnedor.renvoro.code.bean.request.FillPayWaterRequestBean;
import com.jalnedor.renvoro.code.bean.request.ModifyOrderRequestBean;

import app.activity.Marker;
import app.activity.TypedMarker;

import java.util.ArrayList;
import java.util.List;

public class OrderContract {

    /**
     * The state methods take a plain boolean, so a caller that sets loading to true must also set
     * it back to false itself.
     */
    public interface OrderActionView extends TypedMarker<OrderPresenter> {
        void showActionError(String msg);

        void setActionLoading(boolean loading);
    }

    public interface DifferentInfoView extends TypedMarker<OrderPresenter> {
        void showDiffError(String msg);

        void showDiffInfo(DifferentInfoBean diffinfo);
    }

    /**
     * showProvinces accepts any List, while OrderRepository.loadProvinces yields an ArrayList,
     * which fits it directly.
     */
    public interface ProvinceView extends TypedMarker<OrderPresenter> {
        void showProvinceError(String msg);

        void showProvinces(List<ProvinceBean> list);
    }

    public interface StatusView extends TypedMarker<OrderPresenter> {
        void showStatusError(String msg);

        void setStatusLoading(boolean loading);
    }

    public interface OrderGroupView extends TypedMarker<OrderPresenter> {
        void showGroupError(String msg);

        void showOrderGroups(ArrayList<OrderGroupBean> list);
    }

    /**
     * showOrderSessions takes a plain List, while OrderRepository.loadOrderSessions returns the
     * sessions wrapped in a BaseListBean, so the list must be taken out of that wrapper first.
     */
    public interface OrderSessionView extends TypedMarker<OrderPresenter> {
        void showSessionError(String msg);

        void showOrderSessions(List<OrderSessionBean> list);
    }

    public interface SupplementView extends TypedMarker<OrderPresenter> {
        void showSupplementError(String msg);

        void showSupplements(ArrayList<SupplementBean> list);
    }

    public interface MemberInfoView extends TypedMarker<OrderPresenter> {
        void showMemberError(String msg);

        void showMembers(ArrayList<MemberInfoBean> list);
    }

    public interface CourseView extends TypedMarker<OrderPresenter> {
        void showCourseError(String msg);

        void showCourses(List<CourseBean> list);
    }

    public interface ToggleView extends TypedMarker<OrderPresenter> {
        void showToggleError(String msg);

        void setToggleState(boolean checked);
    }

    public interface ListLoadView extends TypedMarker<OrderPresenter> {
        void showListLoadError(String msg);

        void setListLoading(boolean loading);
    }

    public interface RefreshView extends TypedMarker<OrderPresenter> {
        void showRefreshError(String msg);

        void setRefreshing(boolean refreshing);
    }

    public interface OrderDetailView extends TypedMarker<OrderPresenter> {
        void showDetailError(String msg);

        void showOrderDetail(OrderDetailBean orderDetailBean);
    }

    /**
     * Extends Marker directly, whereas every view here extends TypedMarker<OrderPresenter>.
     */
    public interface OrderPresenter extends Marker {
        void loadDiffInfo(DiffInfoRequestBean requestBean);

        void applyRefundV2(ApplyRefundRequestBeanV2 requestBean);

        void modifyOrder(ModifyOrderRequestBean requestBean);

        /**
         * This is the only presenter method whose name differs from its repository counterpart,
         * loadProvinces. Like that method, it takes no arguments.
         */
        void getProvince();

        void fillOrder(FillOrderRequestBean requestBean);

        void fillPayWater(FillPayWaterRequestBean requestBean);

        void applyRefund(ApplyRefundRequestBean requestBean);

        /**
         * The order number is handed to the repository and sent unchanged.
         */
        void loadCourses(String orderNo);

        void loadOrderGroups(String memberNo);

        void loadMembers(String orderNo);

        void loadSupplements(String memberNo);

        /**
         * OrderRepository's method of the same name sends its string under the courseId key.
         */
        void loadOrderSessions(String memberNo);

        void loadOrderDetail(String orderNo);
    }
}
