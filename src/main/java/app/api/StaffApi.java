package app.api;

import com.jalnedor.baselibrary.bean.BaseJsonBean;
import com.jalnedor.baselibrary.bean.BaseListBean;
import com.jalnedor.baselibrary.bean.MemberInfoBean;
import com.jalnedor.baselibrary.bean.ProvinceBean;
import com.jalnedor.baselibrary.bean.common.MemberLocationBean;
import com.jalnedor.baselibrary.bean.common.SaleCourseBean;
import com.jalnedor.baselibrary.bean.common.SessionBean;
import com.jalnedor.baselibrary.bean.common.StaffMerchantInfoBean;
import com.jalnedor.baselibrary.bean.common.StsTokenBean;
import com.jalnedor.baselibrary.bean.common.SupplementBean;
import com.jalnedor.baselibrary.bean.common.UserInfoBean;
import com.jalnedor.baselibrary.bean.common.WebFunctionBean;
import com.jalnedor.staff_module.code.bean.CheckGift;
import com.jalnedor.staff_module.code.bean.MemberUserInfoBean;
import com.jalnedor.staff_module.code.bean.changecourse.ChangeCourseAudit;
import com.jalnedor.staff_module.code.bean.changecourse.CompanyInfo;
import com.jalnedor.staff_module.code.bean.home.FaceRecognitionUrlBean;
import com.jalnedor.staff_module.code.bean.home.HomeStatisticsData;
import com.jalnedor.staff_module.code.bean.home.TaskCountBean;
import com.jalnedor.staff_module.code.bean.home.TaskItemBean;
import com.jalnedor.staff_module.code.bean.home.TaskListBean;
import com.jalnedor.staff_module.code.bean.message.ExamMsgDetailBean;
import com.jalnedor.staff_module.code.bean.message.MessageListData;
import com.jalnedor.staff_module.code.bean.message.QuestionMsgDetailBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordBean;
import com.jalnedor.staff_module.code.bean.mine.TransactionRecordTitleBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasDetailBean;
import com.jalnedor.staff_module.code.bean.personas.PersonasSessionListBean;
import com.jalnedor.staff_module.code.bean.receivemoney.CheckSessionBean;
import com.jalnedor.staff_module.code.bean.receivemoney.PayOrderResultBean;
import com.jalnedor.staff_module.code.bean.receivemoney.UpgradeBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchMember;
import com.jalnedor.staff_module.code.bean.timeclock.PunchPerson;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTaskItemBean;
import com.jalnedor.staff_module.code.bean.timeclock.PunchTutor;
import com.jalnedor.staff_module.code.bean.timeclock.TimeClockItemBean;

import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import l.g_2;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit endpoint declarations; every call returns g_2 wrapping BaseJsonBean, whose raw form
 * leaves the payload type unchecked.
 */
public interface StaffApi {
    /**
     * Form-encoded so the fields travel in the request body, not the URL.
     */
    @FormUrlEncoded
    @POST("edu/login/changePassword")
    g_2<BaseJsonBean> changePassword(@Field("original") String currentPassword, @Field("password") String password);

    @GET("edu/login/logout")
    g_2<BaseJsonBean> logout();

    /**
     * Paged list: params carry the filter and paging keys, results come back wrapped in
     * BaseListBean.
     */
    @GET("edu/punch/getPunchList")
    g_2<BaseJsonBean<BaseListBean<TimeClockItemBean>>> getPunchList(@QueryMap Map<String, Object> params);

    /**
     * FieldMap values are written with toString, so Object values must print in the form the
     * server expects.
     */
    @FormUrlEncoded
    @POST("edu/punch/pauseMemberClockIn")
    g_2<BaseJsonBean<Boolean>> pauseMemberClockIn(@FieldMap Map<String, Object> params);

    @GET("edu/punch/getPunchMembers")
    g_2<BaseJsonBean<BaseListBean<PunchMember>>> getPunchMembers(@QueryMap Map<String, Object> params);

    @GET("edu/punch/getPunchAssistants")
    g_2<BaseJsonBean<BaseListBean<PunchTutor>>> getPunchAssistants(@QueryMap Map<String, Object> params);

