/*
 * Wraps each data-centre endpoint as one method that builds the query map, picks the DataCenterApi
 * call and hands the resulting Observable to load. load runs the request on the IO scheduler and
 * delivers the result on Android's main thread, so callbacks may touch views. The table methods
 * share one request bean type and differ only in the endpoint and the row bean. The department
 * list builds its one parameter by hand, and the province list sends none. No state is kept
 * between calls.
 */
package app.datacenter.callback;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.datacenter.code.bean.ChartsBean;
import com.jalnedor.datacenter.code.bean.request.ChartsRequestBean;
import com.jalnedor.datacenter.code.bean.request.TableScreenRequestBean;
import com.jalnedor.datacenter.code.bean.table.BranchPerformanceTableBean;
import com.jalnedor.datacenter.code.bean.table.BranchTurnoverTableBean;
import com.jalnedor.datacenter.code.bean.table.HostTableBean;
import com.jalnedor.datacenter.code.bean.table.LecturerDetailTableBean;
import com.jalnedor.datacenter.code.bean.table.LecturerTableBean;
import com.jalnedor.datacenter.code.bean.table.OperationTableBean;
import com.jalnedor.datacenter.code.bean.table.ServiceTableBean;
import com.jalnedor.datacenter.code.bean.table.SessionTableBean;
import com.jalnedor.datacenter.code.bean.table.ShareTableBean;
import com.jalnedor.datacenter.code.bean.table.StaffCheckTableBean;
import com.jalnedor.datacenter.code.bean.table.SupervisionDetailTableBean;
import com.jalnedor.datacenter.code.bean.table.SupervisionTableBean;
import com.jalnedor.datacenter.code.bean.table.TeamTableBean;

import app.activity.ApiSubscriber;
import app.activity.DataCallback;
import app.datacenter.api.DataCenterApi;
import app.datacenter.api.DataCenterService;
import app.util.ClipboardUtils;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The data centre's calls on DataCenterApi: the charts, the ranking tables, the department and
 * area lists. A request bean's non-null fields are sent as the query; each answer (or the failure's
 * message) goes to the caller's callback on the main thread.
 */
public class DataCenterRepository {

    /**
     * Fetched from the service singleton on every call rather than cached here, so each request
     * uses whatever API instance DataCenterService returns at that moment.
     */
    private DataCenterApi api() {
        return DataCenterService.getInstance().getApi();
    }

    /** The bean's own non-null instance fields as query parameters, under their names. */
    private static Map<String, Object> params(Object bean) {
        // A new map for each request. A null bean adds nothing, so the query is empty. Example: a
        // bean with pageNum = 1 and name = null yields {pageNum=1}; static fields are skipped.
        Map<String, Object> map = new HashMap<>();
        ClipboardUtils.putFields(bean, map);
        return map;
    }

    private static <T> void load(Observable<T> call, final DataCallback<T> callback) {
        // subscribeOn moves the network work off the caller's thread; observeOn brings onNext and
        // onError back to the main thread before the callback runs.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<T>() {
                    @Override
                    public void onNext(T t) {
                        // ApiSubscriber's own handling runs first, then the caller's. A null
                        // callback is allowed and simply drops the answer.
                        super.onNext(t);
                        if (callback != null) {
                            callback.onSuccess(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failure reaches the callback only as its message string, and only when
                        // the Throwable is non-null; getMessage() itself may still be null.
                        if (callback != null && e != null) {
                            callback.onFailure(e.getMessage());
                        }
                    }
                });
    }

    public void getCharts(ChartsRequestBean bean, DataCallback<BaseJsonBean<ChartsBean>> callback) {
        load(api().getChart(params(bean)), callback);
    }

    public void getTeamTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<TeamTableBean>>> callback) {
        // Endpoint names do not follow the method names: the team table comes from
        // getRegimentalCommander, and in the same way each table below maps to its own
        // DataCenterApi call.
        load(api().getRegimentalCommander(params(bean)), callback);
    }

    public void getSupervisionTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<SupervisionTableBean>>> callback) {
        load(api().getSupervision(params(bean)), callback);
    }

    public void getSupervisionDetailTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<SupervisionDetailTableBean>>> callback) {
        load(api().getSupervisionGroup(params(bean)), callback);
    }

    public void getServiceTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<ServiceTableBean>>> callback) {
        load(api().getServiceBusinessPerformance(params(bean)), callback);
    }

    public void getOperationTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<OperationTableBean>>> callback) {
        load(api().getPerformanceOfOperationCenter(params(bean)), callback);
    }

    public void getSessionTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<SessionTableBean>>> callback) {
        load(api().getCourseSessionCompany(params(bean)), callback);
    }

    public void getBranchPerformanceTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<BranchPerformanceTableBean>>> callback) {
        load(api().getBranchPerformance(params(bean)), callback);
    }

    public void getBranchTurnoverTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<BranchTurnoverTableBean>>> callback) {
        load(api().getBranchTurnover(params(bean)), callback);
    }

    public void getStaffCheckTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<StaffCheckTableBean>>> callback) {
        // The staff check table uses querySessionEmployeeCheckInList and the share table uses
        // listShareByReferrer; both take the same screen filter.
        load(api().querySessionEmployeeCheckInList(params(bean)), callback);
    }

    public void getShareTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<ShareTableBean>>> callback) {
        load(api().listShareByReferrer(params(bean)), callback);
    }

    public void getLecturerTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<LecturerTableBean>>> callback) {
        // getLecturerTable and getLecturerDetailTable use different endpoints, getTeacher and
        // getCourseSession, with the same filter bean type.
        load(api().getTeacher(params(bean)), callback);
    }

    public void getLecturerDetailTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<LecturerDetailTableBean>>> callback) {
        load(api().getCourseSession(params(bean)), callback);
    }

    public void getHostTable(TableScreenRequestBean bean, DataCallback<BaseJsonBean<BaseListBean<HostTableBean>>> callback) {
        load(api().getHost(params(bean)), callback);
    }

    /** The departments of one DepartmentType (branch offices, operation centres, departments). */
    public void getDepartmentList(int type, DataCallback<BaseJsonBean<ArrayList<SpinnerBean>>> callback) {
        Map<String, Object> map = new HashMap<>();
        // The int goes in boxed under the key "type". The map is built by hand because this call
        // has no request bean.
        map.put("type", type);
        load(api().getDepartmentsByType(map), callback);
    }

    public void getProvince(DataCallback<BaseJsonBean<ArrayList<ProvinceBean>>> callback) {
        // getProvince takes no query map at all.
        load(api().getProvince(), callback);
    }
}
