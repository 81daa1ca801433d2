/*
 * Declares the Retrofit endpoints for the statistics screens. Each one is an HTTP GET that returns
 * an RxJava 1 Observable, with its payload wrapped in BaseJsonBean. Every method except
 * getProvince takes a QueryMap, and Retrofit appends each entry as a URL query parameter, so
 * callers pick filter keys at runtime. Paths are relative and resolve against the base URL that
 * DataCenterService passes when it builds the proxy. No request is sent until the Observable is
 * subscribed.
 */
package app.datacenter.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.datacenter.code.bean.ChartsBean;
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

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface DataCenterApi {
    /**
     * Returns a bare ArrayList of SpinnerBean options rather than a BaseListBean, so callers read
     * the list straight from the BaseJsonBean payload.
     */
    @GET("edu/system/department/getDepartmentsByType")
    Observable<BaseJsonBean<ArrayList<SpinnerBean>>> getDepartmentsByType(@QueryMap Map<String, Object> requestParams);

    @GET("edu/statistics/supervision")
    Observable<BaseJsonBean<BaseListBean<SupervisionTableBean>>> getSupervision(@QueryMap Map<String, Object> requestParams);
    @GET("edu/statistics/regimentalCommander")
    Observable<BaseJsonBean<BaseListBean<TeamTableBean>>> getRegimentalCommander(@QueryMap Map<String, Object> requestParams);
    /**
     * Pairs with getSupervision: this path yields SupervisionDetailTableBean rows, while the plain
     * one yields SupervisionTableBean rows.
     */
    @GET("edu/statistics/supervisionGroup")
    Observable<BaseJsonBean<BaseListBean<SupervisionDetailTableBean>>> getSupervisionGroup(@QueryMap Map<String, Object> requestParams);
    /**
     * Returns a single ChartsBean rather than a wrapped row list.
     */
    @GET("edu/statistics/chart")
    Observable<BaseJsonBean<ChartsBean>> getChart(@QueryMap Map<String, Object> requestParams);
    @GET("edu/statistics/serviceBusinessPerformance")
    Observable<BaseJsonBean<BaseListBean<ServiceTableBean>>> getServiceBusinessPerformance(@QueryMap Map<String, Object> requestParams);
    @GET("edu/statistics/host")
    Observable<BaseJsonBean<BaseListBean<HostTableBean>>> getHost(@QueryMap Map<String, Object> requestParams);
    // 获取省列表
    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();
    @GET("edu/statistics/courseSessionCompany")
    Observable<BaseJsonBean<BaseListBean<SessionTableBean>>> getCourseSessionCompany(@QueryMap Map<String, Object> requestParams);
    @GET("edu/statistics/branchTurnover")
    Observable<BaseJsonBean<BaseListBean<BranchTurnoverTableBean>>> getBranchTurnover(@QueryMap Map<String, Object> requestParams);
    /**
     * Shares a path prefix with getCourseSessionCompany but yields LecturerDetailTableBean rows,
     * so the two results are not interchangeable.
     */
    @GET("edu/statistics/courseSession")
    Observable<BaseJsonBean<BaseListBean<LecturerDetailTableBean>>> getCourseSession(@QueryMap Map<String, Object> requestParams);
    @GET("edu/statistics/teacher")
    Observable<BaseJsonBean<BaseListBean<LecturerTableBean>>> getTeacher(@QueryMap Map<String, Object> requestParams);
    /**
     * This path sits outside edu/statistics but still answers with BaseListBean rows, so it can be
     * consumed like the table endpoints.
     */
    @GET("edu/share/article/listShareByReferrer")
    Observable<BaseJsonBean<BaseListBean<ShareTableBean>>> listShareByReferrer(@QueryMap Map<String, Object> requestParams);
    @GET("edu/checkIn/management/querySessionEmployeeCheckInList")
    Observable<BaseJsonBean<BaseListBean<StaffCheckTableBean>>> querySessionEmployeeCheckInList(@QueryMap Map<String, Object> requestParams);
    /**
     * Pairs with getBranchTurnover, but the rows differ: BranchPerformanceTableBean here and
     * BranchTurnoverTableBean there.
     */
    @GET("edu/statistics/branchPerformance")
    Observable<BaseJsonBean<BaseListBean<BranchPerformanceTableBean>>> getBranchPerformance(@QueryMap Map<String, Object> requestParams);
    @GET("edu/statistics/performanceOfOperationCenter")
    Observable<BaseJsonBean<BaseListBean<OperationTableBean>>> getPerformanceOfOperationCenter(@QueryMap Map<String, Object> requestParams);
}