    @GET("edu/punch/getUsersAssistant")
    g_2<BaseJsonBean<List<PunchPerson>>> getUsersAssistant(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("edu/punch/deleteAssistants")
    g_2<BaseJsonBean<Boolean>> deleteAssistants(@FieldMap Map<String, Object> params);

    /**
     * Caller builds the RequestBody, including its media type; Retrofit sends it unchanged.
     */
    @POST("edu/punch/setAsTeachingAssistant")
    g_2<BaseJsonBean<Boolean>> setAsTeachingAssistant(@Body RequestBody body);

    @GET("edu/punch/getPunchTaskList")
    g_2<BaseJsonBean<List<PunchTaskItemBean>>> getPunchTaskList(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("edu/punch/deletePunchTask")
    g_2<BaseJsonBean<Boolean>> deletePunchTask(@FieldMap Map<String, Object> params);

    /**
     * Result bean describes the created payment order; the body format is decided by the caller.
     */
    @POST("edu/pay/management/payOrder")
    g_2<BaseJsonBean<PayOrderResultBean>> payOrder(@Body RequestBody body);

    @POST("edu/pay/management/queryPayOrderAmount")
    g_2<BaseJsonBean<SupplementBean>> queryPayOrderAmount(@Body RequestBody body);

    @POST("edu/pay/management/orderSupplement")
    g_2<BaseJsonBean<PayOrderResultBean>> orderSupplement(@Body RequestBody body);

    @GET("edu/pay/management/queryReplenishmentOrder")
    g_2<BaseJsonBean<BaseListBean<SupplementBean>>> queryReplenishmentOrder(@QueryMap Map<String, Object> params);

    @POST("edu/contract/management/enableRepair")
    g_2<BaseJsonBean<Boolean>> enableRepair(@Body RequestBody body);

    /**
     * Answer comes only through the untyped BaseJsonBean, so callers read its status or message.
     */
    @GET("edu/pay/management/checkMemberCheckInGivenSession")
    g_2<BaseJsonBean> checkMemberCheckInGivenSession(@Query("courseSessionId") String courseSessionId, @Query("memberNo") String memberNo);

    /**
     * Credentials go as form fields; the response body is left untyped, so callers cast its data.
     */
    @FormUrlEncoded
    @POST("edu/login/app")
    g_2<BaseJsonBean> loginApp(@Field("mobile") String mobile, @Field("password") String password);

    @GET("edu/statistics/homePage/statistic")
    g_2<BaseJsonBean<HomeStatisticsData>> getHomeStatistics();

    /**
     * POST carrying its only argument as a query string, with no body.
     */
    @POST("edu/system/user/checkIn")
    g_2<BaseJsonBean> checkIn(@Query("sessionId") String sessionId);

    /**
     * The sign and time query values must be computed together by the caller; time is a long to
     * hold millisecond timestamps.
     */
    @GET("edu/member/getUserAuthentication")
    g_2<BaseJsonBean> getUserAuthentication(@Query("phone") String phone, @Query("sign") String sign, @Query("time") long time);

    @GET("edu/login/getInfoByToken")
    g_2<BaseJsonBean<UserInfoBean>> getInfoByToken();

    @GET("app/order/management/queryMemberNotBuyCourseList")
    g_2<BaseJsonBean<ArrayList<MemberInfoBean>>> queryMemberNotBuyCourseList(@Query("memberNo") String memberNo);

    /**
     * String-only map, unlike the Object maps used elsewhere, so numeric values must be converted
     * first.
     */
    @GET("edu/pay/management/getMemberByMobileAndSessionId")
    g_2<BaseJsonBean<ArrayList<MemberInfoBean>>> getMemberByMobileAndSessionId(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("edu/member/memberBindPlatformUserId")
    g_2<BaseJsonBean> bindMemberPlatformUserId(@Field("memberNo") String memberNo, @Field("code") String code);

    @GET("edu/message/getMessage")
    g_2<BaseJsonBean<MessageListData>> getMessageList(@QueryMap Map<String, Object> map);

    /**
     * messageType selects which category is marked read; it is sent as an int form field.
     */
    @FormUrlEncoded
    @POST("edu/message/readAllMessage")
    g_2<BaseJsonBean> readAllMessage(@Field("messageType") int messageType);

    @FormUrlEncoded
    @POST("edu/message/readOneMessage")
    g_2<BaseJsonBean<Boolean>> readOneMessage(@Field("id") String messageId);

    /**
     * Unread count for one messageType; getNoReading gives the overall figure.
     */
    @GET("edu/message/noReadingTypeCount")
    g_2<BaseJsonBean> getNoReadingTypeCount(@Query("messageType") int messageType);

    @GET("edu/message/noReading")
    g_2<BaseJsonBean> getNoReading();

    @GET("edu/questionnaire/queryQuestionnaireDetailForMessage")
    g_2<BaseJsonBean<QuestionMsgDetailBean>> queryQuestionnaireDetailForMessage(@Query("id") String messageId);

    @GET("edu/exam/queryExamDetailForMessage")
    g_2<BaseJsonBean<ExamMsgDetailBean>> queryExamDetailForMessage(@Query("id") String messageId);

    @GET("edu/course/session/queryCourseSessionQuestionList")
    g_2<BaseJsonBean<BaseListBean<SessionBean>>> queryCourseSessionQuestionList(@QueryMap Map<String, Object> params);

    @GET("app/order/management/queryTransactionRecordsTitle")
    g_2<BaseJsonBean<ArrayList<TransactionRecordTitleBean>>> queryTransactionRecordsTitle();

    @GET("app/order/management/queryTransactionRecords")
    g_2<BaseJsonBean<BaseListBean<TransactionRecordBean>>> queryTransactionRecords(@QueryMap Map<String, Object> params);

    /**
     * The explicit JSON headers make the server parse the body as JSON rather than form data.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("edu/system/user/task")
    g_2<BaseJsonBean<TaskListBean>> getTask(@Body RequestBody body);

    /**
     * Same JSON headers although no body is sent; the server may still require the content type.
     */
    @Headers({"Content-Type: application/json","Accept: application/json"})//需要添加头
    @POST("edu/system/user/taskCount")
    g_2<BaseJsonBean<TaskCountBean>> getTaskCount();

    @POST("edu/pay/management/queryPairPriceInformation")
    g_2<BaseJsonBean<UpgradeBean>> queryPairPriceInformation(@Body RequestBody body);

    @GET("edu/pay/management/queryPairPriceDifferenceOrder")
    g_2<BaseJsonBean<ArrayList<SupplementBean>>> queryPairPriceDifferenceOrder(@Query("memberNo") String memberNo);

    @GET("edu/system/location/application")
    g_2<BaseJsonBean<ArrayList<ProvinceBean>>> getProvince();

    @GET("edu/system/user/getTaskById")
    g_2<BaseJsonBean<TaskItemBean>> getTaskById(@Query("taskId") String taskId);

    @POST("edu/contract/management/faceRecognition")
    g_2<BaseJsonBean<FaceRecognitionUrlBean>> faceRecognition(@Body RequestBody body);

    @GET("edu/contract/management/getNoElectronicsContractMember")
    g_2<BaseJsonBean<BaseListBean<ChangeCourseAudit>>> getNoElectronicsContractMembers(@QueryMap Map<String, Object> params);

    @POST("edu/contract/management/auditNoElectronicsContractMember")
    g_2<BaseJsonBean<Boolean>> auditNoElectronicsContractMember(@Body RequestBody body);

    /**
     * Multipart upload: each map key is the part name and each RequestBody a part, e.g. text
     * fields and image files.
     */
    @Multipart
    @POST("edu/login/certification")
    g_2<BaseJsonBean> uploadCertification(@PartMap Map<String, RequestBody> body);

    @GET("edu/contract/management/queryAllCompanyList")
    g_2<BaseJsonBean<List<CompanyInfo>>> queryAllCompanyList();

    @POST("edu/contract/management/changeSignCompany")
    g_2<BaseJsonBean<Boolean>> changeSignCompany(@Body RequestBody body);

    @POST("edu/contract/management/agreeChange")
    g_2<BaseJsonBean<Boolean>> agreeChange(@Body RequestBody body);

    @GET("edu/member/getById")
    g_2<BaseJsonBean<MemberUserInfoBean>> getMemberById(@Query("id") String id);

    /**
     * Returns temporary storage credentials; callers should fetch again rather than keep them
     * long.
     */
    @POST("edu/upload/getAliyunSTSToken")
    g_2<BaseJsonBean<StsTokenBean>> getAliyunStsToken();

    /**
     * sourceType is passed through as a string and its values are defined by the server.
     */
    @GET("edu/course/session/accessToSalesCourses")
    g_2<BaseJsonBean<ArrayList<SaleCourseBean>>> accessToSalesCourses(@Query("courseSessionId") String courseSessionId, @Query("sourceType") String sourceType);

    /**
     * Confirmation and lookup both key a gift by session id plus member number.
     */
    @FormUrlEncoded
    @POST("edu/checkIn/management/confirmGiftReceive")
    g_2<BaseJsonBean<Boolean>> confirmGiftReceive(@Field("courseSessionId") String courseSessionId, @Field("memberNo") String memberNo);

    @GET("edu/checkIn/management/getGiftReceiveConfirmInfo")
    g_2<BaseJsonBean<CheckGift>> getGiftReceiveConfirmInfo(@Query("courseSessionId") String courseSessionId, @Query("memberNo") String memberNo);

    @GET("edu/pay/management/queryHaveInHandSessions")
    g_2<BaseJsonBean<CheckSessionBean>> queryHaveInHandSessions();

    @GET("edu/pay/management/haveMemberPurchasedAnyCourses")
    g_2<BaseJsonBean> haveMemberPurchasedAnyCourses(@Query("courseId") String courseId, @Query("memberNo") String memberNo);

    @GET("edu/memberCourse/queryCourseBox")
    g_2<BaseJsonBean<ArrayList<SaleCourseBean>>> queryCourseBox(@Query("typeId") String typeId);

    @POST("edu/pay/management/pairPriceDifferenceOrderPay")
    g_2<BaseJsonBean<PayOrderResultBean>> pairPriceDifferenceOrderPay(@Body RequestBody body);

    @POST("edu/personasMemberLabel/addMemberLabel")
    g_2<BaseJsonBean<Boolean>> addMemberLabel(@Body RequestBody body);

    @GET("edu/personasMemberLabel/queryMemberLabelList")
    g_2<BaseJsonBean<List<PersonasDetailBean>>> queryMemberLabelList(@Query("memberId") String memberId);

    @GET("edu/personas/queryUserSessionList")
    g_2<BaseJsonBean<BaseListBean<PersonasSessionListBean>>> queryUserSessionList(@QueryMap Map<String, Object> params);

    @GET("edu/personas/queryMemberList")
    g_2<BaseJsonBean<List<PersonasBean>>> queryPersonasMemberList(@QueryMap Map<String, Object> params);

    /**
     * Associates the current account with deviceId on the server.
     */
    @FormUrlEncoded
    @POST("edu/system/user/bindDevice")
    g_2<BaseJsonBean> bindDevice(@Field("deviceId") String deviceId);

    /**
     * String-only field map; only the keys supplied are sent.
     */
    @FormUrlEncoded
    @POST("edu/login/modifyUserInfo")
    g_2<BaseJsonBean> modifyUserInfo(@FieldMap Map<String, String> params);

    /**
     * Same signed phone/time scheme as getUserAuthentication, used before a code is sent.
     */
    @GET("edu/login/getCode")
    g_2<BaseJsonBean> getCode(@Query("phone") String phone, @Query("sign") String sign, @Query("time") long time);

    /**
     * Password travels as a query parameter here, unlike loginApp and changePassword.
     */
    @GET("edu/login/verifyCodeAndPassword")
    g_2<BaseJsonBean> verifyCodeAndPassword(@Query("code") String code, @Query("mobile") String mobile, @Query("password") String password);

    /**
     * JSON or other body built by caller; the result is untyped.
     */
    @POST("edu/login/threeElementTest")
    g_2<BaseJsonBean> threeElementTest(@Body RequestBody body);

    @GET("edu/member/getLocationInfo")
    g_2<BaseJsonBean<MemberLocationBean>> getLocationInfo(@Query("memberId") String memberId);

    @GET("edu/login/appPerms")
    g_2<BaseJsonBean<List<WebFunctionBean>>> getAppPerms();

    /**
     * Object-valued query map; values are converted with toString.
     */
    @GET("edu/pay/management/getMerchantInfo")
    g_2<BaseJsonBean<StaffMerchantInfoBean>> getMerchantInfo(@QueryMap Map<String, Object> params);
}
