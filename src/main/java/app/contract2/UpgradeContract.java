/*
 * Defines one upgrade view and seven presenters typed on it. The view issues requests and shows
 * errors. Its requests load upgrade info by id, check and submit an UpgradeRequestBean, query a
 * page by index, total and keyword, and submit a pay order and a supplement request. Three
 * presenters receive a PayOrderResultBean, for order success, result load and record saved.
 * Supplements arrive either as a plain ArrayList or inside a BaseListBean, through separate
 * presenters.
 */
package app.contract2;

import app.activity.Marker;
import app.activity.TypedMarker;

import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;
import com.jalnedor.staff_module.code.bean.receivemoney.SupplementRequestBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeRequestBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import java.util.ArrayList;

public class UpgradeContract {

    public interface UpgradeView extends Marker {
        void loadUpgradeInfo(String id);

        void submitUpgrade(UpgradeRequestBean bean);

        void checkUpgrade(UpgradeRequestBean bean);

        void showUpgradeError(String err);

        void queryUpgradePage(int index, int total, String keyword);

        void submitUpgradePay(PayOrderRequestBean bean);

        void submitSupplement(SupplementRequestBean bean);
    }

    public interface UpgradePresenter extends TypedMarker<UpgradeView> {
        void onUpgradeLoaded(UpgradeBean bean);

        void onUpgradeError(String err);
    }

    public interface PayResultPresenter extends TypedMarker<UpgradeView> {
        void onPayOrderSuccess(PayOrderResultBean bean);

        void onPayOrderError(String err);
    }

    public interface PayResultPresenter2 extends TypedMarker<UpgradeView> {
        void onPayResultLoaded(PayOrderResultBean bean);

        void onPayResultError(String err);
    }

    public interface PayResultPresenter3 extends TypedMarker<UpgradeView> {
        void onPayRecordSaved(PayOrderResultBean bean);

        void onPayRecordError(String err);
    }

    /**
     * The suffixed names keep these methods distinct from MemberPayContract.MemberListPresenter's,
     * which take the same ArrayList of MemberInfoBean.
     */
    public interface MemberListPresenter2 extends TypedMarker<UpgradeView> {
        void onMemberListLoaded2(ArrayList<MemberInfoBean> list);

        void onMemberListError2(String err);
    }

    public interface SupplementListPresenter extends TypedMarker<UpgradeView> {
        void onSupplementsLoaded(ArrayList<SupplementBean> list);

        void onSupplementsError(String err);
    }

    public interface SupplementPagePresenter extends TypedMarker<UpgradeView> {
        void onSupplementPageLoaded(BaseListBean<SupplementBean> list);

        void onSupplementPageError(String err);
    }
}
