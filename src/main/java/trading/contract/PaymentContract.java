/*
 * Declares a payment detail view and a payment list view, each with an error method and typed to
 * PaymentPresenter. The presenter's two methods take the same arguments, in the same order, as
 * PaymentRepository's loaders, minus the callback.
 */
package trading.contract;

import com.jalnedor.renvoro.code.bean.PaymentDetailBean;
import com.jalnedor.renvoro.code.bean.PaymentListDataBean;

import app.activity.Marker;
import app.activity.TypedMarker;

public class PaymentContract {

    public interface PaymentDetailView extends TypedMarker<PaymentPresenter> {
        void showDetailError(String msg);

        void showPaymentDetail(PaymentDetailBean detailBean);
    }

    public interface PaymentListView extends TypedMarker<PaymentPresenter> {
        void showListError(String msg);

        void showPaymentList(PaymentListDataBean dataBean);
    }

    public interface PaymentPresenter extends Marker {
        void loadPaymentDetail(String paymentApplyNo);

        void loadPaymentList(int currPage, int pageSize, String memberNo, String referMemberNo);
    }
}
