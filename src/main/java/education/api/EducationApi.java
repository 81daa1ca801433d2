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

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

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
    Observable<BaseJsonBean<List<SpinnerBean>>> getScreenCourseTypes(@Query("courseName") String courseName, @Query("courseType") String courseType);

    /**
     * 查询该应用<课次>的筛选条件内容
     */
    @GET("edu/memberCourse/queryCourseBox")
    Observable<BaseJsonBean<ArrayList<SpinnerBean>>> getCouponTypes(@QueryMap Map<String, Object> hashMap);

    /**
     * 分配<成员课程>到小班课
     */
    @POST("edu/memberCourse/updateOfflineCourse")
    Observable<BaseJsonBean> modifyCourse(@Body RequestBody requestBody);

    /**
     * 分页查询<课次>列表
     */
    @GET("edu/course/session/queryCourseSessionList")
    Observable<BaseJsonBean<SessionListBean>> getSessionList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询分组数
     */
    @GET("edu/order/management/queryGroupBySessionId")
    Observable<BaseJsonBean<ArrayList<GroupNumberBean>>> getGroupNumbers(@Query("courseSessionId") String courseSessionId);

    /**
     * 查询所有省份
     */
    @GET("edu/system/location/application")
    Observable<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    /**
     * 查询<预约上课>的课次详情
     */
    @GET("edu/signUp/management/querySignUpItems")
    Observable<BaseJsonBean<ClassDetailBean>> getClassDetail(@Query("signNo") String signNo);

    /**
     * 根据课次id是否封班
     */
    @FormUrlEncoded
    @POST("edu/course/session/sessionEnable")
    Observable<BaseJsonBean> fetchStatus(@Field("sessionId") String sessionId);

    /**
     * 根据条件查询<签到名单>
     */
    @GET("edu/checkIn/management/queryCheckInList")
    Observable<BaseJsonBean<CheckInListBean>> getCheckInList(@QueryMap Map<String, Object> hashMap);

    /**
     * 更换<签到名单>的分组
     */
    @POST("edu/checkIn/management/changeGroupId")
    Observable<BaseJsonBean> changeGroupId(@Body RequestBody requestBody);

    /**
     * 手动签到
     */
    @POST("edu/checkIn/management/manualCheckIn")
    Observable<BaseJsonBean> submitManualSign(@Body RequestBody requestBody);

    /**
     * 查询最近的一次课次的签到情况
     */
    @GET("edu/checkIn/management/queryWantCheckInInfo")
    Observable<BaseJsonBean<ManualSignFormBean>> getManualSignForm(@Query("memberMobile") String memberMobile);

    /**
     * 分页查询<课程>列表
     */
    @GET("edu/memberCourse/queryMemberCourseList")
    Observable<BaseJsonBean<BaseListBean<StudentCourseBean>>> getStudentCourses(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询成员签到记录
     */
    @GET("edu/memberCourse/queryMemberCheckInRecord")
    Observable<BaseJsonBean<ArrayList<CheckRecordBean>>> getCheckRecords(@QueryMap Map<String, String> hashMap);

    /**
     * 拿发起退款的信息
     */
    @GET("app/order/management/queryOrderRefundData")
    Observable<BaseJsonBean<DyRefundDetailBean>> getRefundDetail(@Query("refundmentNo") String refundmentNo);

    /**
     * 查询退款列表
     */
    @GET("edu/cust/order/management/queryRefundList")
    Observable<BaseJsonBean<BaseListBean<DyRefundBean>>> getDyRefundList(@QueryMap Map<String, Object> hashMap);

    /**
     * 分页查询订单列表
     */
    @GET("edu/cust/order/management/queryOrderList")
    Observable<BaseJsonBean<BaseListBean<DyOrderBean>>> getDyOrders(@QueryMap Map<String, Object> hashMap);

    /**
     * 取消退款申请
     */
    @FormUrlEncoded
    @POST("edu/cust/order/management/cancelRefundApply")
    Observable<BaseJsonBean<Boolean>> passRefund(@Field("refundmentNo") String refundmentNo, @Field("passRemark") String passRemark);

    /**
     * 查询优惠券列表
     */
    @GET("edu/coupon/list")
    Observable<BaseJsonBean<CouponListBean>> getCouponList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询学员的优惠券列表
     */
    @GET("edu/memberCoupon/list")
    Observable<BaseJsonBean<CouponDetailListBean>> getCouponDetail(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询学员的优惠券
     */
    @GET("edu/memberCoupon/listByMember")
    Observable<BaseJsonBean<CouponDetailListBean>> getCouponRecords(@QueryMap Map<String, Object> hashMap);

    /**
     * 会员优惠券优惠
     */
    @POST("edu/memberCoupon/favour")
    Observable<BaseJsonBean> giftCoupon(@Body RequestBody requestBody);

    /**
     * 修改意向时间和备注
     */
    @POST("edu/memberCourse/editIntentionTimeAndRemark")
    Observable<BaseJsonBean> editIntentionTimeAndRemark(@Body RequestBody requestBody);

    /**
     * 查询我的指派列表
     */
    @GET("edu/cust/service/getMyDistributeList")
    Observable<BaseJsonBean<BaseListBean<AssigenUserInfo>>> getAssignUserList(@QueryMap Map<String, Object> hashMap);

    /**
     * 获取某一次指派信息
     */
    @GET("edu/cust/service/getMyDistributeInfo")
    Observable<BaseJsonBean<AssigenUserInfo>> getAssignUserInfo(@Query("memberDistributeId") String memberDistributeId);

    /**
     * 经销商分页查询客户维度签到情况
     */
    @GET("edu/cust/service/checkStatistics")
    Observable<BaseJsonBean<BaseListBean<SignStatisticsListBean>>> getSignStatisticsList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询指定时间内客户签到次数情况
     */
    @GET("edu/cust/service/checkStatisticsTop")
    Observable<BaseJsonBean<SignStatisticsListBean>> getSignStatistics();

    /**
     * 分页查询<预约上课>列表
     */
    @GET("edu/signUp/management/querySignUpList")
    Observable<BaseJsonBean<ReserveListBean>> getReserveList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询预约信息
     */
    @GET("edu/signUp/management/queryAppointmentInfo")
    Observable<BaseJsonBean<ArrayList<SpinnerBean>>> getSpinnerList(@QueryMap Map<String, Object> hashMap);

    /**
     * 预约上课调课
     */
    @POST("edu/signUp/management/adjustAppointment")
    Observable<BaseJsonBean> updateReserve(@Body RequestBody requestBody);

    /**
     * <成员课程>调课
     */
    @POST("edu/memberCourse/adjustAppointment ")
    Observable<BaseJsonBean> adjustReserve(@Body RequestBody requestBody);

    /**
     * 根据订单号查询购买的课程
     */
    @GET("edu/order/management/getBuyCoursesByOrderNo")
    Observable<BaseJsonBean<List<RefundCourse>>> getRefundCourses(@Query("orderNo") String orderNo);

    /**
     * app 端发起退款
     */
    @POST("edu/cust/order/management/employAppLaunchRefund")
    Observable<BaseJsonBean<Boolean>> applyRefund(@Body RequestBody requestBody);

    /**
     * 拿订单列表
     */
    @GET("app/order/management/queryOrderListByCustomer")
    Observable<BaseJsonBean<BaseListBean<CustomerOrderListBean>>> getCustomerOrderList(@QueryMap Map<String, String> hashMap);

    /**
     * 查询该应用<成员课程>列表
     */
    @GET("edu/memberCourse/queryMemberCourseListByCustomer")
    Observable<BaseJsonBean<BaseListBean<StudentCourseBean>>> getStudentCourseList(@QueryMap Map<String, Object> hashMap);

    /**
     * 审核退款订单
     */
    @POST("edu/cust/order/management/auditRefundOrder")
    Observable<BaseJsonBean<Boolean>> submitRefundPass(@Body RequestBody requestBody);

    /**
     * 分页查询客户的试卷信息
     */
    @GET("edu/exam/queryExamPaperList")
    Observable<BaseJsonBean<BaseListBean<ExamPaperBean>>> getExamPaperList(@QueryMap Map<String, Object> hashMap);

    /**
     * 修改认证信息
     */
    @POST("edu/exam/updateAuthInformation")
    Observable<BaseJsonBean<Boolean>> submitExamAudit(@Body RequestBody requestBody);

    /**
     * 分页查询考试信息审核列表
     */
    @GET("edu/exam/queryExamInformationAuditList")
    Observable<BaseJsonBean<BaseListBean<ExamInfoAuditBean>>> getExamInfoAuditList(@QueryMap Map<String, Object> hashMap);

    /**
     * app给订单加入小班
     */
    @POST("edu/memberCourse/addOfflineCourse")
    Observable<BaseJsonBean> addCourse(@Body RequestBody requestBody);

    /**
     * 预约上课
     */
    @POST("edu/signUp/management/addAppointment")
    Observable<BaseJsonBean> addReserve(@Body RequestBody requestBody);

    /**
     * <成员课程>预约上课
     */
    @POST("edu/memberCourse/addAppointment")
    Observable<BaseJsonBean> confirmReserve(@Body RequestBody requestBody);

    /**
     * 获取阿里云OSS文件上传的凭证
     */
    @POST("edu/upload/getAliyunSTSToken")
    Observable<BaseJsonBean<StsTokenBean>> getStsToken();

    /**
     * 查询会员诊断结果
     */
    @GET("edu/admin/diagnose/getMemberDiagInfo")
    Observable<BaseJsonBean<PersonCheckResultInfo>> getPersonCheckResult(@Query("id") String id);

    /**
     * 查询测评列表
     */
    @GET("edu/admin/diagnose/getMemberDiagInfoList")
    Observable<BaseJsonBean<BaseListBean<PersonCheckInfo>>> getPersonCheckList(@QueryMap Map<String, Object> hashMap);

    /**
     * 抖音分享证据列表
     */
    @GET("edu/admin/diagnose/getTiktokShareList")
    Observable<BaseJsonBean<List<TikTokShareBean>>> getTikTokShareList();

    /**
     * 查询直播间列表
     */
    @GET("edu/tiktok/getLiveRoomList")
    Observable<BaseJsonBean<BaseListBean<DouYinLiveBean>>> getDouYinLiveList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询视频列表
     */
    @GET("edu/tiktok/getVideoList")
    Observable<BaseJsonBean<BaseListBean<DouYinVideoBean>>> getDouYinVideoList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询交易明细
     */
    @GET("edu/order/management/queryOrderList")
    Observable<BaseJsonBean<TransactionDetailListBean>> getTransactionDetails(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询抖音下拉选项
     */
    @GET("edu/tiktok/getTiktokBox?tiktokType=2")
    Observable<BaseJsonBean<List<SpinnerBean>>> getSpinnerList();

    /**
     * 视频分配剪辑师
     */
    @GET("edu/tiktok/setVideoEditor")
    Observable<BaseJsonBean<Boolean>> unbindDouYinAccount(@Query("id") String videoId, @Query("userId") String editorId);

    /**
     * 设置直播间主播人员
     */
    @GET("edu/tiktok/setLiveRoomPersid")
    Observable<BaseJsonBean<Boolean>> bindDouYinAccount(@Query("id") String liveRoomId, @Query("userId") String persidId);

    /**
     * 获取所有省/直辖市及下属城市
     */
    @GET("edu/system/location/getLocationWithSessionAll")
    Observable<BaseJsonBean<List<ProvinceBean>>> getProvinceList();

    /**
     * 查询报名表列表
     */
    @GET("edu/course/management/getRegisterFormList")
    Observable<BaseJsonBean<BaseListBean<SignFormInfo>>> getSignFormList(@QueryMap Map<String, Object> hashMap);

    /**
     * 查询课程的期数
     */
    @GET("edu/course/management/queryWhatIssue")
    Observable<BaseJsonBean<List<WhatIssueBean>>> getWhatIssues(@Query("courseId") String courseId, @Query("sign") boolean sign);


}
