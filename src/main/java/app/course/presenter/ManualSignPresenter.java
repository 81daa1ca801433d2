/*
 * Connects check-in and manual sign-in screens to a CheckInRepository. Each method makes one
 * repository call and routes the callback to whichever CheckInContract view interface the stored
 * view object implements when the response arrives. Results for interfaces it does not implement
 * are silently dropped. Code 10000 delivers the payload; other codes and transport failures
 * deliver a message to that view's error method.
 */
package app.course.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.code.bean.CheckInListBean;
import com.jalnedor.education_center.code.bean.ManualSignFormBean;
import com.jalnedor.education_center.code.bean.request.ChangeGroupIdRequestBean;
import com.jalnedor.education_center.code.bean.request.CheckListRequestBean;
import com.jalnedor.education_center.code.bean.request.RequestManualSignInBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.education.presenter.CheckInContract;
import app.education.repository.CheckInRepository;

public class ManualSignPresenter implements CheckInContract.CheckInPresenter {

    /**
     * Receives all results. It is read again on every callback, so replacing the field or setting
     * it to null affects requests that are already in flight.
     */
    public TypedMarker<CheckInContract.CheckInPresenter> view;
    /**
     * Created by the constructor. It is public, so it can be replaced before requests are made.
     */
    public CheckInRepository model;

    @Override
    public void loadCheckInList(int page, int size, CheckListRequestBean requestBean) {
        // Page, size and filter bean are passed through unchanged. The CheckInListBean result goes
        // to a CheckInListView.
        model.getCheckInList(page, size, requestBean, new DataCallback<BaseJsonBean<CheckInListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<CheckInListBean> resp) {
                // If the view does not implement CheckInListView, or is null, the response is
                // ignored.
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.CheckInListView) {
                    CheckInContract.CheckInListView checkView = (CheckInContract.CheckInListView) getView(ManualSignPresenter.this);
                    // Code 10000 sends the payload to showCheckInList. Any other code sends the
                    // response message to showListError.
                    if (resp.getCode() == 10000) {
                        checkView.showCheckInList(resp.getData());
                    } else checkView.showListError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.CheckInListView) {
                    ((CheckInContract.CheckInListView) getView(ManualSignPresenter.this)).showListError(error);
                }
            }
        });
    }

    @Override
    public void loadManualSignForm(String studentId) {
        // The studentId is forwarded as given; nothing checks it for null or empty here.
        model.getManualSignForm(studentId, new DataCallback<BaseJsonBean<ManualSignFormBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<ManualSignFormBean> resp) {
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.ManualSignView) {
                    CheckInContract.ManualSignView signView = (CheckInContract.ManualSignView) getView(ManualSignPresenter.this);
                    if (resp.getCode() == 10000) {
                        // The form payload may be null; it is passed on without checking.
                        signView.showManualSignForm(resp.getData());
                    } else signView.showSignError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.ManualSignView) {
                    ((CheckInContract.ManualSignView) getView(ManualSignPresenter.this)).showSignError(error);
                }
            }
        });
    }

    @Override
    public void submitManualSign(RequestManualSignInBean signInBean) {
        // Uses the same ManualSignView as the form request, but errors here go to showToast rather
        // than showSignError.
        model.submitManualSign(signInBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean resp) {
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.ManualSignView) {
                    CheckInContract.ManualSignView signView = (CheckInContract.ManualSignView) getView(ManualSignPresenter.this);
                    if (resp.getCode() == 10000) {
                        // A 10000 response must carry a Boolean or null payload for showLoading.
                        // Any other type makes this cast throw ClassCastException.
                        signView.showLoading((Boolean) resp.getData());
                    } else signView.showToast(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // A transport failure shows its error text through showToast, just like a rejected
                // response.
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.ManualSignView) {
                    ((CheckInContract.ManualSignView) getView(ManualSignPresenter.this)).showToast(error);
                }
            }
        });
    }

    @Override
    public void changeGroupId(ChangeGroupIdRequestBean groupIdRequestBean) {
        // The result goes to a SignStatusView, a separate interface from the sign-in form view.
        model.changeGroupId(groupIdRequestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean resp) {
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.SignStatusView) {
                    CheckInContract.SignStatusView statusView = (CheckInContract.SignStatusView) getView(ManualSignPresenter.this);
                    if (resp.getCode() == 10000) {
                        // The Boolean payload decides whether submit is enabled. As above, a
                        // non-Boolean payload makes the cast fail.
                        statusView.setSubmitEnabled((Boolean) resp.getData());
                    } else statusView.showStatusError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ManualSignPresenter.this) instanceof CheckInContract.SignStatusView) {
                    ((CheckInContract.SignStatusView) getView(ManualSignPresenter.this)).showStatusError(error);
                }
            }
        });
    }

    /**
     * Stores the view and creates a dedicated CheckInRepository.
     */
    public ManualSignPresenter(TypedMarker<CheckInContract.CheckInPresenter> view) {
        this.view = view;
        model = new CheckInRepository();
    }

    /**
     * Returns the current view field as a raw TypedMarker for the anonymous callbacks.
     */
    public static TypedMarker getView(ManualSignPresenter presenter) {
        return presenter.view;
    }
}
