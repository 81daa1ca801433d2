/*
 * Turns each request this class declares into one call on a ReceiveMoneyRepository and routes the
 * reply back to the view holder. Every method follows the same path. The repository runs the
 * request with an anonymous DataCallback. A reply with code 10000 hands its data to the matching
 * success method, and any other code hands its message to the matching error method. A transport
 * failure hands its error text to that same error method. The view reference is the only shared
 * state: each reply checks whether it implements the one contract interface its method reports to,
 * and if it does not, the reply is dropped with no call at all.
 */
package app.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;
import com.jalnedor.staff_module.code.bean.receivemoney.SupplementRequestBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeRequestBean;
import com.jalnedor.staff_module.code.bean.request.PayOrderRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.contract2.UpgradeContract.MemberListPresenter2;
import app.contract2.UpgradeContract.PayResultPresenter;
import app.contract2.UpgradeContract.PayResultPresenter2;
import app.contract2.UpgradeContract.PayResultPresenter3;
import app.contract2.UpgradeContract.SupplementListPresenter;
import app.contract2.UpgradeContract.SupplementPagePresenter;
import app.contract2.UpgradeContract.UpgradePresenter;
import app.contract2.UpgradeContract.UpgradeView;
import app.course.api.ReceiveMoneyRepository;

import java.util.ArrayList;

/**
 * The class implements UpgradeView, the same interface its view field is typed with, so callers
 * drive it through the request methods that interface declares.
 */
public class ReceiveMoneyPresenter implements UpgradeView {

    /**
     * Set once in the constructor and read by every callback. Its runtime type decides which
     * result interfaces receive replies, and one holder may implement several of them.
     */
    private TypedMarker<UpgradeView> view;

    /**
     * Created here rather than passed in, so each presenter owns its own repository instance.
     */
    private ReceiveMoneyRepository remote;

    public ReceiveMoneyPresenter(TypedMarker<UpgradeView> view) {
        this.view = view;
        remote = new ReceiveMoneyRepository();
    }

