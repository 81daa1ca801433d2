/*
 * Connects course reservation screens to a ReserveRepository. Each method makes one repository
 * call and sends the callback result to a ReserveContract view interface, chosen by checking the
 * stored view object when the response arrives. Spinner options are the exception: a queryType
 * argument decides which interface receives them. Code 10000 delivers the payload; other codes and
 * transport failures deliver messages to that interface's error method. Two handlers also turn a
 * null payload into an error.
 */
package app.course.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.RequestSpinnerBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.education_center.code.bean.GroupNumberBean;
import com.jalnedor.education_center.code.bean.ReserveListBean;
import com.jalnedor.education_center.code.bean.request.ReserveCourseRequestBean;
import com.jalnedor.education_center.code.bean.request.ReserveScreenBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.education.presenter.ReserveContract;
import app.education.repository.ReserveRepository;

import java.util.ArrayList;

public class ReservePresenter implements ReserveContract.ReservePresenter {

    /**
     * Read again on every callback through getView. If it is null, or its type matches no checked
     * interface, the result is discarded.
     */
    public TypedMarker<ReserveContract.ReservePresenter> view;
    /**
     * Created by the constructor. It is public, so it can be swapped before any call.
     */
    public ReserveRepository model;

    @Override
    public void loadSpinnerOptions(RequestSpinnerBean requestBean, int queryType) {
        // The repository receives only requestBean. queryType is not sent; the anonymous callback
        // captures it and uses it only to pick the target view.
        model.loadSpinner(requestBean, new DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<SpinnerBean>> resp) {
                // queryType 1 routes to ReserveListView and queryType 2 to ScreenOptionsView; any
                // other value drops the response. Example: with queryType 2, a view implementing
                // ScreenOptionsView, code 10000 and null data, showScreenError receives "response
                // is null".
                if (queryType == 1) {
                    if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveListView) {
                        ReserveContract.ReserveListView listView = (ReserveContract.ReserveListView) getView(ReservePresenter.this);
                        if (resp.getCode() == 10000) {
                            ArrayList<SpinnerBean> list = resp.getData();
                            // A null list counts as an error here, unlike most handlers in these
                            // presenters, which pass the payload on unchecked.
                            if (list != null) listView.showStatusOptions(list);
                            else listView.showListError("response is null");
                        } else listView.showListError(resp.getMsg());
                    }
                } else if (queryType == 2) {
                    // A view implementing only ReserveListView gets nothing for queryType 2. The
                    // same view can take both kinds of options if it implements both interfaces.
                    if (getView(ReservePresenter.this) instanceof ReserveContract.ScreenOptionsView) {
                        ReserveContract.ScreenOptionsView screenView =
                                (ReserveContract.ScreenOptionsView) getView(ReservePresenter.this);
                        if (resp.getCode() == 10000) {
                            ArrayList<SpinnerBean> list = resp.getData();
                            if (list != null) screenView.showScreenOptions(list);
                            else screenView.showScreenError("response is null");
                        } else screenView.showScreenError(resp.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                // Failures follow the same queryType routing as successes, so an unknown queryType
                // also discards the error.
                if (queryType == 1) {
                    if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveListView) {
                        ((ReserveContract.ReserveListView) getView(ReservePresenter.this)).showListError(error);
                    }
                } else if (queryType == 2) {
                    if (getView(ReservePresenter.this) instanceof ReserveContract.ScreenOptionsView) {
                        ((ReserveContract.ScreenOptionsView) getView(ReservePresenter.this)).showScreenError(error);
                    }
                }
            }
        });
    }

    @Override
    public void loadReserveList(int page, int size, ReserveScreenBean requestBean) {
        // Page, size and the screen bean go to the repository unchanged. The ReserveListBean
        // result goes to a ReserveDetailView.
        model.loadReserveList(page, size, requestBean, new DataCallback<BaseJsonBean<ReserveListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<ReserveListBean> resp) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveDetailView) {
                    ReserveContract.ReserveDetailView detailView =
                            (ReserveContract.ReserveDetailView) getView(ReservePresenter.this);
                    if (resp.getCode() == 10000) {
                        ReserveListBean bean = resp.getData();
                        // A null bean under code 10000 is reported through showDetailError with
                        // the fixed message "response is null", not passed to showReserveDetail.
                        if (bean != null) detailView.showReserveDetail(bean);
                        else detailView.showDetailError("response is null");
                    } else detailView.showDetailError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveDetailView) {
                    ((ReserveContract.ReserveDetailView) getView(ReservePresenter.this)).showDetailError(error);
                }
            }
        });
    }

    @Override
    public void getProvince() {
        // Takes no arguments. The province list is passed to the view as is, with no null check.
        model.loadProvinces(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> resp) {
                // Only a ProvinceListView receives provinces or province errors.
                if (getView(ReservePresenter.this) instanceof ReserveContract.ProvinceListView) {
                    ReserveContract.ProvinceListView provinceView = (ReserveContract.ProvinceListView) getView(ReservePresenter.this);
                    if (resp.getCode() == 10000) {
                        provinceView.showProvinces(resp.getData());
                    } else provinceView.showProvinceError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ProvinceListView) {
                    ((ReserveContract.ProvinceListView) getView(ReservePresenter.this)).showProvinceError(error);
                }
            }
        });
    }

    @Override
    public void saveReserve(ReserveCourseRequestBean requestBean) {
        // Creating a reservation reports to ReserveStateView, while updating one reports to
        // ReserveSaveView. A screen that does both must implement both interfaces.
        model.addReserve(requestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean resp) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveStateView) {
                    ReserveContract.ReserveStateView stateView = (ReserveContract.ReserveStateView) getView(ReservePresenter.this);
                    if (resp.getCode() == 10000) {
                        // A 10000 response must carry a Boolean or null payload for
                        // setStateLoading. Any other type makes the cast throw ClassCastException.
                        stateView.setStateLoading((Boolean) resp.getData());
                    } else stateView.showStateError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveStateView) {
                    ((ReserveContract.ReserveStateView) getView(ReservePresenter.this)).showStateError(error);
                }
            }
        });
    }

    @Override
    public void updateReserve(ReserveCourseRequestBean requestBean) {
        // Uses the same request bean type as saveReserve but calls the repository's update method.
        model.updateReserve(requestBean, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean resp) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveSaveView) {
                    ReserveContract.ReserveSaveView saveView = (ReserveContract.ReserveSaveView) getView(ReservePresenter.this);
                    if (resp.getCode() == 10000) {
                        // The Boolean payload goes to setSaving, with the same cast requirement as
                        // in saveReserve.
                        saveView.setSaving((Boolean) resp.getData());
                    } else saveView.showSaveError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveSaveView) {
                    ((ReserveContract.ReserveSaveView) getView(ReservePresenter.this)).showSaveError(error);
                }
            }
        });
    }

    @Override
    public void loadReserveDetail(String studentId) {
        // Requests group numbers for studentId and delivers them to the ReserveListView that also
        // receives status options.
        model.loadGroupNumbers(studentId, new DataCallback<BaseJsonBean<ArrayList<GroupNumberBean>>>() {
            @Override
            public void onSuccess(BaseJsonBean<ArrayList<GroupNumberBean>> resp) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveListView) {
                    ReserveContract.ReserveListView listView = (ReserveContract.ReserveListView) getView(ReservePresenter.this);
                    if (resp.getCode() == 10000) {
                        // Group-number errors go to showReserveError, while status-option errors
                        // on the same interface go to showListError. That keeps the two request
                        // types apart on one view.
                        listView.showReserveList(resp.getData());
                    } else listView.showReserveError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(ReservePresenter.this) instanceof ReserveContract.ReserveListView) {
                    ((ReserveContract.ReserveListView) getView(ReservePresenter.this)).showReserveError(error);
                }
            }
        });
    }

    /**
     * Stores the view and creates a dedicated ReserveRepository.
     */
    public ReservePresenter(TypedMarker<ReserveContract.ReservePresenter> view) {
        this.view = view;
        model = new ReserveRepository();

    }

    /**
     * Returns the view field as a raw TypedMarker, read fresh each time a callback calls it.
     */
    public static TypedMarker getView(ReservePresenter presenter) {
        return presenter.view;
    }
}
