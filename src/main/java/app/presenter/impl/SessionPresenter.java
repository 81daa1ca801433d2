/*
 * Connects the location screen to SessionRepository: each presenter method starts one request, and
 * its callback turns the response into exactly one view call, either data or an error. Responses
 * with code 10000 count as success; other codes and transport failures go to an error method. The
 * view is called without null checks, so it must stay set for as long as requests can complete.
 * Each presenter creates its own repository.
 */
package app.presenter.impl;

import app.activity.DataCallback;
import app.contract.LocationContract;
import app.data.remote.SessionRepository;
import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.LocationBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.common_module.code.bean.RequestSessionBean;

import java.util.ArrayList;
import java.util.List;

public class SessionPresenter implements LocationContract.LocationPresenter {
    public LocationContract.LocationView view;
    public SessionRepository repository;

    public SessionPresenter(LocationContract.LocationView view) {
        this.view = view;
        repository = new SessionRepository();
    }

    @Override
    public void loadSessions(RequestSessionBean requestSessionBean) {
        // Fetches the unpaged session list. Failures and non-success codes both go to
        // showProvinceError, as does a success whose data is null.
        repository.loadSessionList(requestSessionBean, new DataCallback<BaseJsonBean<List<SessionBean>>>() {
            @Override
            public void onFailure(String msg) {
                view.showProvinceError(msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<List<SessionBean>> response) {
                if (response.getCode() == 10000) {
                    List<SessionBean> bs = response.getData();
                    if (bs != null) {
                        view.showSessions(bs);
                    } else {
                        view.showProvinceError("response is null");
                    }
                } else {
                    view.showProvinceError(response.getMsg());
                }
            }
        });
    }

    @Override
    public void createSession(RequestSessionBean data) {
        // Runs the paged session query (first page, size 1000) with the request's fields as
        // filters and shows the list held in the page wrapper.
        repository.loadSessionPage(data, new DataCallback<BaseJsonBean<BaseListBean<SessionBean>>>() {
            @Override
            public void onFailure(String msg) {
                view.showProvinceError(msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<BaseListBean<SessionBean>> response) {
                if (response.getCode() == 10000) {
                    BaseListBean<SessionBean> sessionBeanBaseListBean = response.getData();
                    if (sessionBeanBaseListBean != null) {
                        // Only the wrapper is null-checked; the list inside it is passed on as
                        // returned.
                        view.showSessions(sessionBeanBaseListBean.getList());
                    } else {
                        view.showProvinceError("response is null");
                    }
                } else {
                    view.showProvinceError(response.getMsg());
                }
            }
        });
    }

    @Override
    public void getProvince() {
        // Province errors go to showLocationError. Successful data is shown even if null, unlike
        // the session methods, which check for it.
        repository.loadProvinces(new DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>>() {
            @Override
            public void onFailure(String msg) {
                view.showLocationError(msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<ProvinceBean>> response) {
                if (response.getCode() == 10000) {
                    ArrayList<ProvinceBean> provinceBeans = response.getData();
                    view.showProvinces(provinceBeans);
                } else {
                    view.showLocationError(response.getMsg());
                }
            }
        });
    }

    @Override
    public void loadLocations() {
        // Location errors go to showSessionError; as with provinces, the data is passed on without
        // a null check.
        repository.loadLocations(new DataCallback<BaseJsonBean<ArrayList<LocationBean>>>() {
            @Override
            public void onFailure(String msg) {
                view.showSessionError(msg);
            }

            @Override
            public void onSuccess(BaseJsonBean<ArrayList<LocationBean>> response) {
                if (response.getCode() == 10000) {
                    ArrayList<LocationBean> tbs = response.getData();
                    view.showLocations(tbs);
                } else {
                    view.showSessionError(response.getMsg());
                }
            }
        });
    }
}
