package education.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.SpinnerBean;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.common_module.code.bean.StudentCourseBean;
import com.jalnedor.education_center.code.bean.CheckInListBean;
import com.jalnedor.education_center.code.bean.CheckRecordBean;
import com.jalnedor.education_center.code.bean.ClassDetailBean;
import com.jalnedor.education_center.code.bean.CouponDetailListBean;
import com.jalnedor.education_center.code.bean.CouponListBean;
import com.jalnedor.education_center.code.bean.ExamInfoAuditBean;
import com.jalnedor.education_center.code.bean.ExamPaperBean;
import com.jalnedor.education_center.code.bean.GroupNumberBean;
import com.jalnedor.education_center.code.bean.ManualSignFormBean;
import com.jalnedor.education_center.code.bean.ReserveListBean;
import com.jalnedor.education_center.code.bean.SessionListBean;
import com.jalnedor.education_center.code.bean.SignFormInfo;
import com.jalnedor.education_center.code.bean.TransactionDetailListBean;
import com.jalnedor.education_center.code.bean.binddy.DouYinLiveBean;
import com.jalnedor.education_center.code.bean.binddy.DouYinVideoBean;
import com.jalnedor.education_center.code.bean.customer.AssigenUserInfo;
import com.jalnedor.education_center.code.bean.customer.CustomerOrderListBean;
import com.jalnedor.education_center.code.bean.customer.DyOrderBean;
import com.jalnedor.education_center.code.bean.customer.DyRefundBean;
import com.jalnedor.education_center.code.bean.customer.DyRefundDetailBean;
import com.jalnedor.education_center.code.bean.customer.RefundCourse;
import com.jalnedor.education_center.code.bean.customer.SignStatisticsListBean;
import com.jalnedor.education_center.code.bean.customer.WhatIssueBean;
import com.jalnedor.education_center.code.bean.personcheck.PersonCheckInfo;
import com.jalnedor.education_center.code.bean.personcheck.TikTokShareBean;
import com.jalnedor.education_center.code.bean.personcheck.detail.PersonCheckResultInfo;

import h.d0;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.g_2;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * <h1>教育中心的接口</h1>
 */
public interface EducationApi
{
    /**
     * 查询该应用<课程>的筛选条件内容
     */
    @GET("edu/course/management/getCommonBoxByCourseName")
    g_2<BaseJsonBean<List<SpinnerBean>>> getCommonBoxByCourseName(@Query("courseName") String courseName, @Query("courseType") String courseType);

    /**
     * 查询该应用<课次>的筛选条件内容
     */
    @GET("edu/memberCourse/queryCourseBox")
    g_2<BaseJsonBean<ArrayList<SpinnerBean>>> queryCourseBox(@QueryMap Map<String, Object> hashMap);

    /**
     * 分配<成员课程>到小班课
     */
    @POST("edu/memberCourse/updateOfflineCourse")
    g_2<BaseJsonBean> updateOfflineCourse(@Body d0 requestBody);

