package app.membercenter.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.membercenter_module.code.bean.ChangeCourseInfo;
import com.jalnedor.membercenter_module.code.bean.MemberBean;
import com.jalnedor.membercenter_module.code.bean.MemberGrowthBean;
import com.jalnedor.membercenter_module.code.bean.MemberLevelBean;
import com.jalnedor.membercenter_module.code.bean.MemberOrderBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundBean;
import com.jalnedor.membercenter_module.code.bean.MemberRefundDetailBean;
import com.jalnedor.membercenter_module.code.bean.SettlementBean;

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
 * Retrofit endpoint declarations for the member module. Each call returns an Observable stream that does
 * nothing until subscribed, and every response is wrapped in BaseJsonBean.
 */
public interface MemberApi {

    //获取学员列表
    @GET("edu/member/list")
    Observable<BaseJsonBean<BaseListBean<MemberBean>>> getMemberList(@QueryMap Map<String, Object> params);

    //切换学员显示学员状态
    @GET("edu/member/changeStatus")
    Observable<BaseJsonBean> changeStatus(@Query("id") String id);

    //切换荣吉圈是否有效
    @GET("edu/member/changeShared")
    Observable<BaseJsonBean> changeShared(@Query("id") String id);

    //编辑学员
    @POST("edu/member/edit")
    Observable<BaseJsonBean> editMember(@Body RequestBody requestBody);

    //学员等级配置
    @GET("edu/member/getLevelAll")
    Observable<BaseJsonBean<ArrayList<MemberLevelBean>>> getLevelList();

    //学员成长值详情
    @GET("edu/member/growupById")
    Observable<BaseJsonBean<ArrayList<MemberGrowthBean>>> getGrowthList(@Query("id") String id);

    //设置--地址获取省份
    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    //获取我的订单列表
    @GET("app/order/management/queryOrderList")
    Observable<BaseJsonBean<BaseListBean<MemberOrderBean>>> getOrderList(@QueryMap Map<String, Object> params);

    //获取我的退款单列表
    @GET("app/order/management/queryOrderRefundList")
    Observable<BaseJsonBean<BaseListBean<MemberRefundBean>>> getRefundList(@QueryMap Map<String, Object> params);

    //获取退款详情
    @GET("app/order/management/queryOrderRefundData")
    Observable<BaseJsonBean<MemberRefundDetailBean>> getRefundDetail(@Query("refundmentNo") String refundmentNo);

    //获取学员绑定信息
    @GET("edu/settlement/getServiceMember")
    Observable<BaseJsonBean<BaseListBean<SettlementBean>>> getSettlementList(@QueryMap Map<String, Object> params);

    //完成上课记录查询
    @GET("edu/memberCourse/queryMemberCourseList")
    Observable<BaseJsonBean<BaseListBean<StudentCourseBean>>> getCourseList(@QueryMap Map<String, Object> params);

    //转院列表
    @GET("edu/memberCourse/queryMemberChangeCourseList")
    Observable<BaseJsonBean<List<ChangeCourseInfo>>> getChangeCourseList(@QueryMap Map<String, Object> params);


}
