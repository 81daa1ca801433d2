/*
 * Connects coupon screens to a CouponRepository. Each public method passes its arguments to one
 * repository call, together with a DataCallback that routes the result to a view. When a callback
 * runs, it reads the stored view object again through getView and checks it against one view
 * interface. That lets one presenter serve list, detail, status and type screens, and a result is
 * dropped when the object does not implement the interface. Code 10000 delivers the payload; any
 * other code, or a transport failure, delivers a message to that interface's error method.
 */
package app.course.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.education_center.code.bean.CouponDetailListBean;
import com.jalnedor.education_center.code.bean.CouponListBean;
import com.jalnedor.education_center.code.bean.request.CouponDetailRequestBean;
import com.jalnedor.education_center.code.bean.request.CouponListRequestBean;
import com.jalnedor.education_center.code.bean.request.GiftCouponRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.education.presenter.CouponContract;
import app.education.repository.CouponRepository;

import java.util.ArrayList;

public class CouponPresenter implements CouponContract.CouponPresenter {

    /**
     * Object that results are reported to. It is public and not final, so callbacks use whatever
     * value it holds when a response arrives. If it is null, every instanceof check below is false
     * and all results are discarded.
     */
    public TypedMarker<CouponContract.CouponPresenter> view;
    /**
     * Performs the actual requests. The constructor creates it, and because it is public it can be
     * replaced before any load call.
     */
    public CouponRepository model;

    @Override
    public void loadCouponList(int page, int size, CouponListRequestBean requestBean) {
        // Page and size go to the repository unchanged; nothing checks their range here.
        model.getCouponList(page, size, requestBean, new DataCallback<BaseJsonBean<CouponListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CouponListBean> resp) {
                // Only a CouponListView gets this result. getView is called once for the check and
                // once for the cast, and each call reads the field's value at that moment.
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponListView) {
                    CouponContract.CouponListView listView = (CouponContract.CouponListView) getView(CouponPresenter.this);
                    // Code 10000 passes the payload, which may be null, to showCouponList. Any
                    // other code passes the response message to showListError.
                    if (resp.getCode() == 10000) {
                        listView.showCouponList(resp.getData());
                    } else listView.showListError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // A transport failure goes to the same showListError as a rejected response code.
                // From the method alone, the view cannot tell the two apart.
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponListView) {
                    ((CouponContract.CouponListView) getView(CouponPresenter.this)).showListError(error);
                }
            }
        });
    }

    @Override
    public void loadCouponDetail(int page, int size, CouponDetailRequestBean requestBean) {
        // Same routing as the list request, but the result goes to a CouponDetailView through
        // showCouponDetail or showDetailError.
        model.getCouponDetail(page, size, requestBean, new DataCallback<BaseJsonBean<CouponDetailListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CouponDetailListBean> resp) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponDetailView) {
                    CouponContract.CouponDetailView detailView = (CouponContract.CouponDetailView) getView(CouponPresenter.this);
                    if (resp.getCode() == 10000) {
                        detailView.showCouponDetail(resp.getData());
                    } else detailView.showDetailError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponDetailView) {
                    ((CouponContract.CouponDetailView) getView(CouponPresenter.this)).showDetailError(error);
                }
            }
        });
    }

    @Override
    public void giftCoupon(GiftCouponRequestBean requestBean) {
        // The callback uses the raw BaseJsonBean type, so getData returns Object and is cast
        // further down.
        model.giftCoupon(requestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean resp) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponStatusView) {
                    CouponContract.CouponStatusView statusView = (CouponContract.CouponStatusView) getView(CouponPresenter.this);
                    if (resp.getCode() == 10000) {
                        // A 10000 response must carry a Boolean payload (or null), which
                        // setLoading receives. Any other payload type makes the cast throw
                        // ClassCastException inside onSuccess.
                        statusView.setLoading((Boolean) resp.getData());
                    } else statusView.showStatusError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponStatusView) {
                    ((CouponContract.CouponStatusView) getView(CouponPresenter.this)).showStatusError(error);
                }
            }
        });
    }

    @Override
    public void loadCouponTypes(int type) {
        // The type argument is forwarded unchanged. The SpinnerBean list that comes back goes to a
        // CouponTypeView.
        model.getCouponTypes(type, new DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SpinnerBean>> resp) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponTypeView) {
                    CouponContract.CouponTypeView typeView = (CouponContract.CouponTypeView) getView(CouponPresenter.this);
                    if (resp.getCode() == 10000) {
                        typeView.showCouponTypes(resp.getData());
                    } else typeView.showTypeError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponTypeView) {
                    ((CouponContract.CouponTypeView) getView(CouponPresenter.this)).showTypeError(error);
                }
            }
        });
    }

    @Override
    public void loadCouponRecords(int page, int size, CouponDetailRequestBean requestBean) {
        // Records use the detail request bean and the same CouponDetailView methods as
        // loadCouponDetail. A view that issues both requests cannot tell from the callback which
        // one produced the data.
        model.getCouponRecords(page, size, requestBean, new DataCallback<BaseJsonBean<CouponDetailListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CouponDetailListBean> resp) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponDetailView) {
                    CouponContract.CouponDetailView detailView = (CouponContract.CouponDetailView) getView(CouponPresenter.this);
                    if (resp.getCode() == 10000) {
                        detailView.showCouponDetail(resp.getData());
                    } else detailView.showDetailError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(CouponPresenter.this) instanceof CouponContract.CouponDetailView) {
                    ((CouponContract.CouponDetailView) getView(CouponPresenter.this)).showDetailError(error);
                }
            }
        });
    }

    /**
     * Stores the view and creates a new CouponRepository, so each presenter has its own repository
     * instance.
     */
    public CouponPresenter(TypedMarker<CouponContract.CouponPresenter> view) {
        this.view = view;
        model = new CouponRepository();
    }

    /**
     * Returns the view field as a raw TypedMarker. The callbacks pass CouponPresenter.this, so
     * they always read the field's current value, not one captured when the request was made.
     */
    public static TypedMarker getView(CouponPresenter presenter) {
        return presenter.view;
    }
}
