/*
 * Declares the views and presenter for refund screens. RefundStatusView has error, loading, done
 * and message setters, while RefundDetailView and RefundListView each show loaded data or an
 * error. All three are typed to RefundPresenter through TypedMarker. The presenter's passRefund
 * and rejectRefund both take a RefundPassRequestBean, and loadRefundList takes the page before the
 * page size.
 */
package trading.contract;

import com.jalnedor.renvoro.code.bean.RefundManageDataBean;
import com.jalnedor.renvoro.code.bean.RefundManageDetailBean;
import com.jalnedor.renvoro.code.bean.request.RefundPassRequestBean;

import app.activity.Marker;
import app.activity.TypedMarker;

public class RefundContract {

    public interface RefundStatusView extends TypedMarker<RefundPresenter> {
        void showRefundError(String msg);

        void setRefundLoading(boolean loading);

        void setRefundDone(boolean done);

        void showRefundMessage(String msg);
    }

    public interface RefundDetailView extends TypedMarker<RefundPresenter> {
        void showRefundDetail(RefundManageDetailBean mData);

        void showDetailError(String msg);
    }

    public interface RefundListView extends TypedMarker<RefundPresenter> {
        void showListError(String msg);

        void showRefundList(RefundManageDataBean refundManageData);
    }

    public interface RefundPresenter extends Marker {
        void loadRefundDetail(String refundNo);

        void rejectRefund(RefundPassRequestBean bean);

        void loadRefundList(int currentPage, int pageSize, String studentKeyword, String merchantKeyword);

        void passRefund(RefundPassRequestBean bean);
    }

}
