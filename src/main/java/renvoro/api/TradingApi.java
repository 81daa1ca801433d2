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

import h.d0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.g_2;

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
     * Every call returns a g_2 wrapping BaseJsonBean; paths are relative to the base URL set in
     * ApiHolder.
     */
    @GET("app/order/management/queryAppOrderItems")
    g_2<BaseJsonBean<OrderDetailBean>> getOrderItems(@Query("orderNo") String orderNo);

    /**
     * This map is typed String to String, while the other list queries take Object values.
     */
    @GET("app/order/management/queryOrderList")
    g_2<BaseJsonBean<OrderManageDataBean>> getOrderList(@QueryMap Map<String, String> paramMap);

    @GET("app/order/management/queryPayItemsList")
    g_2<BaseJsonBean<PaymentListDataBean>> getPaymentList(@QueryMap Map<String, Object> paramMap);

    @GET("app/order/management/queryPayItemsData")
    g_2<BaseJsonBean<PaymentDetailBean>> getPaymentDetail(@Query("payNo") String payNo);

    @GET("app/order/management/queryOrderRefundList")
    g_2<BaseJsonBean<RefundManageDataBean>> getRefundList(@QueryMap Map<String, Object> map);

    @GET("app/order/management/queryOrderRefundData")
    g_2<BaseJsonBean<RefundManageDetailBean>> getRefundDetail(@Query("refundmentNo") String refundmentNo);

    /**
     * The refund, supplement and update calls take a raw d0 request body, so callers build and
     * encode the JSON themselves.
     */
    @POST("app/order/management/launchRefund")
    g_2<BaseJsonBean> launchRefund(@Body d0 body);

    /**
     * The V2 refund endpoints sit beside the original launchRefund, and each caller chooses which
     * one to use.
     */
    @POST("app/order/management/launchRefundV2")
    g_2<BaseJsonBean> launchRefundV2(@Body d0 body);

    @POST("app/order/management/refundPassV2")
    g_2<BaseJsonBean> refundPassV2(@Body d0 body);

    /**
     * Returns a bare ArrayList rather than a paged BaseListBean.
     */
    @GET("app/order/management/queryMemberNotBuyCourseList")
    g_2<BaseJsonBean<ArrayList<MemberInfoBean>>> getNotBuyCourseMembers(@Query("memberNo") String memberNo);

    /**
     * The edu paths share the same base URL as the app order paths.
     */
    @GET("edu/order/management/getBuyCoursesByOrderNo")
    g_2<BaseJsonBean<List<CourseBean>>> getBuyCourses(@Query("orderNo") String orderNo);

    @GET("edu/course/session/getSessionGroupIdList")
    g_2<BaseJsonBean<ArrayList<OrderGroupBean>>> getSessionGroupIds(@Query("sessionId") String sessionId);

    /**
     * This is the only list here wrapped in BaseListBean, so its parsing differs from the other
     * lists.
     */
    @GET("edu/course/session/queryCourseSessionList")
    g_2<BaseJsonBean<BaseListBean<OrderSessionBean>>> getCourseSessionList(@QueryMap Map<String, Object> map);

    @POST("app/order/management/replenishingWater")
    g_2<BaseJsonBean> replenishWater(@Body d0 body);

    @POST("app/order/management/updateBusinessOrder")
    g_2<BaseJsonBean> updateBusinessOrder(@Body d0 body);

    @POST("app/order/management/supplementOrder")
    g_2<BaseJsonBean> supplementOrder(@Body d0 body);

    /**
     * 获取补差价订单列表
     * memberNo String 会员编码
     */
    @GET("edu/pay/management/queryPairPriceDifferenceOrder")
    g_2<BaseJsonBean<ArrayList<SupplementBean>>> getPriceDifferenceOrders(@Query("memberNo") String memberNo);

    /**
     * 获取会员定位信息
     */
    @GET("edu/member/getLocationInfo")
    g_2<BaseJsonBean<MemberLocationBean>> getMemberLocation(@Query("memberId") String memberId);

    /**
     * 获取户号信息
     */
    @GET("edu/pay/management/getMerchantInfo")
    g_2<BaseJsonBean<StaffMerchantInfoBean>> getMerchantInfo(@QueryMap Map<String, Object> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/edu/pay/management/queryPairPriceInformation")
    g_2<BaseJsonBean<DifferentInfoBean>> getPairPriceInfo(@Body d0 body);

    /**
     * 获取省份列表
     */
    @GET("edu/system/location/application")
    g_2<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

}
