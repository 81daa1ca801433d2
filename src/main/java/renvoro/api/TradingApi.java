/*
 * Declares the trading center's HTTP endpoints for Retrofit: order, payment and refund lists and
 * details, refund submission and approval, course, session and group lookups, order supplements
 * and edits, price-difference orders, member location, merchant info and provinces. ApiHolder
 * turns the interface into a client, and each method maps to one GET or POST. Single values go as
 * query parameters, filters as query maps, and writes as a request body the caller builds.
 * Responses decode into BaseJsonBean, typed with the payload wherever the caller reads data back.
 */
package renvoro.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.renvoro.code.bean.CourseBean;
import com.jalnedor.renvoro.code.bean.DifferentInfoBean;
import com.jalnedor.renvoro.code.bean.OrderDetailBean;
import com.jalnedor.renvoro.code.bean.OrderGroupBean;
import com.jalnedor.renvoro.code.bean.OrderManageDataBean;
import com.jalnedor.renvoro.code.bean.OrderSessionBean;
import com.jalnedor.renvoro.code.bean.PaymentDetailBean;
import com.jalnedor.renvoro.code.bean.PaymentListDataBean;
import com.jalnedor.renvoro.code.bean.RefundManageDataBean;
import com.jalnedor.renvoro.code.bean.RefundManageDetailBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 交易中心的接口请求
 */
public interface TradingApi {
    /**
     * Every call returns an Observable wrapping BaseJsonBean; paths are relative to the base URL set in
     * ApiHolder.
     */
    @GET("app/order/management/queryAppOrderItems")
    Observable<BaseJsonBean<OrderDetailBean>> getOrderDetail(@Query("orderNo") String orderNo);

    /**
     * Each map entry becomes one query parameter, and Retrofit throws on a null key or value, so
     * empty filters must be left out of the map.
     */
    @GET("app/order/management/queryOrderList")
    Observable<BaseJsonBean<OrderManageDataBean>> getOrderManageList(@QueryMap Map<String, String> paramMap);

    /**
     * Object values are turned into query text by Retrofit's string conversion, which by default
     * calls toString, so a page number 1 is sent as "1".
     */
    @GET("app/order/management/queryPayItemsList")
    Observable<BaseJsonBean<PaymentListDataBean>> getPaymentList(@QueryMap Map<String, Object> paramMap);

    /**
     * A null payNo makes Retrofit leave the parameter out instead of sending an empty value.
     */
    @GET("app/order/management/queryPayItemsData")
    Observable<BaseJsonBean<PaymentDetailBean>> getPaymentDetail(@Query("payNo") String payNo);

    @GET("app/order/management/queryOrderRefundList")
    Observable<BaseJsonBean<RefundManageDataBean>> getRefundList(@QueryMap Map<String, Object> map);

    @GET("app/order/management/queryOrderRefundData")
    Observable<BaseJsonBean<RefundManageDetailBean>> getRefundDetail(@Query("refundmentNo") String refundmentNo);

    /**
     * The refund, supplement and update calls take a raw RequestBody request body, so callers build and
     * encode the JSON themselves.
     */
    @POST("app/order/management/launchRefund")
    Observable<BaseJsonBean> applyRefund(@Body RequestBody body);

    /**
     * The raw BaseJsonBean leaves the payload untyped, so callers get no typed data back from this
     * call.
     */
    @POST("app/order/management/launchRefundV2")
    Observable<BaseJsonBean> applyRefundV2(@Body RequestBody body);

    @POST("app/order/management/refundPassV2")
    Observable<BaseJsonBean> refundPass(@Body RequestBody body);

    @GET("app/order/management/queryMemberNotBuyCourseList")
    Observable<BaseJsonBean<ArrayList<MemberInfoBean>>> getMembers(@Query("memberNo") String memberNo);

    @GET("edu/order/management/getBuyCoursesByOrderNo")
    Observable<BaseJsonBean<List<CourseBean>>> getCourses(@Query("orderNo") String orderNo);

    /**
     * This and the other edu/ paths sit under a different prefix than app/order/management, though
     * all resolve against the same base URL.
     */
    @GET("edu/course/session/getSessionGroupIdList")
    Observable<BaseJsonBean<ArrayList<OrderGroupBean>>> getOrderGroups(@Query("sessionId") String sessionId);

    /**
     * Session results arrive wrapped in BaseListBean, unlike the flat lists returned by the group
     * and course lookups.
     */
    @GET("edu/course/session/queryCourseSessionList")
    Observable<BaseJsonBean<BaseListBean<OrderSessionBean>>> getOrderSessions(@QueryMap Map<String, Object> map);

    @POST("app/order/management/replenishingWater")
    Observable<BaseJsonBean> fillPayWater(@Body RequestBody body);

    @POST("app/order/management/updateBusinessOrder")
    Observable<BaseJsonBean> modifyOrder(@Body RequestBody body);

    @POST("app/order/management/supplementOrder")
    Observable<BaseJsonBean> fillOrder(@Body RequestBody body);

    /**
     * 获取补差价订单列表
     * memberNo String 会员编码
     */
    @GET("edu/pay/management/queryPairPriceDifferenceOrder")
    Observable<BaseJsonBean<ArrayList<SupplementBean>>> getSupplements(@Query("memberNo") String memberNo);

    /**
     * 获取会员定位信息
     */
    @GET("edu/member/getLocationInfo")
    Observable<BaseJsonBean<MemberLocationBean>> getMemberLocation(@Query("memberId") String memberId);

    /**
     * 获取户号信息
     */
    @GET("edu/pay/management/getMerchantInfo")
    Observable<BaseJsonBean<StaffMerchantInfoBean>> getStaffMerchantInfo(@QueryMap Map<String, Object> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped for this call.
     */
    @POST("/edu/pay/management/queryPairPriceInformation")
    Observable<BaseJsonBean<DifferentInfoBean>> getDiffInfo(@Body RequestBody body);

    /**
     * 获取省份列表
     */
    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

}