    /**
     * 分页查询<课次>列表
     */
    @GET("edu/course/session/queryCourseSessionList")
    g_2<BaseJsonBean<SessionListBean>> queryCourseSessions(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询分组数
     */
    @GET("edu/order/management/queryGroupBySessionId")
    g_2<BaseJsonBean<ArrayList<GroupNumberBean>>> queryGroupsBySessionId(@Query("courseSessionId") String courseSessionId);

    /**
     * 查询所有省份
     */
    @GET("edu/system/location/application")
    g_2<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    /**
     * 查询<预约上课>的课次详情
     */
    @GET("edu/signUp/management/querySignUpItems")
    g_2<BaseJsonBean<ClassDetailBean>> querySignUpItems(@Query("signNo") String signNo);

    /**
     * 根据课次id是否封班
     */
    @FormUrlEncoded
    @POST("edu/course/session/sessionEnable")
    g_2<BaseJsonBean> enableSession(@Field("sessionId") String sessionId);

    /**
     * 根据条件查询<签到名单>
     */
    @GET("edu/checkIn/management/queryCheckInList")
    g_2<BaseJsonBean<CheckInListBean>> queryCheckInList(@QueryMap Map<String, Object> hashMap);

    /**
     * 更换<签到名单>的分组
     */
    @POST("edu/checkIn/management/changeGroupId")
    g_2<BaseJsonBean> changeCheckInGroup(@Body d0 requestBody);

    /**
     * 手动签到
     */
    @POST("edu/checkIn/management/manualCheckIn")
    g_2<BaseJsonBean> manualCheckIn(@Body d0 requestBody);

    /**
     * 查询最近的一次课次的签到情况
     */
    @GET("edu/checkIn/management/queryWantCheckInInfo")
    g_2<BaseJsonBean<ManualSignFormBean>> queryWantCheckInInfo(@Query("memberMobile") String memberMobile);

    /**
     * 分页查询<课程>列表
     */
    @GET("edu/memberCourse/queryMemberCourseList")
    g_2<BaseJsonBean<BaseListBean<StudentCourseBean>>> queryMemberCourseList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询成员签到记录
     */
    @GET("edu/memberCourse/queryMemberCheckInRecord")
    g_2<BaseJsonBean<ArrayList<CheckRecordBean>>> queryMemberCheckInRecord(@QueryMap Map<String, String> hashMap);

    /**
     * 拿发起退款的信息
     */
    @GET("app/order/management/queryOrderRefundData")
    g_2<BaseJsonBean<DyRefundDetailBean>> getRefundDetail(@Query("refundmentNo") String refundmentNo);

    /**
     * 查询退款列表
     */
    @GET("edu/cust/order/management/queryRefundList")
    g_2<BaseJsonBean<BaseListBean<DyRefundBean>>> queryRefundList(@QueryMap Map<String, Object> hashMap);

    /**
     * 分页查询订单列表
     */
    @GET("edu/cust/order/management/queryOrderList")
    g_2<BaseJsonBean<BaseListBean<DyOrderBean>>> queryDyOrderList(@QueryMap Map<String, Object> hashMap);

    /**
     * 取消退款申请
     */
    @FormUrlEncoded
    @POST("edu/cust/order/management/cancelRefundApply")
    g_2<BaseJsonBean<Boolean>> cancelRefundApply(@Field("refundmentNo") String refundmentNo, @Field("passRemark") String passRemark);

    /**
     * 查询优惠券列表
     */
    @GET("edu/coupon/list")
    g_2<BaseJsonBean<CouponListBean>> queryCouponList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询学员的优惠券列表
     */
    @GET("edu/memberCoupon/list")
    g_2<BaseJsonBean<CouponDetailListBean>> queryMemberCouponList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询学员的优惠券
     */
    @GET("edu/memberCoupon/listByMember")
    g_2<BaseJsonBean<CouponDetailListBean>> queryMemberCouponsByMember(@QueryMap Map<String, Object> hashMap);

    /**
     * 会员优惠券优惠
     */
    @POST("edu/memberCoupon/favour")
    g_2<BaseJsonBean> favourMemberCoupon(@Body d0 requestBody);

    /**
     * 修改意向时间和备注
     */
    @POST("edu/memberCourse/editIntentionTimeAndRemark")
    g_2<BaseJsonBean> editIntentionTime(@Body d0 requestBody);

    /**
     * 查询我的指派列表
     */
    @GET("edu/cust/service/getMyDistributeList")
    g_2<BaseJsonBean<BaseListBean<AssigenUserInfo>>> queryDistributeList(@QueryMap Map<String, Object> hashMap);

    /**
     * 获取某一次指派信息
     */
    @GET("edu/cust/service/getMyDistributeInfo")
    g_2<BaseJsonBean<AssigenUserInfo>> getDistributeInfo(@Query("memberDistributeId") String memberDistributeId);

    /**
     * 经销商分页查询客户维度签到情况
     */
    @GET("edu/cust/service/checkStatistics")
    g_2<BaseJsonBean<BaseListBean<SignStatisticsListBean>>> queryCheckStatistics(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询指定时间内客户签到次数情况
     */
    @GET("edu/cust/service/checkStatisticsTop")
    g_2<BaseJsonBean<SignStatisticsListBean>> queryCheckStatisticsTop();

    /**
     * 分页查询<预约上课>列表
     */
    @GET("edu/signUp/management/querySignUpList")
    g_2<BaseJsonBean<ReserveListBean>> querySignUpList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询预约信息
     */
    @GET("edu/signUp/management/queryAppointmentInfo")
    g_2<BaseJsonBean<ArrayList<SpinnerBean>>> queryAppointmentInfo(@QueryMap Map<String, Object> hashMap);

    /**
     * 预约上课调课
     */
    @POST("edu/signUp/management/adjustAppointment")
    g_2<BaseJsonBean> adjustSignUpAppointment(@Body d0 requestBody);

    /**
     * <成员课程>调课
     */
    @POST("edu/memberCourse/adjustAppointment ")
    g_2<BaseJsonBean> adjustMemberAppointment(@Body d0 requestBody);

    /**
     * 根据订单号查询购买的课程
     */
    @GET("edu/order/management/getBuyCoursesByOrderNo")
    g_2<BaseJsonBean<List<RefundCourse>>> getCoursesByOrderNo(@Query("orderNo") String orderNo);

    /**
     * app 端发起退款
     */
    @POST("edu/cust/order/management/employAppLaunchRefund")
    g_2<BaseJsonBean<Boolean>> launchRefund(@Body d0 requestBody);

    /**
     * 拿订单列表
     */
    @GET("app/order/management/queryOrderListByCustomer")
    g_2<BaseJsonBean<BaseListBean<CustomerOrderListBean>>> queryCustomerOrderList(@QueryMap Map<String, String> hashMap);

    /**
     * 查询该应用<成员课程>列表
     */
    @GET("edu/memberCourse/queryMemberCourseListByCustomer")
    g_2<BaseJsonBean<BaseListBean<StudentCourseBean>>> queryCustomerMemberCourses(@QueryMap Map<String, Object> hashMap);

    /**
     * 审核退款订单
     */
    @POST("edu/cust/order/management/auditRefundOrder")
    g_2<BaseJsonBean<Boolean>> auditRefundOrder(@Body d0 requestBody);

    /**
     * 分页查询客户的试卷信息
     */
    @GET("edu/exam/queryExamPaperList")
    g_2<BaseJsonBean<BaseListBean<ExamPaperBean>>> queryExamPaperList(@QueryMap Map<String, Object> hashMap);

    /**
     * 修改认证信息
     */
    @POST("edu/exam/updateAuthInformation")
    g_2<BaseJsonBean<Boolean>> updateAuthInformation(@Body d0 requestBody);

    /**
     * 分页查询考试信息审核列表
     */
    @GET("edu/exam/queryExamInformationAuditList")
    g_2<BaseJsonBean<BaseListBean<ExamInfoAuditBean>>> queryExamInfoAuditList(@QueryMap Map<String, Object> hashMap);

    /**
     * app给订单加入小班
     */
    @POST("edu/memberCourse/addOfflineCourse")
    g_2<BaseJsonBean> addOfflineCourse(@Body d0 requestBody);

    /**
     * 预约上课
     */
    @POST("edu/signUp/management/addAppointment")
    g_2<BaseJsonBean> addSignUpAppointment(@Body d0 requestBody);

    /**
     * <成员课程>预约上课
     */
    @POST("edu/memberCourse/addAppointment")
    g_2<BaseJsonBean> addMemberAppointment(@Body d0 requestBody);

    /**
     * 获取阿里云OSS文件上传的凭证
     */
    @POST("edu/upload/getAliyunSTSToken")
    g_2<BaseJsonBean<StsTokenBean>> getStsToken();

    /**
     * 查询会员诊断结果
     */
    @GET("edu/admin/diagnose/getMemberDiagInfo")
    g_2<BaseJsonBean<PersonCheckResultInfo>> getMemberDiagnosis(@Query("id") String id);

    /**
     * 查询测评列表
     */
    @GET("edu/admin/diagnose/getMemberDiagInfoList")
    g_2<BaseJsonBean<BaseListBean<PersonCheckInfo>>> queryMemberDiagnosisList(@QueryMap Map<String, Object> hashMap);

    /**
     * 抖音分享证据列表
     */
    @GET("edu/admin/diagnose/getTiktokShareList")
    g_2<BaseJsonBean<List<TikTokShareBean>>> getTikTokShareList();

    /**
     * 查询直播间列表
     */
    @GET("edu/tiktok/getLiveRoomList")
    g_2<BaseJsonBean<BaseListBean<DouYinLiveBean>>> getLiveRoomList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询视频列表
     */
    @GET("edu/tiktok/getVideoList")
    g_2<BaseJsonBean<BaseListBean<DouYinVideoBean>>> getDouYinVideoList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询交易明细
     */
    @GET("edu/order/management/queryOrderList")
    g_2<BaseJsonBean<TransactionDetailListBean>> queryTransactionDetails(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询抖音下拉选项
     */
    @GET("edu/tiktok/getTiktokBox?tiktokType=2")
    g_2<BaseJsonBean<List<SpinnerBean>>> getTikTokBoxOptions();

    /**
     * 视频分配剪辑师
     */
    @GET("edu/tiktok/setVideoEditor")
    g_2<BaseJsonBean<Boolean>> setVideoEditor(@Query("id") String videoId, @Query("userId") String editorId);

    /**
     * 设置直播间主播人员
     */
    @GET("edu/tiktok/setLiveRoomPersid")
    g_2<BaseJsonBean<Boolean>> setLiveRoomPersonId(@Query("id") String liveRoomId, @Query("userId") String persidId);

    /**
     * 获取所有省/直辖市及下属城市
     */
    @GET("edu/system/location/getLocationWithSessionAll")
    g_2<BaseJsonBean<List<ProvinceBean>>> getLocationWithSessions();

    /**
     * 查询报名表列表
     */
    @GET("edu/course/management/getRegisterFormList")
    g_2<BaseJsonBean<BaseListBean<SignFormInfo>>> getRegisterFormList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询课程的期数
     */
    @GET("edu/course/management/queryWhatIssue")
    g_2<BaseJsonBean<List<WhatIssueBean>>> queryWhatIssue(@Query("courseId") String courseId, @Query("sign") boolean sign);


}
