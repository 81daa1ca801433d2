/*
 * Connects class and session screens to a ClassRepository. Each method makes one repository call
 * and routes the callback to the ClassDetailContract view interface that the stored view object
 * implements when the response arrives. Results for interfaces it does not implement are dropped.
 * Code 10000 delivers the payload; other codes and transport failures deliver a message to that
 * interface's error method.
 */
package app.course.presenter;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.education_center.code.bean.ClassDetailBean;
import com.jalnedor.education_center.code.bean.SessionListBean;
import com.jalnedor.education_center.code.bean.TransactionDetailListBean;
import com.jalnedor.education_center.code.bean.request.SessionRequestBean;

import app.activity.DataCallback;
import app.activity.TypedMarker;
import app.education.presenter.ClassDetailContract;
import app.education.repository.ClassRepository;

public class SessionPresenter implements ClassDetailContract.ClassDetailPresenter {

    /**
     * Read again on every callback. If it is null or does not implement the checked interface, the
     * result is discarded.
     */
    public TypedMarker<ClassDetailContract.ClassDetailPresenter> view;
    /**
     * Created by the constructor. It is public, so it can be replaced before requests are made.
     */
    public ClassRepository model;

    @Override
    public void loadSessionList(int page, int size, SessionRequestBean pageRequestBean) {
        // Page, size and the request bean are forwarded unchanged. The SessionListBean result goes
        // to a SessionListView.
        model.loadSessions(page, size, pageRequestBean, new DataCallback<BaseJsonBean<SessionListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<SessionListBean> response) {
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.SessionListView) {
                    ClassDetailContract.SessionListView listView =
                            (ClassDetailContract.SessionListView) getView(SessionPresenter.this);
                    // Code 10000 sends the payload, possibly null, to showSessionList. Any other
                    // code sends the response message to showSessionListError.
                    if (response.getCode() == 10000) {
                        listView.showSessionList(response.getData());
                    } else listView.showSessionListError(response.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.SessionListView) {
                    ((ClassDetailContract.SessionListView) getView(SessionPresenter.this)).showSessionListError(error);
                }
            }
        });
    }

    @Override
    public void loadClassDetail(String studentId, int page, int size) {
        // Calls the repository's loadTransactionDetails with studentId, page and size. The
        // TransactionDetailListBean it returns goes to a TransactionDetailView.
        model.loadTransactionDetails(studentId, page, size, new DataCallback<BaseJsonBean<TransactionDetailListBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<TransactionDetailListBean> response) {
                // Only a TransactionDetailView receives this result or its errors.
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.TransactionDetailView) {
                    ClassDetailContract.TransactionDetailView transView =
                            (ClassDetailContract.TransactionDetailView) getView(SessionPresenter.this);
                    if (response.getCode() == 10000) {
                        transView.showTransactionDetail(response.getData());
                    } else transView.showTransactionError(response.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.TransactionDetailView) {
                    ((ClassDetailContract.TransactionDetailView) getView(SessionPresenter.this)).showTransactionError(error);
                }
            }
        });
    }

    @Override
    public void loadTransactionDetail(String studentId) {
        // Calls the repository's loadClassDetail with only studentId. The ClassDetailBean it
        // returns goes to a ClassDetailView.
        model.loadClassDetail(studentId, new DataCallback<BaseJsonBean<ClassDetailBean>>() {
            @Override
            public void onSuccess(BaseJsonBean<ClassDetailBean> response) {
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.ClassDetailView) {
                    ClassDetailContract.ClassDetailView detailView =
                            (ClassDetailContract.ClassDetailView) getView(SessionPresenter.this);
                    if (response.getCode() == 10000) {
                        // The class detail payload is passed on without a null check.
                        detailView.showClassDetail(response.getData());
                    } else detailView.showDetailError(response.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.ClassDetailView) {
                    ((ClassDetailContract.ClassDetailView) getView(SessionPresenter.this)).showDetailError(error);
                }
            }
        });
    }

    @Override
    public void loadSessionDetail(String studentId) {
        // The raw BaseJsonBean callback makes getData return Object, which is cast to Boolean
        // below.
        model.fetchStatus(studentId, new DataCallback<BaseJsonBean>() {
            @Override
            public void onSuccess(BaseJsonBean resp) {
                // Reports to the same SessionListView as loadSessionList, but through
                // setSessionLoading and showSessionError. Errors from the two requests therefore
                // arrive on different methods.
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.SessionListView) {
                    ClassDetailContract.SessionListView listView =
                            (ClassDetailContract.SessionListView) getView(SessionPresenter.this);
                    if (resp.getCode() == 10000) {
                        // A 10000 response must carry a Boolean or null payload. Any other type
                        // makes this cast throw ClassCastException.
                        listView.setSessionLoading((Boolean) resp.getData());
                    } else listView.showSessionError(resp.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                // Transport failures go to showSessionError, not showSessionListError.
                if (getView(SessionPresenter.this) instanceof ClassDetailContract.SessionListView) {
                    ((ClassDetailContract.SessionListView) getView(SessionPresenter.this)).showSessionError(error);
                }
            }
        });
    }

    /**
     * Stores the view and creates a dedicated ClassRepository.
     */
    public SessionPresenter(TypedMarker<ClassDetailContract.ClassDetailPresenter> view) {
        this.view = view;
        model = new ClassRepository();
    }

    /**
     * Returns the current view field as a raw TypedMarker for the anonymous callbacks.
     */
    public static TypedMarker getView(SessionPresenter presenter) {
        return presenter.view;
    }
}