    @Override
    public void submitUpgrade(UpgradeRequestBean req) {
        // Posts the upgrade payment. The result goes to PayResultPresenter2, a different interface
        // from the one submitUpgradePay reports to, which is PayResultPresenter.
        remote.submitUpgradePayment(req, new DataCallback<BaseJsonBean<PayOrderResultBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<PayOrderResultBean> res) {
                if (view instanceof PayResultPresenter2){
                    PayResultPresenter2 presenter = (PayResultPresenter2) view;
                    // 10000 is the only code treated as success; a reply with code 10001 and
                    // message "fail" calls onPayResultError("fail"). res.getData() is passed on
                    // without a null check, so a success reply with no body delivers null.
                    if (res.getCode() == 10000){
                        presenter.onPayResultLoaded(res.getData());
                    }else {
                        presenter.onPayResultError(res.getMsg());
                    }
                }
            }
            // Failures that never produced a reply body reuse the same error method, so the view
            // cannot tell a transport failure from a rejected request by the call alone.
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof PayResultPresenter2){
                    PayResultPresenter2 presenter = (PayResultPresenter2) view;
                    presenter.onPayResultError(errMsg);
                }
            }
        });
    }

    @Override
    public void submitSupplement(SupplementRequestBean req) {
        // Reports to PayResultPresenter3 through its record-saved and record-error methods, with
        // the same rule that only code 10000 counts as success.
        remote.submitSupplement(req, new DataCallback<BaseJsonBean<PayOrderResultBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<PayOrderResultBean> res) {
                if (view instanceof PayResultPresenter3){
                    PayResultPresenter3 presenter = (PayResultPresenter3) view;
                    if (res.getCode() == 10000){
                        presenter.onPayRecordSaved(res.getData());
                    }else {
                        presenter.onPayRecordError(res.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof PayResultPresenter3){
                    PayResultPresenter3 presenter = (PayResultPresenter3) view;
                    presenter.onPayRecordError(errMsg);
                }
            }
        });
    }

    @Override
    public void showUpgradeError(String mobile) {
        // Fetches the member list for the given mobile number. The result goes to
        // MemberListPresenter2 through its numbered pair, onMemberListLoaded2 and
        // onMemberListError2.
        remote.getMemberList(mobile, new DataCallback<BaseJsonBean<ArrayList<MemberInfoBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<MemberInfoBean>> res) {
                if (view instanceof MemberListPresenter2){
                    MemberListPresenter2 presenter = (MemberListPresenter2) view;
                    if (res.getCode() == 10000){
                        presenter.onMemberListLoaded2(res.getData());
                    }else {
                        presenter.onMemberListError2(res.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof MemberListPresenter2){
                    MemberListPresenter2 presenter = (MemberListPresenter2) view;
                    presenter.onMemberListError2(errMsg);
                }
            }
        });
    }

    @Override
    public void queryUpgradePage(int position, int size, String mobile) {
        // position, size and mobile pass straight through in the same order. The page arrives as a
        // BaseListBean of SupplementBean and goes to SupplementPagePresenter.
        remote.getSupplementPage(position, size, mobile, new DataCallback<BaseJsonBean<BaseListBean<SupplementBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SupplementBean>> res) {
                if (view instanceof SupplementPagePresenter){
                    SupplementPagePresenter presenter = (SupplementPagePresenter) view;
                    if (res.getCode() == 10000){
                        presenter.onSupplementPageLoaded(res.getData());
                    }else {
                        presenter.onSupplementPageError(res.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof SupplementPagePresenter){
                    SupplementPagePresenter presenter = (SupplementPagePresenter) view;
                    presenter.onSupplementPageError(errMsg);
                }
            }
        });
    }

    @Override
    public void submitUpgradePay(PayOrderRequestBean req) {
        // Uses submitPayOrder with a PayOrderRequestBean, whereas submitUpgrade sends an
        // UpgradeRequestBean to submitUpgradePayment. Both replies carry a PayOrderResultBean but
        // reach different result interfaces.
        remote.submitPayOrder(req, new DataCallback<BaseJsonBean<PayOrderResultBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<PayOrderResultBean> res) {
                if (view instanceof PayResultPresenter){
                    PayResultPresenter presenter = (PayResultPresenter) view;
                    if (res.getCode() == 10000){
                        presenter.onPayOrderSuccess(res.getData());
                    }else {
                        presenter.onPayOrderError(res.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof PayResultPresenter){
                    PayResultPresenter presenter = (PayResultPresenter) view;
                    presenter.onPayOrderError(errMsg);
                }
            }
        });
    }

    @Override
    public void loadUpgradeInfo(String mobile) {
        // The unpaged counterpart of queryUpgradePage: the whole supplement list for the mobile
        // number arrives as one ArrayList and goes to SupplementListPresenter.
        remote.getSupplementList(mobile, new DataCallback<BaseJsonBean<ArrayList<SupplementBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SupplementBean>> res) {
                if (view instanceof SupplementListPresenter){
                    SupplementListPresenter presenter = (SupplementListPresenter) view;
                    if (res.getCode() == 10000){
                        presenter.onSupplementsLoaded(res.getData());
                    }else {
                        presenter.onSupplementsError(res.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof SupplementListPresenter){
                    SupplementListPresenter presenter = (SupplementListPresenter) view;
                    presenter.onSupplementsError(errMsg);
                }
            }
        });
    }

    @Override
    public void checkUpgrade(UpgradeRequestBean req) {
        // Takes the same request bean type as submitUpgrade but sends it to the repository's
        // submitUpgrade. That call replies with an UpgradeBean rather than a payment result, and
        // UpgradePresenter receives it.
        remote.submitUpgrade(req, new DataCallback<BaseJsonBean<UpgradeBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<UpgradeBean> res) {
                if (view instanceof UpgradePresenter){
                    UpgradePresenter presenter = (UpgradePresenter) view;
                    if (res.getCode() == 10000){
                        presenter.onUpgradeLoaded(res.getData());
                    }else {
                        presenter.onUpgradeError(res.getMsg());
                    }
                }
            }
            @Override
            public void onFailure(String errMsg) {
                if (view instanceof UpgradePresenter){
                    UpgradePresenter presenter = (UpgradePresenter) view;
                    presenter.onUpgradeError(errMsg);
                }
            }
        });
    }
}
